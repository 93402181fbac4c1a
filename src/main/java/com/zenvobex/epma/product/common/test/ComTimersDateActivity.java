/*
 * Test screen whose single button opens a timer date picker's choose dialog.
 */
package com.zenvobex.epma.product.common.test;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvobex.epma.product.common.activity.BaseActivity;
import com.zenvobex.epma.product.common.dialog.ComTimersDataPicker;
import com.zenvobex.epma.product.sh.R;

public class ComTimersDateActivity extends BaseActivity implements
		View.OnClickListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_ka_main);

		Button mTimersBtn = (Button) findViewById(R.id.timers_button);

		mTimersBtn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// A new picker is built on every click, so no picker state carries from one click to the
		// next.
		ComTimersDataPicker mComTimersDataPicker = new ComTimersDataPicker(this);
		mComTimersDataPicker.showChooseDialog();

	}

}
