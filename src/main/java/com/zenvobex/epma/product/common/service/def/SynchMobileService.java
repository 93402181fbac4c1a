package com.zenvobex.epma.product.common.service.def;

import com.zenvobex.epma.product.common.modle.SysSynchNodeInfoDto;
import com.zenvobex.epma.product.common.task.TaskResult;

import java.util.ArrayList;
import java.util.List;

/**
* <b>功能：</b>数据同步服务<br>
*/
public interface SynchMobileService {
	/**
	 * 描述：得到更新过的显示项配置数据
	 * @param siteId 站点ID
	 * @param startDate 开始时间
	 * @return TaskResult<List<SysSynchNodeInfoDto>>
	 */
	public TaskResult<List<SysSynchNodeInfoDto>> getChangedNodes(Long startDate, String siteId);
	/**
	 * 描述：检查显示项配置数据是否有更新
	 * @param sessionId 客户端标识ID
	 * @param lastSynchDate 上次同步时间
	 * @param nodeType 需要同步的节点类型
	 * @return TaskResult<Boolean>
	 */
	public TaskResult<Boolean> checkNodesStatusChanged(String sessionId,Long lastSynchDate,Integer nodeType);
	/**
	 * 描述：检查需要删除的显示项配置数据
	 * @param siteId 站点ID
	 * @param nodeIds 对应的值
	 * @return TaskResult<List<String>>
	 */
	public TaskResult<List<String>> getNeedDeleteNodes(String siteId, ArrayList<String> nodeIds);
	/**
	 * 描述：检查数据是否有更新
	 * @param siteId 站点ID
	 * @param dataType 数据类型
	 * @param startDate 开始时间
	 * @param endDate 结束时间
	 * @return TaskResult<Boolean>
	 */
	public TaskResult<Boolean> hasLastestData(String siteId, String dataType, String startDate, String endDate);
}
