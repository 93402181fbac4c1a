/*
 * Holds an index, a progress value and a progress message for a progress display.
 */
package com.zenvobex.epma.product.common.test;

public class ComCache {
	int mIndex;
	int mProgress;
	String mProgressMes = "";

	public int getmIndex() {
		return mIndex;
	}

	public void setmIndex(int mIndex) {
		this.mIndex = mIndex;
	}

	public int getmProgress() {
		return mProgress;
	}

	public void setmProgress(int mProgress) {
		this.mProgress = mProgress;
	}

	public String getmProgressMes() {
		// An empty message is replaced by a waiting text and stored, so later reads return that
		// text too.
		if (mProgressMes.length() == 0) {
			mProgressMes = "正在等待中...";
		}

		return mProgressMes;
	}

	public void setmProgressMes(String mProgressMes) {
		this.mProgressMes = mProgressMes;
	}

}
