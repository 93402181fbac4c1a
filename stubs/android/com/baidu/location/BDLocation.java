/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.location;

/** One location fix, in degrees; radius is the accuracy in metres, derect the bearing. */
public class BDLocation {

	private final double latitude;
	private final double longitude;
	private final float radius;
	private final float derect;

	public BDLocation(double latitude, double longitude, float radius, float derect) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.radius = radius;
		this.derect = derect;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getDerect() {
		return derect;
	}
}
