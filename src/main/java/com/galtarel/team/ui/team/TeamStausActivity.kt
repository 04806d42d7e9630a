/*
 * Shows one team's details, looked up by group number, and links to the invite, edit and
 * conversation screens. Each time the screen resumes with a non-empty groupNo, it asks the view
 * model for the group's details. The observer set up in initData stores the result in teamInfo and
 * fills the text views. The click handlers pass that stored teamInfo on, so clicks made before the
 * first result send null.
 */
package com.galtarel.team.ui.team

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.galtarel.common.activity.KMyActivity
import com.galtarel.team.R
import com.galtarel.team.entity.response.DoctorTeamInfoDTO
import com.galtarel.team.viewmodel.TeamViewModel
import kotlinx.android.synthetic.main.team_activity_team_status.*
import unnamed.ARouter
import unnamed.Autowired
import unnamed.Route
import unnamed.onViewClick

@Route(path = "/team/TeamStausActivity")
class TeamStausActivity : KMyActivity(R.layout.team_activity_team_status) {
    /**
     * Filled from the launching intent's "groupNo" extra; while it stays empty no lookup is made.
     */
    @JvmField
    @Autowired
    var groupNo = ""

    private val viewModel: TeamViewModel by lazy { ViewModelProvider(this).get(TeamViewModel::class.java) }

    /**
     * Holds the latest observed result and is null until the first one arrives.
     */
    private var teamInfo: DoctorTeamInfoDTO? = null

    override fun initData() {
        viewModel.doctorTeamInfo.observe(this) { showTeamInfo(it) }
    }

    private fun showTeamInfo(info: DoctorTeamInfoDTO) {
        teamInfo = info
        info?.apply {
            tvCreateUserName.text = info.createUserName
            tvTeamName.text = info.name
            tvGroupNo.text = info.groupNo
            tvNote.text = info.note
        }
    }

    override fun initViews() {
        llInviteDoctor.onViewClick {
            ARouter.getInstance().build("/team/InviteDoctorActivity")
                .withString("groupNo", groupNo)
                .withObject("teamInfo", teamInfo)
                .navigation()
        }

        llTeamName.onViewClick { openTeamEditor() }
        llTeamDescription.onViewClick { openTeamEditor() }


        tvEnterTeam.onViewClick { openTeamConversation() }

    }

    override fun onResume() {
        super.onResume()
        // Requesting in onResume rather than once means the details reload after returning from
        // the editor.
        if (!TextUtils.isEmpty(groupNo)) {
            viewModel.findGroupDetail(groupNo)
        }
    }

    /**
     * 打开团队编辑页
     */
    private fun openTeamEditor() {
        // Opens the team screen at creationSteps 2 with the current info, expecting a result under
        // request code 1110.
        ARouter.getInstance().build("/team/CreatTeamActivity")
            .withInt("creationSteps", 2)
            .withObject("teamInfo", teamInfo)
            .navigation(activity, 1110)
    }

    /**
     * 打开团队会话
     */
    private fun openTeamConversation() {
        // Does nothing while teamInfo is null; inside apply, groupNo and name come from the team
        // info, not from this activity's field.
        teamInfo?.apply {
            ARouter.getInstance().build("/chat/TeamConversationActivity")
                .withString("groupNo", groupNo)
                .withString("groupName", name)
                .navigation()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The success message appears only when the returned result code is 1110.
        if (resultCode == 1110) {
            tvStatus.text = resources.getString(R.string.team_update_success)
        }
    }
}
