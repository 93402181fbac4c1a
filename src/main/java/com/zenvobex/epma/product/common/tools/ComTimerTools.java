/*
 * Times an action with one pair of static stamps shared by all callers: startTime records the
 * start, and stopTime logs the elapsed milliseconds to DebugTool and GlobalLog. Overlapping
 * timings overwrite each other's start.
 */
package com.zenvobex.epma.product.common.tools;

import com.zenvobex.epma.product.common.app.BaseApplication;

import java.util.Calendar;

/**
 * 系统动作执行时间计算
 * 
 */
public class ComTimerTools {
	static long startTime;
	static long endTime;

	public static void startTime() {
		startTime = System.currentTimeMillis();
	}

	public static void stopTime(String str) {
		endTime = System.currentTimeMillis();
		DebugTool.error(str+"*****程序运行时间******： " + (endTime - startTime) + "ms",
				null);
		GlobalLog.newInstance().addLog(str+"功能*****程序在 " + BaseApplication.mNetStyle + "  运行时间******："
				+ (endTime - startTime) + "ms");
	}
	/**
	 * Fields are not padded, so five past nine reads "9:5".
	 */
	public static String getCurrentHourMinuter() {
		   Calendar c = Calendar.getInstance();
		   int hour =c.get(Calendar.HOUR_OF_DAY);
		   int minute =c.get(Calendar.MINUTE); 
		   return hour + ":" + minute;
		
	}
}
