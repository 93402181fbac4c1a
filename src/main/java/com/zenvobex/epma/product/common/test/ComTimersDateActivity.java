package com.zenvobex.epma.product.common.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.actionbarsherlock.R;
import com.zenvobex.epma.product.common.activity.BaseActivity;
import com.zenvobex.epma.product.common.dialog.ComTimersDataPicker;

public class ComTimersDateActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(com.zenvobex.epma.product.sh.R.layout.test_ka_main);

		// The file imports the library's R, so the app's layout and button id are named in full.
		Button mTimersBtn = (Button) findViewById(com.zenvobex.epma.product.sh.R.id.timers_button);

		mTimersBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		ComTimersDataPicker mComTimersDataPicker = new ComTimersDataPicker(this);
		mComTimersDataPicker.showChooseDialog();

	}

}
