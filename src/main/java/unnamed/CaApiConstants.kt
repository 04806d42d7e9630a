package unnamed

//证书认证
const val certificationUrl = "/sampleorg/sampleorg-doctor/appDoctorInfo/certification"

//CA信任用户
const val caTrustUserUrl = "/sampleorg/sampleorg-doctor/appDoctorInfo/CATrustUser"

//reissueType 参数的键
const val reissueTypeKey = "reissueType"
