/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Draws the device's position from its LocationData as a dot. */
public class MyLocationOverlay extends Overlay {

	private LocationData data;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MyLocationOverlay(MapView mapView) {
		super(mapView);
		paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
	}

	protected boolean dispatchTap() {
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		if (data == null || (data.latitude == 0 && data.longitude == 0)) {
			return;
		}
		int[] xy = mapView.toPixels(new GeoPoint((int) (data.latitude * 1E6), (int) (data.longitude * 1E6)));
		canvas.drawCircle(xy[0], xy[1], 8 * mapView.getResources().getDisplayMetrics().density, paint);
	}
}
