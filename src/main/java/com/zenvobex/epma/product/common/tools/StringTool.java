package com.zenvobex.epma.product.common.tools;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringTool {

	private static final Pattern DIGITS = Pattern.compile("\\d+(\\.\\d+)?");
	private static final Pattern IP_PORT = Pattern
			.compile("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)(:\\d{1,5})?");

	/** True for null, "" and text of blanks only. */
	public static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	/**
	 * The text with each run of digits shown at the given size in pixels, e.g. the "2.5" of
	 * "PM2.5" written smaller than the letters.
	 */
	public static SpannableString numberCheck(String text, int px) {
		SpannableString value = new SpannableString(text == null ? "" : text);
		Matcher matcher = DIGITS.matcher(value);
		while (matcher.find()) {
			value.setSpan(new AbsoluteSizeSpan(px), matcher.start(), matcher.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return value;
	}

	/** True for an IPv4 address, with or without ":port". */
	public static boolean ipCheck(String address) {
		return address != null && IP_PORT.matcher(address.trim()).matches();
	}
}
