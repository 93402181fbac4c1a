/*
 * Exercises the home-screen widget provider and its update service without a launcher. The
 * provider is fed broadcasts directly, and the service Robolectric recorded as started is built
 * and given a start command. The widget's views are read back through the shadow AppWidgetManager.
 * An update broadcast for the placed ids starts the service, which talks to the local server and
 * caches the reply; an UPDATE_ALL broadcast then appears among the app's sent broadcasts. Handing
 * that broadcast to a new provider fills every bound widget. Other tests cover a cached reply
 * shown at once, a failed request that leaves the initial values, and the level-to-text and
 * level-to-background tables.
 */
package com.zenvobex.epma.product.sh.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.PlatformToastShadow;
import com.zenvobex.epma.product.common.activity.WelcomeActivity;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.modle.MonitorSiteDto;
import com.zenvobex.epma.product.sh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

/** The widget placed on the home screen, with its update service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformToastShadow.class)
public class ExampleAppWidgetProviderTest {

	/**
	 * This action is matched among the app's sent broadcasts, so it must equal the string the app
	 * code uses.
	 */
	private static final String UPDATE_ALL = "com.zenvobex.widget.action.UPDATE_ALL";
	/**
	 * Widget id bound to the provider in start; the second test binds id 8 as well.
	 */
	private static final int WIDGET = 7;

	private HttpServer server;
	private Application app;
	private AppWidgetManager manager;
	private ServiceController<ExampleAppWidgetService> service;

	@Before
	public void start() throws Exception {
		// A process that only the widget started: no screen has set the shared state.
		BaseApplication.mCurrentSiteData = new MonitorSiteDto();
		server = AppTestSupport.startServerAndApp();
		app = RuntimeEnvironment.getApplication();
		manager = AppWidgetManager.getInstance(app);
		// Binding ties the id to this provider, so getViewFor can later return the views the
		// provider applied to it.
		shadowOf(manager).bindAppWidgetId(WIDGET, new ComponentName(app, ExampleAppWidgetProvider.class));
	}

	@After
	public void stop() {
		// service stays null in the one test that never calls place.
		if (service != null) {
			service.destroy();
		}
		server.stop(0);
	}

	/** Android hands each broadcast to a new receiver object. */
	private void broadcast(Intent intent) {
		// Calling onReceive directly skips system dispatch: the provider sees the intent
		// synchronously, and any service it starts is only recorded, not run.
		new ExampleAppWidgetProvider().onReceive(app, intent);
	}

	private void place() {
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				new int[] { WIDGET }));
		// The update only records a start request; the service is then built from that very
		// intent.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ExampleAppWidgetService.class.getName(), started.getComponent().getClassName());
		// create followed by startCommand, with flags 0 and start id 1, runs the service as a
		// first startService call would.
		service = Robolectric.buildService(ExampleAppWidgetService.class, started).create().startCommand(0, 1);
	}

	private String text(int id) {
		return text(WIDGET, id);
	}

	private String text(int widget, int id) {
		// getViewFor gives the view tree built from the RemoteViews last applied to that widget
		// id.
		return ((TextView) shadowOf(manager).getViewFor(widget).findViewById(id)).getText().toString();
	}

	private int background() {
		View view = shadowOf(manager).getViewFor(WIDGET).findViewById(R.id.widget_content_bg);
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private Intent updateAllBroadcast() throws Exception {
		// A one-element array lets the anonymous Callable hand back the intent it finds.
		final Intent[] found = new Intent[1];
		AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				List<Intent> sent = shadowOf(app).getBroadcastIntents();
				// Every sent broadcast is scanned on each poll, and the last match is kept.
				for (Intent intent : sent) {
					if (UPDATE_ALL.equals(intent.getAction())) {
						found[0] = intent;
					}
				}
				return found[0] != null;
			}
		});
		// This is null if pumpUntil gave up, since its return value is ignored here.
		return found[0];
	}

	@Test
	public void aPlacedWidgetShowsTheServersValuesOpensTheAppAndStopsWithTheLastWidget() throws Exception {
		place();

		Intent update = updateAllBroadcast();
		assertNotNull(update);
		// Only when UPDATE_ALL reaches a fresh provider are the widget's views filled in.
		broadcast(update);
		assertEquals("92", text(R.id.widget_aqi_value_text));
		assertEquals("良", text(R.id.widget_aqi_leval_text));
		assertEquals("首要污染物: PM2.5", text(R.id.widget_aqi_pollution_text));
		assertEquals("空气质量可接受", text(R.id.widget_aqi_effect_text));
		assertEquals(R.drawable.widget_aqi_bg2, background());
		// The reply is cached under the key aqiDetailHandler, which
		// aPlacedWidgetShowsTheCachedReplyFirst relies on.
		assertTrue(CacheCenter.getInstance().getStringForKey("aqiDetailHandler", 24).contains("\"aqiValue\":92"));

		// Clicking the background fires the intent set on it, which starts WelcomeActivity.
		shadowOf(manager).getViewFor(WIDGET).findViewById(R.id.widget_content_bg).performClick();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(WelcomeActivity.class.getName(), opened.getComponent().getClassName());

		// ACTION_APPWIDGET_DISABLED is sent when the last widget is removed, and it stops the
		// update service.
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
		assertEquals(ExampleAppWidgetService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void aWidgetPlacedEarlierFollowsTheServerToo() throws Exception {
		place();
		// Android sends only the new widget's id when a second one is placed.
		shadowOf(manager).bindAppWidgetId(8, new ComponentName(app, ExampleAppWidgetProvider.class));
		broadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,
				new int[] { 8 }));
		// A single UPDATE_ALL refreshes both ids, including 7, which was not in the latest update
		// broadcast.
		broadcast(updateAllBroadcast());
		assertEquals("92", text(WIDGET, R.id.widget_aqi_value_text));
		assertEquals("92", text(8, R.id.widget_aqi_value_text));
	}

	@Test
	public void aPlacedWidgetShowsTheCachedReplyFirst() {
		// The cached body has the same result wrapper as a server reply, and the server is stopped
		// before placing, so the values can come only from the cache.
		CacheCenter.getInstance().putStringForKey("aqiDetailHandler",
				"{\"result\":{\"aqiValue\":160,\"aqiType\":\"中度污染\",\"chiefPollutants\":\"O3\"}}");
		server.stop(0);
		place();
		// The values are read right after place with no pumping, so the cached reply is applied
		// synchronously.
		assertEquals("160", text(R.id.widget_aqi_value_text));
		assertEquals("减少户外活动", text(R.id.widget_aqi_effect_text));
		assertEquals(R.drawable.widget_aqi_bg4, background());
	}

	@Test
	public void aFailedReplyLeavesTheWidgetAsItWas() throws Exception {
		server.stop(0);
		place();
		// The test waits for a toast as the sign that the request failed.
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		}));
		// No UPDATE_ALL was sent, so the views keep the values the provider set before any reply.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			assertTrue(!UPDATE_ALL.equals(intent.getAction()));
		}
		assertEquals("47", text(R.id.widget_aqi_value_text));
		assertEquals("优", text(R.id.widget_aqi_leval_text));
	}

	@Test
	public void healthTextAndBackgroundForEachLevelAndForAnEmptyOrUnknownOne() {
		// Both lookups are called with only the level name, so a bare provider with no Context is
		// enough.
		ExampleAppWidgetProvider provider = new ExampleAppWidgetProvider();
		String[] levels = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染", "", "未知" };
		// Empty and unknown names both give empty health text and the first background, unlike the
		// -1 of the day-report mapping.
		String[] texts = { "空气质量令人满意", "空气质量可接受", "敏感人群减少户外活动", "减少户外活动", "减少户外活动", "避免户外活动", "", "" };
		int[] backgrounds = { R.drawable.widget_aqi_bg1, R.drawable.widget_aqi_bg2, R.drawable.widget_aqi_bg3,
				R.drawable.widget_aqi_bg4, R.drawable.widget_aqi_bg5, R.drawable.widget_aqi_bg6,
				R.drawable.widget_aqi_bg1, R.drawable.widget_aqi_bg1 };
		for (int i = 0; i < levels.length; i++) {
			assertEquals(levels[i], texts[i], provider.getPersonEffaction(levels[i]));
			assertEquals(levels[i], backgrounds[i], provider.getGisThemePictureResourceId(levels[i]));
		}
	}
}
