/*
 * Shows a dialog with start and end date fields; tapping either one opens
 * ComDialogTools.showDateDialog seeded with today, and the chosen date is written back as
 * year-month-day text. The shared flag records which field opened the picker so that Expand knows
 * where to write. The field texts are copied to mStartDate and mEndDate only when the positive
 * button is pressed, and are put back into the fields on the next showChooseDialog call.
 */
package com.zenvobex.epma.product.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.zenvobex.epma.product.sh.R;

import java.util.Calendar;

public class ComTimersDataPicker {

	private EditText mTimeStartButton;
	private EditText mTimeEndButton;
	private String mStartDate;
	private String mEndDate;
	Activity context;
	final static public int START_TYPE = 0;
	final static public int END_TYPE = 0x1;

	public ComTimersDataPicker(Activity context) {
		this.context = context;
	}

	public void showChooseDialog() {

		View layoutView = context.getLayoutInflater().inflate(
				R.layout.com_datepicker, null);
		mTimeStartButton = (EditText) layoutView
				.findViewById(R.id.message_time_start);
		mTimeEndButton = (EditText) layoutView
				.findViewById(R.id.message_time_end);

		mTimeStartButton.setText(mStartDate);
		mTimeStartButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flag = START_TYPE;
				// showDateDialog takes the month as 1-12, Calendar gives it as 0-11.
				ComDialogTools.showDateDialog(context, new Expand(), Calendar
						.getInstance().get(Calendar.YEAR), Calendar
						.getInstance().get(Calendar.MONTH) + 1, Calendar
						.getInstance().get(Calendar.DAY_OF_MONTH));

			}
		});
		mTimeEndButton.setText(mEndDate);
		mTimeEndButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flag = END_TYPE;
				ComDialogTools.showDateDialog(context, new Expand(), Calendar
						.getInstance().get(Calendar.YEAR), Calendar
						.getInstance().get(Calendar.MONTH) + 1, Calendar
						.getInstance().get(Calendar.DAY_OF_MONTH));
			}
		});
		new AlertDialog.Builder(context).setView(layoutView)
				.setTitle("\u8bf7\u9009\u62e9\u65f6\u95f4\u533a\u95f4")
				.setPositiveButton("\u5b8c\u6210", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						mStartDate = mTimeStartButton.getText().toString();
						mEndDate = mTimeEndButton.getText().toString();
					}
				}).show();
	}

	int flag;

	class Expand implements DialogTools_Expand {

		@Override
		public void result(Object[] mResult) {
			// flag is read when the date is set, so the last tapped field receives the result.
			// Values are joined unpadded: {2012, 2, 5} becomes 2012-2-5.
			switch (flag) {
			case START_TYPE:
				mTimeStartButton.setText(mResult[0] + "-" + mResult[1] + "-"
						+ mResult[2]);
				break;
			case END_TYPE:
				mTimeEndButton.setText(mResult[0] + "-" + mResult[1] + "-"
						+ mResult[2]);
				break;
			default:
				break;
			}

		}

	}
}
