package com.zenvobex.epma.product;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import aqiserver.AqiServer;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.cache.CacheCenter;
import com.zenvobex.epma.product.common.tools.ConfigurationTools;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** What the tests share: the server stand-in, the app's start with its setting, the main looper. */
public final class AppTestSupport {

	public static final String CITY_ID = "13fdba7233444f50834769778f262800";

	private AppTestSupport() {
	}

	/**
	 * Starts the server stand-in on a free loopback port, stores its address as the BASE_SERVER
	 * setting and starts the app as a new process would (a fresh cache, the setting loaded).
	 */
	public static HttpServer startServerAndApp() throws Exception {
		HttpServer server = AqiServer.start(0, new File("stubs/server/aqiserver/aqi-data.txt"));
		startApp("http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	public static void startApp(String baseServer) throws Exception {
		// The app's singletons would otherwise keep the settings of an earlier test's process.
		reset(ConfigurationTools.class, "mInstance");
		reset(CacheCenter.class, "mInstance");
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		ConfigurationTools.getInstance(app).putString("BASE_SERVER", baseServer);
		app.onCreate();
	}

	/** Clears a static field, as a new process would have it. */
	public static void reset(Class<?> cls, String field) throws Exception {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}

	/** The text that ComToastTools wrote into the latest toast's view. */
	public static String latestToastText() {
		ViewGroup view = (ViewGroup) ShadowToast.getLatestToast().getView();
		return ((TextView) view.getChildAt(view.getChildCount() - 1)).getText().toString();
	}

	/** Runs the main looper until the condition holds, for 15 s at most; returns the condition. */
	public static boolean pumpUntil(Callable<Boolean> condition) throws Exception {
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return true;
			}
			Thread.sleep(20);
		}
		return condition.call();
	}
}
