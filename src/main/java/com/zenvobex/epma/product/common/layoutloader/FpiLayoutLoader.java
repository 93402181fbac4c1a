/*
 * Looks up a layout resource id by reflection: it loads the generated R$layout class of the
 * context's package and reads the static int field named after the layout.
 */
package com.zenvobex.epma.product.common.layoutloader;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Finds a layout's id by its name in the app's R.layout.
 */
public class FpiLayoutLoader implements FpiILayoutLoader {

	private final Context mContext;

	public FpiLayoutLoader(Context context) {
		mContext = context;
	}

	@Override
	public int getLayoutID(String layoutName) throws ClassNotFoundException, IllegalArgumentException,
			IllegalAccessException, PackageManager.NameNotFoundException {
		// Throws ClassNotFoundException when the package has no R$layout class.
		Class<?> layouts = Class.forName(mContext.getPackageName() + ".R$layout");
		try {
			return layouts.getField(layoutName).getInt(null);
		} catch (NoSuchFieldException e) {
			// An unknown layout name surfaces as IllegalArgumentException, with the missing field
			// as its cause.
			throw new IllegalArgumentException("no layout " + layoutName, e);
		}
	}
}
