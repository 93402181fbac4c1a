/*
 * Pairs a string with an Android Handler, set through the constructor or the setters.
 */
package com.zenvobex.epma.product.common.test;

import android.os.Handler;

public class PomTaskParm {
	String mStr;
	Handler mHandler;

	/**
	 * The constructor stores both values through the setters.
	 */
	public PomTaskParm(String str, Handler handler) {
		this.setmHandler(handler);
		this.setmStr(str);
	}

	public String getmStr() {
		return mStr;
	}

	public void setmStr(String mStr) {
		this.mStr = mStr;
	}

	public Handler getmHandler() {
		return mHandler;
	}

	public void setmHandler(Handler mHandler) {
		this.mHandler = mHandler;
	}

}
