package com.galtarel.mine.ui.certification

import com.galtarel.common.activity.KMyActivity
import com.galtarel.mine.R
import unnamed.Route

/** 基本信息: target page, showing its title and the assistant named by the reminder's invite, if any. */
@Route(path = "/mine/BaseInfoActivity")
class BaseInfoActivity : KMyActivity(R.layout.mine_activity_plain_target) {
    override fun initViews() {
        getToolBar()?.setTitle(getString(R.string.mine_base_info) + (intent.getStringExtra("medicalAssistant")?.let { " $it" } ?: ""))
    }
}
