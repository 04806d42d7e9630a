package com.galtarel.mine.ui.account

import android.widget.TextView
import com.galtarel.common.activity.KMyActivity
import com.galtarel.mine.R
import unnamed.Autowired
import unnamed.Route

/**
 * 登录密码: the settings' password row lands here with hasPassword 2 (a password is set, change
 * it) or 3 (none yet, set one); the screen shows which.
 */
@Route(path = "/mine/RetrievePasswordActivity")
class RetrievePasswordActivity : KMyActivity(R.layout.mine_activity_retrieve_password) {

    @JvmField
    @Autowired(name = "hasPassword")
    var hasPassword = 3

    override fun initView() {
        findViewById<TextView>(R.id.tvPasswordState).setText(
            if (hasPassword == 2) R.string.mine_password_set else R.string.mine_password_not_set
        )
    }
}
