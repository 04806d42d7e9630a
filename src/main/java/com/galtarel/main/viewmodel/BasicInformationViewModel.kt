/*
 * Loads the doctor's messaging login data, the doctor's basic profile and the app version details
 * over HTTP. Each request publishes its response into its own LiveData, so the three calls share
 * no state and can run in any order. Only the success path is handled: on failure the matching
 * LiveData is left unchanged. Setting LiveData.value is only allowed on the main thread, so these
 * callbacks must be delivered there.
 */
package com.galtarel.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.galtarel.base.base.BaseApplication
import com.galtarel.base.base.BaseViewModel
import com.galtarel.base.network.HttpRequest
import com.galtarel.base.network.ResultCallback
import com.galtarel.base.utils.DeviceInfo
import com.galtarel.main.entity.request.UserInfoQueryDTO
import com.galtarel.main.entity.response.AppDeviceInfoQueryDTO
import com.galtarel.main.entity.response.BaseInfoDTO
import com.galtarel.main.entity.response.LoginDTO

class BasicInformationViewModel : BaseViewModel() {
    val baseInfo: MutableLiveData<BaseInfoDTO> = MutableLiveData() // 用户基本信息
    val rongyunToken: MutableLiveData<LoginDTO> = MutableLiveData() // 医生登录获取token
    val appDeviceInfoQuery: MutableLiveData<AppDeviceInfoQueryDTO> = MutableLiveData() // app版本信息查询


    /**
     * 医生登录获取token
     */
    fun doctorToken() {
        HttpRequest.get<LoginDTO>("/edocyun/edocyun-conversation/doctorIMUser/info")
            .requestWithCallback(object : ResultCallback<LoginDTO>() {
                override fun onSuccess(result: LoginDTO) {
                    // Observers of rongyunToken get a new value only when this request succeeds.
                    rongyunToken.value = result
                }
            })
    }

    /**
     * 用户基本信息
     */
    fun getBaseInfoById() {
        HttpRequest.get<BaseInfoDTO>("/edocyun/edocyun-doctor/doctorInfo/getBaseInfoById")
            .requestWithCallback(object : ResultCallback<BaseInfoDTO>() {
                // Unlike the other two callbacks, this one takes a nullable result, so baseInfo
                // can be set to null and observers must handle that.
                override fun onSuccess(result: BaseInfoDTO?) {
                    baseInfo.value = result
                }
            })
    }


    /**
     * app版本信息查询
     */
    fun queryUserVersionDetailInfo() {
        // Sends the app id and app version from DeviceInfo, read with the application context,
        // along with the fixed values "1" and "2".
        val dto = UserInfoQueryDTO(
            DeviceInfo.instance().getAppId(BaseApplication.getInstance()),
            "1",
            "2",
            DeviceInfo.instance().getAppVersion(BaseApplication.getInstance())
        )
        // Unlike the GET calls above, this request sends its input as a JSON body that Gson builds
        // from the DTO.
        HttpRequest.post<AppDeviceInfoQueryDTO>("/edocyun/edocyun-managementsystem/managementsystem/queryUserVersionDetailInfo")
            .setJsonBody(Gson().toJson(dto))
            .requestWithCallback(object : ResultCallback<AppDeviceInfoQueryDTO>() {
                override fun onSuccess(result: AppDeviceInfoQueryDTO) {
                    appDeviceInfoQuery.value = result
                }
            })
    }

}
