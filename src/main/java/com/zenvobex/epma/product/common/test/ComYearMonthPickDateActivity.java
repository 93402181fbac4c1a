/*
 * Creates a year-month picker bound to a TextView and shows its dialog as soon as the screen is
 * created. The listener shows each reported year and month as a toast.
 */
package com.zenvobex.epma.product.common.test;

import android.os.Bundle;
import android.widget.TextView;

import com.zenvobex.epma.product.common.activity.BaseActivity;
import com.zenvobex.epma.product.common.dialog.ComYearMonthDatePicker;
import com.zenvobex.epma.product.sh.R;

/**
 * 选择年月
 */
public class ComYearMonthPickDateActivity extends BaseActivity {
	ComYearMonthDatePicker mYmd = null;
	ComYearMonthDatePicker.DataUpdateListener mDataUpdateListener = new ComYearMonthDatePicker.DataUpdateListener() {

		@Override
		public void onDateUpdateExecute(int year, int month) {
			// For example, year 2013 and month 5 show "2013****5".
			showToastMsg(year + "****" + month);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The layout must contain textView1, which is looked up below.
		setContentView(R.layout.test_cd_main);
		mYmd = new ComYearMonthDatePicker(this);
		mYmd.setText((TextView) findViewById(R.id.textView1));
		mYmd.showDateDialog();
		mYmd.setDataUpdateListener(mDataUpdateListener);

	}

}
