/*
 * Holds five string constants, each equal to its own field name, so code can pass the same
 * identifier text as a label.
 */
package com.zenvobex.epma.product.common.app;

public class YouMengConstom {
	public static final String NavMenuFragment="NavMenuFragment";
	public static final String AQIStandardFragment="AQIStandardFragment";
	public static final String AQICityReportFragment="AQICityReportFragment";
	public static final String AQIDetailForListViewFragment="AQIDetailForListViewFragment";
	public static final String AQIAboutSysFragment="AQIAboutSysFragment";
}
