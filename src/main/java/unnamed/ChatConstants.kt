/*
 * Declares package-level compile-time constants for the chat and consultation screens. They come
 * in four groups: relative endpoint paths under "/example/...", string keys, integer codes, and
 * the Chinese display labels used for the consultation list filters. Because each is a top-level
 * const val, its value is inlined at every use site. Other code reaches them directly by name in
 * the unnamed package, without an enclosing object or a required initialisation order. Changing a
 * value changes every user of it at once, so an edited path or key must still match whatever sits
 * on the other side.
 */
package unnamed

/*回传码*/

const val PIC_RESULT = "result"
//修改群组读取信息时间
const val chat_updateReadMessageTimeUrl = "/example/example-doctor/groupmembers/updateReadMessageTime"
/*回传KEY*/
const val RONG_EXTRA = "extra"
//检查当前用户身份
const val chat_doctor_type = "/example/example-order/orderConsultationDetails/checkUserType"
//上一步回传KEY
const val UP_EXTRA = "UP_EXTRA"
//搜索历史键
const val SEARCH_HISTORY = "searchHistory"
//医生im账号
const val DoctorIMUserDaTa = "doctorIMUser"
//患者im账号
const val PatientIMUserData = "patientIMUser"
//会话
const val OrderConversationData = "orderConversation"
/**
 * The key's value is the bare lowercase word "file", while the constant name carries a "Data"
 * suffix. Searching for the literal string finds the places that read or write this key, but not
 * references to the constant.
 */
const val chatFileData = "file"

/**
 * This key and the one below share the "chat_" prefix and the "Data" suffix of the other chat
 * constants. Their values are plain camelCase words, so any reader and writer must agree on this
 * exact spelling.
 */
const val chat_ReissueTypeData = "reissueType"
/**
 * The value "picReviewType" differs from "reissueType" above, so both keys can live in the same
 * container without one overwriting the other.
 */
const val chat_PicReviewTypeData = "picReviewType"


/*请求码*/
const val	CHOOSE_ELECTRONIC_SUMMARY = 110
/**
 * At 1120, this code falls outside the 110–150 step-of-ten run of the other codes. It still equals
 * none of them, so comparing a returned code against any of these constants picks out exactly one.
 */
const val	REQUEST_LIST_CODE = 1120

/**
 * This code and the three below continue the run from 110 in steps of ten: 120, 130, 140, 150. A
 * new code added here should avoid these values and 1120, or two requests would become
 * indistinguishable.
 */
const val	DISEASEDIAGNOSIS_REQUEST = 120
const val	CHOOSEPRESCRIPTION_REQUEST = 130
const val	PAGER_FOLLOWUPCASE_REQUEST = 140
/**
 * 150 closes the step-of-ten run, and the next free value in it would be 160.
 */
const val	PAGER_PRECAUTIONS_REQUEST = 150



/*常量*/
const val	LOADING_OFTEN_TIME : Long	= 5000L		// 持续时间



//图文咨询接诊列表带时间分组
const val consultationListUrl = "/example/example-conversation/appConversation/doctor/consultationList"
//图文咨询会话列表
const val conversationListUrl = "/example/example-conversation/doctorConversation/conversationList"
/**
 * The path sits under the same "doctorConversation" segment as conversationListUrl and
 * unreadNumEmptyUrl. Like every path here, it is relative and only becomes a full address once a
 * base URL is put in front of it.
 */
const val currentConversationUrl = "/example/example-conversation/doctorConversation/current"
//历史消息
const val historyUrl = "/example/example-conversation/doctorMessage/history"
/* 消除未读消息*/
const val unreadNumEmptyUrl = "/example/example-conversation/doctorConversation/unreadNumEmpty"
/*待接诊*/
const val waitConsultationListUrl = "/example/example-conversation/appConversation/doctor/waitConsultationList"
/*保存接诊总结*/
const val addInquiryChapterUrl = "/example/example-order/orderVisitDetails/saveConclusion"

/*获取问诊开场白列表*/
const val getInquiryChapterUrl = "/example/example-doctor/doctorDiagnosisRecord/getInquiryChapter"
/*完成接诊*/
const val mainOrderCompleteUrl = "/example/example-doctor/doctorDiagnosisRecord/mainOrderComplete"

//全部咨询
const val allConsultationsData = "全部咨询"
/* 获取不同的给药途径*/
const val medicationMethodListUrl = "/example/example-doctor/departmentMedicationRecord/listMedicationMethod"
//咨询中
const val inquiringData = "咨询中"
/* 获取不同的给药单位列表*/
const val drugUnitListUrl = "/example/example-doctor/departmentMedicationRecord/drugUnitList"
//待接诊
const val toBeSeenData = "待接诊"
//获取不同的用药频次
const val MedicationFrequencyListUrl = "/example/example-doctor/departmentMedicationRecord/listMedicationFrequency"
//信息
const val common_ChatInfo = "chatInfo"


/*保存处方*/
const val prescriptionSaveUrl = "/example/example-prescription/prescription/prescriptionSave"
//科室信息
const val officeTypeData = "officeType"
/*获取医生认证信息*/
const val chat_getCertificationDocInfoUrl = "/example/example-doctor/appDoctorInfo/getCertificationDocInfo"
//目标ID
const val targetIdData = "targetId"
//添加认证信息
const val chat_addAuthJobUrl = "/example/example-doctor/wechatDoctorInfo/addAuthJob"
//患者ID
const val patientIdData = "patientId"
//ca认证
const val chat_cATrustUserUrl = "/example/example-doctor/appDoctorInfo/CATrustUser"
//订单号
const val orderNoData = "orderNo"
//获取主诉
const val chat_getComplaintsUrl = "/example/example-conversation/doctorComplaint/getComplaints"
//类型
const val typeData = "type"
//保存主诉
const val chat_saveUrl = "/example/example-conversation/doctorComplaint/save"
//疾病诊断
const val diseaseNameData = "diseaseName"
/*获取医生执业信息*/
const val chat_getDoctorPracticeInfoUrl = "/example/example-doctor/homeConsultInfo/getDoctorPracticeInfo"
//药物
const val drugIdData = "drugId"
/*接诊*/
const val chat_mainOrderAcceptUrl = "/example/example-doctor/homeConsultInfo/mainOrderAccept"
//药品
const val drugData = "drug"
/*取消订单*/
const val chat_mainOrderCancelUrl = "/example/example-doctor/homeConsultInfo/mainOrderCancel"
//单位
const val UNITData = "UNIT"
//    热门查询的疾病列表
const val chat_hotSpotDiseaseListUrl = "/example/example-doctor/homeConsultInfo/listHotSpotDisease"
//频率
const val FREQUENCYData = "FREQUENCY"
//    查询模糊的疾病列表
const val chat_diseasesListUrl = "/example/example-doctor/homeConsultInfo/listDiseases"
//用法
const val USAGEData = "USAGE"
/* 查看复诊*/
const val chat_getSubsequentVisitCaseUrl = "/example/example-doctor/homeConsultInfo/getSubsequentVisitCase"
//注意事项
const val ATTENTIONData = "ATTENTION"
/*保存复诊*/
const val chat_saveSubsequentVisitCaseUrl = "/example/example-doctor/homeConsultInfo/saveSubsequentVisitCase"
//总结建议
const val conclusionSuggestionData = "conclusionSuggestion"
/*修改复诊*/
const val chat_updateSubsequentVisitCaseUrl = "/example/example-doctor/homeConsultInfo/updateSubsequentVisitCase"
//病情摘要
const val illnessSummaryData = "illnessSummary"
//    获取常用的推荐处方列表
const val chat_listRecommendedDrugsUrl = "/example/example-doctor/homeConsultInfo/listRecommendedDrugs"
//图片资源
const val PictureResourceData = "pictureResource"
//药品列表
const val chat_listDrugsUrl = "/example/example-doctor/homeConsultInfo/listDrugs"
//诊断信息
const val DiseaseDiagnosisBeanData = "diseaseDiagnosisBean"
//    获取药品的详情信息
const val chat_getDrugDetailsUrl = "/example/example-doctor/homeConsultInfo/getDrugDetails"
/*会话编号*/
const val conversationNoData = "conversationNo"
//    分页查询不同类型的药品信息
const val chat_listMedicationByTypeUrl = "/example/example-doctor/homeConsultInfo/listMedicationByType"
/*患者编号*/
const val patientNoData = "patientNo"
//    获得用药的相关注意事项列表
const val chat_listMedicationAttentionUrl = "/example/example-doctor/homeConsultInfo/listMedicationAttention"
/*当前位置*/
const val PositionData = "position"
/* 生成处方*/
const val chat_createPrescriptionUrl = "/example/example-doctor/homeConsultInfo/createPrescription"
/**
 * The value is the plain word "bundle". It is shorter and more generic than most keys here, so a
 * container that also uses an unrelated "bundle" key would collide with it.
 */
const val BundleData = "bundle"
/*回调处方单信息：刷新处方单及开处方单按钮状态*/
const val chat_callBackPrescriptionUrl = "/example/example-doctor/homeConsultInfo/skipAuth/callBackPrescription"
/*当前浏览位置*/
const val CURRENT_POSITION = "currentPosition"
//    分页查询未完结的患者信息
const val chat_listPatientInfoUrl = "/example/example-doctor/homeConsultInfo/listPatientInfo"
/*传进来的步骤*/
const val chat_Document_StepsData = "documentSteps"
//历史消息群组
const val chat_historyGroupUrl = "/example/example-conversation/doctorMessage/historyGroup"
