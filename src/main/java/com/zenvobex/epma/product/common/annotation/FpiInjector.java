package com.zenvobex.epma.product.common.annotation;

import android.app.Activity;

import java.lang.reflect.Field;

/**
 * Fills a screen's annotated fields.
 */
public class FpiInjector {

	/**
	 * Sets each field marked FpiInjectView, in the screen's class and its super classes, to the
	 * view of its id in the layout now set; a field whose view is absent becomes null.
	 */
	public void injectView(Activity activity) {
		for (Class<?> cls = activity.getClass(); cls != null && cls != Activity.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				FpiInjectView inject = field.getAnnotation(FpiInjectView.class);
				if (inject == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(activity, activity.findViewById(inject.id()));
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Fills what the screen's layout holds. */
	public void inject(Activity activity) {
		injectView(activity);
	}

	/**
	 * Resource fields: the app marks none (FpiInjectView is its only annotation), so there is
	 * nothing to fill.
	 */
	public void injectResource(Activity activity) {
	}
}
