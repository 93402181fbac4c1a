/*
 * Gates android.util.Log: each level method writes only while LoggerConfig.DEBUG is true, so
 * turning that flag off silences all logging that goes through this class.
 */
package com.zenvobex.epma.product.common.log;

import android.util.Log;

/**
 * Writes to the Android log while LoggerConfig.DEBUG is on.
 */
public class FpiLogger {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null message into the text "null".
		if (LoggerConfig.DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (LoggerConfig.DEBUG) Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (LoggerConfig.DEBUG) Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		if (LoggerConfig.DEBUG) Log.e(tag, String.valueOf(msg));
	}

	public static void v(String tag, String msg) {
		if (LoggerConfig.DEBUG) Log.v(tag, String.valueOf(msg));
	}
}
