package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An hourly data row of a site: the hour and the values of its factors.
 */
public class MonitorHistoryDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String siteId;
	String monitorTime;
	ArrayList<MonitorFactorValue> factorValues;

	public String getSiteId() {
		return siteId;
	}

	public String getMonitorTime() {
		return monitorTime;
	}

	public ArrayList<MonitorFactorValue> getFactorValues() {
		return factorValues;
	}
}
