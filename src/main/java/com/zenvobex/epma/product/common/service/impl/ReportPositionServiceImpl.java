/*
 * Posts location-reporting requests to the server and wraps each outcome in a TaskResult.
 * beginReportPosition sends a user id and returns the reply's value field as a road id.
 * reportPosition sends the user, road id, time and coordinates and returns whether the reply's
 * value is the string true. endReportPosition sends the user and road id and does not read the
 * reply. Each sets code 1 on success and code -3 with the exception attached on any failure inside
 * its try.
 */
package com.zenvobex.epma.product.common.service.impl;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.service.def.ReportPositionService;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ReportPositionServiceImpl implements ReportPositionService {

    //开始上报位置
    @Override
    public TaskResult<String> beginReportPosition(String userId) {
        TaskResult<String> result = new TaskResult<String>();
        String mUrl = "/mobile/user/startReportPos.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        Gson gson = new Gson();
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            // A null reply returns null instead of a TaskResult, so callers must check for null
            // before reading the code.
            if (mString == null) {
                result = null;
            } else {
                JSONObject jsonObject = new JSONObject(mString);
                // getString throws when the reply has no value key, and that lands in the catch as
                // code -3.
                String  roadId = jsonObject.getString("value");
                
                result.setData(roadId);
                result.setCode(1);
                result.setMsg("登陆成功");
            }
        } catch (Exception e) {
            result.setCode(-3);
            result.setException(e);
            result.setMsg("登陆失败");
        }       
        return result;
    }

    //上报位置
    @Override
    public TaskResult<Boolean> reportPosition(String userId, String roadId, String uploadTime,
            String longitude, String latitude) {
        TaskResult<Boolean> result = new TaskResult<Boolean>();
        String mUrl = "/mobile/user/reportingPos.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("roadId", roadId));
        params.add(new BasicNameValuePair("uploadTime", uploadTime));
        params.add(new BasicNameValuePair("longitude", longitude));
        params.add(new BasicNameValuePair("latitude", latitude));
        Gson gson = new Gson();
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            JSONObject jsonObject = new JSONObject(mString);
            // The flag is true only for the exact lowercase string true; any other value, such as
            // "false" or "1", gives false.
            Boolean  flag = jsonObject.getString("value").equals("true");
            
            result.setData(flag);
            result.setCode(1);
            result.setMsg("登陆成功");
            
        } catch (Exception e) {
            result.setCode(-3);
            result.setException(e);
            result.setMsg("登陆失败");
        }
        return result;
    }
    
    //结束上报位置
    @Override
    public TaskResult<Void> endReportPosition(String useId, String roadId) {
        TaskResult<Void> result = new TaskResult<Void>();
        String mUrl = "/mobile/user/finishReportPos.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("userId", useId));
        params.add(new BasicNameValuePair("roadId", roadId));
        try {
            // Success here only means the post did not throw. The reply is never read, so a
            // rejection reported in the reply body still yields code 1.
            BaseApplication.getHttpClient().post(mUrl, params);
            
            result.setData(null);
            result.setCode(1);
            result.setMsg("登陆成功");
            
        } catch (Exception e) {
            result.setCode(-3);
            result.setException(e);
            result.setMsg("登陆失败");
        }
        return result;
    }

    /**
     * Form field names matching the literal keys the methods above send.
     */
    public static final String HTTP_GIS_USERID = "userId";
    public static final String HTTP_GIS_ROADID = "roadId";
    public static final String HTTP_GIS_UPLOADTIME = "uploadTime";
    private static final String HTTP_GIS_LONGITUDE = "longitude";
    private static final String HTTP_GIS_LATITUDE = "latitude";
 
}
