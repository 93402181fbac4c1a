/*
 * Sends form posts without blocking, through one shared AsyncHttpClient. Each path is prefixed
 * with IPPort.BASE_SERVER as it reads at call time, so the address must be set before the first
 * post.
 */
package com.zenvobex.epma.product.common.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.zenvobex.epma.product.common.app.IPPort;

/**
 * Asynchronous form posts to the server at IPPort.BASE_SERVER.
 */
public class FpiAsyncHttpClient {

	private static final AsyncHttpClient client = new AsyncHttpClient();

	public static void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(IPPort.BASE_SERVER + path, params, handler);
	}
}
