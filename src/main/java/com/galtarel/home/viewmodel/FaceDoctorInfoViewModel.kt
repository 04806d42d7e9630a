package com.galtarel.home.viewmodel

import com.galtarel.face.entity.response.FaceDoctorInfoDTO
import unnamed.ApiCallback
import unnamed.ApiRequests
import unnamed.ApiUrls
import unnamed.BaseViewModel
import unnamed.CallbackConfig
import unnamed.DataHolder

/** The doctor's QR card: who they are and the link (with its QR image) that a patient opens. */
class FaceDoctorInfoViewModel : BaseViewModel() {
    private val shareInfo = DataHolder<FaceDoctorInfoDTO?>()

    fun getShareInfo() = shareInfo

    fun shareQRInfoPatient() {
        ApiRequests.get(ApiUrls.shareQRInfoPatientUrl)
            .requestWithCallback(object : ApiCallback<FaceDoctorInfoDTO?>(CallbackConfig()) {
                override fun onSuccess(result: FaceDoctorInfoDTO?) = shareInfo.publish(result)
            })
    }
}
