/*
 * Static helpers that build and show the app's dialogs: a single-choice list, confirm and tip
 * boxes built on ComDialog, a custom-view box, a server-address box, a waiting spinner, a date
 * picker and a task progress bar. Results go back through a Handler message, DialogInterface
 * listeners, ComTaskListener, ComProgressListener or DialogTools_Expand. State is shared in static
 * fields, so each kind of dialog has one current instance for the whole app. showProgressDialog
 * must run before setProgressDialogProgress, and progressListener must be non-null before the
 * cancel button is pressed or the maximum is reached.
 */
package com.zenvobex.epma.product.common.dialog;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.common.app.IPPort;
import com.zenvobex.epma.product.common.http.HttpClient;
import com.zenvobex.epma.product.common.tools.ComToastTools;
import com.zenvobex.epma.product.common.tools.ConfigurationTools;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: ComDialogTools
 * @Description: 弹出框工具类
 */
public class ComDialogTools {

	/**
	 * The one current waiting dialog. showWaittingDialog dismisses any earlier one before
	 * replacing it, and closeWaittingDialog dismisses it and clears the field.
	 */
	private static ProgressDialog mProgressDialog = null;
	
	/**
	 * Codes passed to ComProgressListener.sendMessage: 1 when the progress dialog's cancel button
	 * is pressed, 2 when setProgressDialogProgress reaches the maximum.
	 */
	public static final int DIALOG_CANCAL = 1; //进度条取消消息标识
	public static final int DIALOG_COMPLETE = 2; //进度条完成消息标识
	/**
	 * Selection shared by the list listener and the positive listener of showItemDialog; opening a
	 * second item dialog before confirming the first overwrites it.
	 */
	private static int mIndex;

	// 回调对象
	public interface ComTaskListener {
		void doTask(String url);
	}

	/**
	 * Read at click time by the progress cancel button and by setProgressDialogProgress, so
	 * replacing it later changes who receives the codes.
	 */
	public static ComProgressListener progressListener = null;
	/**
	 * Set only by setComTaskListener; the show*ViewDialog methods use their own parameter of the
	 * same name instead.
	 */
	public static ComTaskListener doTaskListener = null;
	/**
	 * Created on the first showProgressDialog call and kept afterwards; cancelling it does not
	 * clear the field.
	 */
	static ProgressDialog progressDialog_local = null;
	/* 最大任务数 */
	static int maxProgress_local;

	/**
	 * Receives DIALOG_CANCAL or DIALOG_COMPLETE from the progress dialog.
	 */
	public interface ComProgressListener {
		/*
		 * complete=2; cancel=1;
		 */
		void sendMessage(int finish);

	}

	/**
	 * 单选列表选择框
	 * 
	 * @param context
	 * @param title
	 *            : 对话框标题
	 * @param item
	 *            : 子项目
	 * @param select
	 *            ：默认选中项
	 * @param handler
	 *            ：响应handler
	 * @param message
	 *            ：响应完成后发送的消息类型
	 */
	public static void showItemDialog(final Context context, String title,
			String[] item, int select, final Handler handler,
			final int message) {
		// Seed with the default so confirming without tapping a row reports select.
		mIndex = select;
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setSingleChoiceItems(item, select,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Tapping a row only records it; the dialog stays open until a
								// button is pressed.
								mIndex = which;
							}
						})
				.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// what carries the caller's message type and arg1 the chosen row;
								// for example select 2, tap row 0, confirm, and arg1 is 0.
								Message msg = new Message();
								msg.what = message;
								msg.arg1 = mIndex;
								handler.sendMessage(msg);
							}

						}).setNegativeButton("\u53d6\u6d88", null).create().show();

	}

	/**
	 * 二选择对话框，自定义按钮内容
	 * 
	 * @param context
	 * @param title
	 *            : 对话框标题
	 * @param posBtn
	 *            : 代替确定按钮内容
	 * @param negBtn
	 *            : 代替取消按钮内容
	 * @param msg
	 *            : 提示框中的显示信息
	 * @param listener
	 *            ： 确定事件处理.如果为null,默认为对话框消失
	 * @param negListener
	 *            : 取消事件处理如果为null,默认为对话框消失
	 */
	public static void showConfirmDialog(Context context, String title,
			String posBtn, String negBtn, String msg,
			DialogInterface.OnClickListener listener,
			DialogInterface.OnClickListener negListener) {
		// ComDialog dismisses on either button even when its listener is null, and hides a button
		// whose text is null.
		ComDialog.Builder mDialog = new ComDialog.Builder(context);
		mDialog.setTitle(title).setMessage(msg)
				.setPositiveButton(posBtn, listener)
				.setNegativeButton(negBtn, negListener).create().show();

	}

	/**
	 * 信息提示框
	 * 
	 * @param context
	 * @param title
	 * @param msg
	 */
	public static void showMesageTipDialog(Context context, String title,
			String msg) {
		ComDialog.Builder mDialog = new ComDialog.Builder(context);
		// No negative text is set, so ComDialog hides the cancel button and only one button
		// remains.
		mDialog.setTitle(title).setMessage(msg)
				.setPositiveButton(" \u786e\u5b9a ", null).create().show();
	}

	/**
	 * 显示自定义内容视图的确认对话框
	 * 
	 * @param context
	 * @param title
	 * @param view
	 * @param doTaskListener
	 */
	public static void showSetViewDialog(final Context context, String title,
			View view, final ComTaskListener doTaskListener) {
		// No message is set, so ComDialog puts view into the dialog body.
		ComDialog.Builder mDialog = new ComDialog.Builder(context);
		mDialog.setTitle(title).setContentView(view)
				.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null)
							dialog.dismiss();
					}
				}).setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After doTask returns, ComDialog's click wrapper dismisses the dialog,
						// because IsOkBtDissmis is true by default.
						if (doTaskListener != null)
							doTaskListener.doTask("");
					}
				}).create().show();
	}

	/**
	 * 设置服务器ip地址
	 * 
	 * @param context
	 * @param title
	 * @param view
	 *            : 输入ip的视图
	 * @param doTaskListener
	 */
	public static void showSetViewDialog1(final Context context, String title,
			final TextView view, final ComTaskListener doTaskListener) {
		ComDialog.Builder mDialog = new ComDialog.Builder(context);
		mDialog.setTitle(title).setContentView(view)
				.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (dialog != null)
							dialog.dismiss();
					}
				}).setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With no listener the address is neither checked nor stored, and the
						// dialog just closes.
						if (doTaskListener != null) {
							// 获取输入的ip
							String address = view.getText().toString().trim();
							if (!address.startsWith("http://")) {
								address = "http://" + address;
							}
							if (StringTool.ipCheck(address.substring(7))) {
								// The address goes to both static base fields and is written
								// through ConfigurationTools under BASE_SERVER before the listener
								// runs.
								HttpClient.BASE_SERVER = address;
								IPPort.BASE_SERVER = address;
								ConfigurationTools
										.getInstance(context)
										.putString(
												"BASE_SERVER",
												address);
								doTaskListener.doTask(address);
							} else {
								// ComDialog's wrapper runs this listener before it checks the
								// flag, so false keeps the dialog open for correction; the wrapper
								// then resets the flag to true.
								ComDialog.IsOkBtDissmis = false;
								ComToastTools.ShowMsg(context, "\u8bf7\u8f93\u5165\u6b63\u786eip\u683c\u5f0f",
										"s");
							}
						}
					}
				}).create().show();
	}

	/**
	 * 等待框，用来在响应处理时间较长的页面显示，3秒后可取消
	 * 
	 * @param context
	 */
	public static void showWaittingDialog(Context context) {
		// Only one waiting dialog may exist, so an open one is closed first.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		mProgressDialog = new ProgressDialog(context, R.style.waitting_dialog);
		// Starts non-cancelable; the timer task below makes it cancelable after 3000 ms.
		mProgressDialog.setCancelable(false);
		
		View mView = mProgressDialog.getLayoutInflater()
				.inflate(R.layout.com_waitting_dialog, null);
		// Spins the loading image about its own centre, one full turn every 1500 ms, at constant
		// speed, with no end.
		Animation rotateAnimation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setDuration(1500);
		((ImageView) mView.findViewById(R.id.loadingImageView))
				.setAnimation(rotateAnimation);
		((ImageView) mView.findViewById(R.id.loadingImageView))
				.startAnimation(rotateAnimation);
		mProgressDialog.show();
		mProgressDialog.setContentView(mView);
		// make the waiting dialog cancelable after 3 seconds
		// This is a daemon timer, so it does not keep the process alive. Its one task ends it.
		final Timer timer = new Timer(true);
		// Runs on the timer thread and reads mProgressDialog when it fires, so it acts on
		// whichever waiting dialog is current then.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (mProgressDialog != null)
					mProgressDialog.setCancelable(true);
				timer.cancel();
			}
		};
		timer.schedule(task, 3000);
	}

	/**
	 * With nothing open this only sets the field to null again.
	 */
	public static void closeWaittingDialog() {
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		mProgressDialog = null;
	}

	/**
	 * 日期框
	 * 
	 * @param context
	 * @param expand
	 * @param year
	 * @param month
	 * @param day
	 */
	public static void showDateDialog(Context context,
			final DialogTools_Expand<Integer> expand, int year, int month, int day) {

		// Callers pass and receive months as 1-12 while DatePickerDialog uses 0-11. For example,
		// month 3 opens at index 2, and picking index 4 returns {year, 5, day}.
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				expand.result(new Integer[] { year, monthOfYear + 1, dayOfMonth });
			}
		}, year, month - 1, day).show();

	}

	/**
	 * 
	 * 显示进度条
	 * 
	 * @param context
	 * 
	 * @param title
	 *            :提示框标题
	 * 
	 * @param style
	 *            ：进度条显示风格 STYLE_HORIZONTAL ; STYLE_SPINNER
	 * 
	 * @param mes
	 *            : 进度提示信息
	 * 
	 * @param iconDrawable
	 *            :图标资源
	 * 
	 * @param maxProgress
	 *            ：最大任务数
	 * 
	 * @param mProgressListener
	 *            ：参数。发送进度信息
	 */
	public static void showProgressDialog(Context context, String title,
			int style, String mes, int iconDrawable, int maxProgress,
			final ComProgressListener mProgressListener) {
		// Only the first call configures the dialog; later calls re-show it with the first call's
		// title, style, maximum and listener and ignore the new arguments.
		if (progressDialog_local == null) {
			setProgressListener(mProgressListener);
			maxProgress_local = maxProgress;

			progressDialog_local = new ProgressDialog(context);
			progressDialog_local.setProgressStyle(style);
			progressDialog_local.setTitle(title);

			progressDialog_local.setMessage(mes);
			progressDialog_local.setIcon(iconDrawable);
			progressDialog_local.setMax(maxProgress);
			progressDialog_local.setIndeterminate(false);
			progressDialog_local.setCancelable(true);
			// The button reads the static progressListener at click time, not the
			// mProgressListener argument.
			progressDialog_local.setButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					progressListener.sendMessage(DIALOG_CANCAL); // 回调函数，参数1
																	// 为处理逻辑标识
				}
			});
		}
		progressDialog_local.show();

	}

	/**
	 * Needs a prior showProgressDialog call to create the dialog. With maximum 10, progress 9
	 * moves the bar, while 10 or more cancels the dialog and sends DIALOG_COMPLETE, once per such
	 * call.
	 */
	public static void setProgressDialogProgress(int progress) {

		if (progress < maxProgress_local) {
			progressDialog_local.setProgress(progress);

		} else {
			 setProgressDialogCancle();
			progressListener.sendMessage(DIALOG_COMPLETE);
		}

	}

	/**
	 * Returns quietly if the progress dialog was never created.
	 */
	private static void setProgressDialogCancle() {
		if (progressDialog_local == null)
			return;
		progressDialog_local.cancel();

	}

	public static void setProgressListener(
			ComProgressListener progressListener_parm) {
		progressListener = progressListener_parm;
	}

	public static void setComTaskListener(ComTaskListener doTaskListener_param) {
		doTaskListener = doTaskListener_param;

	}

	/**
	 * Shows a fixed title and message through showMesageTipDialog, with a single button.
	 */
	public static void showOfflineTip(Context context) {

		ComDialogTools.showMesageTipDialog(context, "\u63d0\u793a", "\u6b64\u529f\u80fd\u79bb\u7ebf\u72b6\u6001\u7981\u7528\uff0c\u8bf7\u8054\u7f51\u767b\u5f55\u540e\u91cd\u8bd5\u3002");

	}

}
