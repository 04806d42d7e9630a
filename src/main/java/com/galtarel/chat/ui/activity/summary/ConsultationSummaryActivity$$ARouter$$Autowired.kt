package com.galtarel.chat.ui.activity.summary

import unnamed.ISyringe

/**
 * The router's injector of ConsultationSummaryActivity: the "orderNo" extra into orderNo (kept
 * when the extra is missing).
 */
class `ConsultationSummaryActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val activity = target as ConsultationSummaryActivity
        activity.orderNo = activity.intent.getStringExtra("orderNo") ?: activity.orderNo
    }
}
