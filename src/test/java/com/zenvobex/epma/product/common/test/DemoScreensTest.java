/*
 * Starts each demo activity on its own with Robolectric and drives it by clicks. Results are read
 * from dialogs, list views, text spans, toasts and a chart view. Dialogs are fetched through
 * ShadowDialog.getLatestDialog right after the click that opens them, and the main looper is run
 * after each confirm so that posted work takes effect. The toast shadow applies to the whole
 * class. The surface shadow is added only to the chart drawing test, and the other chart test runs
 * without it to show that data arriving before a surface is kept.
 */
package com.zenvobex.epma.product.common.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.PlatformSurfaceShadow;
import com.zenvobex.epma.product.PlatformToastShadow;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.aqi.line.AQIHistoryLineSurfaceView;
import com.zenvobex.epma.product.sh.main.TestActivity;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The library's demo screens, each started directly. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformToastShadow.class)
public class DemoScreensTest {

	/**
	 * Runs every task queued on the main looper. It is needed wherever a dialog's click posts its
	 * effect instead of running it in place.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String toast() {
		return AppTestSupport.latestToastText();
	}

	/**
	 * Sets the picker with a month from 0 to 11, then confirms. For example, (2013, 0, 5) selects
	 * 5 January 2013.
	 */
	private static void pick(DatePickerDialog dialog, int year, int month0, int day) {
		dialog.getDatePicker().updateDate(year, month0, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void dialogScreenOpensTheLoadingDateAndYearDialogs() {
		ComDialogActivity activity = Robolectric.buildActivity(ComDialogActivity.class).setup().get();

		activity.findViewById(R.id.wait1_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		activity.findViewById(R.id.wait2_btn).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The demo opens its picker on 2012, month index 3, day 20.
		assertEquals(2012, date.getDatePicker().getYear());
		assertEquals(3, date.getDatePicker().getMonth());
		assertEquals(20, date.getDatePicker().getDayOfMonth());
		pick(date, 2013, 0, 5);
		// Month index 0 comes back as 1 in the toast, with double asterisks between the parts.
		assertEquals("2013**1**5", toast());

		activity.findViewById(R.id.wait3_btn).performClick();
		AlertDialog years = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView list = years.getListView();
		// The list holds 20 items, from 全部 first to 2030 last.
		assertEquals(20, list.getCount());
		assertEquals("全部", list.getItemAtPosition(0));
		assertEquals("2030", list.getItemAtPosition(19));
		years.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming without choosing an item still reaches the demo's handler, which shows this
		// toast.
		assertEquals("doHandler......", toast());
	}

	@Test
	public void formScreenColoursItsLabelsAndLinksPhoneNumbers() {
		ComFormActivity activity = Robolectric.buildActivity(ComFormActivity.class).setup().get();
		assertEquals("污染源管理", ((TextView) activity.findViewById(R.id.txtViewTitle)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.listView);
		// Nine form rows: row 0 is plain text and row 3 holds a phone number.
		assertEquals(9, list.getAdapter().getCount());

		TextView company = (TextView) list.getAdapter().getView(0, null, list);
		assertEquals("公司名称:  示例公司", company.getText().toString());
		Spanned text = (Spanned) company.getText();
		// The first five characters, the label and its colon, carry the form_specialcolor span.
		ForegroundColorSpan label = text.getSpans(0, 5, ForegroundColorSpan.class)[0];
		assertEquals(activity.getResources().getColor(R.color.form_specialcolor), label.getForegroundColor());
		// Text without a phone number gets no link.
		assertEquals(0, text.getSpans(0, text.length(), URLSpan.class).length);

		TextView phone = (TextView) list.getAdapter().getView(3, null, list);
		URLSpan[] links = ((Spanned) phone.getText()).getSpans(0, phone.getText().length(), URLSpan.class);
		assertEquals(1, links.length);
		// The phone number is turned into a tel: link.
		assertEquals("tel:13800000000", links[0].getURL());
	}

	@Test
	public void progressScreenAdvancesOnEachPressAndClosesAtItsMaximum() throws Exception {
		// A progress dialog left in the static field by an earlier test would otherwise be reused,
		// so the field is cleared first.
		AppTestSupport.reset(ComDialogTools.class, "progressDialog_local");
		ComProgressActivity activity = Robolectric.buildActivity(ComProgressActivity.class).setup().get();
		// The first press only opens the dialog; each press after that adds one.
		activity.findViewById(R.id.button1).performClick();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		activity.findViewById(R.id.button1).performClick();
		assertEquals(1, progress.getProgress());
		// After the first two presses, 98 more bring the value to 99. The dialog stays open until
		// the press after that.
		for (int i = 2; i < 100; i++) {
			activity.findViewById(R.id.button1).performClick();
		}
		assertEquals(99, progress.getProgress());
		assertTrue(progress.isShowing());
		activity.findViewById(R.id.button1).performClick();
		// The looper is run so that anything the last press posted takes effect before the check.
		idle();
		assertFalse(progress.isShowing());
	}

	@Test
	public void timersScreenFillsTheStartAndEndDates() {
		ComTimersDateActivity activity = Robolectric.buildActivity(ComTimersDateActivity.class).setup().get();
		activity.findViewById(R.id.timers_button).performClick();
		// The chooser holds two EditTexts; clicking either one opens a date picker that writes
		// into it.
		AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText start = (EditText) choose.findViewById(R.id.message_time_start);
		EditText end = (EditText) choose.findViewById(R.id.message_time_end);

		start.performClick();
		DatePickerDialog startDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Opens on today, its month as the picker counts them (0-11).
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), startDate.getDatePicker().getMonth());
		pick(startDate, 2014, 11, 31);
		// The field gets year-month-day with the month as 1-12 and no zero padding, as 2015-1-1
		// below also shows.
		assertEquals("2014-12-31", start.getText().toString());

		end.performClick();
		DatePickerDialog endDate = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), endDate.getDatePicker().getMonth());
		pick(endDate, 2015, 0, 1);
		assertEquals("2015-1-1", end.getText().toString());

		choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(choose.isShowing());
	}

	@Test
	public void yearMonthScreenWritesTheMonthItsPickerSets() {
		ComYearMonthPickDateActivity activity = Robolectric.buildActivity(ComYearMonthPickDateActivity.class).setup()
				.get();
		TextView text = (TextView) activity.findViewById(R.id.textView1);
		Calendar now = Calendar.getInstance();
		// The text starts as the current year and month, with the month zero-padded to two digits.
		assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
				text.getText().toString());
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Only the day is hidden: a year and a month can be picked.
		DatePicker picker = ((DatePickerDialog) dialog).getDatePicker();
		assertEquals(View.GONE, picker.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
				.getVisibility());
		assertTrue(picker.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")).isShown());
		assertTrue(picker.findViewById(Resources.getSystem().getIdentifier("month", "id", "android")).isShown());
		pick((DatePickerDialog) dialog, 2019, 10, 1);
		// Month index 10 is written as 11 in the text view.
		assertEquals("2019-11", text.getText().toString());
		// The listener gets the month as Calendar counts it.
		assertEquals("2019****10", toast());
	}

	/**
	 * TestActivity's content root holds one layout, and that layout's first child is the chart.
	 */
	private static AQIHistoryLineSurfaceView testChart() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) activity
				.findViewById(android.R.id.content)).getChildAt(0);
		return (AQIHistoryLineSurfaceView) root.getChildAt(0);
	}

	/**
	 * Builds a one-hour list with the given AQI value and a fixed publish time in
	 * year-month-day-hour text form.
	 */
	private static List<AQICommonInfoDto> oneHour(int aqi) {
		List<AQICommonInfoDto> datas = new ArrayList<AQICommonInfoDto>();
		AQICommonInfoDto hour = new AQICommonInfoDto();
		hour.setAqiValue(aqi);
		hour.setPublishTime("2026年12月16日 14时");
		datas.add(hour);
		return datas;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(shadows = PlatformSurfaceShadow.class)
	public void testScreenShowsTheLineChartThatDrawsItsData() {
		AQIHistoryLineSurfaceView chart = testChart();
		PlatformSurfaceShadow.BitmapHolder surface = (PlatformSurfaceShadow.BitmapHolder) chart.getHolder();
		// The screen's padding puts the chart off its parent's corner.
		assertTrue(chart.getLeft() > 0);
		chart.setmDatas(oneHour(80));
		// setmDatas draws one frame straight away, which the holder counts in unlockCanvasAndPost.
		assertEquals(1, surface.posted);
		// The first background row ends 10 px inside the chart's own right edge.
		int row = surface.bitmap.getPixel(chart.getWidth() - 20, 15);
		assertTrue(Color.alpha(row) > 0);
		// Beyond that edge the bitmap stays fully transparent, that is, 0.
		assertEquals(0, surface.bitmap.getPixel(chart.getWidth() - 5, 15));

		// New data replaces the frame instead of painting over it.
		chart.setmDatas(oneHour(20));
		assertEquals(2, surface.posted);
		assertEquals(row, surface.bitmap.getPixel(chart.getWidth() - 20, 15));
	}

	@Test
	public void testChartKeepsDataThatComesBeforeItsSurface() {
		AQIHistoryLineSurfaceView chart = testChart();
		// Without the platform shadow there is no surface yet, so no canvas.
		assertNull(chart.getHolder().lockCanvas());
		List<AQICommonInfoDto> datas = oneHour(80);
		chart.setmDatas(datas);
		// getmDatas returns the same list that was set, even though nothing could be drawn.
		assertEquals(datas, chart.getmDatas());
	}
}
