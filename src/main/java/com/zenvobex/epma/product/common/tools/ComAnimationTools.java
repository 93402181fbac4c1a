package com.zenvobex.epma.product.common.tools;

import android.app.Activity;
import android.content.Context;

/**
 * Screen change transitions.
 */
public class ComAnimationTools {

	/**
	 * Slides in the screen change just started from context; 0 is the only style in use.
	 */
	public static void doActivityChangeStyle(Context context, int style) {
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		}
	}
}
