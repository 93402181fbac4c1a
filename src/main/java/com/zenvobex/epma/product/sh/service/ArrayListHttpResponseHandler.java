/*
 * Parses a reply's result text as a JSON array, converts each element to cls with Gson and hands
 * subclasses a TaskResult. That result carries code 1 with the list, or code -1 with null data on
 * parse errors or failures.
 */
package com.zenvobex.epma.product.sh.service;

import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析json成List集合
 * 
 * @param <T>
 *            自定义一个对象
 */
public abstract class ArrayListHttpResponseHandler<T> extends
		BaseAsyncHttpResponseHandler {
	Gson gson = new Gson();
	private Class<?> cls;

	public ArrayListHttpResponseHandler(Class<?> cls) {
		this.cls = cls;
	}

	@Override
	public void onFpiSuccess(String result) {
		TaskResult<List<T>> mTaskResult = new TaskResult<List<T>>();
		try {
			List<T> dataList = new ArrayList<T>();
			JsonParser parser = new JsonParser();
			// Text that is not a JSON array throws here, and the catch turns that into code -1; an
			// empty array gives code 1 with an empty list.
			JsonArray jsonArray = parser.parse(result).getAsJsonArray();
			for (int i = 0; i < jsonArray.size(); i++) {
				JsonElement el = jsonArray.get(i);
				T tmp = (T) gson.fromJson(el, cls);
				dataList.add(tmp);
			}
			mTaskResult.setCode(1);
			mTaskResult.setData(dataList);
		} catch (Exception e) {
			mTaskResult.setCode(-1);
			mTaskResult.setData(null);
		}
		OnResult(mTaskResult);
	}

	@Override
	public void onFpiFailure(Throwable throwable, String message) {
		TaskResult<List<T>> mTaskResult = new TaskResult<List<T>>();
		mTaskResult.setCode(-1);
		mTaskResult.setData(null);
		OnResult(mTaskResult);
	}

	protected abstract void OnResult(TaskResult<List<T>> result);
}
