/*
 * Serializable holder for a site's id and name, with getters and setters. BaseApplication keeps
 * one as the current site and sets both fields when the process starts.
 */
package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * A monitoring site (or the city it stands for).
 */
public class MonitorSiteDto implements Serializable {

	/**
	 * A fixed version id keeps stored copies readable as long as the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	String siteId;
	String siteName;

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
}
