package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.log.FpiLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The run's log of timings, kept in memory and written to the Android log.
 */
public class GlobalLog {

	private static GlobalLog mInstance = null;
	private final List<String> mLogs = new ArrayList<String>();

	public static synchronized GlobalLog newInstance() {
		if (mInstance == null) {
			mInstance = new GlobalLog();
		}
		return mInstance;
	}

	public synchronized void addLog(String log) {
		String line = new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()) + " " + log;
		mLogs.add(line);
		FpiLogger.i("GlobalLog", line);
	}
}
