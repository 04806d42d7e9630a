package com.galtarel.mine.ui.certification

import unnamed.CaService
import unnamed.ISyringe
import unnamed.xl2

class `SignatureActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SignatureActivity
        substitute.documentSteps = substitute.intent.getIntExtra("documentSteps", substitute.documentSteps)
        substitute.certificationUploadInfo = substitute.intent.getParcelableExtra("certificationUploadInfo")
        substitute.caService = xl2.i().c("/caservice/Ca").n() as CaService?
    }
}
