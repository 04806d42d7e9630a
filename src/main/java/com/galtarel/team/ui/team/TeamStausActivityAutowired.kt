/*
 * Sets TeamStausActivity's groupNo from its intent's "groupNo" extra when inject is called, using
 * an empty string if the extra is absent.
 */
package com.galtarel.team.ui.team

import unnamed.ARouter
import unnamed.ISyringe
import unnamed.SerializationService

class `TeamStausActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // A target of any other type makes this cast throw.
        val substitute = target as TeamStausActivity
        substitute.groupNo = substitute.intent.getStringExtra("groupNo") ?: ""
    }
}
