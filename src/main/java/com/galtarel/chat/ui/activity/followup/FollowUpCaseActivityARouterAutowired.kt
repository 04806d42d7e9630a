/*
 * Injects FollowUpCaseActivity's autowired field from its intent; other target types fail the
 * cast.
 */
package com.galtarel.chat.ui.activity.followup

import unnamed.ARouter
import unnamed.ISyringe
import unnamed.SerializationService

/**
 * 随访病历页面的参数注入
 */
class `FollowUpCaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Injection fields and methods.
     *
     * @param target target instance.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as FollowUpCaseActivity
        // Reads the Parcelable extra "patientIMUser"; it stays null when absent.
        activity.patientUser = activity.intent.getParcelableExtra("patientIMUser")
    }
}
