/*
 * Checks the city daily report page. openReport builds a main activity, clicks menu row 2 and
 * pumps until the report list holds eight rows; the helpers read row texts and the drawable behind
 * a level image. The first test loads the report from the local server and checks the ranked rows
 * and the dated title. It then stops the server and opens the page again to show the reply comes
 * from the cache. The second test builds one row directly through AQIReportDataAdapter to check
 * blank fields and a missing image.
 */
package com.zenvobex.epma.product.sh.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;
import com.zenvobex.epma.product.sh.vo.AQIDayReportDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/** The city daily report, opened from its menu row. */
@RunWith(RobolectricTestRunner.class)
public class AQICityReportFragmentTest {

	private static AQIMainlActivity openReport() throws Exception {
		final AQIMainlActivity activity = Robolectric.buildActivity(AQIMainlActivity.class).setup().get();
		ListView menu = (ListView) activity.findViewById(R.id.nav_menu_listview);
		menu.performItemClick(menu.getChildAt(2), 2, 2);
		// pumpUntil's result is asserted, so a timeout fails the test instead of returning a
		// half-loaded page.
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				ListView list = (ListView) activity.findViewById(R.id.aqiReport_list);
				// The list may not be inflated yet while the fragment is loading, hence the null
				// check before its adapter is read.
				return list != null && list.getAdapter().getCount() == 8;
			}
		}));
		// The next frame lays the rows out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return activity;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static int image(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.reportLeval_image)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theReportRanksTheSitesAndItsDateTitlesThePageThenComesFromTheCacheWithinTheHour() throws Exception {
		HttpServer server = AppTestSupport.startServerAndApp();
		// The site id in the application's shared site data is set before the page opens, so the
		// report is requested for this city.
		BaseApplication.mCurrentSiteData.setSiteId(AppTestSupport.CITY_ID);
		AQIMainlActivity activity;
		// The server is stopped in finally even if opening fails; the rest of the test runs with
		// no server at all.
		try {
			activity = openReport();
		} finally {
			server.stop(0);
		}
		// The title joins the report date and the city name.
		assertEquals("2026-12-16 杭州日报", text(activity.getWindow().getDecorView(), R.id.actionBarTitle_text));
		ListView list = (ListView) activity.findViewById(R.id.aqiReport_list);
		View first = list.getChildAt(0);
		assertEquals("1", text(first, R.id.reportOrder_text));
		assertEquals("西溪", text(first, R.id.reportSite_text));
		assertEquals("69", text(first, R.id.reportValue_text));
		assertEquals("PM2.5", text(first, R.id.reportPollution_text));
		assertEquals(R.drawable.aqi_day_q2, image(first));
		// Row 7 may be off screen, so it is built through the adapter's getView instead of
		// getChildAt.
		View last = list.getAdapter().getView(7, null, list);
		assertEquals("临平镇", text(last, R.id.reportSite_text));
		assertEquals(R.drawable.aqi_day_q3, image(last));

		// The server is gone: a new report page shows the cached reply.
		activity = openReport();
		assertEquals("2026-12-16 杭州日报", text(activity.getWindow().getDecorView(), R.id.actionBarTitle_text));
	}

	@Test
	public void anOrderOfZeroAndAMissingValueShowBlankAndAnUnknownLevelSetsNoImage() {
		AQIDayReportDto dto = new AQIDayReportDto();
		dto.setName("西溪");
		dto.setAqiType("未知");
		ArrayList<AQIDayReportDto> rows = new ArrayList<AQIDayReportDto>();
		rows.add(dto);
		LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
		// A null convertView and parent make the adapter inflate a fresh row.
		View row = new AQIReportDataAdapter(RuntimeEnvironment.getApplication(), inflater, rows).getView(0, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		// Order and value were never set on the DTO, and both show as empty text; the unknown
		// level leaves the image with no drawable.
		assertEquals("", text(row, R.id.reportOrder_text));
		assertEquals("", text(row, R.id.reportValue_text));
		assertEquals(null, ((ImageView) row.findViewById(R.id.reportLeval_image)).getDrawable());
	}
}
