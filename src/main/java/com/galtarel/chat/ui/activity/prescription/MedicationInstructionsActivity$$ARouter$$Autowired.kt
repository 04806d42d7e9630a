package com.galtarel.chat.ui.activity.prescription

import unnamed.ISyringe

/**
 * The router's injector of MedicationInstructionsActivity: the "drug" extra into drug.
 */
class `MedicationInstructionsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as MedicationInstructionsActivity
        activity.drug = activity.intent.getParcelableExtra("drug")
    }
}
