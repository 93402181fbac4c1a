/*
 * Builds the five-entry navigation list for the sliding menu and turns taps into page switches. On
 * a tap it records the selection in the adapter, gets or creates the fragment for that position
 * and passes it to AQIMainlActivity.switchContent. Each page fragment is created once per instance
 * of this fragment and reused later, so tapping the page already shown only closes the menu. The
 * inflated view is cached in mView, so later onCreateView calls return it without binding again.
 */
package com.zenvobex.epma.product.sh.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.about.AQIAboutSysFragment;
import com.zenvobex.epma.product.sh.aqi.AQIDetailForListViewFragment;
import com.zenvobex.epma.product.sh.gis.AQIGISFragment;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;
import com.zenvobex.epma.product.sh.report.AQICityReportFragment;
import com.zenvobex.epma.product.sh.std.AQIStandardFragment;
import com.umeng.analytics.MobclickAgent;

public class NavMenuFragment extends Fragment {
	private NavMenuDataAdapter mAdapter;
	private ListView menuListView;
	private Context mContext;
	private View mView;
	/**
	 * Lazily created pages, one per menu position, reused on later taps.
	 */
	private Fragment aqiDetailFragment;
	private Fragment gisFragment;
	private Fragment cityReportFragment;
	private Fragment standardFragment;
	private Fragment aboutFragment;

	private Fragment spareFragment;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflation and binding happen only on the first call; the same view and adapter are
		// reused afterwards.
		if (mView == null) {
			mView = inflater.inflate(R.layout.nav_menu_fragment, container, false);
			initView();
			bindData();
		}

		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking under the name "NavMenuFragment", paired with onPageStart in onResume.
		MobclickAgent.onPageEnd("NavMenuFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NavMenuFragment");
	}

	private void initView() {
		menuListView = (ListView) mView.findViewById(R.id.nav_menu_listview);
	}

	/**
	 * 绑定数据
	 */
	private void bindData() {
		mContext = mView.getContext();
		// Icons and names share an index, and that index is the position handled by the switch
		// below (0 to 4).
		Integer[] menuIcons = new Integer[] { R.drawable.nav_menu_about, R.drawable.nav_menu_gasgis,
				R.drawable.nav_menu_cityaqi, R.drawable.nav_menu_gasstd, R.drawable.nav_menu_about };
		String[] menuNames = new String[] { "首页", "空气质量地图", "杭州空气质量日报", "空气质量标准", "关于" };
		mAdapter = new NavMenuDataAdapter(mContext, menuIcons, menuNames);
		menuListView.setAdapter(mAdapter);
		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mAdapter.setSelectTag(position);
				// Invalidating makes the list rebuild its rows so they are drawn with the new
				// selection.
				mAdapter.notifyDataSetInvalidated();
				Fragment newContent = null;
				switch (position) {
				case 0:
					// The first tap on position 0 creates a new instance, not the one the activity
					// made in onCreate, so switchContent replaces the page even though it is the
					// same kind.
					if (aqiDetailFragment == null) {
						aqiDetailFragment = new AQIDetailForListViewFragment();
					}
					newContent = aqiDetailFragment;
					break;
				case 1:
					if (gisFragment == null) {
						gisFragment = new AQIGISFragment();
					}
					newContent = gisFragment;
					break;
				case 2:
					if (cityReportFragment == null) {
						cityReportFragment = new AQICityReportFragment();
					}
					newContent = cityReportFragment;
					break;
				case 3:
					if (standardFragment == null) {
						standardFragment = new AQIStandardFragment();
					}
					newContent = standardFragment;
					break;
				case 4:
					if (aboutFragment == null) {
						aboutFragment = new AQIAboutSysFragment();
					}
					newContent = aboutFragment;
					break;
				// No reachable position with five rows; newContent stays null and nothing is
				// switched.
				default:
					break;
				}
				if (newContent != null) {
					switchFragment(newContent);
				}
			}
		});
	}

	private void switchFragment(Fragment fragment) {
		// No activity once detached, so the tap is ignored.
		if (getActivity() == null) {
			return;
		}

		// Switching works only inside AQIMainlActivity; under any other host the tap changes the
		// selection but not the page.
		if (getActivity() instanceof AQIMainlActivity) {
			AQIMainlActivity mainlActivity = (AQIMainlActivity) getActivity();
			mainlActivity.switchContent(fragment);
		}
	}

}
