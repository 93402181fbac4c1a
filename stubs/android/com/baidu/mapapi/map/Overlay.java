/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** A layer of a MapView; the view draws its layers in order. */
public abstract class Overlay {

	protected final MapView mMapView;

	protected Overlay(MapView mapView) {
		mMapView = mapView;
	}

	abstract void draw(Canvas canvas, MapView mapView);
}
