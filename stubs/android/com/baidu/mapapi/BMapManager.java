/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map engine. No key service exists here, so every key is reported as refused (permission
 * state 300) to the listener; the map view still works without tiles.
 */
public class BMapManager {

	public static final int PERMISSION_KEY_REFUSED = 300;

	public BMapManager(Context context) {
	}

	public boolean init(String strKey, MKGeneralListener listener) {
		if (listener != null) {
			listener.onGetPermissionState(PERMISSION_KEY_REFUSED);
		}
		return true;
	}

	public void destroy() {
	}
}
