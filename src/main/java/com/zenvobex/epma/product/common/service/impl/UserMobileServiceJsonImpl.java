/*
 * Logs a user in and changes a password by POSTing form parameters to server paths through the
 * application's shared HTTP client. Each reply body is parsed with Gson into a DTO and wrapped in
 * a new TaskResult. Code 1 marks success. Any exception, whether from the network or from JSON
 * parsing, gives code -3 with the exception attached. A null reply body makes the method return
 * null instead of a TaskResult.
 */
package com.zenvobex.epma.product.common.service.impl;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.modle.UploadItemFeedbackDto;
import com.zenvobex.epma.product.common.modle.UserInfoDto;
import com.zenvobex.epma.product.common.service.def.UserMobileService;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UserMobileServiceJsonImpl implements UserMobileService {

	@Override
	public TaskResult<UserInfoDto> login(String userName, String password) {
		TaskResult<UserInfoDto> mTaskResult = new TaskResult<UserInfoDto>();
		final String mUrl = "/mobile/mobile/service/userLogin.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("password", password));
		Gson gson = new Gson();
		try {
			String mString = BaseApplication.getHttpClient()
					.post(mUrl, params).asString();
			// A null body replaces the result with null, so callers must check for null as well as
			// checking the code.
			if (mString == null) {
				mTaskResult = null;
			} else {
				UserInfoDto mUserInfoDto = gson.fromJson(mString,
						UserInfoDto.class);
				mTaskResult.setData(mUserInfoDto);
				mTaskResult.setCode(1);
				mTaskResult.setMsg("登陆成功");
			}

		} catch (Exception e) {
			// The catch covers both request failures and Gson parse errors, since Gson's syntax
			// exceptions are runtime exceptions.
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		return mTaskResult;
	}

	@Override
	public TaskResult<UserInfoDto> logout() {
		return null;
	}

	@Override
	public TaskResult<UploadItemFeedbackDto> changePassword(String oldPassword, String newPassword) {
		TaskResult<UploadItemFeedbackDto> mTaskResult = new TaskResult<UploadItemFeedbackDto>();
		final String mUrl = "/mobile/user/password-modify.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("oldPassword", oldPassword));
		params.add(new BasicNameValuePair("newPassword", newPassword));
		Gson gson = new Gson();
		try {
			String mString = BaseApplication.getHttpClient()
					.post(mUrl, params).asString();
			// As in login, a null reply body makes this method return null rather than a result
			// object.
			if (mString == null) {
				mTaskResult = null;
			} else {
				UploadItemFeedbackDto mUploadItemFeedbackDto = gson.fromJson(mString,
						UploadItemFeedbackDto.class);
				mTaskResult.setData(mUploadItemFeedbackDto);
				mTaskResult.setCode(1);
				mTaskResult.setMsg("修改密码成功");
			}

		} catch (Exception e) {
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("修改密码失败");
		}
		return mTaskResult;
	}

}
