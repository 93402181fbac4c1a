/*
 * Runs the app's main screen, which holds a content fragment in front and a NavMenuFragment behind
 * it in a left sliding menu. onCreate stores the screen metrics in BaseApplication's static
 * fields, asks UmengUpdateAgent to check for an update, starts the Baidu map engine and then
 * commits both fragments. The menu fragment calls switchContent to swap the front fragment and
 * close the menu. The map manager lives from onCreate to onDestroy, which also ends the process.
 * The back key needs two presses within 2000 ms, tracked by the static isQuit flag that a Timer
 * task resets.
 */
package com.zenvobex.epma.product.sh.main;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.view.slidingmenu.SlidingMenu;
import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.aqi.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.sh.menu.NavMenuFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

public class AQIMainlActivity extends SlidingBaseActivity {
	/**
	 * Fragment now shown in content_container; switchContent compares against it by reference to
	 * skip replacing a page with itself.
	 */
	private Fragment mContent;
	BMapManager mBMapManager = null;
	FrameLayout content_container = null;
	// 百度地图AK
	public static final String strKey = "YOUR_BAIDU_MAP_KEY";
	Timer timer = new Timer();
	/**
	 * Static, so it is shared by every instance; set by the first back press and cleared by the
	 * timer task 2000 ms later.
	 */
	private static Boolean isQuit = false;

	public AQIMainlActivity() {
		// The title resource goes to SlidingBaseActivity, which keeps it in mTitleRes.
		super(R.string.changing_fragments);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		// SlidingBaseActivity.onCreate builds the custom action bar and the sliding menu's look,
		// so it must run before the layout and fragments are set here.
		super.onCreate(savedInstanceState);

		// 获取手机分辨率
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Overwritten on every creation of this activity, for example after rotation.
		BaseApplication.density = dm.density;
		BaseApplication.DisplayWidth = dm.widthPixels;
		BaseApplication.DisplayHeight = dm.heightPixels;
		// 友盟 自动升级
		UmengUpdateAgent.update(this);

		// A failed init only shows a toast; onCreate carries on without the map engine.
		initEngineManager(this);

		// Looks up a fragment saved under the key "mContent"; if none is found, the next check
		// falls back to a new list fragment.
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (mContent == null)
			mContent = new AQIDetailForListViewFragment();
		// set the Above View
		setContentView(R.layout.content_frame_layout);
		// commit only schedules the replace, so the fragment is attached later, not by the time
		// the next line runs.
		getSupportFragmentManager().beginTransaction().replace(R.id.content_container, mContent).commit();

		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		// Kept so switchContent can clear the container's views before it replaces the fragment.
		content_container = (FrameLayout) findViewById(R.id.content_container);
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, new NavMenuFragment()).commit();

		// customize the SlidingMenu
		getSlidingMenu().setMode(SlidingMenu.LEFT);
		getSlidingMenu().setTouchModeAbove(2);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void switchContent(Fragment fragment) {
		// If the same instance is passed, there is no transaction, but the menu is still closed
		// below; tapping the current page's menu entry just closes the menu.
		if (fragment != mContent) {
			content_container.removeAllViews();
			FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
			trans.replace(R.id.content_container, fragment);
			trans.commit();
			mContent = fragment;
		}
		getSlidingMenu().showContent();
	}

	// 初始化地图引擎
	public void initEngineManager(Context context) {
		if (mBMapManager == null) {
			mBMapManager = new BMapManager(context);
		}
		// init is called on every call, even when the manager already existed; a false result only
		// shows a toast.
		if (!mBMapManager.init(strKey, new MyGeneralListener())) {
			Toast.makeText(this, "地图服务初始化失败.", Toast.LENGTH_LONG).show();
		}
	}

	// 结束销毁地图引擎
	@Override
	protected void onDestroy() {
		if (mBMapManager != null) {
			// Nulled after destroy so a later initEngineManager call would build a new manager.
			mBMapManager.destroy();
			mBMapManager = null;
		}
		super.onDestroy();
		// Ends the whole process after the activity is destroyed.
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a press at 0 s shows the toast and schedules the reset for 2 s; a second press
		// at 1.5 s finishes and exits; a press at 2.5 s only shows the toast again.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (!isQuit) {
				isQuit = true;
				Toast.makeText(getBaseContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
				TimerTask timerTask = new TimerTask() {

					@Override
					public void run() {
						isQuit = false;
					}
				};
				timer.schedule(timerTask, 2000);
			} else {
				finish();
				System.exit(0);
			}
		}
		// Returns false for every key, and super.onKeyDown is never called.
		return false;
	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			// Receives network status from BMapManager.init's listener: code 2 shows a
			// connection-error toast, code 3 a request-error toast, and other codes are ignored.
			if (iError == 2) {
				Toast.makeText(AQIMainlActivity.this, "网络连接错误.", Toast.LENGTH_LONG).show();
			} else if (iError == 3) {
				Toast.makeText(AQIMainlActivity.this, "请求数据错误.", Toast.LENGTH_LONG).show();
			}

		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only permission code 300 is reported to the user; other codes are ignored.
			if (iError == 300) {
				Toast.makeText(AQIMainlActivity.this, "无法使用百度地图服务。", Toast.LENGTH_LONG).show();
			}
		}

	}
}
