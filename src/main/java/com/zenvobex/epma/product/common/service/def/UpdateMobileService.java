package com.zenvobex.epma.product.common.service.def;

import com.zenvobex.epma.product.common.modle.UpdateDto;
import com.zenvobex.epma.product.common.task.TaskResult;

/**
* <b>功能：</b>版本更新服务<br>
*/
public interface UpdateMobileService {
	/**
	 * 描述：检查升级
	 * @param currentVersionCode 当前版本号
	 * @return TaskResult<UpdateDto>
	 */
	public TaskResult<UpdateDto> checkUpdate(int currentVersionCode);
}
