package com.zenvobex.epma.product.sh.vo;

import com.zenvobex.epma.product.sh.R;

import java.io.Serializable;

/**
 * The city's current weather: temperature, weather text, wind direction and wind scale.
 */
public class WeatherInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String temp;
	String weather;
	String wd;
	String ws;

	public String getTemp() {
		return temp;
	}

	public void setTemp(String temp) {
		this.temp = temp;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getWd() {
		return wd;
	}

	public void setWd(String wd) {
		this.wd = wd;
	}

	public String getWs() {
		return ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}

	/**
	 * The drawable id of the page background for this weather: rain or thunder, snow, overcast,
	 * cloudy, else clear.
	 */
	public int getWeatherThemePictureName() {
		String text = weather == null ? "" : weather;
		if (text.contains("雨") || text.contains("雷")) {
			return R.drawable.aqi_report_bg3;
		} else if (text.contains("雪")) {
			return R.drawable.aqi_report_bg4;
		} else if (text.contains("阴")) {
			return R.drawable.aqi_report_bg2;
		} else if (text.contains("云")) {
			return R.drawable.aqi_report_bg1;
		}
		return R.drawable.aqi_report_bg0;
	}
}
