/*
 * Drives the main activity under Robolectric against a local HTTP server from AppTestSupport,
 * covering the home page and its sliding menu, page switching from menu rows, the standard and
 * about pages, and the two-press back exit. Each test gets a fresh server and activity in start,
 * and stop shuts the server down. The helpers click a menu row or open a page's list, then idle
 * the main looper so posted fragment and layout work finishes before assertions read views. The
 * back-press test swaps in a SecurityManager to catch the exit the activity requests.
 */
package com.zenvobex.epma.product.sh.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.aqi.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.sh.gis.AQIGISFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AQIMainlActivityTest {

	private HttpServer server;
	private AQIMainlActivity activity;

	@Before
	public void start() throws Exception {
		// The server is started before the activity is built, so any request made during setup can
		// reach it.
		server = AppTestSupport.startServerAndApp();
		// setup runs create, start, resume and visible; idling the main looper afterwards runs
		// what those steps posted.
		activity = Robolectric.buildActivity(AQIMainlActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * Returns the fragment now in the content container; tests compare these by identity to tell a
	 * reused page from a new one.
	 */
	private Fragment content() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
	}

	private void clickRow(int row) {
		ListView menu = (ListView) activity.findViewById(R.id.nav_menu_listview);
		// The same number is passed as position and id, and getChildAt indexes laid-out children,
		// so the row must already be laid out.
		menu.performItemClick(menu.getChildAt(row), row, row);
		// Idling lets the fragment transaction and the menu close finish before the caller checks
		// them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void mainScreenShowsTheHomePageWithTheMenuBehindIt() {
		assertTrue(content() instanceof AQIDetailForListViewFragment);
		assertEquals("杭州市", ((TextView) activity.findViewById(R.id.actionBarTitle_text)).getText().toString());
		ListView menu = (ListView) activity.findViewById(R.id.nav_menu_listview);
		assertEquals(5, menu.getAdapter().getCount());
		assertEquals("杭州空气质量日报", ((TextView) menu.getChildAt(2).findViewById(R.id.nav_menu_item_name)).getText()
				.toString());

		// The action bar's back button toggles the sliding menu: one click opens it and a second
		// click closes it.
		assertFalse(activity.getSlidingMenu().isMenuShowing());
		activity.findViewById(R.id.actionBarBack_button).performClick();
		assertTrue(activity.getSlidingMenu().isMenuShowing());
		activity.findViewById(R.id.actionBarBack_button).performClick();
		assertFalse(activity.getSlidingMenu().isMenuShowing());
	}

	@Test
	public void aRowSwitchesThePageAndTheSameRowAgainOnlyClosesTheMenu() {
		// The menu is opened first so the test can check that a row click closes it again.
		activity.toggle();
		clickRow(1);
		Fragment map = content();
		assertTrue(map instanceof AQIGISFragment);
		assertEquals("空气质量地图", ((TextView) activity.findViewById(R.id.actionBarTitle_text)).getText().toString());
		assertFalse(activity.getSlidingMenu().isMenuShowing());

		// Clicking the row of the page already shown keeps the same fragment instance and only
		// closes the menu.
		activity.toggle();
		clickRow(1);
		assertSame(map, content());
		assertFalse(activity.getSlidingMenu().isMenuShowing());

		// Switching back and forth between rows 0 and 1 returns the very same home fragment each
		// time.
		clickRow(0);
		Fragment home = content();
		assertTrue(home instanceof AQIDetailForListViewFragment);
		clickRow(1);
		clickRow(0);
		// Each page is made once and reused.
		assertSame(home, content());
		assertNotSame(map, home);
	}

	private ListView openList(int row, int listId) {
		activity.toggle();
		clickRow(row);
		// The looper runs 100 ms of virtual time so the new page's list is laid out and has
		// children to read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return (ListView) activity.findViewById(listId);
	}

	@Test
	public void theStandardPageListsTheSixGrades() {
		ListView list = openList(3, R.id.standard_list);
		assertEquals(6, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("0～50", ((TextView) first.findViewById(R.id.stdRangeDesText)).getText().toString());
		// getCreatedFromResId gives the drawable resource the image was inflated from.
		assertEquals(R.drawable.aqi_report_q1,
				shadowOf(((ImageView) first.findViewById(R.id.stdLevalImage)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void theAboutPageListsItsThreeRows() {
		ListView list = openList(4, R.id.aqi_about_list);
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.actionBarTitle_text)).getText().toString());
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("数据来源", ((TextView) list.getChildAt(1).findViewById(R.id.about_item_name)).getText().toString());

		// A second visit shows the same page with its title again.
		openList(3, R.id.standard_list);
		assertSame(list, openList(4, R.id.aqi_about_list));
		// isShown is true only if the list and all its ancestors are visible, so the reused page
		// must have been made visible again.
		assertTrue(list.isShown());
		assertEquals("关于我们", ((TextView) activity.findViewById(R.id.actionBarTitle_text)).getText().toString());
	}

	@Test
	public void backShowsTheHintOnceQuitsOnTheSecondPressWithinTwoSeconds() throws Exception {
		// Only the ACTION_DOWN event is built, and it goes straight to onKeyDown without passing
		// through the window.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// After 2 s the hint shows again instead of quitting.
		Thread.sleep(2300);
		// The reset means the assertion below sees only the toast from the next press.
		ShadowToast.reset();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// The third press comes within two seconds of the second, so the activity finishes and
		// calls System.exit(0); the replacement manager turns that exit into an exception carrying
		// the status, and the test JVM keeps running.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			// Restoring in finally means a failure here cannot leave exits blocked for later
			// tests.
			System.setSecurityManager(previous);
		}
		assertTrue(activity.isFinishing());
		// exit stays null if no exit was attempted, and this check then fails.
		assertEquals("exit 0", exit);
	}
}
