/*
 * Calculates dates for month strings: getMonthDay parses a "yyyy-MM" string and returns that
 * month's length in days, or 0 when parsing fails. The two chageDateFormart overloads build
 * compact date parts, one zero-padding a month number and one extracting digits from a timestamp
 * string.
 */
package com.zenvobex.epma.product.common.tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算工具
 * 
 */
public class ComDateTools {
	/**
	 * Measures the time from the first instant of the parsed month to the same instant one month
	 * later, so a 31-day month gives 31.
	 */
	public static int getMonthDay(String time) {
		int days = 0;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
			Date starDate = sdf.parse(time);
			Calendar sCal = Calendar.getInstance();
			sCal.setTime(starDate);

			Calendar endCal = Calendar.getInstance();
			endCal.setTime(starDate);
			endCal.add(Calendar.MONTH, 1);

			Date startDate = sCal.getTime();
			Date endDate = endCal.getTime();
			long startMillis = startDate.getTime();
			long endMillis = endDate.getTime();

			// A 30-day month spans 2592000000 ms, and 2592000000 / 86400000 gives 30. A daylight
			// saving change adds or takes an hour, so the quotient is rounded.
			days = (int) Math.round((endMillis - startMillis) / 86400000d);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return days;
	}

	public static String chageDateFormart(int mon) {
		// Pads single digits only, so 5 gives "05" and 12 gives "12"; negative values are returned
		// unpadded.
		return mon < 10 ? "0" + mon : mon + "";
	}

	public static String chageDateFormart(String startTime) {
		// Reads fixed positions from a "yyyy-MM-dd HH…" string and keeps year, month, day and
		// hour; the input needs at least 13 characters.
		return startTime.substring(0, 4) + startTime.substring(5, 7)
				+ startTime.substring(8, 10) + startTime.substring(11, 13);
	}
}
