/*
 * Tests the map page. Before each test the local server and the app start, the main activity is
 * built, a GPS last-known location is set on the shadowed location manager, and menu row 1 is
 * clicked to open the map fragment. The fix helper changes what the location manager reports. The
 * tests then run the main looper for a few seconds before reading the fragment's locData and the
 * map centre. Marker checks first wait for the site reply to place eight markers.
 */
package com.zenvobex.epma.product.sh.gis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

/** The map page, opened from its menu row, with fixes from the device's location manager. */
@RunWith(RobolectricTestRunner.class)
public class AQIGISFragmentTest {

	private HttpServer server;
	private AQIMainlActivity activity;
	private AQIGISFragment map;
	private LocationManager locations;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.startServerAndApp();
		// As the welcome screen sets it.
		BaseApplication.mCurrentSiteData.setSiteId(AppTestSupport.CITY_ID);
		activity = Robolectric.buildActivity(AQIMainlActivity.class).setup().get();
		locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// Set before the map opens, so its first position is 30.25, 120.20, the centre the tests
		// expect.
		fix(30.25, 120.20);
		clickRow(1);
		map = (AQIGISFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
	}

	private void clickRow(int row) {
		ListView menu = (ListView) activity.findViewById(R.id.nav_menu_listview);
		// The row index serves as both position and id; idling applies the fragment change before
		// the fragment is looked up.
		menu.performItemClick(menu.getChildAt(row), row, row);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setAccuracy(30);
		// Only the reported last location changes, and the tests run the looper for some seconds
		// before reading locData.
		shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	private GeoPoint center() {
		return map.mMapView.getMapCenter();
	}

	/** Waits for the site reply, which puts the eight markers on the map. */
	private void waitForTheSites() throws Exception {
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return map.siteOverlay.size() == 8;
			}
		}));
	}

	@Test
	public void eachSiteGetsItsMarkerAtItsPlace() throws Exception {
		waitForTheSites();
		List<OverlayItem> items = map.siteOverlay.getAllItem();
		// 滨江 at 30.2100, 120.2100, AQI 88 in the latest hour.
		assertEquals(30210000, items.get(0).getPoint().getLatitudeE6());
		assertEquals(120210000, items.get(0).getPoint().getLongitudeE6());
		assertTrue(items.get(0).getMarker() instanceof BitmapDrawable);
		// The marker is expected to be a bitmap 48 px wide.
		assertEquals(48, ((BitmapDrawable) items.get(0).getMarker()).getBitmap().getWidth());
		assertTrue(map.mMapView.getOverlays().contains(map.siteOverlay));
	}

	@Test
	public void theFirstFixAndEachButtonPressRecentreTheMapOtherFixesOnlyMoveTheLocation() throws Exception {
		// The first fix came when the client started.
		assertEquals(30250000, center().getLatitudeE6());
		assertEquals(120200000, center().getLongitudeE6());

		// The marker moves: the map is redrawn for a fix that does not recentre it. The site
		// reply, which redraws it too, comes in first.
		waitForTheSites();
		// Cleared after the site reply has redrawn the map, so any later invalidation can only
		// come from the new position.
		shadowOf(map.mMapView).clearWasInvalidated();
		fix(30.30, 120.10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(30.30, map.locData.latitude, 1e-9);
		// The map centre stays at the first position while locData follows the new one.
		assertEquals(30250000, center().getLatitudeE6());
		assertTrue(shadowOf(map.mMapView).wasInvalidated());

		activity.findViewById(R.id.aqi_gps_button).performClick();
		// The toast appears at once; idling then recentres the map on the latest position, 30.30,
		// 120.10.
		assertEquals("正在定位…", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30300000, center().getLatitudeE6());
		assertEquals(120100000, center().getLongitudeE6());
	}

	@Test
	public void fixesWhilePausedAreDropped() {
		// onPause is called directly. A position set during 10 s of looper time is not taken in,
		// but after onResume it arrives within 5 s.
		map.onPause();
		fix(31.00, 121.00);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(30.25, map.locData.latitude, 1e-9);

		map.onResume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(31.00, map.locData.latitude, 1e-9);
	}

	@Test
	public void fixesReachTheMapAgainAfterAReturnToIt() {
		// Row 3 opens another page and row 1 returns to the map. The check reads the fragment
		// found in start, so that same instance is expected to receive positions again.
		clickRow(3);
		clickRow(1);
		fix(31.00, 121.00);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(31.00, map.locData.latitude, 1e-9);
	}
}
