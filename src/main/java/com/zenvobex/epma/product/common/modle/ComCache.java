/*
 * Mutable holder for an index, a progress number and a progress message. The message getter swaps
 * an empty message for a fixed waiting text.
 */
package com.zenvobex.epma.product.common.modle;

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
		// An empty message is replaced and stored, so later reads return the waiting text
		// directly. If null was set, this length() call throws NullPointerException.
		if (this.mProgressMes.length() == 0) {
			this.mProgressMes = "正在等待中...";
		}
		return mProgressMes;
	}

	public void setmProgressMes(String mProgressMes) {
		this.mProgressMes = mProgressMes;
	}
}
