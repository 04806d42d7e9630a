package com.galtarel.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import unnamed.KvCache

/**
 * Analytics of the logged-in doctor on the Sensors SDK that BuriedModuleInit starts: the phone
 * number is the login id, kept so that a start with a saved token logs the same user in again.
 */
@Route(path = "/buriedservice/Buried")
class BuriedServiceImpl : unnamed.BuriedService {
    private lateinit var sensors: SensorsDataAPI

    override fun init(context: Context?) {}

    override fun init() {
        sensors = SensorsDataAPI.sharedInstance()
    }

    override fun login() {
        val phone = KvCache.getInstance().kv.decodeString("buriedLoginId", "")
        if (!phone.isNullOrEmpty()) {
            sensors.login(phone)
        }
    }

    override fun login(phone: String?) {
        KvCache.getInstance().kv.encode("buriedLoginId", phone)
        sensors.login(phone)
    }

    override fun trackAppInstall() {
        sensors.trackAppInstall()
    }
}
