/*
 * Shows a certification reminder screen with two paths: go to base info entry, or invite an
 * assistant to help. On start it loads the user's assistants; the first one is kept, and its name
 * fills the invite label. A confirmed invite in the dialog stores the entered name and sends it
 * through the view model. The response observer then opens a status screen on code "200". Any
 * other code shows the message and opens base info instead, forwarding the stored name either way.
 */
package com.galtarel.mine.ui.certification

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import unnamed.Route
import unnamed.ARouter
import com.orhanobut.logger.Logger
import com.galtarel.base.base.BaseApplication
import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.entity.CommonResponseStrDTO
import com.galtarel.common.views.click.CTextView
import com.galtarel.mine.R
import com.galtarel.mine.entity.response.AssistantDTO
import com.galtarel.mine.viewmodel.CertificationViewModel
import unnamed.InviteAssistantDialog
import unnamed.ToastUtil
import unnamed.onClick

/**
 * 认证提醒页面
 */
@Route(path = "/mine/CertificationReminderActivity")
class CertificationReminderActivity : KMyActivity(R.layout.mine_activity_certification_reminder) {

    //个人助手信息
    private var assistant: AssistantDTO?=null

    /**
     * Holds the name last entered in the invite dialog; it stays empty until a dialog callback
     * runs and is sent as the "medicalAssistant" extra on either route.
     */
    private var medicalAssistant = ""

    private val viewModel: CertificationViewModel by lazy {
        ViewModelProvider(this).get(CertificationViewModel::class.java)
    }

    override fun initViews() {
        findViewById<CTextView>(R.id.tvCredentialsReady).onClick {
            ARouter.getInstance().build("/mine/BaseInfoActivity")
                    .navigation()
        }

        findViewById<TextView>(R.id.tvInviteDoctorsHelp).onClick {
            // Passes true until the assistants observer has received a non-empty list.
            InviteAssistantDialog.Builder(activity)
                    .setNoAssistant(assistant==null)
                    .setOnInviteListener(object : InviteAssistantDialog.OnInviteListener {
                        override fun onInvite(status: Boolean, name: String, tel: String) {
                            Logger.e("status=$status----name=$name")
                            // Stored before the status check so the invite response can forward
                            // this name.
                            medicalAssistant=name
                            if (status) {
                                viewModel.inviteAssistant(name,tel)
                            }
                        }
                    }).show()
        }

    }
    private fun handleInviteError(dto: CommonResponseStrDTO) {
        // Codes are compared as strings, so only the exact text "200" counts as success; every
        // other code falls to the else branch.
        when (dto.code) {
            "200" -> {
                ARouter.getInstance().build("/mine/InviteCertificationStatusActivity").withString("medicalAssistant",medicalAssistant).navigation()
            }
            else -> {
                ToastUtil.show(BaseApplication.getInstance(), dto.msg)
                ARouter.getInstance().build("/mine/BaseInfoActivity").withString("medicalAssistant",medicalAssistant).navigation()
            }
        }
    }

    override fun initData() {

        viewModel.assistants.observe(this) {
            // A null or empty list leaves both the stored assistant and the default label
            // unchanged.
            if (it != null && it.size > 0) {
                assistant = it.firstOrNull()

                findViewById<TextView>(R.id.tvInviteDoctorsHelp).text = String.format(resources.getString(R.string.mine_invite_doctors_help), it.firstOrNull()?.assistantName)
            }
        }

        viewModel.inviteAssistantRes.observe(
            this,this::handleInviteError
        )
        // The result arrives through the assistants observer registered above.
        viewModel.getAssistantsById()

    }
}
