/*
 * Checks the day count of a month that contains a daylight-saving spring-forward in the default
 * time zone.
 */
package com.zenvobex.epma.product.common.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.TimeZone;

public class ComDateToolsTest {

	@Test
	public void aMonthWithASpringForwardChangeKeepsAllItsDays() {
		TimeZone saved = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		try {
			assertEquals(31, ComDateTools.getMonthDay("2019-03"));
		} finally {
			// Restored in finally because the default zone is shared by every test in the JVM.
			TimeZone.setDefault(saved);
		}
	}
}
