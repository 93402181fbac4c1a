/*
 * Wraps the mobile server's endpoints, one method each. Every method builds form parameters,
 * mostly a single cityId, and posts them to a fixed relative path through FpiAsyncHttpClient.post,
 * leaving the reply to the given handler. The class holds no fields, so its methods share no state
 * and need no call order.
 */
package com.zenvobex.epma.product.sh.service;

import com.zenvobex.epma.product.common.http.FpiAsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class AQIRemoteMobileServiceImpl {
	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 * 
	 */
	public void aqiGetAQICommonDataForCity(String cityId,
			final AsyncHttpResponseHandler hanlder) {
		// Each path shares the /mobile/mobile/service/ prefix and ends in .do; only the action
		// name changes between methods.
		String url = "/mobile/mobile/service/aqiGetAQICommonDataForCity.do";
		// A new parameter set per call keeps requests from sharing fields.
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		// The method is void, so the reply reaches hanlder and callers act on the data in its
		// callbacks; the same pattern holds for every method below.
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetAQIDetailDataForChildCity(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetAQIDetailDataForChildCity.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 */
	public void aqiGetAQIDetailDataForCity(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetAQIDetailDataForCity.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetAQIForecastDataForCity(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetAQIForecastDataForCity.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetChildSiteLatestAQIHourJudgeData(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetChildSiteLatestAQIHourJudgeData.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetCityAQIDayReportDatas(String cityId,
			AsyncHttpResponseHandler hanlder) {
		// The city report fragment calls this with the current site's id, and its array handler
		// expects the result field to be a JSON array of day reports.
		String url = "/mobile/mobile/service/aqiGetCityAQIDayReportDatas.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetLatest24HoursAQIHourData(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetLatest24HoursAQIHourData.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiGetWeatherInfoDataForCity(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiGetWeatherInfoDataForCity.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiSearchCityInfos(String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiSearchCityInfos.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * 
	 * @param name
	 *            监测站名称
	 * @param cityId
	 *            城市ID
	 * @param hanlder
	 *            请求回调
	 */
	public void aqiSearchSiteInfos(String name, String cityId,
			AsyncHttpResponseHandler hanlder) {
		String url = "/mobile/mobile/service/aqiSearchSiteInfos.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("name", name);
		params.put("cityId", cityId);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}

	/**
	 * @param name
	 *            用户名
	 * @param password
	 *            密码
	 * @param hanlder
	 *            请求回调
	 */
	public void userLogin(String name, String password,
			AsyncHttpResponseHandler hanlder) {
		// The credentials go as the name and password form fields through the same post helper as
		// the data requests.
		String url = "/mobile/mobile/service/userLogin.do";
		RequestParams params = new RequestParams();
		// 将参数加入到请求体
		params.put("name", name);
		params.put("password", password);
		FpiAsyncHttpClient.post(url, params, hanlder);
	}
}
