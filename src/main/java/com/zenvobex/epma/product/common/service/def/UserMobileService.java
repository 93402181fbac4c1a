package com.zenvobex.epma.product.common.service.def;

import com.zenvobex.epma.product.common.modle.UploadItemFeedbackDto;
import com.zenvobex.epma.product.common.modle.UserInfoDto;
import com.zenvobex.epma.product.common.task.TaskResult;

/**
 * <b>功能：</b>用户服务<br>
 */
public interface UserMobileService {
	/**
	 * 描述：手机客户端登陆
	 * @param mobileNum 手机号
	 * @param verfCode 验证码
	 * @return TaskResult<UserInfoDto>
	 */
	public TaskResult<UserInfoDto> login(String mobileNum, String verfCode);
	/**
	 * 描述：登出
	 * @return TaskResult<UserInfoDto>
	 */
	public TaskResult<UserInfoDto> logout();
	
	/**
	 * 描述：更改密码
	 * @param oldPassword 旧密码
	 * @param newPassword 新密码
	 * @return TaskResult<UploadItemFeedbackDto>
	 */
	public TaskResult<UploadItemFeedbackDto> changePassword(String oldPassword,String newPassword);
}
