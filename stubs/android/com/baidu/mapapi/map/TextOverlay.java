/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/** Texts written at points. */
public class TextOverlay extends Overlay {

	private final ArrayList<TextItem> texts = new ArrayList<TextItem>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TextOverlay(MapView mapView) {
		super(mapView);
	}

	public void addText(TextItem item) {
		texts.add(item);
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (TextItem item : texts) {
			int[] xy = mapView.toPixels(item.pt);
			paint.setTextSize(item.fontSize);
			paint.setColor(item.fontColor != null ? item.fontColor.toArgb() : android.graphics.Color.BLACK);
			canvas.drawText(item.text, xy[0], xy[1], paint);
		}
	}
}
