/*
 * Asks the server for update information for an installed version code and maps the JSON reply
 * onto an UpdateDto. It uses the same convention as the other calls: a null reply returns null,
 * success sets code 1, and failure sets code -3.
 */
package com.zenvobex.epma.product.common.service.impl;

import com.zenvobex.epma.product.common.app.BaseApplication;
import com.zenvobex.epma.product.common.modle.UpdateDto;
import com.zenvobex.epma.product.common.service.def.UpdateMobileService;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class UpdateMobileServiceImpl implements UpdateMobileService {

    @Override
    public TaskResult<UpdateDto> checkUpdate(int oldVersionCode) {
        TaskResult<UpdateDto> mTaskResult = new TaskResult<UpdateDto>();

        String mUrl = "/mobile/sys/updateVersion.do";
        ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        // The version code is sent as decimal text; for example, 12 becomes "12".
        params.add(new BasicNameValuePair(Key_Request_oldVersionCode, oldVersionCode + ""));

        Gson gson = new Gson();
        try {
            String mString = BaseApplication.getHttpClient().post(mUrl, params).asString();
            if (mString == null) {
                mTaskResult = null;
            } else {
                // The whole reply body must be a JSON object matching UpdateDto, and a parse
                // failure becomes code -3.
                UpdateDto mUpdateInfo = gson.fromJson(mString, UpdateDto.class);
                mTaskResult.setData(mUpdateInfo);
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

    public static final String Key_Request_oldVersionCode = "oldVersionCode";

}
