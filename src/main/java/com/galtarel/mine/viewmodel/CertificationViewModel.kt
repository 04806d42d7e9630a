/*
 * Backs the doctor certification screens: it calls the edocyun doctor backend and puts each reply
 * into a LiveData field that the screen observes. Each public method sends one GET or POST through
 * Api. Where a body is needed, a CertificationUploadDTO or UserCenterDTO is turned into JSON with
 * Gson. Image flows have two stages: files first go to the OssService found through ARouter, the
 * returned URLs are written into the caller's CertificationUploadDTO, and a separate submit call
 * later sends that same DTO. Several methods write the same fields (certification,
 * certificationDocInfo, interfaceSuccessStatus, recordUpload, doctorInfo), so observers see
 * whichever of those replies was set last.
 */
package com.galtarel.mine.viewmodel

import com.google.gson.Gson
import com.galtarel.base.base.BaseApplication
import com.galtarel.common.entity.CommonResponseStrDTO
import com.galtarel.common.entity.DoctorInfoDTO
import com.galtarel.mine.entity.request.CertificationUploadDTO
import com.galtarel.mine.entity.request.UserCenterDTO
import com.galtarel.mine.entity.response.AssistantDTO
import com.galtarel.mine.entity.response.CACodeDTO
import com.galtarel.mine.entity.response.CardNumberRecognitionDTO
import com.galtarel.mine.entity.response.ConfigModeDTO
import com.galtarel.mine.entity.response.FileUploadDTO
import com.galtarel.mine.entity.response.PracticeInfoDTO
import androidx.lifecycle.MutableLiveData
import unnamed.ARouter
import unnamed.Api
import unnamed.ApiCallback
import unnamed.ApiException
import unnamed.BaseViewModel
import unnamed.Loading
import unnamed.LoadingCallback
import unnamed.OssService
import unnamed.PostRequest
import unnamed.ToastUtils
import unnamed.UploadListener
import unnamed.UploadProgressListener
import java.io.File
import kotlin.jvm.internal.Ref

/** The receiver that identifyUploadWithLoading posts its upload result on (see [ResourceUploadSet]). */
typealias IdentifyUploadWithLoadingScope = CertificationViewModel

/**
 * 认证 viewModel
 */
class CertificationViewModel : BaseViewModel() {

    /** 助理认证 app */
    val assistants = MutableLiveData<List<AssistantDTO>>()

    /** 医生认证 健康盒 */
    val certification = MutableLiveData<String>()

    /** singles 上传结果 */
    val recordUpload = MutableLiveData<Boolean>()

    /** singles 上传结果 */
    val resourceUpload = MutableLiveData<FileUploadDTO>()

    /** multi 上传结果 */
    val resourceUploads = MutableLiveData<List<FileUploadDTO>>()

    /** 配置模式配置 */
    val configMode = MutableLiveData<ConfigModeDTO?>()

    /** 邀请助理结果 */
    val inviteAssistantRes = MutableLiveData<CommonResponseStrDTO>()

                                                                /** 头像简历等认证信息 */
    val certificationDocInfo = MutableLiveData<CertificationUploadDTO>()

    /** 健康盒 -- 医师执业证 */
    val practicingCertificate = MutableLiveData<CertificationUploadDTO>()

    /** 健康盒 -- 医师资格证 */
    val qualificationCertificate = MutableLiveData<CertificationUploadDTO>()

    /** 健康盒 -- 专业技术职称证 */
    val titleCertificate = MutableLiveData<CertificationUploadDTO>()

    /** 编辑提交(优势)  */
    val userCenterRes = MutableLiveData<CommonResponseStrDTO>()

    /** 身份证ocr识别 */
    val cardNumberRecognition = MutableLiveData<CardNumberRecognitionDTO?>()

    /** 医生信息 */
    val doctorInfo = MutableLiveData<DoctorInfoDTO?>()

    /**
     * Written only by submitRealNameAuthentication and submitAdvantageIntro. It holds false when
     * either request fails, and otherwise holds the server's Boolean, so false does not tell a
     * failed call apart from a refusal.
     */
    val interfaceSuccessStatus = MutableLiveData<Boolean>()

    val archivalFilingCertificationCommitStatus = MutableLiveData<Boolean>()

    /**
     * Set only by getPracticeInfoStatus on success. A failed request leaves the previous value in
     * place.
     */
    val practiceInfo = MutableLiveData<PracticeInfoDTO>()

    /**
     * Set by caVerificationCode: the parsed code on success, null on error. Observers must treat
     * null as the failure case.
     */
    val caCode = MutableLiveData<CACodeDTO?>()
    val caCodeStatus = MutableLiveData<Boolean>()

    /**
     * Set by signatureImageUpload: false on error, otherwise the server's Boolean.
     */
    val signatureImageStatus = MutableLiveData<Boolean>()

    /**
     * Set by whetherReviewInfo. False also stands for a failed request, because onError posts
     * false.
     */
    val infoReview = MutableLiveData<Boolean>()

    /**
     * 问诊配置信息更新
     */
    fun queryCerConfig() {
        // Only onSuccess is overridden here, and dto is nullable, so configMode can be set to
        // null. Errors go to ApiCallback's own onError.
        Api.get("/edocyun/edocyun-doctor/appDoctorInfo/queryCerConfig")
            .requestWithCallback(object : ApiCallback<ConfigModeDTO>() {
                override fun onSuccess(dto: ConfigModeDTO?) {
                    configMode.value = dto
                }
            })
    }

    /**
     * 上传本地图片（http链接不重复上传），再按类型填充 certificationUpload 并通知上传完成
     * @param licenseTypeInt Int 上传类型
     */
    fun uploadsWithLoading(
        filePaths: MutableList<String>,
        licenseTypeInt: Int,
        certificationUpload: CertificationUploadDTO
    ) {
        // 剔除图片中的http链接
        val localPaths = mutableListOf<String>()
        // Any path starting with "http" (which also covers "https") is treated as already uploaded
        // and kept as it is. Only the other paths go to OSS.
        filePaths.forEach {
            if (!it.startsWith("http")) {
                localPaths.add(it)
            }
        }
        // When every entry is remote, OSS is skipped and filePaths is used unchanged as the URL
        // list.
        if (localPaths.size > 0) {
            // 需要上传图片
            (ARouter.getInstance().build("/ossservice/Oss")
                .navigation() as OssService).uploadMultiple(localPaths, { list ->
                    val urls = mutableListOf<String>()
                    filePaths.forEach { filePath ->
                        if (filePath.startsWith("http")) {
                            urls.add(filePath)
                        } else {
                            if (list.size > 0) {
                                // list is consumed from the front, so each uploaded URL is used
                                // once.
                                urls.add(list[0])
                                // 移除已使用路径
                                list.removeAt(0)
                            }
                        }
                    }
                    // The URLs are written into certificationUpload before the signal below, so an
                    // observer that reads the DTO sees them already filled.
                    initUploadType(urls, licenseTypeInt, certificationUpload)
                    // resourceUploads gets an empty list purely as a "done" signal. The caller's
                    // certificationUpload, not this value, carries the URLs.
                    resourceUploads.value = ArrayList()
                }, true)
        } else {
            // 无需上传图片
            initUploadType(filePaths, licenseTypeInt, certificationUpload)
            // This is the same empty-list signal as in the upload branch, so observers fire either
            // way. Here it is set before this method returns.
            resourceUploads.value = ArrayList()
        }
    }

    /**
     * 初始化 certificationUpload 的类型和各种类型证书地址
     * @param urls MutableList<String>
     * @param licenseTypeInt Int
     * @param certificationUpload CertificationUploadDTO
     */
    private fun initUploadType(
        urls: MutableList<String>,
        licenseTypeInt: Int,
        certificationUpload: CertificationUploadDTO
    ) {
        // urls is stored for every licenseTypeInt. Values other than 2, 3 and 4 set nothing else,
        // leaving type and the per-type URL fields as they were.
        certificationUpload.urls = urls
        when (licenseTypeInt) {
            2 ->{
                // Example: licenseTypeInt 2 with urls [u1, u2] gives type "38" and
                // professionalCertificateUrls "u1,u2".
                certificationUpload.type = "38"
                certificationUpload.professionalCertificateUrls =
                    getFileUrls(urls)
            }
            3 ->{
                // Example: licenseTypeInt 3 with urls [u1] gives type "39" and
                // doctorCertificateUrls "u1".
                certificationUpload.type = "39"
                certificationUpload.doctorCertificateUrls =
                    getFileUrls(urls)
            }
            4 ->{
                certificationUpload.type = "310"
                certificationUpload.certificateUrls = getFileUrls(urls)
            }
        }
    }

    /**
     * 助理认证
     * @param certificationUpload CertificationUploadDTO
     */
    fun certificationByAssistant(certificationUpload: CertificationUploadDTO) {
        // The reply is taken as a raw String, so the business code can be checked here and not
        // inside ApiCallback.
        Api.post("/edocyun/edocyun-doctor/appDoctorInfo/certification")
            .body(Gson().toJson(certificationUpload))
            .requestWithCallback(object : ApiCallback<String>() {
                override fun onSuccess(response: String?) {
                    // code is compared as the string "200". On a match, certification receives the
                    // raw JSON string. Otherwise the server's msg is toasted and certification
                    // keeps its old value.
                    val res =
                        Gson().fromJson(response, CommonResponseStrDTO::class.java)
                    if (res.code == "200") {
                        certification.value = response
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), res.msg)
                    }
                }
            })
    }

    /**
     * 邀请助理
     * @param name String 助理姓名
     * @param phone String 助理手机
     */
    fun inviteAssistant(name: String, phone: String) {
        // No code check is done here: the parsed reply is posted whatever its code, so the
        // observer must inspect it.
        Api.get("/edocyun/edocyun-doctor/appDoctorInfo/inviteAssistant")
            .param("name", name)
            .param("phone", phone)
            .requestWithCallback(object : ApiCallback<String>() {
                override fun onSuccess(result: String) {
                    val data = Gson().fromJson(result, CommonResponseStrDTO::class.java)
                    inviteAssistantRes.value = data
                }
            })
    }

    /******************************** 实名认证 start ********************************/

    /**
     * 获取证件信息(身份证/资格证/执业证/医生头像/医生简历)
     */
    fun listCertificateStatus() {
        // listCertificateStatus, listDoctorAvatarInfo, listDoctorBasicInfo and
        // listDoctorIdentityCardInfo all write certificationDocInfo. If two run together, the one
        // that finishes last decides what observers see.
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listCertificateStatus")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    certificationDocInfo.value = result
                }
            })
    }

    /**
     * 获取头像等基本信息
     */
    fun listDoctorAvatarInfo() {
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listDoctorAvatarInfo")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    certificationDocInfo.value = result
                }
            })
    }

    /**
     * 获取基本信息  name/ introduce/ commonDiagnosis
     */
    fun listDoctorBasicInfo() {
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listDoctorBasicInfo")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    certificationDocInfo.value = result
                }
            })
    }

    /**
     * 获取获取身份证信息
     */
    fun listDoctorIdentityCardInfo() {
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listDoctorIdentityCardInfo")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    certificationDocInfo.value = result
                }
            })
    }

    /**
     * 获取执业证信息
     */
    fun listPracticingCertificate() {
        // The three certificate reads each have their own field, so they can be loaded at the same
        // time without overwriting each other.
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listPracticingCertificate")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    practicingCertificate.value = result
                }
            })
    }

    /**
     * 获取资格证信息
     */
    fun listQualificationCertificate() {
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listQualificationCertificate")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    qualificationCertificate.value = result
                }
            })
    }

    /**
     * 获取职称证信息
     */
    fun listTitleCertificate() {
        Api.get("/edocyun/edocyun-doctor/homeRealNameAuthentication/listTitleCertificate")
            .requestWithCallback(object : ApiCallback<CertificationUploadDTO>() {
                override fun onSuccess(result: CertificationUploadDTO) {
                    titleCertificate.value = result
                }
            })
    }

    /**
     * 提交认证信息头像、简历等(step: 1 -> submitAvatar  其他 -> updateDoctorAvatarInfo)
     */
    fun updateDoctorAvatarInfo(certificationUpload: CertificationUploadDTO, step: Int) {
        // Only step 1 picks submitAvatar. Step 0 and every other value send to
        // updateDoctorAvatarInfo; for example, step 2 goes there too.
        val url = when (step) {
            0 -> "/edocyun/edocyun-doctor/homeRealNameAuthentication/updateDoctorAvatarInfo"
            1 -> "/edocyun/edocyun-doctor/myDoctorInfo/submitAvatar"
            else -> "/edocyun/edocyun-doctor/homeRealNameAuthentication/updateDoctorAvatarInfo"
        }
        Api.post(url)
            .body(Gson().toJson(certificationUpload))
            .requestWithCallback(object : ApiCallback<String>() {
                override fun onSuccess(response: String?) {
                    val res = Gson().fromJson(
                        response,
                        CommonResponseStrDTO::class.java
                    )
                    // Same "200" check as certificationByAssistant, and it writes the same
                    // certification field.
                    if (res.code == "200") {
                        certification.value = response
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), res.msg)
                    }
                }
            })
    }

    /**
     * 提交认证信息基本信息  name/introduce/commonDiagnosis
     * @param certificationUpload CertificationUploadDTO
     */
    fun saveOrUpdateDoctorBasicInfo(certificationUpload: CertificationUploadDTO) {
        // Same reply handling as updateDoctorAvatarInfo: on code "200" the raw JSON goes to
        // certification, otherwise msg is toasted.
        Api.post("/edocyun/edocyun-doctor/homeRealNameAuthentication/saveOrUpdateDoctorBasicInfo")
            .body(Gson().toJson(certificationUpload))
            .requestWithCallback(object : ApiCallback<String>() {
                override fun onSuccess(response: String?) {
                    val res = Gson().fromJson(
                        response,
                        CommonResponseStrDTO::class.java
                    )
                    if (res.code == "200") {
                        certification.value = response
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), res.msg)
                    }
                }
            })
    }

    /**
     * 提交认证信息 身份证
     * @param certificationUpload CertificationUploadDTO
     */
    fun updateDoctorIdentityCardInfo(certificationUpload: CertificationUploadDTO) {
        // Same reply handling and shared certification field as the other realname submit calls.
        Api.post("/edocyun/edocyun-doctor/homeRealNameAuthentication/updateDoctorIdentityCardInfo")
            .body(Gson().toJson(certificationUpload))
            .requestWithCallback(object : ApiCallback<String>() {
                override fun onSuccess(response: String?) {
                    val res = Gson().fromJson(
                        response,
                        CommonResponseStrDTO::class.java
                    )
                    if (res.code == "200") {
                        certification.value = response
                    } else {
                        ToastUtils.show(BaseApplication.getContext(), res.msg)
                    }
                }
            })
    }

    /**
     * 提交证书地址
     * @param certificationUpload CertificationUploadDTO
     */
    fun uploadPracticingCertificate(certificationUpload: CertificationUploadDTO) {
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/myDoctorInfo/uploadPracticingCertificate")
                .body(Gson().toJson(certificationUpload))
        // recordUpload is written by every certificate, verification-code and prescription request
        // in this class. Two requests in flight at once overwrite each other's result.
        apiRequest.requestWithProxy(CertificationUploadPracticingCertificateObserver(CertificationUploadPracticingCertificateCallback(this)))

    }

    /**
     * 提交证书地址
     * @param certificationUpload CertificationUploadDTO
     */
    fun uploadQualificationCertificate(certificationUpload: CertificationUploadDTO) {
        // Follows the same path as uploadPracticingCertificate, with the qualification
        // observer/callback pair given this view model.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/myDoctorInfo/uploadQualificationCertificate")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(CertificationUploadQualificationCertificateObserver(CertificationUploadQualificationCertificateCallback(this)))
    }

    /**
     * 提交证书地址
     * @param certificationUpload CertificationUploadDTO
     */
    fun uploadTitleCertificate(certificationUpload: CertificationUploadDTO) {
        // Same path again, with the title-certificate observer/callback pair.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/myDoctorInfo/uploadTitleCertificate")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(CertificationUploadTitleCertificateObserver(CertificationUploadTitleCertificateCallback(this)))
    }

    /** 提交实名认证申请 */
    fun submitRealNameAuthentication() {
        // Sends no body; only the endpoint is called.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeRealNameAuthentication/submitRealNameAuthentication")
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                // super.onError runs first so ApiCallback's default error handling still happens,
                // and then false is posted.
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    interfaceSuccessStatus.value = false
                }
                override fun onSuccess(c: Boolean) {
                    interfaceSuccessStatus.value = c
                }
            }
        )
    }

    /******************************** 实名认证 end ********************************/



    /******************************** 开方权限认证 start ********************************/

    /**
     * 编辑优势简介提交
     * @param userCenter UserCenterDTO
     */
    fun submitAdvantageIntro(userCenter: UserCenterDTO) {
        // Shares interfaceSuccessStatus with submitRealNameAuthentication, so an observer cannot
        // tell which of the two produced a value.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/myDoctorInfo/submitAdvantageIntro")
            .body(Gson().toJson(userCenter))
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    interfaceSuccessStatus.value = false
                }
                override fun onSuccess(c: Boolean) {
                    interfaceSuccessStatus.value = c
                }
            }
        )
    }

    /**
     * 提交资质证书
     * @param certificationUpload CertificationUploadDTO
     */
    fun submitCertificates(certificationUpload: CertificationUploadDTO) {
        // Writes recordUpload: false on error, otherwise the server's Boolean.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/myDoctorInfo/submitCertificates")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    recordUpload.value = false
                }
                override fun onSuccess(c: Boolean) {
                    recordUpload.value = c
                }
            }
        )
    }

    /**
     * 获取待审核信息
     * @param reviewSubType String
     */
    fun whetherReviewInfo(reviewSubType: String) {
        // GET with reviewSubType as a query parameter. The Boolean reply goes to infoReview.
        val apiRequest = Api.get("/edocyun/edocyun-doctor/myDoctorInfo/whetherReviewInfo")
            .param("reviewSubType", reviewSubType)
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    infoReview.value = false
                }
                override fun onSuccess(c: Boolean) {
                    infoReview.value = c
                }
            }
        )
    }


    /******************************** 开方权限认证 end ********************************/


    /******************************** 医师首页医师建档认证 start ********************************/
    /**
     * 多媒体上传
     */
    fun multiUploadPracticingCertificate(certificationUpload: CertificationUploadDTO) {
        // Reuses the observer/callback pair from uploadPracticingCertificate, so observers get the
        // result the same way. Only the endpoint differs: it is under
        // homeArchivalFilingCertification.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeArchivalFilingCertification/uploadPracticingCertificate")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(CertificationUploadPracticingCertificateObserver(CertificationUploadPracticingCertificateCallback(this)))

    }

    fun multiUploadQualificationCertificate(certificationUpload: CertificationUploadDTO) {
        // Archival-filing version of uploadQualificationCertificate, with the same
        // observer/callback pair.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeArchivalFilingCertification/uploadQualificationCertificate")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(CertificationUploadQualificationCertificateObserver(CertificationUploadQualificationCertificateCallback(this)))
    }

    fun multiUploadTitleCertificate(certificationUpload: CertificationUploadDTO) {
        // Archival-filing version of uploadTitleCertificate, with the same observer/callback pair.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeArchivalFilingCertification/uploadTitleCertificate")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(CertificationUploadTitleCertificateObserver(CertificationUploadTitleCertificateCallback(this)))
    }

    /**
     * ca注册
     */
    fun caRegister() {
        // Writes doctorInfo, which advantageIntro also writes, so the last reply to arrive is the
        // one observers see.
        Api.get("/edocyun/edocyun-doctor/homeArchivalFilingCertification/ca/register")
            .requestWithCallback(object : ApiCallback<DoctorInfoDTO>() {
                override fun onSuccess(result: DoctorInfoDTO) {
                    doctorInfo.value = result
                }
            })
    }

    /**
     * ca—上传签名
     */
    fun signatureImageUpload(certificationUpload: CertificationUploadDTO) {
        // JSON of certificationUpload is posted. signatureImageStatus gets false on error,
        // otherwise the server's Boolean.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeArchivalFilingCertification/ca/signatureImageUpload")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    signatureImageStatus.value = false
                }
                override fun onSuccess(c: Boolean) {
                    signatureImageStatus.value = c
                }
            }
        )
    }

    /**
     * 提交验证码
     */
    fun submitVerificationCode(personalIdentity3Key: String, vcode: String) {
        // Both values go as query parameters on a GET. The result lands in recordUpload, which
        // submitCertificates also writes.
        val apiRequest = Api.get("/edocyun/edocyun-doctor/homeArchivalFilingCertification/ca/submitVerificationCode")
            .param("personalIdentity3Key", personalIdentity3Key)
            .param("vcode", vcode)
        apiRequest.requestWithProxy(
            object: ApiCallback<Boolean>(){
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    recordUpload.value = false
                }
                override fun onSuccess(c: Boolean) {
                    recordUpload.value = c
                }
            }
        )
    }

    /**
     * 提交医师建档认证
     */
    fun archivalFilingCertificationCommit() {
        // Sends no body. The callback is given this view model.
        val apiRequest: PostRequest = Api.post("/edocyun/edocyun-doctor/homeArchivalFilingCertification/archivalFilingCertificationCommit")
        apiRequest.requestWithProxy(ArchivalFilingCertificationCommitObserver(ArchivalFilingCertificationCommitCallback(this)))
    }
    /******************************** 医师首页医师建档认证 end ********************************/


    /**
     * 优势
     */
    fun advantageIntro() {
        // Reads into doctorInfo, the same field caRegister fills.
        Api.get("/edocyun/edocyun-doctor/myDoctorInfo/advantageIntro")
            .requestWithCallback(object : ApiCallback<DoctorInfoDTO>() {
                override fun onSuccess(result: DoctorInfoDTO) {
                    doctorInfo.value = result
                }
            })
    }

    /**
     * 获取助理列表
     */
    fun getAssistantsById() {
        val apiRequest = Api.get("/edocyun/edocyun-doctor/commonDoctorInfo/getAssistantsById")
        // No parameters are sent. The callback gets this view model.
        apiRequest.requestWithProxy(GetAssistantsByIdObserver(GetAssistantsByIdCallback(this)))
    }

    /**
     * 申请开方服务
     */
    fun applyPrescriptionService(certificationUpload: CertificationUploadDTO) {
        // certificationUpload is sent as JSON. The observer/callback pair is given this view
        // model.
        val apiRequest : PostRequest = Api.post("/edocyun/edocyun-doctor/myServiceSetting/applyPrescriptionService")
            .body(Gson().toJson(certificationUpload))
        apiRequest.requestWithProxy(ApplyPrescriptionServiceObserver(ApplyPrescriptionServiceCallback(this)))

    }

    /**
     * 获取主动医师建档认证状态
     */
    fun getPracticeInfoStatus() {
        // Only onSuccess is overridden, so practiceInfo is left as it was when the request fails.
        Api.get("/edocyun/edocyun-doctor/homeArchivalFilingCertification/getPracticeInfoStatus")
            .requestWithCallback(object : ApiCallback<PracticeInfoDTO>() {
                override fun onSuccess(result: PracticeInfoDTO) {
                    practiceInfo.value = result
                }
            })
    }

    /**
     * All four values are sent as query parameters of one GET.
     */
    fun caVerificationCode(account: String, identity: String, mobile: String,name: String) {
        Api.get("/edocyun/edocyun-doctor/homeArchivalFilingCertification/ca/verificationCode")
            .param("account", account)
            .param("identity", identity)
            .param("mobile", mobile)
            .param("name", name)
            .requestWithCallback(object : ApiCallback<CACodeDTO>() {
                override fun onSuccess(result: CACodeDTO) {
                    caCode.value = result
                }

                // super runs first, then null is posted so observers can tell the failure apart
                // from a returned code.
                override fun onError(c: ApiException?) {
                    super.onError(c)
                    caCode.value = null
                }
            })
    }

    /**
     * 上传图片，返回地址
     */
    fun identifyUploadWithLoading(
        filePath: String,
        index: Int,
        count: Int,
        certificationUpload: CertificationUploadDTO
    ) {
        val ossService = ARouter.getInstance().build("/ossservice/Oss")
            .navigation() as OssService
        // Uploads one file. On success, the URL is stored in the DTO field chosen by index and
        // count, the result is published, and then OCR may run.
        ossService.upload(
            filePath,
            object : UploadListener {
                override fun onSuccess(result: FileUploadDTO) {
                    // index 0 is the avatar; index 1 the ID card, count 1 its front and 2 its back.
                    when {
                        // Only index and count are checked. index 0 always sets avatar, whatever
                        // count is. Any other index with count 1 sets the front; for example,
                        // index 1 with count 2 sets identityCardBack.
                        index == 0 -> certificationUpload.avatar = result.url
                        count == 1 -> certificationUpload.identityCardFront = result.url
                        else -> certificationUpload.identityCardBack = result.url
                    }
                    // This runs after the DTO field is set, so whoever reacts to the published
                    // result reads an already-updated certificationUpload.
                    ResourceUploadSet(this@CertificationViewModel, Ref.ObjectRef<FileUploadDTO?>().apply { element = result })
                        .invoke(this@CertificationViewModel)
                    // OCR starts only after a successful upload, and ocrByIdCard narrows it
                    // further to the ID-card front.
                    ocrByIdCard(filePath, index, count)
                }

                // On failure the DTO is not touched. ResourceUploadReset is called with this view
                // model instead.
                override fun onFailure() = ResourceUploadReset(this@CertificationViewModel).invoke(this@CertificationViewModel)
            },
            false
        )
    }

    /**
     * ocr解析证件号
     */
    fun ocrByIdCard(filePath: String, type: Int, side: Int) {
        // Example: (type 1, side 1) runs OCR. (1, 2) is the back of the card and does nothing, as
        // does any other type.
        if (type == 1) {
            // 身份证
            if (side == 1) {
                ocrByIdCard(filePath)
            }
        }
    }

    /**
     * ocr_card
     *  识别 姓名 性别  民族 住址 出生年月日 身份证号码
     *                  有效期限
     * @param fileUrl String
     */
    fun ocrByIdCardByUrl(fileUrl: String) {
        // Works from a URL that is already uploaded. Only onSuccess is overridden, so a failure
        // leaves cardNumberRecognition as it was, unlike the file-based variant below.
        Api.get("/edocyun/edocyun-doctor/ocr/ocrByIdCardStr")
            .param("fileUrl", fileUrl)
            .requestWithCallback(object : ApiCallback<CardNumberRecognitionDTO>() {
                override fun onSuccess(s: CardNumberRecognitionDTO) {
                    cardNumberRecognition.value = s
                }
            })
    }

    /**
     * ocr_url
     * 上传 并 识别 姓名 性别  民族 住址 出生年月日 身份证号码
     *                有效期限
     * @param filePath String
     */
    private fun ocrByIdCard(filePath: String) {
        // 上传进度回调
        val listener = object : UploadProgressListener() {
            // Progress is ignored; the listener exists only because upload takes one.
            override fun onProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
            }
        }
        val file = File(filePath)
        // The local file is sent again as multipart field "file", using its own name. This is
        // separate from the OSS upload that came first.
        val builder = Api.post("/edocyun/edocyun-doctor/ocr/ocrByIdCard")
            .upload("file", file, file.name, listener)
        val loading = Loading()
        // The Loading instance is handed to LoadingCallback with both flags false.
        builder.requestWithCallback(object: LoadingCallback<CardNumberRecognitionDTO>(loading, false, false){
            override fun onError(c: ApiException?) {
                super.onError(c)
                // On error a freshly constructed DTO is posted instead of null, so observers
                // always receive a non-null object and must spot failure from its contents.
                cardNumberRecognition.value = CardNumberRecognitionDTO()
            }
            override fun onSuccess(result: CardNumberRecognitionDTO) {
                cardNumberRecognition.value = result
            }
        })
    }

    /**
     * getFileUrls
     * 将多个图片地址合并成一个逗号分隔的字符串
     * @param urls MutableList<String>?
     * @return String
     */
    private fun getFileUrls(urls: MutableList<String>?): String {
        // Joins urls with commas and no trailing comma. Example: [a, b, c] gives "a,b,c". A null
        // or empty list gives "".
        val sb = StringBuffer()
        if (null != urls && urls.size != 0) {
            urls.indices.forEach { i ->
                if (i == urls.size - 1) {
                    sb.append(
                        urls[i]
                    )
                } else {
                    sb.append(
                        urls[i]
                    ).append(",")
                }
            }
        }
        return sb.toString()
    }
}
