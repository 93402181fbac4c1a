/*
 * Implements FpiIConfig over one private SharedPreferences file named fpi_config, behind a
 * singleton created on first use. Every setter commits synchronously, so a stored value can be
 * read back as soon as the call returns.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvobex.epma.product.common.config.FpiIConfig;

/**
 * The app's settings, kept in SharedPreferences.
 */
public class ConfigurationTools implements FpiIConfig {

	private static final String PREFERENCES_NAME = "fpi_config";
	private static ConfigurationTools mInstance = null;
	private final SharedPreferences mPreferences;

	private ConfigurationTools(Context context) {
		// Uses the application context, so the singleton does not hold on to whichever Activity
		// asked first.
		mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Only the context of the first call matters; any later context is ignored.
	 */
	public static synchronized ConfigurationTools getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ConfigurationTools(context);
		}
		return mInstance;
	}

	@Override
	public long getLong(String key, long defaultValue) {
		return mPreferences.getLong(key, defaultValue);
	}

	@Override
	public void setLong(String key, long value) {
		// commit writes on the calling thread and reports success, but its result is dropped here.
		mPreferences.edit().putLong(key, value).commit();
	}

	@Override
	public String getString(String key, String defaultValue) {
		return mPreferences.getString(key, defaultValue);
	}

	@Override
	public void setString(String key, String value) {
		mPreferences.edit().putString(key, value).commit();
	}

	/**
	 * Same effect as setString; AppStart stores BASE_SERVER through this name.
	 */
	public void putString(String key, String value) {
		setString(key, value);
	}
}
