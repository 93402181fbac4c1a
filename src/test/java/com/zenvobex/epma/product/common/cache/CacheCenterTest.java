/*
 * Checks CacheCenter's time-limited string cache after a fresh app start with an empty server
 * address. Values expire after a number of whole hours counted from a stored write time, a limit
 * of 0 never expires, and an empty key is refused.
 */
package com.zenvobex.epma.product.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CacheCenterTest {

	@Before
	public void start() throws Exception {
		AppTestSupport.startApp("");
	}

	/**
	 * Moves a key's write time back through the setting named key + "_Date" that sits beside each
	 * value. For example, 90 minutes sets it 5,400,000 ms in the past.
	 */
	private static void age(String key, long minutes) {
		BaseApplication.getApplication().getCurrentConfig().setLong(key + "_Date",
				System.currentTimeMillis() - minutes * 60 * 1000);
	}

	@Test
	public void aValueExpiresAfterItsWholeHours() {
		CacheCenter cache = CacheCenter.getInstance();
		assertTrue(cache.putStringForKey("reply", "{\"result\":1}"));
		assertEquals("{\"result\":1}", cache.getStringForKey("reply", 1));

		// At 90 minutes the value is past a 1-hour limit but still inside a 2-hour one.
		age("reply", 90);
		assertEquals("", cache.getStringForKey("reply", 1));
		assertEquals("{\"result\":1}", cache.getStringForKey("reply", 2));
		// 0 hours: never expires.
		assertEquals("{\"result\":1}", cache.getStringForKey("reply", 0));
	}

	@Test
	public void aKeyNeverWrittenIsExpiredAndAnEmptyKeyIsRefused() {
		assertEquals("", CacheCenter.getInstance().getStringForKey("never", 24));
		assertFalse(CacheCenter.getInstance().putStringForKey("", "x"));
	}
}
