package com.zenvobex.epma.product.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.sh.main.AQIMainlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	@Test
	public void splashThenMainScreenWhenTheChildSiteRequestEnds() throws Exception {
		// No server is stored, so the requests fail; the failed child-site reply still moves on.
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		WelcomeActivity activity = controller.get();

		assertTrue(activity.getApplication() instanceof BaseApplication);
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(content);
		assertEquals("杭州市", BaseApplication.mCurrentSiteData.getSiteName());

		Intent next = null;
		for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull("main screen started", next);
		assertEquals(AQIMainlActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
