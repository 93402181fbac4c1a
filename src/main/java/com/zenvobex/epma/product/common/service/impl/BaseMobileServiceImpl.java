/*
 * Implements the mobile monitoring service by turning each query into an HTTP POST of form
 * parameters to a fixed server path and converting the reply into a TaskResult. Each method builds
 * a list of BasicNameValuePair from the key constants, sends it through the shared client returned
 * by BaseApplication.getHttpClient(), and then reads the body either as a JSON array with Gson or
 * as a plain integer. A result carries code 1 when the reply was read. It carries code -3 when the
 * session timed out or an exception was thrown, and in the exception case the exception is
 * attached. The class keeps no instance state, so its methods can be called in any order.
 */
package com.zenvobex.epma.product.common.service.impl;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.modle.MonitorAlarmDataDto;
import com.zenvobex.epma.product.common.modle.MonitorAlarmNotification;
import com.zenvobex.epma.product.common.modle.MonitorAlarmStatDto;
import com.zenvobex.epma.product.common.modle.MonitorFactDto;
import com.zenvobex.epma.product.common.modle.MonitorHistoryDataDto;
import com.zenvobex.epma.product.common.modle.MonitorSiteDto;
import com.zenvobex.epma.product.common.service.def.BaseMobileService;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * <b>功能：</b>手机客户端数手机端基类<br>
 */
public class BaseMobileServiceImpl implements BaseMobileService{

	/**
	 * 参数常量：会话标识(sessionId)
	 */
	public static final String HTTP_POM_SESSIONID = "sessionId";
	/**
	 * 参数常量：公司标识(companyId)
	 */
	public static final String HTTP_POM_COMPANYID = "companyId";
	/**
	 * 参数常量：码头标识(portId)
	 */
	public static final String HTTP_POM_PORTID = "portId";
	/**
	 * 参数常量：码头名称(portName)
	 */
	public static final String HTTP_POM_PORTNAME = "portName";
	/**
	 * 参数常量：码头类型代码(portTypeCode)
	 */
	public static final String HTTP_POM_PORTTYPECODE = "portTypeCode";
	/**
	 * 参数常量：开始编号(startNo)
	 */
	public static final String HTTP_POM_STARTNO = "startNo";
	/**
	 * 参数常量：页面大小(pageSize)
	 */
	public static final String HTTP_POM_PAGESIZE = "pageSize";
	/**
	 * 参数常量：事实列表类型
	 */
	public static final String HTTP_POM_DATATYPE = "dataType";
	/**
	 * 参数常量：开始索引(index)
	 */
	public static final String HTTP_POM_INDEX = "index";
	/**
	 * 参数常量：开始索引(beginIndex)
	 */
	public static final String HTTP_POM_BEGININDEX = "beginIndex";
	/**
	 * 参数常量：数量(count)
	 */
	public static final String HTTP_POM_COUNT = "count";
	/**
	 * 参数常量：开始日期(startDate)
	 */
	public static final String HTTP_POM_STARTDATE = "startDate";
	/**
	 * 参数常量：结束日期(endDate)
	 */
	public static final String HTTP_POM_ENDDATE = "endDate";
	/**
	 * 参数常量：具体指标名称(FACTCodes，多个之间用逗号隔开)
	 */
	public static final String HTTP_POM_FACTCodes = "factCodes";
	/**
	 * 参数常量：报警代码(alarmCodesJsonString)
	 */
	public static final String HTTP_POM_ALARMCODES = "alarmCodesJsonString";
	/**
	 * 参数常量：报警父级类型(parentAlarmType)
	 */
	public static final String HTTP_POM_ALARMPARENTTYPE = "parentAlarmType";
	/**
	 * 参数常量：报警类型(alarmType)
	 */
	public static final String HTTP_POM_ALARMTYPE = "alarmType";
	/**
	 * 参数常量：开始时间(startTime)
	 */
	public static final String HTTP_POM_STARTTIME = "startTime";
	/**
	 * 参数常量：结束时间(endTime)
	 */
	public static final String HTTP_POM_ENDTIME = "endTime";
	/**
	 * 参数常量：站点属性类型(sitePorpertyType)
	 */
	public static final String HTTP_POM_SITEPORPERTYTYPE = "sitePorpertyType";
	/**
	 * 参数常量：站点ID(siteId)
	 */
	public static final String HTTP_POM_SITEID = "siteId";
	
	/**
	 * Posts the site property type and expects either the literal SYS_SESSION_TIMEOUT or a JSON
	 * array of sites. This is the only method here that reads the body through asString1 and
	 * checks for a session timeout.
	 */
	@Override
	public TaskResult<ArrayList<MonitorSiteDto>> siteSearchSiteDatas(String sitePorpertyType){
		TaskResult<ArrayList<MonitorSiteDto>> mTaskResult = new TaskResult<ArrayList<MonitorSiteDto>>();
		// 定义返回列表
		ArrayList<MonitorSiteDto> returnArrayList = new ArrayList<MonitorSiteDto>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteSearchSiteDatas.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
		// 参数字符串
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEPORPERTYTYPE, sitePorpertyType));
		// Gson
		Gson gson = new Gson();
		try {
				// 发送Http
				String mString = BaseApplication.getHttpClient().post(mUrl,params).asString1();
				// A null body would make this equals call throw, and the catch below would then
				// report code -3 with the exception attached.
				if (mString.equals("SYS_SESSION_TIMEOUT")) {
					// 设置返回值
					mTaskResult.setData(null);
					// Code -3 is used both for a timeout and for an exception. Only the message
					// and whether an exception is set tell the two cases apart.
					mTaskResult.setCode(-3);
					mTaskResult.setMsg("会话过期");
				}else {
					// 解析返回值
					Type listType = new TypeToken<List<MonitorSiteDto>>() {
					}.getType();
					// Because fromJson has a generic return type, the parsed List can be assigned
					// to ArrayList, and Gson builds a List as an ArrayList by default. A body of
					// [] gives an empty list with code 1.
					returnArrayList = gson.fromJson(mString, listType);
					// 设置返回值
					mTaskResult.setData(returnArrayList);
					mTaskResult.setCode(1);
					mTaskResult.setMsg("登陆成功");
				}
		} catch (Exception e) {
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		// Every path in this method returns a non-null TaskResult with code 1 or -3.
		return mTaskResult;
	}
	/**
	 * Sends the site, data type, fact codes, time range and paging values, and parses the reply as
	 * a JSON array of history rows. siteGetHistoryDataCount posts the same five filters without
	 * paging, so a caller can pair the two calls to page through the rows.
	 */
	@Override
	public TaskResult<ArrayList<MonitorHistoryDataDto>> siteSearchHistoryDatas(
			String siteId, 
			String dataType, 
			String factCodes, 
			String startTime,
			String endTime,
			Integer index, 
			Integer count) {
		TaskResult<ArrayList<MonitorHistoryDataDto>> mTaskResult = new TaskResult<ArrayList<MonitorHistoryDataDto>>();
		// 定义返回列表
		ArrayList<MonitorHistoryDataDto> returnArrayList = new ArrayList<MonitorHistoryDataDto>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteSearchHistoryDatas.do";
		// Paging values are added as text by concatenating them with an empty string, so index 20
		// is sent as "20" and a null Integer is sent as the text "null".
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_DATATYPE, dataType));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_FACTCodes, factCodes));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_STARTTIME, startTime));
		// 参数字符串 - 结束时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ENDTIME, endTime));
		// 参数字符串 - 开始索引
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_INDEX, "" + index));
		// 参数字符串 - 查询个数
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_COUNT, "" + count));
		// Gson
		Gson gson = new Gson();
		try {
			// 发送Http
			String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
			// When the client yields no body, the method returns null itself rather than a
			// TaskResult, so callers must check the result for null before reading its code.
			if (mString == null) {
				// 返回空值
				mTaskResult = null;
			} else {
				// 解析返回值
				Type listType = new TypeToken<List<MonitorHistoryDataDto>>() {
				}.getType();
				returnArrayList = gson.fromJson(mString, listType);
				// 设置返回值
				mTaskResult.setData(returnArrayList);
				mTaskResult.setCode(1);
				mTaskResult.setMsg("登陆成功");
			}
		} catch (Exception e) {
			// 设置返回值
			mTaskResult.setCode(-3);
			// This point is only reached while mTaskResult is still non-null, because it is set to
			// null only on a path where nothing can throw afterward.
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		return mTaskResult;
	}
	/**
	 * Posts the same five filters as siteSearchHistoryDatas, without paging, and reads the body as
	 * a plain decimal integer.
	 */
	@Override
	public TaskResult<Integer> siteGetHistoryDataCount(String siteId,
			String dataType, String factCodes, String startTime, String endTime) {
		// 定义标准返回值
		TaskResult<Integer> mTaskResult = new TaskResult<Integer>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteGetHistoryDataCount.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_DATATYPE, dataType));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_FACTCodes, factCodes));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_STARTTIME, startTime));
		// 参数字符串 - 结束时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ENDTIME, endTime));
		try {
			// 发送Http
			String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
			// 解析返回值
			if (mString == null) {
				// A missing body is reported as count -1 with code 1, so here -1 means no answer
				// rather than zero rows.
				mTaskResult.setData(-1);
			} else {
				// parseInt accepts only a bare integer such as "42". Text like "abc" or " 42"
				// throws NumberFormatException, which lands in the catch with data -1.
				mTaskResult.setData(Integer.parseInt(mString));
			}
			mTaskResult.setCode(1);
			mTaskResult.setMsg("登陆成功");
		} catch (Exception e) {
			// Data is set to -1 here as well, so both failure paths leave a number that the caller
			// can compare against.
			mTaskResult.setData(-1);
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		// Every path in this method returns a non-null TaskResult whose data is an integer.
		return mTaskResult;
	}
	
	/**
	 * Follows the same request-and-parse flow as siteSearchHistoryDatas, with the alarm parent
	 * type and alarm type in place of the data type and fact codes, and parses the reply as alarm
	 * rows.
	 */
	@Override
	public TaskResult<ArrayList<MonitorAlarmDataDto>> siteSearchAlarmDatas(
			String siteId, 
			String alarmParentType, 
			String alarmType, 
			String startTime, 
			String endTime,
			Integer index, 
			Integer count) {
		TaskResult<ArrayList<MonitorAlarmDataDto>> mTaskResult = new TaskResult<ArrayList<MonitorAlarmDataDto>>();
		// 定义返回列表
		ArrayList<MonitorAlarmDataDto> returnArrayList = new ArrayList<MonitorAlarmDataDto>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteSearchAlarmDatas.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		// 参数字符串 - 报警大类型
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ALARMPARENTTYPE, alarmParentType));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ALARMTYPE, alarmType));
		// 参数字符串 - 开始时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_STARTTIME, startTime));
		// 参数字符串 - 结束时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ENDTIME, endTime));
		// 参数字符串 - 起始序号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_INDEX, "" + index));
		// 参数字符串 - 查找的数量
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_COUNT, "" + count));
		// Gson
		Gson gson = new Gson();
		try {
				// 发送Http
				String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
				// As in the history search, a null body makes the method return null instead of a
				// TaskResult.
				if (mString == null) {
					// 返回空值
					mTaskResult = null;
				} else {
					// 解析返回值
					Type listType = new TypeToken<List<MonitorAlarmDataDto>>() {
					}.getType();
					returnArrayList = gson.fromJson(mString, listType);
					// 设置返回值
					mTaskResult.setData(returnArrayList);
					mTaskResult.setCode(1);
					mTaskResult.setMsg("登陆成功");
				}
		} catch (Exception e) {
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		return mTaskResult;
	}

	/**
	 * Posts the site, alarm type and time range with no paging, and parses a JSON array of
	 * per-type statistics. A null body again makes the method return null.
	 */
	@Override
	public TaskResult<ArrayList<MonitorAlarmStatDto>> siteStatisticsAlarmDatasWithAlarmType(String siteId,
			String alarmType,String startTime, String endTime) {
		TaskResult<ArrayList<MonitorAlarmStatDto>> mTaskResult = new TaskResult<ArrayList<MonitorAlarmStatDto>>();
		// 定义返回列表
		ArrayList<MonitorAlarmStatDto> returnArrayList = new ArrayList<MonitorAlarmStatDto>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteStatisticsAlarmDatasWithAlarmType.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		// No parent alarm type is sent here, unlike in siteSearchAlarmDatas and
		// siteGetAlarmDataCount.
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ALARMTYPE, alarmType));
		// 参数字符串 - 开始时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_STARTTIME, startTime));
		// 参数字符串 - 结束时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ENDTIME, endTime));
		// Gson
		Gson gson = new Gson();
		try {
				// 发送Http
				String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
				if (mString == null) {
					// 返回空值
					mTaskResult = null;
				} else {
					// 解析返回值
					Type listType = new TypeToken<List<MonitorAlarmStatDto>>() {
					}.getType();
					returnArrayList = gson.fromJson(mString, listType);
					// 设置返回值
					mTaskResult.setData(returnArrayList);
					mTaskResult.setCode(1);
					mTaskResult.setMsg("登陆成功");
				}
		} catch (Exception e) {
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		return mTaskResult;
	}
	/**
	 * Counts alarms with the same five filters as siteSearchAlarmDatas and follows the integer
	 * rules of siteGetHistoryDataCount: data is -1 with code 1 when there is no body, and -1 with
	 * code -3 on any exception.
	 */
	@Override
	public TaskResult<Integer> siteGetAlarmDataCount(String siteId,
			String alarmParentType, String alarmType, String startTime,
			String endTime) {
		// 定义标准返回值
		TaskResult<Integer> mTaskResult = new TaskResult<Integer>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteGetAlarmDataCount.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ALARMPARENTTYPE, alarmParentType));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ALARMTYPE, alarmType));
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_STARTTIME, startTime));
		// 参数字符串 - 结束时间
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_ENDTIME, endTime)); 
		try {
			// 发送Http
			String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
			// 解析返回值
			if (mString == null) {
				mTaskResult.setData(-1);
			} else {
				// A reply of "7" gives data 7 with code 1, while a non-numeric reply goes to the
				// catch.
				mTaskResult.setData(Integer.parseInt(mString));
			}
			mTaskResult.setCode(1);
			mTaskResult.setMsg("登陆成功");
		} catch (Exception e) {
			mTaskResult.setData(-1);
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		return mTaskResult;
	}
	@Override
	public Boolean siteAlarmDataNotify(String siteId,String alarmId, MonitorAlarmNotification notificaton) {
		return null;
	}
	/**
	 * Posts the site and fact type and parses a JSON array of fact definitions. Unlike the other
	 * list queries, a null body here does not make the method return null.
	 */
	@Override
	public TaskResult<ArrayList<MonitorFactDto>> siteSearchFactInfos(String siteId,String factType) {
		TaskResult<ArrayList<MonitorFactDto>> mTaskResult = new TaskResult<ArrayList<MonitorFactDto>>();
		// 定义返回列表
		ArrayList<MonitorFactDto> returnArrayList = new ArrayList<MonitorFactDto>();
		String mUrl = "/mobile/mobile/service/shanghaiSiteSearchFactInfos.do";
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		
		// 参数字符串 - 站点编号
		params.add(new BasicNameValuePair(BaseMobileServiceImpl.HTTP_POM_SITEID, siteId));
		// The fact type is sent under the literal key typeCode, which has no constant in this
		// class.
		params.add(new BasicNameValuePair("typeCode", factType));
		// Gson
		Gson gson = new Gson();
		try {
			// 发送Http
			String mString = BaseApplication.getHttpClient().post(mUrl,params).asString();
			// This branch does not return, so control continues to the parsing below, and the
			// data, code and message set there replace these values.
			if (mString == null) {
				// 返回空值
				mTaskResult.setData(null);
				mTaskResult.setCode(1);
			}
			// 解析返回值
			Type listType = new TypeToken<List<MonitorFactDto>>() {
			}.getType();
			// Gson's fromJson returns null for a null string, so a missing body ends with null
			// data and code 1.
			returnArrayList = gson.fromJson(mString, listType);
			// 设置返回值
			mTaskResult.setData(returnArrayList);
			mTaskResult.setCode(1);
			mTaskResult.setMsg("登陆成功");
		} catch (Exception e) {
			// Any exception, including malformed JSON rejected by Gson, leaves null data and code
			// -3.
			mTaskResult.setData(null);
			// 设置返回值
			mTaskResult.setCode(-3);
			mTaskResult.setException(e);
			mTaskResult.setMsg("登陆失败");
		}
		// Every path in this method returns a non-null TaskResult.
		return mTaskResult;
	}
}
