package com.zenvobex.epma.product.common.task;

/**
 * The outcome of a call: a code (1 for success), its data, a message, and the error when it failed.
 */
public class TaskResult<T> {

	private int code;
	private T data;
	private String msg;
	private String errorMsg;
	private Exception exception;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}
}
