/*
 * Callback contract for stopping the service described by the given Intent.
 */
package com.zenvobex.epma.product.common.activity;

import android.content.Intent;

public interface ComStopService {
	void stop(Intent service);
}
