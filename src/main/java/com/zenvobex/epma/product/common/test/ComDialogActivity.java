/*
 * Test screen whose three injected buttons open shared dialogs. One shows a loading dialog. One
 * opens a date dialog preset to 2012, 4, 20, whose picked values come back through Expand as a
 * toast. One opens a year list, whose selection is reported to MyHandler.
 */
package com.zenvobex.epma.product.common.test;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.zenvobex.epma.product.common.activity.BaseActivity;
import com.zenvobex.epma.product.common.annotation.FpiInjectView;
import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.common.dialog.ComLoadingDialog;
import com.zenvobex.epma.product.common.dialog.DialogTools_Expand;
import com.zenvobex.epma.product.sh.R;

/**
 * 通用的弹出框测试
 * 
 */
public class ComDialogActivity extends BaseActivity implements View.OnClickListener {

	@FpiInjectView(id = R.id.wait1_btn)
	Button mWait1;

	@FpiInjectView(id = R.id.wait2_btn)
	Button mWait2;

	@FpiInjectView(id = R.id.wait3_btn)
	Button mWait3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_cd_main);
		instanceView();
		// setListener dereferences the three button fields, so they must already be set when it
		// runs.
		setListener();
	}

	private void instanceView() {

	}

	private void setListener() {
		mWait1.setOnClickListener(this);
		mWait2.setOnClickListener(this);
		mWait3.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wait1_btn:
			ComLoadingDialog.showLoading(this, "正在加载数据...");
			break;
		case R.id.wait2_btn:
			ComDialogTools.showDateDialog(this, new Expand(), 2012, 4, 20);
			break;
		case R.id.wait3_btn:
			ComDialogTools.showItemDialog(this, "获取的年份", getYears(), 0,
					new MyHandler(), 1);
			break;

		default:
			break;
		}

	}

	public String[] getYears() {

		String[] years = new String[20];
		years[0] = "全部";
		// Index 0 holds the "all" entry, and each later index maps to item + 2011: index 1 gives
		// "2012", index 19 gives "2030".
		for (int item = 1; item < 20; item++) {
			years[item] = (item + 2011) + "";
		}

		return years;
	}

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Every message is handled the same way, whatever its contents.
			doHandler(msg);
		}
	};

	private void doHandler(Message msg) {
		showToastMsg(this, "doHandler......");
	}

	class Expand implements DialogTools_Expand {

		@Override
		public void result(Object[] t) {
			showToastMsg(ComDialogActivity.this, t[0].toString() + "**"
					+ t[1].toString() + "**" + t[2].toString());
		}

	}

}
