/*
 * Drives the app end to end in one Robolectric test. It starts the local AqiServer, stores that
 * server's address as BASE_SERVER, and reruns the application's onCreate so the app picks it up.
 * It then launches WelcomeActivity and waits for the screen it starts. It builds that main screen
 * from the returned intent, and for each of five menu rows it opens the menu, clicks the row and
 * saves a picture. pump keeps the main looper running while replies arrive on network threads, and
 * shoot draws each window into a PNG.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import aqiserver.AqiServer;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.PlatformToastShadow;
import com.zenvobex.epma.product.common.activity.WelcomeActivity;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.tools.ConfigurationTools;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app under Robolectric, its host, the way a user does, against the server stand-in,
 * and writes a PNG of each screen under target/screens/. Run: mvn -B -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi", shadows = PlatformToastShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void run() throws Exception {
		// The port in use is read back from the server's address below rather than taken from the
		// first argument.
		HttpServer server = AqiServer.start(0, new File("stubs/server/aqiserver/aqi-data.txt"));
		try {
			// The setting is stored, then read as at a start of the app's process.
			BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
			ConfigurationTools.getInstance(app).putString("BASE_SERVER",
					"http://127.0.0.1:" + server.getAddress().getPort());
			// onCreate is called again by hand because the application already existed before the
			// setting was stored; the rerun copies the new address into IPPort and HttpClient.
			app.onCreate();

			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			// setup runs the screen through create, start and resume and makes its window visible,
			// so it can be drawn.
			WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
			shoot(welcome, "0-welcome");
			Intent next = null;
			// Polls for up to 20 seconds, pumping the looper, until WelcomeActivity starts another
			// screen.
			for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end;) {
				pump(50);
				next = shadowOf(welcome).getNextStartedActivity();
			}
			if (next == null) {
				throw new IllegalStateException("the app did not ask for its main screen");
			}

			// The main screen is built from the intent WelcomeActivity sent, so it gets the same
			// extras.
			AQIMainlActivity main = Robolectric.buildActivity(AQIMainlActivity.class, next).setup().get();
			// Pumping for three seconds lets the first replies arrive and show before the picture
			// is taken.
			pump(3000);
			shoot(main, "1-home");
			String[] names = { "2-row0-home", "3-row1-map", "4-row2-report", "5-row3-standard", "6-row4-about" };
			for (int row = 0; row < names.length; row++) {
				// Opens the menu before each row is chosen, as a user does.
				main.toggle();
				pump(200);
				ListView menu = (ListView) main.findViewById(R.id.nav_menu_listview);
				// getChildAt counts only rows that exist as views, so all five rows must be on
				// screen at once.
				View item = menu.getChildAt(row);
				menu.performItemClick(item, row, menu.getItemIdAtPosition(row));
				pump(3000);
				shoot(main, names[row]);
			}
		} finally {
			// Stops the server even when a step throws; a delay of 0 waits for no open exchanges.
			server.stop(0);
		}
	}

	/** Runs the main looper for the given time, while replies arrive from other threads. */
	private static void pump(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			// idle runs the tasks already queued on the main looper, and the sleep gives network
			// threads time to post more.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// One last idle handles replies posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void shoot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		// The picture takes the decor view's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		OutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed in finally, so a failed compress does not leave the file open.
			out.close();
		}
		System.out.println("screen: target/screens/" + name + ".png");
	}
}
