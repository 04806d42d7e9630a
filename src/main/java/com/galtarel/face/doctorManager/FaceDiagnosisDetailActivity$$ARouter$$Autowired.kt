/*
 * Reads the "id" and "status" int extras from a FaceDiagnosisDetailActivity's launching intent
 * into its diagnosisId and status fields.
 */
package com.galtarel.face.doctorManager

import unnamed.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import unnamed.ARouter

class `FaceDiagnosisDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as FaceDiagnosisDetailActivity
        // Each field's current value is passed as the default, so a missing extra leaves the field
        // as it was, e.g. 0.
        substitute.diagnosisId = substitute.intent.getIntExtra("id", substitute.diagnosisId)
        substitute.status = substitute.intent.getIntExtra("status", substitute.status)
    }
}
