/*
 * Holds one published AQI reading for a named place as a serializable bean: value, type text,
 * level, colour, chief pollutants, publish time and unit, and coordinates. Besides plain accessors
 * it derives display values from the raw strings: a map-marker drawable chosen by the type text,
 * and an hour label cut from fixed positions of publishTime. Fields are package-private, so
 * subclasses in this package, such as AQIDetailInfoDto, read aqiType directly.
 */
package com.zenvobex.epma.product.sh.vo;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;

import java.io.Serializable;

public class AQICommonInfoDto implements Serializable {
	/**
	 * Changing this id makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = -2558468969205375075L;
	Integer aqiValue;
	String aqiType;
	String publishTime;
	/**
	 * Default unit, kept until a setter call or deserialized data replaces it.
	 */
	String publishUnit = "杭州市环境保护局";
	String name;
	String aqiColor;
	String aqiLevel;
	String id;
	String chiefPollutants;
	Double latitude;
	Double longitude;

	public String getAqiLevel() {
		return aqiLevel;
	}

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public String getAqiColor() {
		return aqiColor;
	}

	public void setAqiColor(String aqiColor) {
		this.aqiColor = aqiColor;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getAqiValue() {
		return aqiValue;
	}

	public void setAqiValue(Integer aqiValue) {
		this.aqiValue = aqiValue;
	}

	public String getAqiType() {
		return aqiType;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getPublishUnit() {
		return publishUnit;
	}

	public void setPublishUnit(String publishUnit) {
		this.publishUnit = publishUnit;
	}

	public String getChiefPollutants() {
		return chiefPollutants;
	}

	public void setChiefPollutants(String chiefPollutants) {
		this.chiefPollutants = chiefPollutants;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * 简短的发布时间描述
	 * */
	String simplePublishTime() {
		// Returns characters 11 to 13 of publishTime; a null string, or one shorter than 14
		// characters, throws.
		return publishTime.substring(11, 14);
	}

	/**
	 * Matching uses exact string equality, so "中度污染" gives aqi_gis_q4, while any other spelling
	 * falls back to aqi_gis_q2.
	 */
	public int getGisThemePictureResourceId() {
		// empty type or "优" maps to the first level, unknown types to the second
		int result = R.drawable.aqi_gis_q1;
		if (!StringTool.isEmpty(aqiType) && !aqiType.equals("优")) {
			result = R.drawable.aqi_gis_q2;
			if (aqiType.equals("良"))
				result = R.drawable.aqi_gis_q2;
			else if (aqiType.equals("轻度污染"))
				result = R.drawable.aqi_gis_q3;
			else if (aqiType.equals("中度污染"))
				result = R.drawable.aqi_gis_q4;
			else if (aqiType.equals("重度污染"))
				result = R.drawable.aqi_gis_q5;
			else if (aqiType.equals("严重污染"))
				result = R.drawable.aqi_gis_q6;
		}
		return result;
	}

	public String getPublishHour() {
		String publishHour = "";
		if (!StringTool.isEmpty(publishTime)) {
			// A non-empty value shorter than 14 characters still throws here.
			publishHour = publishTime.substring(11, 14) + "时";
		}
		return publishHour;
	}
}
