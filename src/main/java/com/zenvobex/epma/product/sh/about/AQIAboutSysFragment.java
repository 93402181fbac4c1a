/*
 * Shows an about screen as a list of three fixed name/value rows bound through a SimpleAdapter,
 * and sets the activity title each time the view is created. The view is inflated once in initView
 * and cached in mView for later onCreateView calls. onResume and onPause report the start and end
 * of this page to MobclickAgent under the same name, so each start has a matching end.
 */
package com.zenvobex.epma.product.sh.about;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.zenvobex.epma.product.sh.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AQIAboutSysFragment extends Fragment {

	private Context mContext;
	private View mView;
	private ListView mAboutListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTitle("关于我们");
		// The view is built once and reused; it is detached from its previous container before it
		// is handed back again.
		if (mView == null) {
			initView(inflater, container);
		}
		ViewGroup parent = (ViewGroup) mView.getParent();
		// removeAllViewsInLayout clears every child of the old parent, not only mView.
		if (parent != null)
			parent.removeAllViewsInLayout();
		return mView;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AQIAboutSysFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AQIAboutSysFragment");
	}

	private void initView(LayoutInflater inflater, ViewGroup container) {
		// 初始化参数
		mView = inflater.inflate(R.layout.aqi_about, container, false);
		mContext = mView.getContext();

		mAboutListView = (ListView) mView.findViewById(R.id.aqi_about_list);
		// 选取的数据
		String[] from = { "name", "value" };
		// 获取数据
		ArrayList<Map<String, String>> datas = getData();

		mAboutListView.setAdapter(new SimpleAdapter(mContext, datas,
				R.layout.aqi_about_list_item, from, new int[] {
						R.id.about_item_name, R.id.about_item_value }));
		mAboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	private ArrayList<Map<String, String>> getData() {
		ArrayList<Map<String, String>> mapDatas = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", "版本更新");
		map.put("value", "已是最新版本");
		mapDatas.add(map);

		// A new map is created for each row, so filling the next row does not overwrite the one
		// already added.
		map = new HashMap<String, String>();
		map.put("name", "数据来源");
		map.put("value", "示例数据单位");
		mapDatas.add(map);

		map = new HashMap<String, String>();
		map.put("name", "技术支持");
		map.put("value", "示例技术公司");
		mapDatas.add(map);
		return mapDatas;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
