/*
 * Robolectric tests of shared widgets, each placed in a bare Activity that is rebuilt before every
 * test: a pager with a row of dots, two list adapters, a text view that shortens its text, and a
 * map overlay that writes a name. Each test builds its views by hand and drives them as a click, a
 * layout pass or a draw would. It then checks what ends up shown: the enabled state of dots, row
 * texts and link spans, or the colours of drawn pixels. Tests that measure text or read pixels run
 * in native graphics mode, so drawing yields real glyphs and pixels.
 */
package com.zenvobex.epma.product.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.zenvobex.epma.product.common.adapter.ComFormAdapter;
import com.zenvobex.epma.product.common.adapter.ComSimpleAdapter;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.gis.CompanyOverLay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/** The library's views and adapters where an app places them. */
@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

	private Activity activity;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so content views lay out
		// and take clicks as on a visible screen.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void theDotsFollowThePagesAndADotTurnsThePage() {
		ViewPager pager = new ViewPager(activity);
		LinearLayout dots = new LinearLayout(activity);
		ArrayList<View> pages = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			pages.add(new TextView(activity));
			dots.addView(new ImageView(activity));
		}
		LinearLayout root = new LinearLayout(activity);
		// A fixed 300x300 size lets the pager lay out its pages, and attaching it to the window
		// lets it change its current item.
		root.addView(pager, new LinearLayout.LayoutParams(300, 300));
		root.addView(dots);
		activity.setContentView(root);
		// The listener does nothing; every dot check below depends only on what ComViewPage does
		// with the dots itself.
		ComViewPage page = new ComViewPage(pager, dots, pages, new OnMPageChangeListener() {
			@Override
			public void onPageSelected(int index) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		assertEquals(3, page.getVpAdapter().getCount());
		// The test expects the current page's dot to be the disabled one, and page 0 is current at
		// the start.
		assertFalse(dots.getChildAt(0).isEnabled());

		pager.setCurrentItem(2);
		// The page change is delivered through the main looper, so it is idled before the dots are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dots.getChildAt(2).isEnabled());
		assertTrue(dots.getChildAt(0).isEnabled());

		// A click on dot 1 is expected to turn the pager at once, disable that dot and re-enable
		// dot 2, which was current.
		dots.getChildAt(1).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertFalse(dots.getChildAt(1).isEnabled());
		assertTrue(dots.getChildAt(2).isEnabled());

		// Out of range: nothing moves.
		page.setCurView(3);
		// 3 is one past the last of three pages and -1 is below the first.
		page.setCurDot(-1);
		assertEquals(1, pager.getCurrentItem());
		assertFalse(dots.getChildAt(1).isEnabled());
	}

	@Test
	public void simpleAdapterRowsShowTheirColumns() {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("a", "1");
		row.put("b", "西溪");
		row.put("c", "69");
		row.put("d", "良");
		data.add(row);
		// The same four keys and ids are bound into each of the three layouts; item2 is checked in
		// every row, and item4 only in the last layout (n == 2).
		int[] layouts = { R.layout.test_lvp_two_item, R.layout.test_lvp_three_item, R.layout.test_lvp_four_item };
		for (int n = 0; n < layouts.length; n++) {
			ComSimpleAdapter adapter = new ComSimpleAdapter(activity, data, layouts[n], new String[] { "a", "b", "c", "d" },
					new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4 });
			// A null convertView asks the adapter for a freshly built row.
			View view = adapter.getView(0, null, null);
			assertEquals("西溪", ((TextView) view.findViewById(R.id.item2)).getText().toString());
			if (n == 2) {
				assertEquals("良", ((TextView) view.findViewById(R.id.item4)).getText().toString());
			}
		}
	}

	@Test
	public void formRowsLinkOnlyPhoneLikeValuesAndFilterWideCharacters() {
		// values and linked are parallel: the first three are expected to become links, the
		// 13-digit value and the all-zero value not.
		String[] values = { "0571-87654321", "13800000000", "7654321", "4032933849382", "00000000" };
		boolean[] linked = { true, true, true, false, false };
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (String value : values) {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("k", "电话:");
			row.put("v", value);
			data.add(row);
		}
		ComFormAdapter adapter = new ComFormAdapter(activity, data, "k", "v", null, null);
		adapter.setIsPhoneNumberLinked(true);
		// Android finds the numbers in the text by the phone's region.
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.CHINA);
		try {
			for (int i = 0; i < values.length; i++) {
				TextView view = (TextView) adapter.getView(i, null, null);
				Spanned text = (Spanned) view.getText();
				// The value is the assertion message, so a failure names the number; a row counts
				// as linked when any URLSpan lies in its text.
				assertEquals(values[i], linked[i], text.getSpans(0, text.length(), URLSpan.class).length > 0);
			}
		} finally {
			// Restored in finally because the default locale is shared by the whole JVM.
			Locale.setDefault(before);
		}
		assertEquals("[A1]:! b", ComFormAdapter.stringFilter("【Ａ１】：！　ｂ　"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void myTextViewShortensItsTextInTheMiddleToFit() {
		// At 20sp the address is far wider than 120 px. The test expects the shown text to contain
		// "…" yet still start with its first character, so the cut is not made at the front.
		MyTextView view = new MyTextView(activity);
		view.setTextSize(20);
		view.setMultiViewText("", "杭州市西湖区文三路一百号示例大厦十二楼示例技术公司", "");
		view.setLayoutParams(new ViewGroup.LayoutParams(120, 60));
		view.measure(View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 120, 60);
		view.draw(new Canvas(Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888)));
		// The text is read only after a full measure, layout and draw onto a 120x60 bitmap.
		String shown = view.getText().toString();
		assertTrue(shown, shown.contains("…"));
		assertTrue(shown.startsWith("杭"));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aCompanyNameIsWrittenAtItsPointInThePaintsColour() {
		MapView map = new MapView(activity);
		// GeoPoint takes latitude and longitude in millionths of a degree.
		GeoPoint point = new GeoPoint(30289810, 120166195);
		// Because the name's point is the map centre, on the 200x200 map it sits at about (100,
		// 100).
		map.getController().setCenter(point);
		CompanyOverLay names = new CompanyOverLay(map);
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		paint.setTextSize(40);
		names.setPaint(paint);
		names.initTextOverlay(point, "■■■");
		map.getOverlays().add(names);
		map.layout(0, 0, 200, 200);
		Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		map.draw(new Canvas(bitmap));
		// Counts exactly-red pixels in a 60x30 box to the right of and above the centre, where
		// text of size 40 starting at the point is expected; more than 50 of those 1800 pixels
		// must be red.
		int red = 0;
		for (int x = 100; x < 160; x++) {
			for (int y = 70; y < 100; y++) {
				red += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
			}
		}
		assertTrue("red pixels: " + red, red > 50);
	}
}
