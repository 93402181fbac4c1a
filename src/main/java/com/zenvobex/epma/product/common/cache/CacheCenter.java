/*
 * Stores string values in the application's current config and stamps each write with the current
 * time under the key plus "_Date", so reads can expire entries by age in hours. A single lazily
 * created instance reads the config once when it is built, so the application must already be set
 * up before the first getInstance call.
 */
package com.zenvobex.epma.product.common.cache;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.config.FpiIConfig;
import com.zenvobex.epma.product.common.tools.StringTool;

public class CacheCenter {

	static CacheCenter mInstance = null;

	public static CacheCenter getInstance() {
		if (mInstance == null) {
			mInstance = new CacheCenter();
		}
		return mInstance;
	}

	private CacheCenter() {
		config = BaseApplication.getApplication().getCurrentConfig();
	}

	FpiIConfig config=null;

	public String getStringForKey(String key, int nCache) {
		// 从缓存中获取缓存值，超过 nCache 小时视为过期（nCache <= 0 表示不过期）
		long lastDate = config.getLong(key + "_Date", 0);
		long handlerDate = System.currentTimeMillis();
		// Whole hours, truncated. A value written 90 minutes ago gives 1, so it is still returned
		// for nCache 2 but gives "" for nCache 1; a never-written key has date 0, so it counts as
		// expired.
		long dis = (handlerDate - lastDate) / (1000 * 60 * 60);
		if (dis >= nCache && nCache > 0) {
			return "";
		}
		return config.getString(key, "");
	}

	public boolean putStringForKey(String key, String value) {
		// 保存缓存值及其写入时间
		if (StringTool.isEmpty(key)) {
			return false;
		}
		long handlerDate = System.currentTimeMillis();
		config.setLong(key + "_Date", handlerDate);
		config.setString(key, value);
		return true;
	}

}
