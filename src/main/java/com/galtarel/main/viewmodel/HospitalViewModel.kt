/*
 * Fetches paged hospital or department lists that are filtered by name. Both queries publish into
 * the same hospitalInfoList, so an observer can't tell which query a value came from. If both are
 * in flight, whichever response arrives last is the one that remains. Failures leave the previous
 * value in place.
 */
package com.galtarel.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtarel.base.base.BaseViewModel
import com.galtarel.base.network.HttpRequest
import com.galtarel.base.network.ResultCallback
import com.galtarel.main.entity.response.HospitalDepartmentDTO

/**
 * 医院 科室 列表
 */
class HospitalViewModel : BaseViewModel() {

    val hospitalInfoList = MutableLiveData<HospitalDepartmentDTO>()

    /**
     * 根据名称获取科室列表
     */
    fun getDepartmentInfoList(pageNum: Int, pageSize: Int, departmentName: String) {
        // Page number and size go out as decimal strings, for example pageNum 2 becomes "2", while
        // the name filter is passed unchanged.
        HttpRequest.get<HospitalDepartmentDTO>("/edocyun/edocyun-doctor/appDepartmentInfo/list")
            .addParam("pageNum", pageNum.toString())
            .addParam("pageSize", pageSize.toString())
            .addParam("departmentName", departmentName)
            .requestWithCallback(object : ResultCallback<HospitalDepartmentDTO>() {
                // A null result is published as null and replaces the earlier list.
                override fun onSuccess(result: HospitalDepartmentDTO?) {
                    hospitalInfoList.value = result
                }
            })
    }

    /**
     * 根据名称获取医院列表
     */
    fun getHospitalInfoList(pageNum: Int, pageSize: Int, hospitalName: String) {
        // Hospital results use the department DTO type, which is what lets both queries share one
        // LiveData.
        HttpRequest.get<HospitalDepartmentDTO>("/edocyun/edocyun-doctor/homeRealNameAuthentication/getHospitalListByName")
            .addParam("pageNum", pageNum.toString())
            .addParam("pageSize", pageSize.toString())
            .addParam("hospitalName", hospitalName)
            .requestWithCallback(object : ResultCallback<HospitalDepartmentDTO>() {
                override fun onSuccess(result: HospitalDepartmentDTO?) {
                    hospitalInfoList.value = result
                }
            })
    }


}
