/*
 * Collects, as public static final strings, the request paths the mobile client sends to its
 * server, plus a few values that are not paths: a fixed alarm-data code and two key names. The
 * paths are grouped by prefix. /mobile/user holds password change and position reporting, and
 * /mobile/pom holds site and monitoring data. /mobile/expert and /mobile/pms hold regulation and
 * enterprise lookups, /mobile/flow holds workflow tasks, notices and mail, and /mobile/sys holds
 * version checks and node sync. /mobile/mobile holds login, file transfer and several site-data
 * services. Every path starts with a slash and has no scheme or host, so a caller must join it to
 * a base server address before sending.
 */
package com.zenvobex.epma.product.common.app;

/**
 * Each field is a compile-time constant, so Java copies its value into every class that reads it;
 * after editing a value, rebuild the callers or they keep using the old text. Any change to a
 * path's spelling or case changes the route the client requests. FILE_DOWNLOAD ends in "?", so
 * query parameters are written straight after it with no extra separator.
 */
public class UrlConstants {
    // 登陆
    public static final String USER_LOGIN = "/mobile/mobile/service/userLogin.do";
    // 修改密码
    public static final String USER_PASSWORD_MODIFY = "/mobile/user/password-modify.do";
    // 启动轨迹上报
    public static final String USER_POS_START = "/mobile/user/startReportPos.do";
    // 上报轨迹
    public static final String USER_POS_REPORT = "/mobile/user/reportingPos.do";
    // 结束轨迹上报
    public static final String USER_POS_END = "/mobile/user/finishReportPos.do";

    /**
     *
     * 空气质量
     */
    // 版本更新
    public static final String SYS_VERSION = "/mobile/sys/updateVersion.do";

    //获取站点列表
    public static final String POM_GETPORTLIST="/mobile/pom/pomGetPortList.do";
    //获取站点历史数据
    public static final String POM_GETTOTALDATA="/mobile/pom/pomGetTotalData.do";
    //获取监测项目值
    public static final String POM_GETREALTIMEDATA="/mobile/pom/pomGetRealtimeData.do";
    //获取项目列表
    public static final String POM_GETDATAITEMLIST="/mobile/pom/pomGetDataItemList.do";
    //实时数据显示
    public static final String POM_GETREALTIMESHOW="/mobile/pom/pomGetRealTimeShow.do";

    //获取报警数据的code
    public static final String POM_ALARMDATACODE="9492e3d60acb4e9498f21b61edfe5cfa";
    //获取报警数据第一步（获取报警数据的统计情况，在报警数据查询页面有用）
    public static final String POM_GETALARMDATACOUNT="/mobile/mobile/service/shanghaiSiteGetAlarmDataCount.do";
    //获取报警数据第二步（报警数据查询页面中查看历史报警列表）
    public static final String POM_GETALARMDATA="/mobile/mobile/service/shanghaiSiteSearchAlarmDatas.do";
    //获取污染超标，故障数据统计报表数据
    public static final String POM_GETALARMTJDATA="/mobile/mobile/service/shanghaiSiteStatisticsAlarmDatasWithAlarmType.do";
    //获取历史数据的statuscode
    public static final String POM_GETONLINEPORTIDS="/mobile/pom/pomGetOnlinePortIds.do";
    // 页面
    public static final String POM_GETHISTORYDATA="/mobile/mobile/service/shanghaiSiteSearchHistoryDatas.do";
    // 总数
    public static final String POM_GETHISTORYDATACOUNT="/mobile/mobile/service/shanghaiSiteGetHistoryDataCount.do";
    //获取污染物指标列表
    public static final String POM_GETHISTORYFACTSDATA="/mobile/mobile/service/shanghaiSiteSearchFactInfos.do";
    //获取站点类型列表
    public static final String POM_GETSITEPORPERTYTYPE="/mobile/mobile/service/shanghaiSiteSearchSiteDatas.do";


    /**
     *
     * 空气管理
     *
     */
    //EPLawRegulations法律法规
    //获取法律法规类型
    public static final String EXPERT_EXPERTGETLAWREGULATIONTYPE="/mobile/expert/expertGetLawRegulationType.do";
    //获取法律法规
    public static final String EXPERT_EXPERTGETLAWREGULATION="/mobile/expert/expertGetLawRegulation.do";
    //业务联系函
    public static final String EIS_EVIDENCEINFO="/mobile/eis/eisUploadEvidence.do";

    //VPEISSupervisorGuide 移动执法指南
    //危险废物及企业信息查询
    public static final String EXPERT_EXPERTGETDANGEROUSINFORMATION="/mobile/expert/expertGetDangerousInformation.do";
    //应急设备/物资查询
    public static final String EXPERT_EXPERTGETEMERGENCYSUPPLIES="/mobile/expert/expertGetEmergencySupplies.do";
    //免罚措施查询
    public static final String EXPERT_EXPERTGETFREEMEASUREINFO="/mobile/expert/expertGetFreeMeasureInfo.do";
    //处罚措施查询
    public static final String EXPERT_EXPERTGETPUNISHMEASUREINFO="/mobile/expert/expertGetPunishMeasureInfo.do";

    //VPEISSupervisory 现勘工具
    //现勘采样记录
    public static final String PMS_EISGETSUPERVISORY="/mobile/pms/eisGetSupervisory.do";

    //PMSSetPollutantSurvey 污染物情况调查 污水 废气
    //获取已登记企业信息
    public static final String PMS_PMSSETCOMPANYINFO="/mobile/pms/pmsSetCompanyInfo.do";
    //获取污染物调查情况  污水
    public static final String PMS_GETPMSWATERPORT="/mobile/pms/pmsGetPmsWaterPort.do";
    //获取污染物调查情况  废气
    public static final String PMS_GETPMSGASPORT="/mobile/pms/pmsGetPmsGasPort.do";
    //获取环保申报信息
    //环保投诉举报情况
    public static final String PMS_GETPMSPETITION="/mobile/pms/pmsGetPmsPetition.do";
    //污染物排放申报
    public static final String PMS_PMSGETPMSPOLLUTANTSURVEY="/mobile/pms/pmsGetPmsPollutantSurvey.do";
    //环保处罚记录
    public static final String PMS_GETPMSPUNISHMENT="/mobile/pms/pmsGetPmsPunishment.do";
    //排污许可信息
    public static final String PMS_GETPMSPOLLUTIONCHARGE="/mobile/pms/pmsGetPmsLincense.do";
    //项目概况
    //基本信息
    public static final String PMS_PMSGETPMSENVSURVEY="/mobile/pms/pmsGetPmsEnvSurvey.do";
    //审批信息
    public static final String PMS_PMSGETAPPROVEINFO="/mobile/pms/pmsGetApproveInfo.do";
    //完成验收信息
    public static final String PMS_GETCOMPLETEAPPROVAL="/mobile/pms/pmsGetCompleteApproval.do";
    //竣工环境保护验收
    public static final String PMS_GETPMSENVAPPROVE="/mobile/pms/pmsGetPmsEnvApprove.do";
    //试生产申请情况
    public static final String PMS_GETPMSTRYRUN="/mobile/pms/pmsGetPmsTryRun.do";
    //项目实时污染物检测
    public static final String PMS_PMSGETPMSDETECTVALUE="/mobile/pms/pmsGetPmsDetectValue.do";
    //获取现场检查记录
    public static final String PMS_EISGETLIVECHECK="/mobile/pms/eisGetLiveCheck.do";

    //获取已经签收待归档整改任务
    public static final String PMS_EISGETASKEDRECORD="/mobile/pms/eisGetAskedRecord.do";
    //获取已经签收待归档现勘任务
    public static final String PMS_EISGETCHECKRECORD="/mobile/pms/eisGetCheckRecord.do";
    //废水申报信息
    public static final String PMS_PMSGETWASTEMANAGEMENT="/mobile/pms/pmsGetWasteManagement.do";
    //废气申报信息
    public static final String PMS_PMSGETRMINFORMATIONSOURCES="/mobile/pms/pmsGetRMInformationSources.do";
    /**
     * Has no label of its own. It follows the waste-gas declaration entry and is served under
     * /mobile/pms/ like it. Its value ends in pmsGetRMDeviceSource.do, while the entry above ends
     * in pmsGetRMInformationSources.do, so the two are separate routes even though their names
     * share the RM part.
     */
    public static final String PMS_PMSGETRMDEVICESOURCE="/mobile/pms/pmsGetRMDeviceSource.do";
    //企业详细信息
    public static final String PMS_GETDETAILEDINFO="/mobile/pms/pmsGetDetailedInfo.do";

    /**
     *
     * 云服务通用接口
     *
     */
    // 获取流程列表
    public static final String FLOW_FLOWGETTASKLIST = "/mobile/flow/flowGetTaskList.do";
    // 获取流程任务
    public static final String FLOW_FLOWGETTASKINFO = "/mobile/flow/flowGetTaskInfo.do";
    // 处理流程任务
    public static final String FLOW_FLOWHANDLETASK = "/mobile/flow/flowHandleTask.do";
    // 上传检查记录
    public static final String UPLOAD_FLOWHANDLETASK = "/mobile/eis/eisUploadCheckRecord.do";
    // 同步检查节点列表是否有最新数据
    public static final String SYNCH_SYNCHHASLASTESTDATA = "/mobile/sys/synchHasLastestData.do";
    // 获取需删除的检查节点
    public static final String SYNCH_SYNCHNEEDDELETENODES = "/mobile/sys/synchNeedDeleteNodes.do";
    //同步检查节点状态变化（上行）
    public static final String SYNCH_SYNCHCHECKNODESSTATUSCHANGED = "/mobile/sys/synchCheckNodesStatusChanged.do";
    //同步客户端丢失数据（下行）
    public static final String SYNCH_SYNCHGETCHANGEDNODES = "/mobile/sys/synchGetChangedNodes.do";

    // 获取待办信息
    public static final String FLOW_FLOWGETTASKCOUNT = "/mobile/flow/flowGetTaskCount.do";



    // 下载文件
    public static final String FILE_DOWNLOAD = "/mobile/mobile/download.do?";
    // 上传文件
    public static final String FILE_UPLOAD = "/mobile/mobile/upload.do";

    // 本地邮箱数据库标签
    public static final String TUISONGSTARTTIME = "tuisongstarttime";
    /**
     * Like TUISONGSTARTTIME above, this is a plain key name, not a server path. It is filed under
     * the local mailbox database label comment and must not be joined to a host address. Its value
     * is the lower-case form of the field name.
     */
    public static final String TUISONGENDTIME = "tuisongendtime";



    // /应急服务
    // 获取通知公告数量
    public static final String EOS_GETNOTICECOUNT = "/mobile/flow/getNoticeCount.do";
    /**
     * Has no comment of its own and sits between the notice-count and notice-detail paths. The
     * group is marked as emergency service, yet this path and every other EOS_ path here live
     * under /mobile/flow/, the same prefix the workflow task paths use.
     */
    public static final String EOS_GETNOTICELIST = "/mobile/flow/getNoticeList.do";
    // 获取通知公告详细信息
    public static final String EOS_EOSGETNOTICE = "/mobile/flow/eosGetNotice.do";
    // 获取邮件一览
    public static final String EOS_EOSGETEMAILLIST = "/mobile/flow/eosGetEmailList.do";
    // 获取邮件统计
    public static final String EOS_EOSGETEMAILCOUNT = "/mobile/flow/eosGetEmailCount.do";
    // 发送邮件
    public static final String EOS_SENDEOSEMAIL = "/mobile/flow/sendEosEmail.do";
    // 获取邮件详细信息
    public static final String EOS_EOSGETEMAIL = "/mobile/flow/eosGetEmail.do";
    // 获取系统下联系人信息
    public static final String EOS_EOSGETSTAFFADDRESS = "/mobile/flow/eosGetStaffAddress.do";
    // 获取联系人企业信息
    public static final String EOS_EOSGETCOMPANYADDRESS = "/mobile/flow/eosGetCompanyAddress.do";
    // 获取任务信息
    public static final String EOS_CHECKTASKINFO = "/mobile/flow/checkTaskInfo.do";
    //获取文件信息
    public static final String FILEDTO_GET= "/mobile/mobile/fileInfo.do";
    /**
     * A second file-information path next to FILEDTO_GET. That one is under /mobile/mobile/ and
     * ends in fileInfo.do, while this one is under /mobile/rest/ and ends in fileGetFileInfo.do.
     * The constant a caller picks decides which server route answers.
     */
    public static final String FILEDTO_GET1= "/mobile/rest/fileGetFileInfo.do";
}
