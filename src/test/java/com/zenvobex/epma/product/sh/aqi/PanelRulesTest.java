/*
 * Tests the choice rules of the headline panels without an activity. BaseAQIDataFragment's view is
 * inflated straight from the application, fed hand-built DTOs through updateData and
 * updateWeatherData, and then checked by drawable ids and texts. The chosen values sit on each
 * side of a threshold: AQI 100 and 101, temperatures 15.9, 16, 25 and 25.5, and pollutant values
 * 50, 51, 100, 150, 300 and 301. The last test applies the same approach to FactDataViewFragment's
 * six pollutant bars.
 */
package com.zenvobex.epma.product.sh.aqi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvobex.epma.product.sh.R;
import com.zenvobex.epma.product.sh.vo.AQIDetailInfoDto;
import com.zenvobex.epma.product.sh.vo.WeatherInfoDto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The suggestion and icon choices of the headline panel, and the level bands of the pollutants. */
@RunWith(RobolectricTestRunner.class)
public class PanelRulesTest {

	private BaseAQIDataFragment base;
	private View view;

	@Before
	public void inflate() {
		// The fragment is never attached; onCreateView is called directly with a null container
		// and state, and only its view and update methods are used.
		base = new BaseAQIDataFragment();
		view = base.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
	}

	private int image(View root, int id) {
		return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * aqiType follows the AQI: "良" up to 100, "轻度污染" above. The publish hour is fixed at 09, so
	 * the expected publish text reads "今天09时发布".
	 */
	private static AQIDetailInfoDto detail(int aqi, String chief) {
		AQIDetailInfoDto dto = new AQIDetailInfoDto();
		dto.setAqiValue(aqi);
		dto.setAqiType(aqi <= 100 ? "良" : "轻度污染");
		dto.setChiefPollutants(chief);
		dto.setPublishTime("2026年12月16日 09时");
		return dto;
	}

	private static WeatherInfoDto weather(String text, String temp) {
		WeatherInfoDto dto = new WeatherInfoDto();
		dto.setWeather(text);
		dto.setTemp(temp);
		dto.setWd("北风");
		dto.setWs("2级");
		return dto;
	}

	@Test
	public void aqiOfOneHundredKeepsTheFirstSuggestionsAndNoChiefPollutantMovesThePublishLine() {
		// With an empty chief pollutant, the publish line is expected in the pollution text and
		// the time text is hidden.
		base.updateData(detail(100, ""));
		assertEquals(R.drawable.aqi_sug_aqi1, image(view, R.id.aqi_sug_aqi_image));
		assertEquals(R.drawable.aqi_sug_sport1, image(view, R.id.aqi_sug_sport_image));
		assertEquals(R.drawable.aqi_sug_window1, image(view, R.id.aqi_sug_window_image));
		assertEquals("今天09时发布", ((TextView) view.findViewById(R.id.aqi_pollution_text)).getText().toString());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.aqi_time_text).getVisibility());

		// At 101 all three suggestions switch to their second images and the level image to q3,
		// and the time text shows again.
		base.updateData(detail(101, "PM10"));
		assertEquals(R.drawable.aqi_sug_aqi2, image(view, R.id.aqi_sug_aqi_image));
		assertEquals(R.drawable.aqi_sug_sport2, image(view, R.id.aqi_sug_sport_image));
		assertEquals(R.drawable.aqi_sug_window2, image(view, R.id.aqi_sug_window_image));
		assertEquals(R.drawable.aqi_report_q3, image(view, R.id.aqi_leval_image));
		assertEquals(View.VISIBLE, view.findViewById(R.id.aqi_time_text).getVisibility());
	}

	@Test
	public void weatherIconsGoRainSnowThunderOvercastElseClear() {
		// Parallel arrays of weather text, expected icon and expected suggestion. "雷阵雨" is
		// expected to get the rain icon weather4, not the thunder icon weather3, so rain is
		// matched before thunder.
		String[] texts = { "雷阵雨", "小雪", "雷电", "阴", "晴" };
		int[] icons = { R.drawable.aqi_report_weather4, R.drawable.aqi_report_weather5, R.drawable.aqi_report_weather3,
				R.drawable.aqi_report_weather2, R.drawable.aqi_report_weather1 };
		int[] suggestions = { R.drawable.aqi_sug_weather2, R.drawable.aqi_sug_weather2, R.drawable.aqi_sug_weather1,
				R.drawable.aqi_sug_weather1, R.drawable.aqi_sug_weather1 };
		for (int i = 0; i < texts.length; i++) {
			base.updateWeatherData(weather(texts[i], "20"));
			assertEquals(texts[i], icons[i], image(view, R.id.wether_icon_image));
			assertEquals(texts[i], suggestions[i], image(view, R.id.aqi_sug_weather_image));
		}
		// After the last update ("晴"), the wind line joins weather, direction and speed, separated
		// by two spaces each.
		assertEquals("晴  北风  2级", ((TextView) view.findViewById(R.id.wether_ws_text)).getText().toString());
	}

	@Test
	public void clothesFollowTheTemperatureBands() {
		// 15.9 is expected to give clothe3, 16 and 25 clothe2, and 25.5 clothe1, so the middle
		// band runs from 16 to 25 inclusive.
		String[] temps = { "15.9", "16", "25", "25.5" };
		int[] clothes = { R.drawable.aqi_sug_clothe3, R.drawable.aqi_sug_clothe2, R.drawable.aqi_sug_clothe2,
				R.drawable.aqi_sug_clothe1 };
		for (int i = 0; i < temps.length; i++) {
			base.updateWeatherData(weather("多云", temps[i]));
			assertEquals(temps[i], clothes[i], image(view, R.id.aqi_sug_clothe_image));
		}
	}

	@Test
	public void pollutantLevelBarsIncludeTheirUpperBound() {
		FactDataViewFragment facts = new FactDataViewFragment();
		View factView = facts.onCreateView(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, null);
		AQIDetailInfoDto dto = new AQIDetailInfoDto();
		// The six values go to the pollutants in the order of ids: 50 gives line1, 51 and 100 give
		// line2, 150 line3, 300 line5 and 301 line6, so each band includes its upper bound.
		dto.setDatas(new ArrayList<Integer>(Arrays.asList(50, 51, 100, 150, 300, 301)));
		facts.updateData(dto);
		int[] ids = { R.id.so_leval_image, R.id.no_leval_image, R.id.o3_leval_image, R.id.pm25_leval_image,
				R.id.pm10_leval_image, R.id.co_leval_image };
		int[] bands = { R.drawable.aqi_report_line1, R.drawable.aqi_report_line2, R.drawable.aqi_report_line2,
				R.drawable.aqi_report_line3, R.drawable.aqi_report_line5, R.drawable.aqi_report_line6 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(bands[i], image(factView, ids[i]));
		}
		assertEquals("301", ((TextView) factView.findViewById(R.id.co_value_text)).getText().toString());
	}
}
