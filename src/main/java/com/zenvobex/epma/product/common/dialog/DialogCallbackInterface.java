/*
 * Callback with a single no-argument method, dialogBreak.
 */
package com.zenvobex.epma.product.common.dialog;

public interface DialogCallbackInterface {
	public void dialogBreak();
}
