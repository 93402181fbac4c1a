/*
 * Checks the drawable each DTO picks from its aqiType level name. The tests cover map markers on
 * AQICommonInfoDto, day-report images on AQIDayReportDto, and the detail theme image and child
 * background on AQIDetailInfoDto. LEVELS is in grade order, so index i pairs with index i of each
 * expected picture array. Each test then checks the fallback for an empty, null or unknown name.
 * Only resource ids are compared, so plain JUnit suffices.
 */
package com.zenvobex.epma.product.sh.vo;

import static org.junit.Assert.assertEquals;

import com.zenvobex.epma.product.sh.R;

import org.junit.Test;

/** The level pictures each DTO picks for the six level names, an empty one and an unknown one. */
public class LevelMappingTest {

	/**
	 * Grade order, lowest first; every expected picture array must follow the same order.
	 */
	private static final String[] LEVELS = { "优", "良", "轻度污染", "中度污染", "重度污染", "严重污染" };

	@Test
	public void mapMarkersFallBackToTheFirstForEmptyAndTheSecondForUnknown() {
		int[] pictures = { R.drawable.aqi_gis_q1, R.drawable.aqi_gis_q2, R.drawable.aqi_gis_q3, R.drawable.aqi_gis_q4,
				R.drawable.aqi_gis_q5, R.drawable.aqi_gis_q6 };
		AQICommonInfoDto dto = new AQICommonInfoDto();
		for (int i = 0; i < LEVELS.length; i++) {
			dto.setAqiType(LEVELS[i]);
			// The level name is the assertion message, so a failure names the level it broke on.
			assertEquals(LEVELS[i], pictures[i], dto.getGisThemePictureResourceId());
		}
		// An empty name falls back to the first marker but an unknown one to the second, so the
		// two cases differ.
		dto.setAqiType("");
		assertEquals(R.drawable.aqi_gis_q1, dto.getGisThemePictureResourceId());
		dto.setAqiType("未知");
		assertEquals(R.drawable.aqi_gis_q2, dto.getGisThemePictureResourceId());
	}

	@Test
	public void dayReportPicturesAreMinusOneForEmptyAndUnknown() {
		int[] pictures = { R.drawable.aqi_day_q1, R.drawable.aqi_day_q2, R.drawable.aqi_day_q3, R.drawable.aqi_day_q4,
				R.drawable.aqi_day_q5, R.drawable.aqi_day_q6 };
		AQIDayReportDto dto = new AQIDayReportDto();
		for (int i = 0; i < LEVELS.length; i++) {
			dto.setAqiType(LEVELS[i]);
			assertEquals(LEVELS[i], pictures[i], dto.getLevalImageResourceId());
		}
		// The day report gives -1, which is no resource id, for both null and unknown names;
		// AQICityReportFragmentTest shows such a row ending up with no image.
		dto.setAqiType(null);
		assertEquals(-1, dto.getLevalImageResourceId());
		dto.setAqiType("未知");
		assertEquals(-1, dto.getLevalImageResourceId());
	}

	@Test
	public void detailPicturesAndChildBackgroundsForUnknownLevels() {
		AQIDetailInfoDto dto = new AQIDetailInfoDto();
		dto.setAqiType("严重污染");
		assertEquals(R.drawable.aqi_report_q6, dto.getAQIThemeResourceId());
		assertEquals(R.drawable.aqi_report_cq6, dto.getAQIThemeChildResourceId());
		dto.setAqiType("未知");
		assertEquals(-1, dto.getAQIThemeResourceId());
		// For an unknown level the theme picture is -1, while the child background falls back to a
		// transparent color resource.
		assertEquals(R.color.transparent, dto.getAQIThemeChildResourceId());
	}
}
