package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * An alarm row of a site.
 */
public class MonitorAlarmDataDto implements Serializable {

	private static final long serialVersionUID = 1L;
}
