package com.zenvobex.epma.product.common.service.def;

import com.zenvobex.epma.product.common.task.TaskResult;

/**
* <b>功能：</b>上报定位信息服务<br>
*/
public interface ReportPositionService {

	/**
	 * 描述：开始上传位置
	 * @param sessionId 当前用户的sessionId
	 * @return TaskResult<String>
	 */
	public TaskResult<String> beginReportPosition(String sessionId);
	
	/**
	 * 描述：上传当前位置
	 * @param sessionId 用户sessionId
	 * @param reportId 上报编号
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param time 时间
	 * @return TaskResult<Boolean> 
	 */
	public TaskResult<Boolean> reportPosition(String sessionId, String reportId,String longitude,String latitude,String time);
	/**
	 * 描述：结束上传位置
	 * @param sessionId 用户sessionId
	 * @param reportId 上报编号
	 * @return TaskResult<Void>
	 */
	public TaskResult<Void> endReportPosition(String sessionId,String reportId);
}
