package com.galtarel.main.ui.protocol

import android.widget.TextView
import com.galtarel.common.activity.KMyActivity
import com.galtarel.main.R
import unnamed.Autowired
import unnamed.Route

/**
 * 协议页: protocolTypeInt 1 shows the service agreement, 2 the privacy policy.
 */
@Route(path = "/main/ProtocolActivity")
class ProtocolActivity : KMyActivity(R.layout.main_activity_protocol) {

    @JvmField
    @Autowired(name = "protocolTypeInt")
    var protocolTypeInt = 1

    override fun initView() {
        val agreement = protocolTypeInt == 1
        getToolBar()?.setTitle(getString(if (agreement) R.string.main_service_agreement else R.string.main_privacy_policy))
        findViewById<TextView>(R.id.tvProtocolContent).setText(
            if (agreement) R.string.main_service_agreement_content else R.string.main_privacy_policy_content
        )
    }
}
