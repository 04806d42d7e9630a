package com.galtarel.chat.ui.activity.prescription

import unnamed.ISyringe

/**
 * The router's injector of DosageActivity: the "drug" extra into drug.
 */
class `DosageActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as DosageActivity
        activity.drug = activity.intent.getParcelableExtra("drug")
    }
}
