/*
 * Client calls to four synchronisation endpoints. Each posts form fields and turns the reply into
 * a TaskResult. Two return lists that Gson parses from a JSON array (changed node objects, and ids
 * to delete). The other two return a flag read from a JSON object's value field. All four share
 * one convention: a null reply string returns null instead of a result, a parsed reply sets code
 * 1, and any exception inside the try sets code -3 with the exception attached.
 */
package com.zenvobex.epma.product.common.service.impl;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.modle.SysSynchNodeInfoDto;
import com.zenvobex.epma.product.common.service.def.SynchMobileService;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SynchMobileServiceImpl implements SynchMobileService {
    /** 获取有变化的节点 */
    @Override
    public TaskResult<List<SysSynchNodeInfoDto>> getChangedNodes(Long maxvalue, String typeCode) {
        TaskResult<List<SysSynchNodeInfoDto>> mTaskResult = new TaskResult<List<SysSynchNodeInfoDto>>();

        ArrayList<SysSynchNodeInfoDto> returnArrayList = new ArrayList<SysSynchNodeInfoDto>();
        String mUrl = "/mobile/sys/synchGetChangedNodes.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // maxvalue.toString runs before the try, so a null maxvalue escapes as a
        // NullPointerException instead of becoming a code -3 result.
        params.add(new BasicNameValuePair(HTTP_SYNCH_MAXVALUE, maxvalue.toString()));
        params.add(new BasicNameValuePair(HTTP_SYNCH_TYPECODE, typeCode));
        Gson gson = new Gson();
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            if (mString == null) {
                mTaskResult = null;
            } else {
                // The anonymous TypeToken subclass captures the generic List type, which Gson
                // needs in order to build SysSynchNodeInfoDto elements rather than generic maps.
                Type listType = new TypeToken<List<SysSynchNodeInfoDto>>() {
                }.getType();
                List<SysSynchNodeInfoDto> returnArrayList2 = gson.fromJson(mString, listType);
                mTaskResult.setData(returnArrayList2);
                mTaskResult.setCode(1);
                mTaskResult.setMsg("登陆成功");
            }
        } catch (Exception e) {
            mTaskResult.setCode(-3);
            mTaskResult.setException(e);
            mTaskResult.setMsg("登陆失败");
        }
        return mTaskResult;
    }

    /** 获取需要删除的节点 */
    @Override
    public TaskResult<List<String>> getNeedDeleteNodes(String nodeTypeCode, ArrayList<String> ids) {
        TaskResult<List<String>> mTaskResult = new TaskResult<List<String>>();
        ArrayList<String> returnArrayList = new ArrayList<String>();
        String mUrl = "/mobile/sys/synchNeedDeleteNodes.do";
        Gson gson = new Gson();
        Type typeOfSrc = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The ids travel as one JSON array string in a single form field. Example: ids a and b are
        // sent as ["a","b"].
        String strParam = gson.toJson(ids, typeOfSrc);
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(HTTP_SYNCH_NODETYPECODE, nodeTypeCode));
        params.add(new BasicNameValuePair(HTTP_SYNCH_IDSJSONARRAYSTRING, strParam));       
        Gson mgson = new Gson();
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            if (mString == null) {
                mTaskResult = null;
            } else {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                // The reply must be a JSON array of strings; anything else throws inside the try
                // and becomes code -3.
                List<String> returnArrayList2 = mgson.fromJson(mString, listType);
                mTaskResult.setData(returnArrayList2);
                mTaskResult.setCode(1);
                mTaskResult.setMsg("登陆成功");
            }
        } catch (Exception e) {
            mTaskResult.setCode(-3);
            mTaskResult.setException(e);
            mTaskResult.setMsg("登陆失败");
        }
        return mTaskResult;
    }

    /** 判断是否有最新数据 */
    @Override
    public TaskResult<Boolean> hasLastestData(String id, String nodeTypeCode, String createTime,
            String updateTime) {
        // The initial true is never returned, because the flag is stored only after it is
        // reassigned from the reply.
        boolean flag =true;
        TaskResult<Boolean> mTaskResult = new TaskResult<Boolean>();
        String mUrl = "/mobile/sys/synchHasLastestData.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(HTTP_SYNCH_ID, id));
        params.add(new BasicNameValuePair(HTTP_SYNCH_NODETYPECODE, nodeTypeCode));
        params.add(new BasicNameValuePair(HTTP_SYNCH_CREATETIME, createTime));
        params.add(new BasicNameValuePair(HTTP_SYNCH_UPDATETIME, updateTime));

        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            if (mString == null) {
                mTaskResult = null;
            } else {
                JSONObject jsonObject = new JSONObject(mString);
                // Data is true only when the reply's value is exactly the string true.
                flag = jsonObject.getString("value").equals("true") ? true : false;
                mTaskResult.setData(flag);
                mTaskResult.setCode(1);
                mTaskResult.setMsg("登陆成功");
            }
        } catch (Exception e) {
            mTaskResult.setCode(-3);
            mTaskResult.setException(e);
            mTaskResult.setMsg("登陆失败");
        }
        return mTaskResult;

    }

    /** 检查节点状态是否变化 */
    @Override
    public TaskResult<Boolean> checkNodesStatusChanged(String typeCode, Long lastChangeTimeStamp,
            Integer nodeNum) {
        boolean iscah =true;
        TaskResult<Boolean> mTaskResult = new TaskResult<Boolean>();
        String mUrl = "/mobile/sys/synchCheckNodesStatusChanged.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(HTTP_SYNCH_TYPECODE,typeCode));
        // As in getChangedNodes, lastChangeTimeStamp and nodeNum must be non-null, because
        // toString runs before the try.
        params.add(new BasicNameValuePair(HTTP_SYNCH_LASTCHANGETIMESTAMP,lastChangeTimeStamp.toString()));
        params.add(new BasicNameValuePair(HTTP_SYNCH_NODENUM, nodeNum.toString())); 
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            if (mString == null) {
                mTaskResult = null;
            } else {
                JSONObject jsonObject = new JSONObject(mString);
                iscah = jsonObject.getString("value").equals("true") ? true : false;
                mTaskResult.setData(iscah);
                mTaskResult.setData(iscah);
                mTaskResult.setCode(1);
                mTaskResult.setMsg("登陆成功");
            }
        } catch (Exception e) {
            mTaskResult.setCode(-3);
            mTaskResult.setException(e);
            mTaskResult.setMsg("登陆失败");
        }
        return mTaskResult;
    }

    /**
     * Form field names that the four requests pass as keys.
     */
    public static final String HTTP_SYNCH_MAXVALUE = "maxvalue";
    public static final String HTTP_SYNCH_UPDATETIME = "updateTime";
    public static final String HTTP_SYNCH_LASTCHANGETIMESTAMP = "lastChangeTimeStamp";
    public static final String HTTP_SYNCH_TYPECODE = "typeCode";
    public static final String HTTP_SYNCH_NODENUM = "nodeNum";
    public static final String HTTP_SYNCH_ID = "id";
    public static final String HTTP_SYNCH_NODETYPECODE = "nodeTypeCode";
    public static final String HTTP_SYNCH_CREATETIME = "createTime";
    public static final String HTTP_SYNCH_IDSJSONARRAYSTRING = "idsJsonArrayString";
}
