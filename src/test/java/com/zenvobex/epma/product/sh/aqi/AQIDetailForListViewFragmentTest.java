/*
 * Tests the main activity's home screen against a local HTTP server that the shared test support
 * starts, with the city set as the current site before the activity is built. start pumps until
 * every panel has its data, so each test begins with a fully loaded screen. The tests read texts,
 * and the resource ids behind images. One feeds a rewritten cached reply straight into the detail
 * handler. Another pulls the scroll view after ageing the cache time, and a third stops the server
 * to follow the failure path.
 */
package com.zenvobex.epma.product.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.PlatformToastShadow;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.common.tools.ConfigurationTools;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.aqi.line.AQIHistoryLineView;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The home page as the main screen shows it first, fed by the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformToastShadow.class)
public class AQIDetailForListViewFragmentTest {

	/**
	 * Started afresh for each test by startServerAndApp and stopped in stop.
	 */
	private HttpServer server;
	private AQIMainlActivity activity;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.startServerAndApp();
		// Set before the activity is built, since the assertions expect this city's data on the
		// first load.
		BaseApplication.mCurrentSiteData.setSiteId(AppTestSupport.CITY_ID);
		activity = Robolectric.buildActivity(AQIMainlActivity.class).setup().get();
		// Setup fails here if pumpUntil reports that the condition never held.
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The screen counts as ready only once eight child site rows, the AQI value, the
				// temperature, the forecast range and the chart data are all present.
				return childRows().getChildCount() == 8 && text(R.id.aqi_value_text).length() > 0
						&& text(R.id.wether_temp_text).length() > 0 && text(R.id.aqi_forcast_range_text).length() > 0
						&& chart().getmDatas() != null;
			}
		}));
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(int id) {
		// Returns the drawable resource id the image was created from, so tests compare R.drawable
		// ids rather than pixels.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private LinearLayout childRows() {
		return (LinearLayout) activity.findViewById(R.id.childsiteitem_list);
	}

	private AQIHistoryLineView chart() {
		return (AQIHistoryLineView) activity.findViewById(R.id.historyLine_view);
	}

	@Test
	public void panelsShowTheServersValues() {
		assertEquals("杭州市", text(R.id.actionBarTitle_text));
		assertEquals("92", text(R.id.aqi_value_text));
		assertEquals(R.drawable.aqi_report_q2, image(R.id.aqi_leval_image));
		assertEquals("首要污染物PM2.5", text(R.id.aqi_pollution_text));
		assertEquals("今天14时发布", text(R.id.aqi_time_text));
		assertEquals("12", text(R.id.wether_temp_text));
		assertEquals("多云  东北风  3级", text(R.id.wether_ws_text));
		assertEquals(R.drawable.aqi_report_weather1, image(R.id.wether_icon_image));
		assertEquals("65~110", text(R.id.aqi_forcast_range_text));
		assertEquals(R.drawable.aqi_report_q3, image(R.id.aqi_forcast_leval_image));
		assertEquals(R.drawable.aqi_sug_aqi1, image(R.id.aqi_sug_aqi_image));
		assertEquals(R.drawable.aqi_sug_clothe3, image(R.id.aqi_sug_clothe_image));
		// Six pollutants: the IAQI of each, in the order SO2, NO2, O3, PM2.5, PM10, CO.
		assertEquals("7", text(R.id.so_value_text));
		assertEquals("30", text(R.id.o3_value_text));
		assertEquals("92", text(R.id.pm25_value_text));
		assertEquals("11", text(R.id.co_value_text));
		assertEquals(R.drawable.aqi_report_line2, image(R.id.pm25_leval_image));
		// 24 hourly points are expected, with index 23 the newest.
		assertEquals(24, chart().getmDatas().size());
		// The publish hour is expected to begin with a space, so its first four characters read "
		// 14时".
		assertEquals(" 14时", chart().getmDatas().get(23).getPublishHour().substring(0, 4));
		TextView firstSiteName = (TextView) childRows().getChildAt(0).findViewById(R.id.child_name_text);
		assertEquals("滨江", firstSiteName.getText().toString());

		// The forecast icon and the panel itself toggle the forecast panel.
		View forecast = activity.findViewById(R.id.aqi_forcast_linearlayout);
		activity.findViewById(R.id.aqi_forcast_image).performClick();
		// The first click, on the icon, hides the panel; the click on the panel then shows it
		// again.
		assertEquals(View.INVISIBLE, forecast.getVisibility());
		forecast.performClick();
		assertEquals(View.VISIBLE, forecast.getVisibility());
	}

	@Test
	public void theChartDrawsItsAxisAndHourLabelsInsideItsOwnHeight() {
		AQIHistoryLineView chart = chart();
		final Map<String, Float> baselines = new HashMap<String, Float>();
		// This Canvas draws nothing. It records each label's baseline y under its trimmed text,
		// and a later label with the same text overwrites an earlier one.
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawText(String text, float x, float y, Paint paint) {
				baselines.put(text.trim(), y);
			}
		});
		// The axis label "0" must have its baseline inside the chart's height.
		assertTrue(baselines.get("0") < chart.getHeight());
		// The newest hour's label, under the axis.
		String hour = chart.getmDatas().get(23).getPublishHour().trim();
		assertTrue(baselines.get(hour) > baselines.get("0"));
		assertTrue(baselines.get(hour) < chart.getHeight());
	}

	@Test
	public void aMissingPollutantShowsADashAndTheOthersStillUpdate() {
		AQIDetailForListViewFragment home = (AQIDetailForListViewFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.content_container);
		// Takes the detail reply the screen cached and replaces its first "datas" array. [^\]]*
		// stops at the first closing bracket, so only a flat array is swapped, and the new one has
		// a null for SO2.
		String reply = CacheCenter.getInstance().getStringForKey("aqiDetailHandler", 1)
				.replaceFirst("\"datas\":\\[[^\\]]*\\]", "\"datas\":[null,20,40,60,80,100]");
		// The handler is called directly on the test thread, with no network involved.
		home.aqiDetailHandler.onSuccess(reply);
		assertEquals("-", text(R.id.so_value_text));
		assertNull(((ImageView) activity.findViewById(R.id.so_leval_image)).getDrawable());
		assertEquals("100", text(R.id.co_value_text));
		// CO at 100 is expected in band line2, the same band PanelRulesTest expects for 51 to 100.
		assertEquals(R.drawable.aqi_report_line2, image(R.id.co_leval_image));
	}

	/** A pull past the header's height and a release, as a finger does it. */
	private void pull(CustomScrollView scroll, int distance) {
		// All events share the down time t, and event times are offset by y ms so they keep
		// increasing.
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// Moves go in 30-px steps. For a distance of 900 that is 31 moves, from y=10 to y=910, and
		// the release also comes at 910.
		for (int y = 10; y <= 10 + distance; y += 30) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
	}

	@Test
	public void aPullOnceTheCacheHasAgedAsksTheServerAgain() throws Exception {
		final ConfigurationTools config = ConfigurationTools.getInstance(activity);
		// Backdating the detail time by two hours makes the cache count as aged when the pull is
		// released.
		config.setLong("aqiDetailHandler_Date", System.currentTimeMillis() - 2 * 3600 * 1000L);
		CustomScrollView scroll = (CustomScrollView) activity.findViewById(R.id.aqiDetailView_scroll);
		final TextView tips = (TextView) activity.findViewById(R.id.head_tipsTextView);

		pull(scroll, 900);
		// Read right after the release, before any reply arrives.
		assertEquals(activity.getString(R.string.refreshing), tips.getText().toString());
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Done once the detail time has been rewritten within the last minute, which shows
				// a new detail reply was stored.
				return System.currentTimeMillis() - config.getLong("aqiDetailHandler_Date", 0) < 60000;
			}
		}));
		// The detail reply ends the refresh.
		assertEquals(activity.getString(R.string.pull_to_refresh), tips.getText().toString());
	}

	@Test
	public void aFailedReplyShowsTheToastAndClosesTheWaitDialog() throws Exception {
		// Stopped before the pull, so every request it starts fails.
		server.stop(0);
		ConfigurationTools config = ConfigurationTools.getInstance(activity);
		for (String key : new String[] { "aqiDetailHandler", "weatherDataHanlder", "forecastDataHanlder",
				"historyLineDataHanlder", "childAQIDetailDataHanlder" }) {
			// Zeroing the time key of all five handlers makes each cached reply count as aged.
			config.setLong(key + "_Date", 0);
		}
		// Opened by the test itself, so it can check that the failure path closes it.
		ComDialogTools.showWaittingDialog(activity);
		final Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait.isShowing());

		pull((CustomScrollView) activity.findViewById(R.id.aqiDetailView_scroll), 900);
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return !wait.isShowing() && ShadowToast.getLatestToast() != null;
			}
		}));
		assertEquals("当前没有获取到数据。", AppTestSupport.latestToastText());
		// After the failure the earlier value is still shown.
		assertEquals("92", text(R.id.aqi_value_text));
	}

}
