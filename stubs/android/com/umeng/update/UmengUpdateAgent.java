/*
 * Stand-in for the Umeng auto-update SDK (com.umeng.update), which is not served by any package
 * registry. No update service exists here: update() asks nothing and offers nothing.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void update(Context context) {
	}
}
