/*
 * Injects SettingActivity's chat service: inject casts the given object to SettingActivity and
 * stores the ChatManagerService found at the /chatservice/ChatManager route, which can be null.
 */
package com.galtarel.mine.ui.set

import unnamed.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.ARouter
import unnamed.ChatManagerService

class `SettingActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Passing anything other than a SettingActivity makes the cast throw ClassCastException.
     */
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        (`object` as SettingActivity).chatManagerService = ARouter.getInstance()
            .build("/chatservice/ChatManager")
            .navigation() as ChatManagerService?
    }
}
