package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * The notice sent for an alarm.
 */
public class MonitorAlarmNotification implements Serializable {

	private static final long serialVersionUID = 1L;
}
