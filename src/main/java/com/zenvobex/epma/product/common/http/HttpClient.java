package com.zenvobex.epma.product.common.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * Synchronous form posts to the server at BASE_SERVER. One client keeps the server's cookies, so
 * the session of a login holds for the calls after it.
 */
public class HttpClient {

	public static String BASE_SERVER = "";

	private final DefaultHttpClient client = new DefaultHttpClient();

	public HttpClient() {
		HttpParams params = client.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 30000);
	}

	public synchronized Response post(String path, List<BasicNameValuePair> params) throws IOException {
		HttpPost post = new HttpPost(BASE_SERVER + path);
		post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		HttpResponse response = client.execute(post);
		HttpEntity entity = response.getEntity();
		String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
		return new Response(response.getStatusLine().getStatusCode(), body);
	}

	/** A reply: its status and body. */
	public static class Response {

		private final int status;
		private final String body;

		Response(int status, String body) {
			this.status = status;
			this.body = body;
		}

		/** The body of a successful (2xx) reply, else null. */
		public String asString() {
			return status / 100 == 2 ? body : null;
		}

		/** The body whatever the status, trimmed; null when there is none. */
		public String asString1() {
			return body == null ? null : body.trim();
		}
	}
}
