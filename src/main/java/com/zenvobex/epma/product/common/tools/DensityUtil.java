/*
 * Converts dp to pixels and back at the display's density, rounding to the nearest whole pixel for
 * positive values.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;

/**
 * Converts between dp and pixels at the screen's density.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// E.g. 10 dp at density 1.5 is 15.0, plus 0.5 gives 15.5, which truncates to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// E.g. 16 px at density 1.5 is 10.67, plus 0.5 gives 11.17, which truncates to 11.
		return (int) (pxValue / scale + 0.5f);
	}
}
