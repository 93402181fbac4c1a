/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

/** The device's position as the location layer shows it, in degrees. */
public class LocationData {

	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
