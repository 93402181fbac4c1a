/*
 * Mutable record of one monitored factor reading: id, code, name, measured value, standard value,
 * unit and monitoring time. Each field has a plain getter and setter with no checks.
 */
package com.zenvobex.epma.product.common.modle;

public class MonitorFactorValue {

	String factId;
	String factCode;
	String factName;
	/**
	 * Primitive floats, so an unset value reads as 0.0 rather than null, and a missing value
	 * cannot be told apart from a real zero.
	 */
	float factValue;
	float stdValue;
	String factUnit;
	/**
	 * Kept as the raw string given to the setter; no parsing or format check happens here.
	 */
	private String monitorTime;

	public String getFactId() {
		return factId;
	}

	public void setFactId(String factId) {
		this.factId = factId;
	}

	public String getFactName() {
		return factName;
	}

	public String getMonitorTime() {
		return monitorTime;
	}

	public void setMonitorTime(String monitorTime) {
		this.monitorTime = monitorTime;
	}

	public void setFactName(String factName) {
		this.factName = factName;
	}

	public String getFactCode() {
		return factCode;
	}

	public void setFactCode(String factCode) {
		this.factCode = factCode;
	}

	public float getFactValue() {
		return factValue;
	}

	public void setFactValue(float factValue) {
		this.factValue = factValue;
	}

	public float getStdValue() {
		return stdValue;
	}

	public void setStdValue(float stdValue) {
		this.stdValue = stdValue;
	}

	public String getFactUnit() {
		return factUnit;
	}

	public void setFactUnit(String factUnit) {
		this.factUnit = factUnit;
	}

}
