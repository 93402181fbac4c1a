/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int iError);

	void onGetPermissionState(int iError);
}
