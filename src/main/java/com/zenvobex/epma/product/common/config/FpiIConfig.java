package com.zenvobex.epma.product.common.config;

/**
 * Stored settings, read and written by key.
 */
public interface FpiIConfig {

	long getLong(String key, long defaultValue);

	void setLong(String key, long value);

	String getString(String key, String defaultValue);

	void setString(String key, String value);
}
