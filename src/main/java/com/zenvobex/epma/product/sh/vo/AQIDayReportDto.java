/*
 * Serializable bean for one day's AQI entry of a named place, holding a date string, value, type,
 * level, chief pollutants and an int order. getLevalImageResourceId turns the type text into one
 * of six day-level drawables by exact comparison.
 */
package com.zenvobex.epma.product.sh.vo;

import com.zenvobex.epma.product.common.tools.StringTool;
import com.zenvobex.epma.product.sh.R;

import java.io.Serializable;

public class AQIDayReportDto implements Serializable {
	private static final long serialVersionUID = 1L;
	String id;
	String dateTime;
	String name;
	Integer aqiValue;
	String aqiType;
	String aqiLevel;
	String chiefPollutants;
	/**
	 * Primitive, so it reads 0 until it is set.
	 */
	int order;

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

	public String getChiefPollutants() {
		return chiefPollutants;
	}

	public void setChiefPollutants(String chiefPollutants) {
		this.chiefPollutants = chiefPollutants;
	}

	public String getAqiType() {
		return aqiType;
	}

	public void setAqiType(String aqiType) {
		this.aqiType = aqiType;
	}

	public String getAqiLevel() {
		return aqiLevel;
	}

	public void setAqiLevel(String aqiLevel) {
		this.aqiLevel = aqiLevel;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public int getLevalImageResourceId() {
		// An empty type, or any text outside the six names, leaves -1. That is not a valid
		// resource id, so callers should test for it before using the result.
		int resourceId = -1;
		if (!StringTool.isEmpty(aqiType)) {
			if (aqiType.equals("优"))
				resourceId = R.drawable.aqi_day_q1;
			else if (aqiType.equals("良"))
				resourceId = R.drawable.aqi_day_q2;
			else if (aqiType.equals("轻度污染"))
				resourceId = R.drawable.aqi_day_q3;
			else if (aqiType.equals("中度污染"))
				resourceId = R.drawable.aqi_day_q4;
			else if (aqiType.equals("重度污染"))
				resourceId = R.drawable.aqi_day_q5;
			else if (aqiType.equals("严重污染"))
				resourceId = R.drawable.aqi_day_q6;
		}
		return resourceId;
	}

}
