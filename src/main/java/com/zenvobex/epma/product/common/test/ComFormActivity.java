/*
 * Builds a list of label/value maps from a fixed string table and hands it to an injected form
 * layout. The two key strings tell the layout which map entry is the label and which is the value.
 */
package com.zenvobex.epma.product.common.test;

import android.os.Bundle;

import com.zenvobex.epma.product.common.activity.BaseActivity;
import com.zenvobex.epma.product.common.annotation.FpiInjectView;
import com.zenvobex.epma.product.common.view.ComFormLinearLayout;
import com.zenvobex.epma.product.sh.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ComFormActivity extends BaseActivity {

	/**
	 * These keys are used both when filling the maps and in setData, so both places must use the
	 * same strings.
	 */
	private String mItemsKey = "ITEMS";
	private String mInstanceKey = "INSTANCE";
	private ArrayList<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();

	@FpiInjectView(id = R.id.fpiListView)
	private ComFormLinearLayout mView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_cf_main);
		// mData must be filled before setData is called, or the form is given an empty list.
		initData();
		mView.setTitleText("污染源管理");
		mView.setData(mData, mItemsKey, mInstanceKey, true);
	}

	void initData() {

		String[][] rows = {
				{ "公司名称:", "示例公司" },
				{ "产业园区:", "示例园区" },
				{ "公司地址:", "示例路" },
				{ "公司电话:", "13800000000" },
				{ "公司固化:", "0000-00000000" },
				{ "公司邮编:", "00000000" },
				{ "详细地址:", "示例路1号" },
				{ "GDP:", "4032933849382" },
				{
						"公司简介:",
						"表单在网页中主要负责数据采集功能。一个表单有三个基本组成部分： "
								+ "表单标签：这里面包含了处理表单数据所用CGI程序的URL以及数据提交到服务器的方"
								+ "表单在网页中主要负责数据采集功能。一个表单有三个基本组成部分： "
								+ "表单标签：这里面包含了处理表单数据所用CGI程序的URL以及数据提交到服务器的方"
								+ "    " } };

		// Each row becomes one map: column 0 goes under ITEMS and column 1 under INSTANCE. The
		// first row, for example, maps ITEMS to "公司名称:".
		for (int i = 0; i < rows.length; i++) {

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(mItemsKey, rows[i][0]);
			map.put(mInstanceKey, rows[i][1]);
			mData.add(map);
		}

	}
}
