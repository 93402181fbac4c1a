package com.zenvobex.epma.product.sh.aqi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;
import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The child-site table: a row per site, made by ChildSiteDataAdapter. The rows are laid out in a
 * plain LinearLayout, since the table scrolls with the page around it.
 */
public class ChildSiteDataFragment extends Fragment {

	private View mView;
	private LayoutInflater mInflater;
	LinearLayout childsiteitem_list = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and returned again on later calls.
		if (mView == null) {
			mInflater = inflater;
			mView = inflater.inflate(R.layout.aqi_detail_childsiteitem, container, false);
			childsiteitem_list = (LinearLayout) mView.findViewById(R.id.childsiteitem_list);
		}
		return mView;
	}

	/**
	 * Replaces the rows with one per site.
	 */
	public void updateChildSiteDatas(List<AQIDetailInfoDto> childSiteDatas) {
		ChildSiteDataAdapter adapter = new ChildSiteDataAdapter(mView.getContext(), mInflater,
				new ArrayList<AQIDetailInfoDto>(childSiteDatas));
		childsiteitem_list.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			childsiteitem_list.addView(adapter.getView(i, null, childsiteitem_list));
		}
	}
}
