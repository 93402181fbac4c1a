/*
 * Turns a raw HTTP reply into subclass callbacks. onSuccess keeps the raw body, extracts the JSON
 * result field and passes it to onFpiSuccess. An empty body or a transport failure goes to
 * onFpiFailure instead.
 */
package com.zenvobex.epma.product.sh.service;

import com.zenvobex.epma.product.common.tools.DebugTool;
import com.zenvobex.epma.product.common.tools.StringTool;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 取出响应中 result 字段的内容后交给子类处理
 * 
 */
public abstract class BaseAsyncHttpResponseHandler extends AsyncHttpResponseHandler {
	private String resultString = null;//对于缓存的处理

	protected String getRecieveData() {
		return resultString;
	}

	@Override
	public void onFailure(Throwable throwable, String message) {
		super.onFailure(throwable, message);
		onFpiFailure(throwable, message);
	}

	@Override
	public void onSuccess(String result) {
		super.onSuccess(result);
		DebugTool.info("接收的数据:" + result);
		String mValue;
		// Stored before parsing, so getRecieveData returns the full body, not the extracted field.
		resultString = result;
		// An empty body has nothing to parse, so the subclass hears of it as a failure.
		if (!StringTool.isEmpty(result)) {
			mValue = parseData(result);
			DebugTool.info("接收的Result:" + result);
			onFpiSuccess(mValue);
		} else {
			onFpiFailure(new JSONException("empty response"), result);
		}
	}

	/**
	 * JSON解析 result 为键名
	 * 
	 */
	private String parseData(String result) {
		try {
			JSONObject json = new JSONObject(result);
			// 获取result 的位置
			int resultIndex = result.indexOf("\"result\":");
			int startIndex = resultIndex + "\"result\":".length();
			if (result.length() > startIndex + 1) {
				if (result.charAt(startIndex) == '[') {
					result = json.getString("result");
				} else if (json.getString("result") == null) {
					result = null;
				} else {
					result = json.getString("result");
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public abstract void onFpiSuccess(String result);

	public abstract void onFpiFailure(Throwable throwable, String message);
}
