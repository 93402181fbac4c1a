/*
 * Serializable holder for one measured factor: its code, display name and unit. It has getters
 * only, and its fields are package-private.
 */
package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * A factor (pollutant) that a site measures.
 */
public class MonitorFactDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String factCode;
	String factName;
	String factUnit;

	public String getFactCode() {
		return factCode;
	}

	public String getFactName() {
		return factName;
	}

	public String getFactUnit() {
		return factUnit;
	}
}
