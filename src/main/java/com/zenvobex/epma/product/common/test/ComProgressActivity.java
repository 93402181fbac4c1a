/*
 * Test screen with one button. Each click shows a horizontal progress dialog with a maximum of
 * 100, then sets its progress from a counter kept across clicks.
 */
package com.zenvobex.epma.product.common.test;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.zenvobex.epma.product.common.dialog.ComDialogTools;
import com.zenvobex.epma.product.sh.R;

public class ComProgressActivity extends Activity implements View.OnClickListener {

	int mIndex = 0;

	ComDialogTools.ComProgressListener mComProgressListener = new ComDialogTools.ComProgressListener() {

		@Override
		public void sendMessage(int doFlag) {
			// Only the default branch exists, so every flag is ignored.
			switch (doFlag) {
			default:
				break;
			}

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_pd_main);
		Button mBtn = (Button) findViewById(R.id.button1);
		mBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		ComDialogTools.showProgressDialog(this, "文件下载", ProgressDialog.STYLE_HORIZONTAL, "正在下载mp3...",
				com.actionbarsherlock.R.drawable.abs__menu_dropdown_panel_holo_dark, 100, mComProgressListener);

		// Post-increment means the first click sets progress 0 and the second sets 1. The field
		// keeps counting for as long as the activity lives.
		ComDialogTools.setProgressDialogProgress(mIndex++);
	}

}
