package com.galtarel.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtarel.face.entity.response.FaceDoctorResponse
import unnamed.ApiCallback
import unnamed.ApiRequests
import unnamed.ApiUrls
import unnamed.BaseViewModel
import unnamed.CallbackConfig

/** The apply-for-a-consultation flow: the consult doctor searched and picked, the time, the order. */
class FaceApplyForConsultationViewModel : BaseViewModel() {

    val getDoctorsByListData = MutableLiveData<List<FaceDoctorResponse>?>()

    /** Doctors who take face-to-face consultations whose name, hospital or department holds the key. */
    fun getDoctorsByList(size: String, page: String, key: String) {
        ApiRequests.get(ApiUrls.getDoctorsByListUrl).param("size", size).param("page", page).param("key", key)
            .requestWithCallback(object : ApiCallback<List<FaceDoctorResponse>?>(CallbackConfig()) {
                override fun onSuccess(result: List<FaceDoctorResponse>?) {
                    getDoctorsByListData.value = result
                }
            })
    }
}
