/*
 * Adjusts views: one makes a TextView's text bold, and one hides the soft keyboard for whichever
 * view in an Activity has focus.
 */
package com.zenvobex.epma.product.common.tools;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * 页面操作工具
 * 
 */
public class ViewTool {

	// 控件文本加粗
	public static void chageTofontBold(int ViewId, View parentView) {
		// The view with this id must be a TextView, or the cast fails.
		TextView textView = (TextView) parentView.findViewById(ViewId);
		TextPaint paint = textView.getPaint();
		paint.setFakeBoldText(true);// 加粗
	}

	//隐藏键盘
	public static void hiddenKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The context must be an Activity, since the focused view is taken from its window.
		View focusView = ((Activity) context).getCurrentFocus();
		// 没有获得焦点的控件时无需隐藏
		if (focusView == null) {
			return;
		}
		// HIDE_NOT_ALWAYS keeps a keyboard that the user opened explicitly.
		imm.hideSoftInputFromWindow(focusView
				.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
