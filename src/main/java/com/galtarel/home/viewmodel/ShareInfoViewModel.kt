package com.galtarel.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtarel.home.entity.response.ShareInfoDTO
import unnamed.ApiCallback
import unnamed.ApiRequests
import unnamed.BaseViewModel
import unnamed.CallbackConfig
import unnamed.HomePageConstants

/** The invite-patient card: the doctor and the link (with its QR image) that a patient opens. */
class ShareInfoViewModel : BaseViewModel() {
    val shareInfo = MutableLiveData<ShareInfoDTO>()

    fun shareQRInfoPatient() {
        ApiRequests.get(HomePageConstants.SHARE_QR_INFO_PATIENT_URL)
            .requestWithCallback(object : ApiCallback<ShareInfoDTO>(CallbackConfig()) {
                override fun onSuccess(result: ShareInfoDTO) {
                    shareInfo.value = result
                }
            })
    }
}
