/*
 * Converts the reply's result text into one cls object with Gson and reports it through OnResult.
 */
package com.zenvobex.epma.product.sh.service;

import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;

/**
 * 解析成简单对象
 * 
 * @param <T>
 *            自定义对象
 */
public abstract class SimpleObjectHttpResponseHandler<T> extends BaseAsyncHttpResponseHandler {
	Gson gson = new Gson();
	private Class<?> cls;

	public SimpleObjectHttpResponseHandler(Class<?> cls) {
		this.cls = cls;
	}

	@Override
	public void onFpiSuccess(String result) {
		TaskResult<T> mTaskResult = new TaskResult<T>();
		try {

			T data = (T) gson.fromJson(result, cls);
			mTaskResult.setData(data);
			mTaskResult.setCode(1);
			mTaskResult.setMsg("修改密码成功");
		} catch (Exception e) {
			// Code -3 marks a Gson error, separate from the -1 of a transport failure or empty
			// body, and it keeps the exception.
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("修改密码失败");
		}
		OnResult(mTaskResult);
	}

	@Override
	public void onFpiFailure(Throwable throwable, String message) {
		TaskResult<T> value = new TaskResult<T>();
		value.setCode(-1);
		value.setErrorMsg(throwable.toString());
		OnResult(value);
	}

	protected abstract void OnResult(TaskResult<T> result);
}
