package com.zenvobex.epma.product.common.view.slidingmenu.app;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.zenvobex.epma.product.common.view.slidingmenu.SlidingMenu;

/**
 * A screen whose window holds a SlidingMenu: setContentView fills the content above, and
 * setBehindContentView the menu behind it. Both stay in the window, so findViewById reaches them.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
		super.setContentView(mSlidingMenu);
	}

	@Override
	public void setContentView(int layoutResID) {
		mSlidingMenu.setContent(LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu, false));
	}

	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(LayoutInflater.from(this).inflate(layoutResID, mSlidingMenu, false));
	}

	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/** Opens the menu when the content shows, else closes it. */
	public void toggle() {
		mSlidingMenu.toggle();
	}
}
