/*
 * Shows a toast with custom styling. ShowMsg picks the duration from a tag, reuses the toast's
 * default layout as a transparent container, and adds a centred white TextView that renders the
 * message as HTML; showNoNetTip is a fixed short message.
 */
package com.zenvobex.epma.product.common.tools;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvobex.epma.product.sh.R;

/**
 * 系统提示语
 * 
 */
public class ComToastTools {

	/**
	 * A null timeTag or "l" selects the long duration; any other tag selects the short one.
	 */
	public static void ShowMsg(Context context, String msg, String timeTag) {
		int time = Toast.LENGTH_SHORT;
		if (timeTag == null
				|| "l".equals(timeTag)) {
			time = Toast.LENGTH_LONG;
		}
		// The text is null because the message goes into the added TextView and not the toast's
		// own text.
		Toast toast = Toast.makeText(context, null, time);

		// The toast's default view is cast to LinearLayout; the code depends on that layout type.
		LinearLayout layout = (LinearLayout) toast.getView();
		// A fully transparent container leaves only the TextView's drawable background visible.
		layout.setBackgroundColor(Color.parseColor("#00000000"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		TextView mTextView = new TextView(context);
		mTextView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		mTextView.setTextColor(context.getResources().getColor(
				R.color.com_white_color));
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mTextView.setGravity(Gravity.CENTER);
		// The message is parsed as HTML, so tags in msg are rendered and not shown as text.
		mTextView.setText(Html.fromHtml(msg));
		mTextView
				.setBackgroundResource(com.actionbarsherlock.R.drawable.abs__textfield_search_right_selected_holo_dark);

		layout.addView(mTextView);

		toast.show();

	}

	public static void showNoNetTip(Context context) {
		// The "s" tag selects the short duration.
		ShowMsg(context, "网络连接不可用，请检查后重试。",
				"s");
	}

}
