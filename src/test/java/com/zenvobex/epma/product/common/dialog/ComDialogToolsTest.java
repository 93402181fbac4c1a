/*
 * Exercises ComDialogTools against a bare Activity. Each test finds the dialog it opened through
 * ShadowDialog.getLatestDialog and clicks its buttons as a user would. The toast shadow gives
 * toasts a view, so the server address dialog's error text can be read back. The tests cover
 * button wiring and dismissal, the custom-view body, the address check and where a valid address
 * is stored, month conversion in the date dialog, progress limits and the index a list dialog
 * sends. The app is restarted before each test with BASE_SERVER set to an empty string.
 */
package com.zenvobex.epma.product.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.PlatformToastShadow;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.app.IPPort;
import com.zenvobex.epma.product.common.http.HttpClient;
import com.zenvobex.epma.product.sh.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** ComDialogTools' dialogs, built on ComDialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlatformToastShadow.class)
public class ComDialogToolsTest {

	private Activity activity;
	/**
	 * Collects each URL handed to doTask, so a test can check both whether the task ran and with
	 * which address.
	 */
	private final List<String> tasks = new ArrayList<String>();
	private final ComDialogTools.ComTaskListener task = new ComDialogTools.ComTaskListener() {
		@Override
		public void doTask(String url) {
			tasks.add(url);
		}
	};

	@Before
	public void start() throws Exception {
		AppTestSupport.startApp("");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * The most recently shown dialog. It is only meaningful right after the call that shows it,
	 * because each later dialog replaces it.
	 */
	private static Dialog latest() {
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void confirmShowsTitleMessageAndButtonsAndDismissesAfterItsListener() {
		final List<Integer> clicks = new ArrayList<Integer>();
		// The last argument, a second listener, is null, so only the OK path is exercised.
		ComDialogTools.showConfirmDialog(activity, "提示", "好", "不", "确定删除吗？", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				clicks.add(which);
			}
		}, null);
		Dialog dialog = latest();
		assertEquals("提示", text(dialog, R.id.title_textview));
		assertEquals("确定删除吗？", text(dialog, R.id.msg_textview));
		assertEquals("不", text(dialog, R.id.cancel_button));
		dialog.findViewById(R.id.ok_button).performClick();
		// The OK button reports BUTTON_POSITIVE to the listener, and the dialog is closed after
		// the listener has run.
		assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aTipHasOnlyItsOkButtonAndACustomViewTakesTheMessagesPlace() {
		ComDialogTools.showMesageTipDialog(activity, "提示", "离线");
		Dialog tip = latest();
		// A tip hides its cancel button with GONE, so the button takes no room in the layout.
		assertEquals(View.GONE, tip.findViewById(R.id.cancel_button).getVisibility());
		tip.findViewById(R.id.ok_button).performClick();
		assertFalse(tip.isShowing());

		TextView body = new TextView(activity);
		ComDialogTools.showSetViewDialog(activity, "自定义", body, task);
		Dialog custom = latest();
		// With a custom view there is no message text view at all; the given view is placed
		// directly in the content container.
		assertTrue(custom.findViewById(R.id.msg_textview) == null);
		assertTrue(body.getParent() == custom.findViewById(R.id.content));
		custom.findViewById(R.id.ok_button).performClick();
		// This dialog hands doTask an empty string rather than an address.
		assertEquals("", tasks.get(0));
		assertFalse(custom.isShowing());
	}

	@Test
	public void theServerAddressDialogKeepsABadAddressOpenAndStoresAGoodOne() throws Exception {
		EditText address = new EditText(activity);
		ComDialogTools.showSetViewDialog1(activity, "服务器地址", address, task);
		Dialog dialog = latest();

		// An address of three dotted parts with no port is refused. The dialog stays open, doTask
		// is not called and a toast explains the expected format.
		address.setText("10.0.0");
		dialog.findViewById(R.id.ok_button).performClick();
		assertTrue(dialog.isShowing());
		assertTrue(tasks.isEmpty());
		assertEquals("请输入正确ip格式", AppTestSupport.latestToastText());
		// The keep-open flag holds for that one click only.
		assertTrue(ComDialog.IsOkBtDissmis);

		address.setText("127.0.0.1:8080");
		dialog.findViewById(R.id.ok_button).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("http://127.0.0.1:8080", tasks.get(0));
		assertEquals("http://127.0.0.1:8080", HttpClient.BASE_SERVER);
		assertEquals("http://127.0.0.1:8080", IPPort.BASE_SERVER);
		assertEquals("http://127.0.0.1:8080", BaseApplication.getApplication().getCurrentConfig().getString("BASE_SERVER", ""));

		// Blanks typed around the address are not stored.
		EditText spaced = new EditText(activity);
		spaced.setText(" 127.0.0.1:9090 ");
		// A new dialog is needed because the previous one was dismissed by the successful click.
		ComDialogTools.showSetViewDialog1(activity, "服务器地址", spaced, task);
		latest().findViewById(R.id.ok_button).performClick();
		assertEquals("http://127.0.0.1:9090", HttpClient.BASE_SERVER);
	}

	@Test
	public void theDateDialogTakesAndGivesMonthsOneToTwelve() {
		final List<Integer[]> dates = new ArrayList<Integer[]>();
		ComDialogTools.showDateDialog(activity, new DialogTools_Expand<Integer>() {
			@Override
			public void result(Integer[] t) {
				dates.add(t);
			}
		}, 2012, 12, 31);
		DatePickerDialog dialog = (DatePickerDialog) latest();
		assertEquals(11, dialog.getDatePicker().getMonth());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the looper lets any work the click posted take effect before the result is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(12, (int) dates.get(0)[1]);
		assertEquals(31, (int) dates.get(0)[2]);
	}

	@Test
	public void aProgressDialogCountsToTheCallersMaximum() throws Exception {
		// progressDialog_local is a static field, so a dialog left from an earlier test would
		// otherwise be reused.
		AppTestSupport.reset(ComDialogTools.class, "progressDialog_local");
		// Horizontal style, starting at 0 with a maximum of 10. setProgressDialogProgress then
		// moves the shown dialog to 5.
		ComDialogTools.showProgressDialog(activity, "文件下载", ProgressDialog.STYLE_HORIZONTAL, "", 0, 10,
				new ComDialogTools.ComProgressListener() {
					@Override
					public void sendMessage(int doFlag) {
					}
				});
		ComDialogTools.setProgressDialogProgress(5);
		ProgressDialog progress = (ProgressDialog) latest();
		assertEquals(10, progress.getMax());
		assertEquals(5, progress.getProgress());
	}

	@Test
	public void theItemDialogHandsTheChosenIndexToTheHandler() {
		final List<Message> messages = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain copies the message, because the looper recycles the original once
				// handleMessage returns.
				messages.add(Message.obtain(msg));
			}
		};
		// The list starts with index 0 selected and uses message code 7. Choosing item 2 and
		// confirming sends what = 7 and arg1 = 2.
		ComDialogTools.showItemDialog(activity, "年份", new String[] { "全部", "2012", "2013" }, 0, handler, 7);
		AlertDialog dialog = (AlertDialog) latest();
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, messages.get(0).what);
		assertEquals(2, messages.get(0).arg1);
	}
}
