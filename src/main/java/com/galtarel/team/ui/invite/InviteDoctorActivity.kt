package com.galtarel.team.ui.invite

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtarel.team.R
import com.galtarel.common.activity.KMyActivity
import com.galtarel.team.viewmodel.TeamViewModel
import unnamed.ARouter
import unnamed.DoctorInfoDialog
import unnamed.InviteDoctorAdapter
import unnamed.Route

/**
 * 邀请医生: the doctors that can be invited into the team groupNo; a row's button opens the
 * invitation for that doctor, the row itself the doctor's card.
 */
@Route(path = "/team/InviteDoctorActivity")
class InviteDoctorActivity : KMyActivity(R.layout.team_activity_invite_doctor) {
    private val viewModel: TeamViewModel by lazy { ViewModelProvider(this).get(TeamViewModel::class.java) }

    private val adapter = InviteDoctorAdapter()

    private val groupNo get() = intent.getStringExtra("groupNo") ?: ""

    override fun initViews() {
        findViewById<RecyclerView>(R.id.rvDoctor).apply {
            layoutManager = LinearLayoutManager(this@InviteDoctorActivity)
            adapter = this@InviteDoctorActivity.adapter
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val doctor = adapter.getItem(position)
            if (view.id == R.id.tvToInvite) {
                ARouter.getInstance().build("/team/SendInvitationActivity")
                    .withParcelable("doctorInfo", doctor)
                    // teamInfo is handed on as it came, JSON text from the team screen.
                    .withString("teamInfo", intent.getStringExtra("teamInfo"))
                    .withString("groupNo", groupNo)
                    .navigation(this)
            } else {
                DoctorInfoDialog.Builder(this).setDoctorInfo(doctor).show()
            }
        }
    }

    override fun initData() {
        viewModel.doctorInfos.observe(this) { adapter.setList(it) }
    }

    override fun onResume() {
        super.onResume()
        // Refetched on return, so a doctor just invited shows the new status.
        viewModel.findAllDoctor("", 1, 100, groupNo)
    }
}
