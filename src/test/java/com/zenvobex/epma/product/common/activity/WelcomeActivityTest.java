/*
 * Drives WelcomeActivity under Robolectric against three kinds of server address: the AqiServer
 * that AppTestSupport starts, a socket that accepts connections but never answers, and a port
 * where nothing listens. Each test starts the app through AppTestSupport before building the
 * activity, so the BASE_SERVER setting is in place when the activity sends its requests. The test
 * then launches the activity as the home screen would and pumps the main looper until the activity
 * starts its next screen. The checks cover the splash text, the chosen site id, the five cached
 * replies and when the activity finishes itself.
 */
package com.zenvobex.epma.product.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/**
	 * The keys are used exactly as spelled. Per CacheCenterTest, a key that was never written
	 * reads as an empty string, so a misspelled key would look like a missing reply.
	 */
	private static final String[] CACHE_KEYS = { "aqiDetailHandler", "weatherDataHanlder", "forecastDataHanlder",
			"historyLineDataHanlder", "childAQIDetailDataHanlder" };

	/**
	 * setup() runs create, start and resume, so the activity's start-up requests are already under
	 * way when the test gets the activity. The launcher intent matches a start from the home
	 * screen.
	 */
	private static WelcomeActivity launch() {
		return Robolectric.buildActivity(WelcomeActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
	}

	/**
	 * Polls for the Intent the activity starts, for up to pumpUntil's 15 s limit. If none came it
	 * returns null, and the caller's getComponent() then throws rather than failing an assertion.
	 */
	private static Intent waitForNextScreen(final WelcomeActivity activity) throws Exception {
		// A one-element array lets the anonymous Callable hand the intent back, since it can
		// capture only final locals.
		final Intent[] next = new Intent[1];
		AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	@Test
	public void splashCachesTheFiveRepliesThenOpensTheMainScreen() throws Exception {
		HttpServer server = AppTestSupport.startServerAndApp();
		// Clearing the site id first shows that the value asserted below is set by the launch, not
		// left over from earlier.
		BaseApplication.mCurrentSiteData.setSiteId(null);
		try {
			WelcomeActivity activity = launch();
			assertEquals("杭州市空气质量发布", splashText(activity));
			assertEquals(AppTestSupport.CITY_ID, BaseApplication.mCurrentSiteData.getSiteId());

			Intent next = waitForNextScreen(activity);
			assertEquals(AQIMainlActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(activity.isFinishing());
			for (String key : CACHE_KEYS) {
				// With a 1-hour limit, a value written during this test is still fresh, so an
				// empty string can only mean the reply was never cached.
				assertFalse(key, CacheCenter.getInstance().getStringForKey(key, 1).isEmpty());
			}
			assertTrue(CacheCenter.getInstance().getStringForKey("aqiDetailHandler", 1).contains("\"aqiValue\":92"));
		} finally {
			// A delay of 0 closes the server at once, so its port and threads do not outlive the
			// test, even when an assertion fails.
			server.stop(0);
		}
	}

	@Test
	public void theChildSiteReplyAloneDoesNotOpenTheMainScreen() throws Exception {
		// The port takes connections and never answers, so the five requests stay open until it
		// closes.
		ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
		AppTestSupport.startApp("http://127.0.0.1:" + silent.getLocalPort());
		WelcomeActivity activity = launch();

		// Calling the child-site handler by hand acts as one reply arriving while the other
		// requests still hang on the silent socket. The main screen must not open yet.
		activity.childAQIDetailDataHanlder.onSuccess("{\"result\":[]}");
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// Closing the socket makes the pending requests fail, and the main screen is then expected
		// to open, as it does when every request fails.
		silent.close();
		assertEquals(AQIMainlActivity.class.getName(), waitForNextScreen(activity).getComponent().getClassName());
	}

	@Test
	public void aFailedChildSiteReplyStillOpensTheMainScreenAndCachesNothing() throws Exception {
		// Nothing listens on the stored address, so every request fails.
		AppTestSupport.startApp("http://127.0.0.1:1");
		WelcomeActivity activity = launch();

		Intent next = waitForNextScreen(activity);
		assertEquals(AQIMainlActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// A failed request leaves the child-site key unwritten, so it reads as empty.
		assertFalse(CacheCenter.getInstance().getStringForKey("childAQIDetailDataHanlder", 1).length() > 0);
	}

	/**
	 * Takes the first child of the content root as the splash layout and that layout's first child
	 * as the text view. This depends on the view order of the splash layout.
	 */
	private static String splashText(WelcomeActivity activity) {
		ViewGroup splash = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) splash.getChildAt(0)).getText().toString();
	}
}
