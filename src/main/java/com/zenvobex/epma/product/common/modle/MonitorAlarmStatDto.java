/*
 * Mutable record of alarm statistics for one alarm type: site, type code, display color, name,
 * frequency count and rate. The constructor fills only the name, count and rate; the other fields
 * are filled through setters.
 */
package com.zenvobex.epma.product.common.modle;

public class MonitorAlarmStatDto {
	String siteId;
	String alarmTypeCode;
	int alarmTypColor;
	String alarmTypeName;
	/**
	 * Boxed, so it can be null; unboxing it to an int while null throws NullPointerException.
	 */
	Integer alarmFrequencyCount;
	float alarmTypeRate;

	/**
	 * siteId and alarmTypeCode stay null and alarmTypColor stays 0 until their setters are called.
	 */
	public MonitorAlarmStatDto(String alarmTypeName,
			Integer alarmFrequencyCount, float alarmTypeRate) {
		this.alarmTypeName = alarmTypeName;
		this.alarmFrequencyCount = alarmFrequencyCount;
		this.alarmTypeRate = alarmTypeRate;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getAlarmTypeCode() {
		return alarmTypeCode;
	}

	public int getAlarmTypColor() {
		return alarmTypColor;
	}

	public void setAlarmTypColor(int alarmTypColor) {
		this.alarmTypColor = alarmTypColor;
	}

	public void setAlarmTypeCode(String alarmTypeCode) {
		this.alarmTypeCode = alarmTypeCode;
	}

	public String getAlarmTypeName() {
		return alarmTypeName;
	}

	public void setAlarmTypeName(String alarmTypeName) {
		this.alarmTypeName = alarmTypeName;
	}

	public Integer getAlarmFrequencyCount() {
		return alarmFrequencyCount;
	}

	public void setAlarmFrequencyCount(Integer alarmFrequencyCount) {
		this.alarmFrequencyCount = alarmFrequencyCount;
	}

	public float getAlarmTypeRate() {
		return alarmTypeRate;
	}

	public void setAlarmTypeRate(float alarmTypeRate) {
		this.alarmTypeRate = alarmTypeRate;
	}

}
