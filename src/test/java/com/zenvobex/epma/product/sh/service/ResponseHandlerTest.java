/*
 * Feeds reply bodies straight into handler onSuccess and onFailure, with no network, to check two
 * things. First, how BaseAsyncHttpResponseHandler extracts the "result" member. Second, how the
 * list and single-object handlers turn that member into TaskResult codes and data. Each subclass
 * records what it is handed, so a test calls one handler several times in a row and checks the
 * record after each call.
 */
package com.zenvobex.epma.product.sh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The "result" extraction and the parse results and codes of the two handler kinds. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {

	/**
	 * Records, in call order, each string handed to onFpiSuccess and the word failure for each
	 * onFpiFailure.
	 */
	static class Extracting extends BaseAsyncHttpResponseHandler {
		final List<String> passedOn = new ArrayList<String>();

		@Override
		public void onFpiSuccess(String result) {
			passedOn.add(result);
		}

		@Override
		public void onFpiFailure(Throwable throwable, String message) {
			passedOn.add("failure");
		}
	}

	static class ListResult extends ArrayListHttpResponseHandler<AQICommonInfoDto> {
		TaskResult<List<AQICommonInfoDto>> result;

		ListResult() {
			super(AQICommonInfoDto.class);
		}

		@Override
		protected void OnResult(TaskResult<List<AQICommonInfoDto>> result) {
			this.result = result;
		}
	}

	static class ObjectResult extends SimpleObjectHttpResponseHandler<AQICommonInfoDto> {
		TaskResult<AQICommonInfoDto> result;

		ObjectResult() {
			super(AQICommonInfoDto.class);
		}

		@Override
		protected void OnResult(TaskResult<AQICommonInfoDto> result) {
			this.result = result;
		}
	}

	@Test
	public void theResultFieldIsTakenOutElseTheTextPassesOnAsItCame() {
		Extracting handler = new Extracting();
		// When the body is a JSON object with a result member, only that member's JSON text is
		// passed on, whether it is an array or an object.
		handler.onSuccess("{\"result\":[1,2]}");
		handler.onSuccess("{\"result\":{\"aqiValue\":3}}");
		// A body without result, or one that is not JSON, is passed on unchanged.
		handler.onSuccess("{\"other\":1}");
		handler.onSuccess("plain text");
		handler.onSuccess("");
		assertEquals("[1,2]", handler.passedOn.get(0));
		assertEquals("{\"aqiValue\":3}", handler.passedOn.get(1));
		assertEquals("{\"other\":1}", handler.passedOn.get(2));
		assertEquals("plain text", handler.passedOn.get(3));
		// An empty body is a failure.
		assertEquals("failure", handler.passedOn.get(4));
		// After the empty body, getRecieveData is empty too.
		assertEquals("", handler.getRecieveData());
	}

	@Test
	public void aListReplyParsesToCodeOneAndAnythingElseToMinusOne() {
		ListResult handler = new ListResult();
		handler.onSuccess("{\"result\":[{\"aqiValue\":42,\"aqiType\":\"优\"}]}");
		assertEquals(1, handler.result.getCode());
		assertEquals(Integer.valueOf(42), handler.result.getData().get(0).getAqiValue());

		// An empty array is still a success, with an empty list rather than null data.
		handler.onSuccess("{\"result\":[]}");
		assertEquals(1, handler.result.getCode());
		assertTrue(handler.result.getData().isEmpty());

		// An object where a list is expected gives -1 with null data, the same code as a transport
		// failure, not a separate parse-error code.
		handler.onSuccess("{\"result\":{\"aqiValue\":42}}");
		assertEquals(-1, handler.result.getCode());
		assertNull(handler.result.getData());

		handler.onFailure(new IOException("refused"), "refused");
		assertEquals(-1, handler.result.getCode());
		assertNull(handler.result.getData());
	}

	@Test
	public void anObjectReplyParsesToCodeOneABadOneToMinusThreeAFailureToMinusOne() {
		ObjectResult handler = new ObjectResult();
		handler.onSuccess("{\"result\":{\"aqiValue\":42,\"name\":\"杭州市\"}}");
		assertEquals(1, handler.result.getCode());
		assertEquals("杭州市", handler.result.getData().getName());

		// A null result counts as success with null data.
		handler.onSuccess("{\"result\":null}");
		assertEquals(1, handler.result.getCode());
		assertNull(handler.result.getData());

		// An array where an object is expected gives -3 and keeps the parse exception.
		handler.onSuccess("{\"result\":[1,2]}");
		assertEquals(-3, handler.result.getCode());
		assertNotNull(handler.result.getException());

		handler.onFailure(new IOException("refused"), "refused");
		assertEquals(-1, handler.result.getCode());
		// The error message is the throwable's toString, class name plus message, not the message
		// argument.
		assertEquals("java.io.IOException: refused", handler.result.getErrorMsg());
	}
}
