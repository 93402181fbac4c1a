package com.zenvobex.epma.product.common.modle;

import java.io.Serializable;

/**
 * The user logged in, with the session the server gave.
 */
public class UserInfoDto implements Serializable {

	private static final long serialVersionUID = 1L;
	String sessionId;

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
