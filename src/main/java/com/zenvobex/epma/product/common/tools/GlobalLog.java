package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.log.FpiLogger;

/**
 * The run's log of timings, written to the Android log under one tag.
 */
public class GlobalLog {

	private static GlobalLog mInstance = null;

	public static synchronized GlobalLog newInstance() {
		if (mInstance == null) {
			mInstance = new GlobalLog();
		}
		return mInstance;
	}

	public void addLog(String log) {
		FpiLogger.i("GlobalLog", log);
	}
}
