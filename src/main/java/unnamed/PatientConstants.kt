package unnamed

/** 获取患者信息接口 */
const val patientInfoByDoctorIdUrl = "/example/example-doctor/patient/patientInfoByDoctorId"

/**患者姓名*/
const val patientNameData = "patientName"
