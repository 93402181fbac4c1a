/*
 * Shows the air-quality standard table. On first creation it inflates a layout holding a list and
 * attaches an AQIStandardDataAdapter, then returns that same view on later onCreateView calls.
 * onResume and onPause bracket the page for MobclickAgent analytics under one page name.
 */
package com.zenvobex.epma.product.sh.std;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenvobex.epma.product.sh.R;
import com.umeng.analytics.MobclickAgent;

public class AQIStandardFragment extends Fragment {
	private View mView;
	private Context mContext;
	private ListView standard_list;
	private AQIStandardDataAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getActivity().setTitle("空气质量标准");
		// The view is built only once and is reused when the fragment's view is requested again.
		if (mView == null)
			initView(inflater, container);
		// A reused view may still sit in its previous parent; clearing that parent's children lets
		// it be returned and attached again.
		ViewGroup parent = (ViewGroup) mView.getParent();
		if (parent != null)
			parent.removeAllViewsInLayout();
		return mView;
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		mView = inflater.inflate(R.layout.aqi_standard, container, false);
		mContext = mView.getContext();
		standard_list = (ListView) mView.findViewById(R.id.standard_list);
		mAdapter = new AQIStandardDataAdapter(mContext, inflater);
		standard_list.setAdapter(mAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The name must match the one passed to onPageStart so the two calls pair up.
		MobclickAgent.onPageEnd("AQIStandardFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AQIStandardFragment");
	}
}
