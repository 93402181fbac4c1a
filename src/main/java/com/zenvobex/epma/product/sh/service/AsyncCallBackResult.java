/*
 * Declares a single callback that receives a finished TaskResult of T.
 */
package com.zenvobex.epma.product.sh.service;

import com.zenvobex.epma.product.common.task.TaskResult;

public interface AsyncCallBackResult<T> {
	void OnResult(TaskResult<T> result);
}
