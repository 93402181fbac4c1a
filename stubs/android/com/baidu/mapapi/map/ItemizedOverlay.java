/*
 * Stand-in for the Baidu map and location SDK, which is not served by any package registry and
 * needs a key service that does not exist here. Only the members the app calls; see README.md.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

/** Markers at points: each item's own marker, or the overlay's default one. */
public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {

	private final Drawable defaultMarker;
	private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(mapView);
		this.defaultMarker = defaultMarker;
	}

	public void addItem(OverlayItem item) {
		items.add(item);
	}

	public void removeAll() {
		items.clear();
	}

	public ArrayList<OverlayItem> getAllItem() {
		return new ArrayList<OverlayItem>(items);
	}

	@SuppressWarnings("unchecked")
	protected Item createItem(int i) {
		return (Item) items.get(i);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int i) {
		return false;
	}

	public boolean onTap(GeoPoint pt, MapView mapView) {
		return false;
	}

	@Override
	void draw(Canvas canvas, MapView mapView) {
		for (int i = 0; i < size(); i++) {
			OverlayItem item = createItem(i);
			Drawable marker = item.getMarker() != null ? item.getMarker() : defaultMarker;
			if (marker == null) {
				continue;
			}
			int[] xy = mapView.toPixels(item.getPoint());
			int w = marker.getIntrinsicWidth() > 0 ? marker.getIntrinsicWidth() : 24;
			int h = marker.getIntrinsicHeight() > 0 ? marker.getIntrinsicHeight() : 24;
			// The marker stands on its point, centred horizontally.
			marker.setBounds(xy[0] - w / 2, xy[1] - h, xy[0] + w - w / 2, xy[1]);
			marker.draw(canvas);
		}
	}
}
