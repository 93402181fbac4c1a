/*
 * A single-line TextView drawn over a rounded rectangle in a settable color, which shortens its
 * text with a middle ellipsis to fit its width. The background is a ShapeDrawable whose inner
 * shape fills mRect with 8-pixel corners in mColor, and onDraw resizes mRect to the view's bounds.
 * Text passed to setMultiViewText is kept in realString and replaced by its ellipsized form on the
 * first draw after _num is reset, provided the view has a nonzero size. setMultiViewText and
 * setCenterViewBGColor both reset _num, so the next draw recomputes the text.
 */
package com.zenvobex.epma.product.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

/**
 * 自定义TextView，主要用于在ListView中绘制一个圆角矩形
 */
public class MyTextView extends TextView {
	private int mColor = Color.YELLOW;
	private ShapeDrawable mShapeDrawable;
	private RectF mRect;
	/**
	 * Counts ellipsizing passes since the last reset; 0 means one is still pending.
	 */
	private int _num;
	private String realString;
	private String showString;
	private static final String TAG = "lxy";
	private static final float ELLIPSIZE_COEFFICIENT = 12f;//每一个中文/英文字的width常量

	public MyTextView(Context context) {
		super(context);
		// Makes sure onDraw is called for this view.
		setWillNotDraw(false);
		drawDefaultBGColor();
		setSingleLine(true);
		Log.d(TAG, "__________________ PatchView_New().1 _____________________");
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		drawDefaultBGColor();
		setSingleLine(true);
		
		Log.d(TAG, "__________________ PatchView_New().2 _____________________");
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.d(TAG, "__________________ onDraw() _____________________ mRect = "+mRect);
		if(mRect == null) {
			mRect = new RectF();
		}
		// Only right and bottom are set, so left and top stay 0 and the rectangle is in the view's
		// own coordinates.
		mRect.right = getRight() - getLeft();
		mRect.bottom = getBottom() - getTop();
		Log.d(TAG, "mRect = "+mRect);
		//计算要绘制的文字长度
		Log.d(TAG, "______________ _num = "+_num);
		// setText here requests another draw, so the counter limits the text computation to one
		// pass per reset.
		if (_num < 1) {//文字只计算一次，并且MyTextView有实际绘制的矩形才计算它
			_num++;
			// If the view has zero size at this point, _num is already 1 and no retry happens
			// until the next reset.
			if (mRect.width() != 0 && mRect.height() != 0) {
				showString = getRightDisplayString(realString, getAvail());
				Log.d(TAG, "onDraw()_______________showString = "+showString);
				setText(showString);
			}
		}
	}

	public void drawDefaultBGColor() {
		if (mShapeDrawable == null) {
			mShapeDrawable = new ShapeDrawable();
		}
		mShapeDrawable.setShape(new MyShape());
		setBackgroundDrawable(mShapeDrawable);
	}

	private class MyShape extends Shape {
		@Override
		public void draw(Canvas canvas, Paint paint) {
			paint.setColor(mColor);
			Log.d(TAG, "__________________ draw() _____________________ mRect = "+mRect);
			// The background can be drawn before the first onDraw has created mRect, in which case
			// an empty rectangle is drawn.
			if(mRect == null) {
				mRect = new RectF();
			}
			canvas.drawRoundRect(mRect, 8, 8, paint);
		}
	}

	/**
	 * 设置ListView的TextView要显示的文字，只使用centerStr
	 * @param headStr
	 * @param centerStr
	 * @param tailStr
	 */
	public void setMultiViewText(String headStr, String centerStr,
			String tailStr) {
		_num = 0;
		Log.d(TAG, "__________________ setMultiViewText() _____________________" + centerStr);
		this.realString = centerStr;
		this.setText(realString);
	}

	/**
	 * 为ListView中的TextView设置背景颜色
	 * @param color
	 */
	public void setCenterViewBGColor(int color) {
		_num = 0;//当点击ListView中的某一个TextView的时候，在onDraw改变文字
		Log.d(TAG, "__________________ setCenterViewBGColor() _____________________" + color);
		mColor = color;
	}
	
	
	//=========================以下为纯计算方法============================
	//核心函数，用于根据View的的宽度来省略display
	private String getRightDisplayString(String real, float width) {
		if (TextUtils.isEmpty(real)) {
			return "";
		}
		// Uses a new TextPaint with default settings, not this view's paint, and cuts from the
		// middle so the start and end of the text stay visible.
		return TextUtils.ellipsize(real, new TextPaint(),width, TextUtils.TruncateAt.MIDDLE).toString();
	}

	// 根据提供的Width计算可用的文本大小
	private float getAvail() {
		// Example: a width of 240 px and a text size of 24 px give 12 * 240 / 24 = 120 as the
		// ellipsize width.
		return ELLIPSIZE_COEFFICIENT * mRect.width() / this.getTextSize();
	}
}
