/*
 * Every member of the object below is a const val, so the compiler copies each value into every
 * place that uses it. After a value changes, every module that reads it has to be recompiled.
 * These constants can also be used as annotation arguments.
 */
package unnamed

/**
 * 医生端接口常量，集中管理Body key与URL。
 */
object DoctorApiConstants {
    // Body keys
    const val phoneNumberKey = "phoneNumber"
    const val phoneCaptchaKey = "phoneCaptcha"
    const val statusKey = "status"
    const val reissueTypeKey = "reissueType"
    const val nameKey = "name"
    /**
     * phoneKey ("phone") and phoneNumberKey ("phoneNumber") are separate strings. Using one in
     * place of the other sends a field under a different name, and nothing in this object links or
     * checks the two.
     */
    const val phoneKey = "phone"
    const val departmentIdKey = "departmentId"
    const val professionalNameKey = "professionalName"
    const val hospitalIdKey = "hospitalId"
    const val hospitalDepartmentTypeKey = "hospitalDepartmentType"
    const val licenseTypeIntKey = "licenseTypeInt"
    const val licenseDataKey = "licenseData"
    const val departmentKey = "department"
    /**
     * openidKey ("openid") and openIdKey ("openId") differ only in letter case. A case-sensitive
     * map or JSON lookup treats them as two different keys, so pick the one whose exact spelling
     * the request needs.
     */
    const val unionidKey = "unionid"
    const val openidKey = "openid"
    /**
     * codeZero through codeFive are Int values equal to the number in their names. Because they
     * are Int, comparing them with == against a String does not compile; the string codes further
     * down are separate constants.
     */
    const val codeZero = 0
    const val codeOne = 1
    const val codeTwo = 2
    const val codeThree = 3
    const val codeFour = 4
    const val codeFive = 5
    const val passwordKey = "password"
    const val accountInfoKey = "accountInfo"
    const val userCenterInfoKey = "userCenterInfo"
    const val dataHasUploadedKey = "dataHasUploaded"
    const val documentStepsKey = "documentSteps"
    const val certificationDocInfoKey = "certificationDocInfo"
    const val certificationUploadInfoKey = "certificationUploadInfo"
    /**
     * Same name as openidKey except for the capital I. The two values are distinct, so swapping
     * one for the other changes the key that is sent or read.
     */
    const val openIdKey = "openId"
    const val anonymousIdKey = "anonymousId"
    const val appIdKey = "appId"
    const val sendTypeKey = "sendType"
    const val requestTypeKey = "requestType"
    const val medicalAssistantKey = "medicalAssistant"
    const val departmentNameKey = "departmentName"
    const val hasPasswordKey = "hasPassword"
    /**
     * These three values do not follow the camelCase pattern of the other keys. They begin with
     * "common_License_" and use mixed case, so the exact string has to be taken from here rather
     * than rebuilt from the constant name.
     */
    const val licensePhysicianKey = "common_License_Physician"
    const val licenseTitleCertificateKey = "common_License_Title_Certificate"
    const val licensePhysicianQualificationCertificateKey = "common_License_Physician_Qualification_Certificate"
    const val loginNameKey = "loginName"
    const val fileKey = "file"
    /**
     * These three names sit among the body keys, but they are used as header names.
     * "Authorization" is the standard HTTP header, whose name HTTP matches without regard to case;
     * doctorToken and doctorImId are custom names.
     */
    const val authorizationHeader = "Authorization"
    const val doctorTokenHeader = "doctorToken"
    const val doctorImIdHeader = "doctorImId"
    const val personBankInfoKey = "personBankInfo"
    const val bankCardIdKey = "bankCardId"
    const val bankNoKey = "bankNo"
    /**
     * The typeCode values are Strings, not numbers. typeCode310 follows typeCode39 by name, but a
     * string sort places "310" before "32" because it compares character by character ('1' < '2').
     * Any ordering that must follow the number has to convert the values first.
     */
    const val typeCode31 = "31"
    const val typeCode32 = "32"
    const val typeCode33 = "33"
    const val typeCode34 = "34"
    const val typeCode35 = "35"
    const val typeCode36 = "36"
    const val typeCode37 = "37"
    const val typeCode38 = "38"
    const val typeCode39 = "39"
    const val typeCode310 = "310"

    /**
     * bizCode1100006 is a String, unlike the Int codes above and at the end of the object, so it
     * can only be compared with string equality.
     */
    const val bizCode1100006 = "1100006"
    /**
     * This is literal Chinese text. Matching it against another value needs exactly the same
     * characters; an extra space or a different character makes the match fail.
     */
    const val debitCardLabel = "借记卡"

    // URLs
    const val phoneCaptchaUrl = "/clinic/clinic-auth/phoneCaptcha"
    /**
     * appCertificationUrl and certificationUrl hold the same path. They are independent literals,
     * so editing one leaves the other unchanged.
     */
    const val appCertificationUrl = "/clinic/clinic-doctor/appDoctorInfo/certification"
    const val certificationUrl = "/clinic/clinic-doctor/appDoctorInfo/certification"
    const val catrustUserUrl = "/clinic/clinic-doctor/appDoctorInfo/CATrustUser"
    const val inviteAssistantUrl = "/clinic/clinic-doctor/appDoctorInfo/inviteAssistant"
    const val queryCerConfigUrl = "/clinic/clinic-doctor/appDoctorInfo/queryCerConfig"

    /**
     * homeDoctorInfoUrl and homeDoctorInfoRefUrl are also identical literals, and a change to one
     * does not carry over to the other.
     */
    const val homeDoctorInfoUrl = "/clinic/clinic-doctor/homeDoctorInfo/getHomeDoctorInfo"
    const val homeDoctorInfoRefUrl = "/clinic/clinic-doctor/homeDoctorInfo/getHomeDoctorInfo"
    const val doctorPracticeInfoUrl = "/clinic/clinic-doctor/homeConsultInfo/getDoctorPracticeInfo"

    const val getFirstDepartmentListUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/getFirstDepartmentList"
    const val getSecondDepartmentListUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/getSecondDepartmentList"

    const val practiceInfoStatusUrl = "/clinic/clinic-doctor/homeArchivalFilingCertification/getPracticeInfoStatus"

    const val hasPasswordUrl = "/clinic/clinic-auth/hasPassword"
    /**
     * validateCaptchaUrl is phoneCaptchaUrl with "/validate" appended, written out in full.
     * Renaming the base path means editing both constants.
     */
    const val validateCaptchaUrl = "/clinic/clinic-auth/phoneCaptcha/validate"
    const val tokenByPhoneUrl = "/clinic/clinic-auth/tokenByPhone"
    const val tokenByPasswordUrl = "/clinic/clinic-auth/tokenByPassword"
    const val tokenByOpenIdUrl = "/clinic/clinic-auth/app/tokenByOpenId"
    const val bindAndRegisterUrl = "/clinic/clinic-auth/app/bindAndRegister"
    const val resetPasswordUrl = "/clinic/clinic-auth/resetPassword"
    const val logoutUrl = "/clinic/clinic-auth/logout"
    const val getAssistantsByIdUrl = "/clinic/clinic-doctor/commonDoctorInfo/getAssistantsById"
    const val isPracticeUrl = "/clinic/clinic-doctor/myDoctorInfo/isPractice"

    const val getBankNameByBankNoUrl = "/clinic/clinic-doctor/identify/getBankNameByBankNo"

    const val listTitleCertificateUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listTitleCertificate"
    /**
     * The RealName upload paths live under homeRealNameAuthentication. The same three certificate
     * kinds also have upload paths under myDoctorInfo and homeArchivalFilingCertification further
     * down, so the constant's prefix or suffix decides which path a call reaches.
     */
    const val uploadTitleCertificateRealNameUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/uploadTitleCertificate"
    const val listPracticingCertificateUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listPracticingCertificate"
    const val uploadPracticingCertificateRealNameUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/uploadPracticingCertificate"
    const val listQualificationCertificateUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listQualificationCertificate"
    const val uploadQualificationCertificateRealNameUrl =
        "/clinic/clinic-doctor/homeRealNameAuthentication/uploadQualificationCertificate"

    const val listDoctorBasicInfoUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listDoctorBasicInfo"
    const val saveOrUpdateDoctorBasicInfoUrl =
        "/clinic/clinic-doctor/homeRealNameAuthentication/saveOrUpdateDoctorBasicInfo"
    const val submitRealNameAuthenticationUrl =
        "/clinic/clinic-doctor/homeRealNameAuthentication/submitRealNameAuthentication"

    const val listDoctorIdentityCardInfoUrl =
        "/clinic/clinic-doctor/homeRealNameAuthentication/listDoctorIdentityCardInfo"
    const val updateDoctorIdentityCardInfoUrl =
        "/clinic/clinic-doctor/homeRealNameAuthentication/updateDoctorIdentityCardInfo"
    const val listDoctorAvatarInfoUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listDoctorAvatarInfo"
    const val updateDoctorAvatarInfoUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/updateDoctorAvatarInfo"
    const val listCertificateStatusUrl = "/clinic/clinic-doctor/homeRealNameAuthentication/listCertificateStatus"

    /**
     * Each OCR path has a twin that differs only by the "Str" suffix, for example ocrByIdCard and
     * ocrByIdCardStr, so a one-word slip selects the other endpoint.
     */
    const val ocrByIdCardUrl = "/clinic/clinic-doctor/ocr/ocrByIdCard"
    const val ocrByIdCardStrUrl = "/clinic/clinic-doctor/ocr/ocrByIdCardStr"
    const val ocrByBankCardUrl = "/clinic/clinic-doctor/ocr/ocrByBankCard"
    const val ocrByBankCardStrUrl = "/clinic/clinic-doctor/ocr/ocrByBankCardStr"

    const val allServiceConfigUrl = "/clinic/clinic-doctor/myServiceSetting/allServiceConfig"
    const val applyServiceUrl = "/clinic/clinic-doctor/myServiceSetting/applyService"
    const val consultationPriceUrl = "/clinic/clinic-doctor/myServiceSetting/site/consultationPrice"
    const val applyPrescriptionServiceUrl = "/clinic/clinic-doctor/myServiceSetting/applyPrescriptionService"
    const val graphicConsultationConfigInfoUrl =
        "/clinic/clinic-doctor/myServiceSetting/graphicConsultationConfigInfo"

    const val refuseReasonUrl = "/clinic/clinic-doctor/wechatDoctorInfo/refuseReason"

    /**
     * The four bank card paths share the prefix "/clinic/clinic-doctor/myBankCardInfo/" and end in
     * list, save, update and delete.
     */
    const val listBankCardUrl = "/clinic/clinic-doctor/myBankCardInfo/list"
    const val saveBankCardUrl = "/clinic/clinic-doctor/myBankCardInfo/save"
    const val updateBankCardUrl = "/clinic/clinic-doctor/myBankCardInfo/update"
    const val deleteBankCardUrl = "/clinic/clinic-doctor/myBankCardInfo/delete"

    const val doctorUrl = "/clinic/clinic-doctor/myDoctorInfo/doctor"
    const val doctorInfoUrl = "/clinic/clinic-doctor/myDoctorInfo/doctorInfo"
    const val submitAvatarUrl = "/clinic/clinic-doctor/myDoctorInfo/submitAvatar"
    const val hospitalUrl = "/clinic/clinic-doctor/myDoctorInfo/hospital"
    const val departmentUrl = "/clinic/clinic-doctor/myDoctorInfo/department"
    const val professionalNameUrl = "/clinic/clinic-doctor/myDoctorInfo/professionalName"
    const val professionalDirectionUrl = "/clinic/clinic-doctor/myDoctorInfo/professionalDirection"
    const val advantageIntroUrl = "/clinic/clinic-doctor/myDoctorInfo/advantageIntro"
    const val whetherReviewInfoUrl = "/clinic/clinic-doctor/myDoctorInfo/whetherReviewInfo"
    /**
     * uploadPracticingCertificateUrl points to myDoctorInfo. Its RealName and archival
     * counterparts have similar names but different paths, so check the prefix before reusing a
     * constant.
     */
    const val uploadPracticingCertificateUrl = "/clinic/clinic-doctor/myDoctorInfo/uploadPracticingCertificate"
    const val uploadQualificationCertificateUrl =
        "/clinic/clinic-doctor/myDoctorInfo/uploadQualificationCertificate"
    const val uploadTitleCertificateUrl = "/clinic/clinic-doctor/myDoctorInfo/uploadTitleCertificate"
    const val submitHospitalUrl = "/clinic/clinic-doctor/myDoctorInfo/submitHospital"
    const val submitDepartmentUrl = "/clinic/clinic-doctor/myDoctorInfo/submitDepartment"
    const val submitProfessionalNameUrl = "/clinic/clinic-doctor/myDoctorInfo/submitProfessionalName"
    const val submitProfessionalDirectionUrl =
        "/clinic/clinic-doctor/myDoctorInfo/submitProfessionalDirection"
    const val submitAdvantageIntroUrl = "/clinic/clinic-doctor/myDoctorInfo/submitAdvantageIntro"
    const val submitCertificatesUrl = "/clinic/clinic-doctor/myDoctorInfo/submitCertificates"

    /**
     * The four CA paths share the prefix "homeArchivalFilingCertification/ca/", and only the final
     * segment differs.
     */
    const val caRegisterUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/ca/register"
    const val caVerificationCodeUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/ca/verificationCode"
    const val caSubmitVerificationCodeUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/ca/submitVerificationCode"
    const val caSignatureImageUploadUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/ca/signatureImageUpload"

    /**
     * These archival upload paths end in the same segments as the myDoctorInfo and RealName
     * uploads, so only the middle path segment tells them apart.
     */
    const val archivalFilingCertificationCommitUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/archivalFilingCertificationCommit"
    const val archivalUploadPracticingCertificateUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/uploadPracticingCertificate"
    const val archivalUploadQualificationCertificateUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/uploadQualificationCertificate"
    const val archivalUploadTitleCertificateUrl =
        "/clinic/clinic-doctor/homeArchivalFilingCertification/uploadTitleCertificate"

    /**
     * These are Int constants whose values match their spelled names (110, 111, 112 and 1110).
     * codeOneThousandOneHundredTen is its own value, not derived from codeOneHundredTen.
     */
    const val codeOneHundredTen = 110
    const val codeOneHundredEleven = 111
    const val codeOneHundredTwelve = 112
    const val codeOneThousandOneHundredTen = 1110
}
