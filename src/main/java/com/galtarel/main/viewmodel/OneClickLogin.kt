/*
 * Exchanges a one-click login token for login data and publishes it in mLoginDTO. An error
 * publishes null, so observers see a value either way.
 */
package com.galtarel.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtarel.base.base.BaseViewModel
import com.galtarel.base.network.ApiException
import com.galtarel.base.network.HttpRequest
import com.galtarel.base.network.ResultCallback
import com.galtarel.main.entity.response.LoginDTO

class OneClickLogin : BaseViewModel() {

    val mLoginDTO = MutableLiveData<LoginDTO?>()//闪验登录数据

    /**
     * The token is sent as a query parameter, together with a fixed equipmentType of ANDROID.
     */
    fun flashMobileLogin(token: String) {
        HttpRequest.get<LoginDTO>("/edocyun/edocyun-auth/app/flashMobileLogin")
            .addParam("equipmentType", "ANDROID")
            .addParam("token", token)
            .requestWithCallback(object : ResultCallback<LoginDTO>() {

                override fun onError(c: ApiException?) {
                    // The base error handling runs first, then null is set to signal failure to
                    // observers.
                    super.onError(c)
                    mLoginDTO.value = null
                }

                override fun onSuccess(dto: LoginDTO?) {
                    // A successful response without data also yields null, which observers cannot
                    // tell apart from an error.
                    mLoginDTO.value = dto
                }
            })
    }
}
