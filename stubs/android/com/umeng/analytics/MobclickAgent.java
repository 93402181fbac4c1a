/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which is not served by any package
 * registry. It only has the calls the app makes, and sends nothing anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPageEnd(String pageName) {
	}
}
