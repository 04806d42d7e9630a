package com.galtarel.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.KvCache

/**
 * Keeps the doctor's login token (the one slot that token and userToken both name), IM id, id and
 * name in the key-value store, so they survive a restart.
 */
@Route(path = "/doctorinfoservice/DoctorInfo")
class DoctorInfoServiceImpl : unnamed.DoctorInfoService {
    private val kv get() = KvCache.getInstance().kv

    override fun init(context: Context?) {}

    override fun getToken(): String? = kv.decodeString("token", "")

    override fun setToken(token: String?) {
        kv.encode("token", token)
    }

    override fun saveToken(token: String?) = setToken(token)

    override fun getUserToken(): String? = getToken()

    override fun setUserToken(token: String?) = setToken(token)

    override fun getImId(): String? = kv.decodeString("imId", "")

    override fun saveImId(imId: String?) {
        kv.encode("imId", imId)
    }

    override fun setDoctorId(doctorId: String?) {
        kv.encode("doctorId", doctorId)
    }

    override fun setDoctorName(doctorName: String?) {
        kv.encode("doctorName", doctorName)
    }
}
