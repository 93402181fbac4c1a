/*
 * Shows the test_line layout in a plain Activity with no further behaviour.
 */
package com.zenvobex.epma.product.sh.main;

import android.app.Activity;
import android.os.Bundle;

import com.zenvobex.epma.product.sh.R;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_line);
	}

}
