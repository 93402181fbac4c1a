package com.zenvobex.epma.product.common.service.def;

import com.zenvobex.epma.product.common.modle.MonitorAlarmDataDto;
import com.zenvobex.epma.product.common.modle.MonitorAlarmNotification;
import com.zenvobex.epma.product.common.modle.MonitorAlarmStatDto;
import com.zenvobex.epma.product.common.modle.MonitorFactDto;
import com.zenvobex.epma.product.common.modle.MonitorHistoryDataDto;
import com.zenvobex.epma.product.common.modle.MonitorSiteDto;
import com.zenvobex.epma.product.common.task.TaskResult;

import java.util.ArrayList;

/**
* <b>功能：</b>手机客户端技术服务基类<br>
*/
public interface  BaseMobileService {
	
	/**
	 * 描述：根据站点属性获取站点数据
	 * @param sitePorpertyType 站点属性类型
	 * @return ArrayList<MonitorSiteDto>
	 */
	public TaskResult<ArrayList<MonitorSiteDto>> siteSearchSiteDatas(String sitePorpertyType);
	/**
	 * 描述：获取历史数据
	 * @param siteId 站点编号
	 * @param dataType 事实列表类型
	 * @param factCodes 指标类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param index 起始序号
	 * @param count 查询个数
	 * @return ArrayList<MonitorHistoryDataDto>
	 */
	public TaskResult<ArrayList<MonitorHistoryDataDto>> siteSearchHistoryDatas( 
											String siteId,
											String dataType,
											String factCodes,
											String startTime, 
											String endTime, 
											Integer index, 
											Integer count);	
	/**
	 * 描述：得到历史数据总数
	 * @param siteId 站点编号
	 * @param dataType 事实列表类型
	 * @param factCodes 指标类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return Integer
	 */
	public TaskResult<Integer> siteGetHistoryDataCount(
			String siteId,
			String dataType,
			String factCodes,
			String startTime, 
			String endTime);
	/**
	 * 描述：得到报警数据
	 * @param siteId 站点编号
	 * @param alarmParentType 报警大类型
	 * @param alarmType 报警类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @param index 起始序号
	 * @param count 查询个数
	 * @return ArrayList<MonitorAlarmDataDto>
	 */
	public TaskResult<ArrayList<MonitorAlarmDataDto>> siteSearchAlarmDatas(
			String siteId,
			String alarmParentType, 
			String alarmType, 
			String startTime, 
			String endTime, 
			Integer index, 
			Integer count
			);
	/**
	 * 描述：得到报警统计数据
	 * @param siteId 站点编号
	 * @param alarmType 报警类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return ArrayList<MonitorAlarmStatDto>
	 */
	public TaskResult<ArrayList<MonitorAlarmStatDto>> siteStatisticsAlarmDatasWithAlarmType(
			String siteId,
			String alarmType, String startTime, String endTime);
	/**
	 * 描述：得到报警个数
	 * @param siteId 站点编号
	 * @param parentAlarmType 大类型
	 * @param alarmType 类型
	 * @param startTime 开始时间
	 * @param endTime 结束时间
	 * @return Integer
	 */
	public TaskResult<Integer> siteGetAlarmDataCount(String siteId,String parentAlarmType,String alarmType,String startTime,String endTime);
	
	/**
	 * 描述：报警通知
	 * @param siteId 站点编号
	 * @param alarmId 报警编号
	 * @param notificaton 通知类
	 * @return Boolean
	 */
	public Boolean siteAlarmDataNotify(String siteId,String alarmId,MonitorAlarmNotification notificaton);
	/**
	 * 描述：获取站点指标信息
	 * @param siteId 站点编号
	 * @param factType 实时事实数据类型
	 * @return ArrayList<MonitorFactDto>
	 */
	public TaskResult<ArrayList<MonitorFactDto>> siteSearchFactInfos(String siteId,String factType);		
}
