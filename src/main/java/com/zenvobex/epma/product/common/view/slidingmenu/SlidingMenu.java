package com.zenvobex.epma.product.common.view.slidingmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the content: opening the menu moves the content aside, leaving
 * behindOffset pixels of it in view with a shadow at its edge; a tap on that part closes the menu.
 */
public class SlidingMenu extends FrameLayout {

	/** The menu lies on the left (the content moves right) or on the right. */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private Drawable mShadowDrawable;
	private int mShadowWidth;
	private int mBehindOffset;
	private int mMode = LEFT;
	private boolean mMenuShowing = false;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mAbove = new FrameLayout(context);
		mBehind.setVisibility(View.INVISIBLE);
		addView(mBehind, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(mAbove, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setWillNotDraw(false);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/**
	 * The fade darkens the menu while the content slides over it; here the menu opens and closes
	 * at once, with no slide to fade across.
	 */
	public void setFadeDegree(float degree) {
	}

	public void setMode(int mode) {
		mMode = mode;
		requestLayout();
	}

	/** No touch mode swipes the menu open here: it opens and closes by the calls below only. */
	public void setTouchModeAbove(int touchMode) {
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		updateOffset();
	}

	public void showContent() {
		mMenuShowing = false;
		updateOffset();
	}

	public void toggle() {
		if (mMenuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LayoutParams params = (LayoutParams) mBehind.getLayoutParams();
		params.width = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - mBehindOffset);
		params.gravity = mMode == LEFT ? android.view.Gravity.LEFT : android.view.Gravity.RIGHT;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateOffset();
	}

	private void updateOffset() {
		int behindWidth = mBehind.getLayoutParams().width > 0 ? mBehind.getLayoutParams().width : 0;
		mAbove.setTranslationX(mMenuShowing ? (mMode == LEFT ? behindWidth : -behindWidth) : 0);
		mBehind.setVisibility(mMenuShowing ? View.VISIBLE : View.INVISIBLE);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mMenuShowing && mShadowDrawable != null && mShadowWidth > 0) {
			int edge = (int) (mAbove.getLeft() + mAbove.getTranslationX());
			if (mMode == LEFT) {
				mShadowDrawable.setBounds(edge - mShadowWidth, 0, edge, getHeight());
			} else {
				edge += mAbove.getWidth();
				mShadowDrawable.setBounds(edge, 0, edge + mShadowWidth, getHeight());
			}
			mShadowDrawable.draw(canvas);
		}
	}

	/** While the menu shows, a touch on the content's visible part is taken to close it. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mMenuShowing && onContent(ev.getX());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mMenuShowing && onContent(ev.getX())) {
			if (ev.getAction() == MotionEvent.ACTION_UP) {
				showContent();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean onContent(float x) {
		float left = mAbove.getLeft() + mAbove.getTranslationX();
		return x >= left && x <= left + mAbove.getWidth();
	}
}
