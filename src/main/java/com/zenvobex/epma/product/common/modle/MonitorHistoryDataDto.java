package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * An hourly data row of a site.
 */
public class MonitorHistoryDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
}
