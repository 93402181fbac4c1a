/*
 * Base activity for the sliding-menu screens. onCreate installs a custom action bar whose back
 * button, like the home menu item, toggles the sliding menu, and sets menu_frame as the view
 * behind the content. On a fresh start it commits mFrag into menu_frame if a subclass set it;
 * after recreation it takes the fragment the manager already restored. Both setTitle overloads
 * write into the custom bar's TextView, so they work only after onCreate has run initActionBar.
 */
package com.zenvobex.epma.product.sh.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.zenvobex.epma.product.common.view.slidingmenu.SlidingMenu;
import com.zenvobex.epma.product.common.view.slidingmenu.app.SlidingFragmentActivity;
import com.zenvobex.epma.product.sh.R;

public class SlidingBaseActivity extends SlidingFragmentActivity {

	private int mTitleRes;
	/**
	 * Menu fragment; it must be set before onCreate for a fresh start to commit it.
	 */
	protected Fragment mFrag;
	TextView actionBarTitle_text = null;

	public SlidingBaseActivity(int titleRes) {
		mTitleRes = titleRes;
	}

	// 重写Title
	@Override
	public void setTitle(int titleId) {
		// actionBarTitle_text is null until initActionBar runs, so a call before onCreate throws
		// NullPointerException.
		actionBarTitle_text.setText(titleId);
	}

	@Override
	public void setTitle(CharSequence title) {
		actionBarTitle_text.setText(title);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initActionBar();
		setBehindContentView(R.layout.menu_frame);
		// On recreation the fragment manager has already restored the menu fragment, so it is only
		// looked up here rather than added again.
		if (savedInstanceState == null) {
			if (mFrag != null) {
				FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
				transaction.replace(R.id.menu_frame, mFrag);
				transaction.commit();
			}
		} else {
			mFrag = getSupportFragmentManager().findFragmentById(R.id.menu_frame);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	// 设置自定义ActionBar
	private void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT);
		// Inflated with a null parent; the MATCH_PARENT params above are supplied through
		// setCustomView instead.
		View view = LayoutInflater.from(this).inflate(R.layout.actionbar_layout, null);
		actionBar.setCustomView(view, params);
		actionBar.setDisplayShowCustomEnabled(true);
		// Hides the home icon and default title so only the custom view shows.
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		view.findViewById(R.id.actionBarBack_button).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle opens the sliding menu if closed and closes it if open.
				toggle();
			}
		});
		actionBarTitle_text = ((TextView) view.findViewById(R.id.actionBarTitle_text));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// The home item toggles the menu and reports the event handled; every other item goes to
		// the superclass.
		case android.R.id.home:
			toggle();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true so the options menu is shown, though nothing is added to it.
		return true;
	}
}
