/*
 * Fetches and submits a patient's follow-up visit case over HTTP and publishes the results through
 * two observable values. followcaseDetail queries by patient id and stores the decoded case in
 * followcaseDetailData. followcaseSave and followcaseUpdate serialize the case to JSON, post it,
 * and parse the raw reply into a common response on the shared followcaseData. Values change only
 * in success callbacks.
 */
package com.galtarel.chat.viewmodel

import com.google.gson.Gson
import com.galtarel.chat.entity.response.FollowCaseDetailDTO
import com.galtarel.common.entity.CommonResponseStrDTO
import unnamed.BaseViewModel
import unnamed.Http
import androidx.lifecycle.MutableLiveData as ObservableValue
import unnamed.ResultCallback

/**
 * 描述 病例随访记录
 */
class FollowUpCaseViewModel : BaseViewModel() {
    /**
     * May receive null, which is passed on unchanged to observers.
     */
    val followcaseDetailData = ObservableValue<FollowCaseDetailDTO>()
    /**
     * Save and update both write here, so each new reply replaces the previous one.
     */
    val followcaseData = ObservableValue<CommonResponseStrDTO>()
    fun followcaseDetail(patientId: String) {
        Http.get("/edocyun/edocyun-doctor/homeConsultInfo/getSubsequentVisitCase")
            .param("patientId", patientId)
            .requestWithCallback(object : ResultCallback<FollowCaseDetailDTO>() {
                override fun onSuccess(result: FollowCaseDetailDTO?) {
                    followcaseDetailData.setValue(result)
                }
            })
    }

    fun followcaseSave(followCaseDetail: FollowCaseDetailDTO) {
        Http.post("/edocyun/edocyun-doctor/homeConsultInfo/saveSubsequentVisitCase")
            .body(Gson().toJson(followCaseDetail))
            .requestWithCallback(object : ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    // The reply arrives as a plain string and is decoded with Gson here.
                    followcaseData.setValue(Gson().fromJson(result, CommonResponseStrDTO::class.java))
                }
            })
    }

    fun followcaseUpdate(followCaseDetail: FollowCaseDetailDTO) {
        Http.post("/edocyun/edocyun-doctor/homeConsultInfo/updateSubsequentVisitCase")
            .body(Gson().toJson(followCaseDetail))
            .requestWithCallback(object : ResultCallback<String>() {
                override fun onSuccess(result: String) {
                    followcaseData.setValue(Gson().fromJson(result, CommonResponseStrDTO::class.java))
                }
            })
    }
}
