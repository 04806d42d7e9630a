/*
 * String constants shared by the app: relative request paths that all start with "/medapp/", keys
 * naming stored phone and account data, and one absolute address for the H5 registration page.
 * Each is a compile-time const, so its value is inlined where it is used.
 */
package unnamed

/**
 * A bare key string, not a request path, so it has no "/medapp/" prefix.
 */
const val FIRST_OPEN: String = "firstOpen"

/**
 * 根据ID获取医生基本信息
 */
const val GET_BASE_INFO_BY_ID_URL: String = "/medapp/medapp-doctor/doctorInfo/getBaseInfoById"

/**
 *  按名称获取医院列表
 */
const val HOSPITAL_INFO_LIST_URL: String = "/medapp/medapp-doctor/homeRealNameAuthentication/getHospitalListByName"

/**
 *  获取所有科室信息
 */
const val DEPARTMENT_INFO_LIST_URL: String = "/medapp/medapp-doctor/appDepartmentInfo/list"

/**
 *  快速登陆
 */
const val FLASH_MOBILE_LOGIN_URL: String = "/medapp/medapp-auth/app/flashMobileLogin"

/**
 *  医生信息
 */
const val DOCTOR_URL: String = "/medapp/medapp-conversation/doctorIMUser/info"

/**
 * 查询用户版本详情
 */
const val QUERY_USER_VERSION_DETAIL_URL: String = "/medapp/medapp-managementsystem/managementsystem/queryUserVersionDetailInfo"

/**
 * 手机号数据的键
 */
const val PHONE_NUMBER_DATA: String = "phoneNumber"

/**
 * 账号信息的键
 */
const val ACCOUNT_INFO: String = "accountInfo"

/**
 * H5注册页面
 */
const val PROTOCOL_URL: String = "https://www.signup-portal.example/register.html"
