package com.zenvobex.epma.product.common.task;

/**
 * 执行后置方法(钩子函数)
 * 
 */
public interface TaskPostListener<T> {

    /**
     * 执行结果
     * 
     * @param result
     */
    public void onResult(TaskResult<T> result);
}
