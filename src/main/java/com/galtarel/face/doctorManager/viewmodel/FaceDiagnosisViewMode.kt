/*
 * Loads a consultation's medical record by order id and publishes it to observers. contentManage
 * turns the Int id into a string for the "orderId" parameter. A successful response is posted to
 * diagnosisViewMode and its image map values are printed. Errors go only to the base callback, so
 * nothing is posted.
 */
package com.galtarel.face.doctorManager.viewmodel

import com.galtarel.face.doctorManager.entity.respose.FaceDiagnosisDetailBean
import unnamed.ApiCallback
import unnamed.ApiError
import unnamed.BaseViewModel
import unnamed.ApiRequests
import unnamed.CallbackConfig
import unnamed.DataHolder

class FaceDiagnosisViewMode : BaseViewModel() {
    val diagnosisViewMode = DataHolder<FaceDiagnosisDetailBean>()
    fun contentManage(id : Int){
        val titles = mutableListOf<String>()
        titles.add("详细病历")
        titles.add("血常规")
        titles.add("生化常规")
        titles.add("凝血常规")
        titles.add("肝肾功能")
        titles.add("病理检查")
        titles.add("肿瘤标准物")
        titles.add("核磁检查")
        titles.add("MRI")
        titles.add("其他病历资料")
        ApiRequests.request("/edocyun/edocyun-order/consultationMedicalRecord/getConsultationMedicalRecordVOByOrderId")
            .param("orderId",id.toString())
            .requestWithCallback(object : ApiCallback<FaceDiagnosisDetailBean>(CallbackConfig()) {
                override fun onError(c: ApiError?) {
                    super.onError(c)
                }
                override fun onSuccess(result: FaceDiagnosisDetailBean) {
                    diagnosisViewMode.post(result)
                    // If medicalRecordImgsMap is null, the safe call makes the template print
                    // "null" instead of throwing.
                    println("=======${result.medicalRecordImgsMap?.values}")
                }

            })
    }
}
