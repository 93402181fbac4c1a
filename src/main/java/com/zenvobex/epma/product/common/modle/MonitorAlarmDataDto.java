package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * An alarm row of a site: the hour in which a factor went over its standard.
 */
public class MonitorAlarmDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String siteId;
	String alarmType;
	String alarmTime;
	float alarmValue;
	float stdValue;

	public String getSiteId() {
		return siteId;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public String getAlarmTime() {
		return alarmTime;
	}

	public float getAlarmValue() {
		return alarmValue;
	}

	public float getStdValue() {
		return stdValue;
	}
}
