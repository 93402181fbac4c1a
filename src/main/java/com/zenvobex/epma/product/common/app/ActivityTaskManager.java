/*
 * Keeps one process-wide registry of screens, keyed by a name the caller picks; putActivity with a
 * name already present replaces the earlier screen.
 */
package com.zenvobex.epma.product.common.app;

import android.app.Activity;

import java.util.HashMap;

/**
 * Keeps the screens that were opened, keyed by name.
 */
public class ActivityTaskManager {

	private static ActivityTaskManager mInstance = null;

	private final HashMap<String, Activity> mActivities = new HashMap<String, Activity>();

	/**
	 * Creates the single instance on first use; synchronized so that first calls made at the same
	 * time get the same instance.
	 */
	public static synchronized ActivityTaskManager getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityTaskManager();
		}
		return mInstance;
	}

	public void putActivity(String name, Activity activity) {
		mActivities.put(name, activity);
	}
}
