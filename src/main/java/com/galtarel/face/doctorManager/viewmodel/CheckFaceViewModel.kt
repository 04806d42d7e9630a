/*
 * Fetches the outcome of a face consultation by its id and publishes it to observers.
 * checkFaceIdea sends the id as the "id" parameter; on success the parsed CheckFaceIdeaBean is
 * posted to checkFaceIdeaBean, while on error it is only printed, so observers receive no new
 * value.
 */
package com.galtarel.face.doctorManager.viewmodel

import com.galtarel.face.doctorManager.entity.respose.CheckFaceIdeaBean
import unnamed.ApiCallback
import unnamed.ApiError
import unnamed.BaseViewModel
import unnamed.ApiRequests
import unnamed.CallbackConfig
import unnamed.DataHolder

/**
 *  @Description: 查看面诊医嘱
 */
class CheckFaceViewModel : BaseViewModel() {
    /**
     * In this class, only the success path of checkFaceIdea posts to this holder.
     */
    val checkFaceIdeaBean = DataHolder<CheckFaceIdeaBean>()

    fun checkFaceIdea(id :String){
        ApiRequests.request("/edocyun/edocyun-order/orderConsultationDetails/getOutcomeById")
            .param("id",id)
            .requestWithCallback(object : ApiCallback<CheckFaceIdeaBean>(CallbackConfig()){
            override fun onSuccess(result: CheckFaceIdeaBean) {
                super.onSuccess(result)
                checkFaceIdeaBean.post(result)
            }

            override fun onError(c: ApiError?) {
                super.onError(c)
                println("=====错误："+c)
            }
        })
    }
}
