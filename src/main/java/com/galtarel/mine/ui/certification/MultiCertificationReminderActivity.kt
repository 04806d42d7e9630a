package com.galtarel.mine.ui.certification

import com.galtarel.common.activity.KMyActivity
import com.galtarel.mine.R
import unnamed.Route

/** 执业备案: target page, showing its title with the documentSteps it was opened with. */
@Route(path = "/mine/MultiCertificationReminderActivity")
class MultiCertificationReminderActivity : KMyActivity(R.layout.mine_activity_plain_target) {
    override fun initViews() {
        getToolBar()?.setTitle(getString(R.string.mine_multi_certification_reminder, intent.getIntExtra("documentSteps", 0)))
    }
}
