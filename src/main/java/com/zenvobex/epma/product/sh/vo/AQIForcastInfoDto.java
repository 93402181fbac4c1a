/*
 * Serializable bean for one AQI forecast of a named place. It holds low and high values, type,
 * level, colour, chief pollutants, influence and advice texts, forecast and publish times, and a
 * publishing unit. Apart from accessors it only maps the type text to a report drawable, using the
 * same six images in the same order as AQIDetailInfoDto and the standard list adapter.
 */
package com.zenvobex.epma.product.sh.vo;

import com.zenvobex.epma.product.sh.R;

import java.io.Serializable;

public class AQIForcastInfoDto implements Serializable {
	private static final long serialVersionUID = 1L;
	String influence;
	Integer aqiLowValue;
	String chiefPollutants;
	String aqiColor;
	String aqiType;
	String aqiLevel;
	String forcastTime;
	String id;
	Integer aqiHighValue;
	String suggest;
	String name;
	String publishTime;
	/**
	 * Default unit, the same text AQICommonInfoDto uses, kept until the setter or deserialized
	 * data replaces it.
	 */
	String publishUnit = "杭州市环境保护局";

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

	public Integer getAqiLowValue() {
		return aqiLowValue;
	}

	public void setAqiLowValue(Integer aqiLowValue) {
		this.aqiLowValue = aqiLowValue;
	}

	public Integer getAqiHighValue() {
		return aqiHighValue;
	}

	public void setAqiHighValue(Integer aqiHighValue) {
		this.aqiHighValue = aqiHighValue;
	}

	public String getChiefPollutants() {
		return chiefPollutants;
	}

	public void setChiefPollutants(String chiefPollutants) {
		this.chiefPollutants = chiefPollutants;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public String getAqiType() {
		return aqiType;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}

	public String getAqiColor() {
		return aqiColor;
	}

	public void setAqiColor(String aqiColor) {
		this.aqiColor = aqiColor;
	}

	public String getForcastTime() {
		return forcastTime;
	}

	public void setForcastTime(String forcastTime) {
		this.forcastTime = forcastTime;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public String getInfluence() {
		return influence;
	}

	public void setInfluence(String influence) {
		this.influence = influence;
	}

	public String getSuggest() {
		return suggest;
	}

	public void setSuggest(String suggest) {
		this.suggest = suggest;
	}

	public String getPublishUnit() {
		return publishUnit;
	}

	public void setPublishUnit(String publishUnit) {
		this.publishUnit = publishUnit;
	}

	public int getAQIThemeResourceId() {
		// aqiType must be non-null, since equals is called on it. "严重污染" gives aqi_report_q6, and
		// unrecognised text gives -1, which is not a usable resource id.
		return aqiType.equals("优") ? R.drawable.aqi_report_q1 : aqiType.equals("良") ? R.drawable.aqi_report_q2 : aqiType.equals("轻度污染") ? R.drawable.aqi_report_q3
				: aqiType.equals("中度污染") ? R.drawable.aqi_report_q4 : aqiType.equals("重度污染") ? R.drawable.aqi_report_q5
						: aqiType.equals("严重污染") ? R.drawable.aqi_report_q6 : -1;
	}
}
