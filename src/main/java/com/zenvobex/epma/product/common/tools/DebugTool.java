/*
 * Forwards debug, warn, info and error messages to FpiLogger under one fixed tag.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.log.FpiLogger;

/**
 * 调试代码工具类
 * 
 */
public class DebugTool {

	private static final String TAG = "DebugTool";

	public static void debug(String info) {

		FpiLogger.d(TAG, info);
	}

	public static void warn(String info) {

		FpiLogger.w(TAG, info);
	}
	public static void info(String info) {
		FpiLogger.i(TAG, info);
	}

	public static void error(String info, Exception errorType) {
		// The exception's text is appended with no separator; a null exception adds nothing.
		FpiLogger.e(TAG, info + (errorType != null ? errorType.toString() : ""));
	}
}
