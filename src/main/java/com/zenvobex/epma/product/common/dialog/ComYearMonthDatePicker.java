/*
 * Lets the user pick a year and month: showDateDialog opens a DatePickerDialog with its day field
 * hidden, and the chosen values are stored, written as year-MM into an optional TextView and
 * passed to an optional listener. mMonth stays 0-based throughout; updataData adds one only for
 * display.
 */
package com.zenvobex.epma.product.common.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class ComYearMonthDatePicker {
	int mYear;
	int mMonth;
	int mDay;
	Calendar mCal;
	DatePickerDialog mDialog;
	DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int month, int day) {
			mYear = year;
			// Parsing "0" plus month yields the same number, so both branches store the picker's
			// 0-based month unchanged.
			if(month<10){
				mMonth =Integer.parseInt("0"+month) ;
			}else{
				mMonth = month;
			}
			updataData();
			if(dataUpdateListener!=null){
				dataUpdateListener.onDateUpdateExecute(mYear, mMonth);
			}
			
		}
	};
	Context mContext;
	TextView textView = null;
	StringBuilder mes= null;
	public ComYearMonthDatePicker(Context context) {
		this.mContext = context;
		instanceCalendar();
	}
	
	public void setText(TextView textView) {
		this.textView = textView;
		updataData();
	}


	private void updataData() {
		mes =new StringBuilder().append(mYear+"-");
		// Month is shown 1-based and padded to two digits: mYear 2012 and mMonth 1 give 2012-02,
		// and mMonth 11 gives 2012-12.
		mes.append(((mMonth+1)<10)?("0"+(mMonth+1)):(mMonth+1));
		
		if(textView!=null){
			textView.setText(mes);
		}
	}

	private void instanceCalendar() {
		mCal = Calendar.getInstance();
		mYear = mCal.get(Calendar.YEAR);
		mMonth = mCal.get(Calendar.MONTH);
	}
	
	public void showDateDialog(){
		// mCal is read only at construction, so the dialog always opens at that date, not at the
		// last choice.
		mDialog=new DatePickerDialog(mContext, mOnDateSetListener, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
		mDialog.show();
		// 查找对话框中的DatePicker并隐藏其中的日选择框，只留下年和月
		DatePicker dp = findDatePicker((ViewGroup) mDialog.getWindow()
				.getDecorView());
		if (dp != null) {
			dp.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"))
					.setVisibility(View.GONE);
		}
	}
	
	DataUpdateListener dataUpdateListener = null ;
	public void setDataUpdateListener(DataUpdateListener dataUpdateListener) {
		this.dataUpdateListener = dataUpdateListener;
	}


	public interface DataUpdateListener{
		/**
		 * 
		 * @param year : 0-9999
		 * @param month: 0-11
		 */
		 void onDateUpdateExecute(int year,int month);
		 
	}

	/**
	 * Depth-first search of the view tree; returns the first DatePicker found, or null.
	 */
	private DatePicker findDatePicker(ViewGroup parent) {
		DatePicker result = null;
		if (parent != null) {
			int j = parent.getChildCount();
			for (int i = 0; i < j; i++) {
				View child = parent.getChildAt(i);
				if (child instanceof DatePicker) {
					result = (DatePicker) child;
					break;
				} else if (child instanceof ViewGroup) {
					result = findDatePicker((ViewGroup) child);
					if (result != null)
						break;
				}
			}
		}
		return result;
	}
}
