/*
 * Shows the result screen for a doctor certification, application or filing step, with background,
 * texts, colors and button label chosen from the integer status that the router injects. initData
 * registers the observer for the refusal info before calling updateStatusViews, so the refusal
 * request made for status 3 is delivered to a live observer. The single button in initView reads
 * the same status to decide whether to navigate or simply close.
 */
package com.galtarel.mine.ui.certification

import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.entity.DoctorInfoDTO
import com.galtarel.mine.R
import com.galtarel.mine.viewmodel.DoctorCenterInfoViewModel
import kotlinx.android.synthetic.main.mine_activity_certification_status.*
import unnamed.Autowired
import unnamed.ARouter
import unnamed.Route
import androidx.lifecycle.ViewModelProvider
import unnamed.gone
import unnamed.onClick
import unnamed.visible

/**
 * Other screens open this activity through this path string, so changing it breaks any navigation
 * built with the old path.
 */
@Route(path = "/mine/CertificationStatusActivity")
class CertificationStatusActivity : KMyActivity(R.layout.mine_activity_certification_status) {

    // 1 submitted, 2 passed, 3 not passed, 4 graphic-text opening application,
    // 5 basic prescription application, 6 filing submitted
    @JvmField
    @Autowired
    var status = 0

    /**
     * Lazy creation defers building the activity-scoped ViewModel until first use, after the
     * activity exists.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(DoctorCenterInfoViewModel::class.java)
    }

    override fun initView() {
        // Status 1 opens the main screen and closes this one, 2 and 3 open the reminder screen,
        // and 4 to 6 only close; any other value, including the default 0, makes the button do
        // nothing.
        tvToHome.onClick {
            when (status) {
                1 -> {
                    ARouter.getInstance().build("/main/MainActivity")
                            .navigation()
                    // Finishing here keeps Back on the main screen from returning to this screen.
                    finish()
                }
                2 -> {
                    // Without finish, this screen stays on the back stack beneath the reminder
                    // screen.
                    ARouter.getInstance().build("/mine/CertificationReminderActivity")
                            .navigation()
                }
                3 -> {
                    ARouter.getInstance().build("/mine/CertificationReminderActivity")
                            .navigation()
                }
                5 -> {
                    finish()
                }
                6 -> {
                    finish()
                }
                4 -> {
                    finish()
                }
            }
        }
    }

    override fun initData() {
        // Null results are ignored, so the tips keep whatever text they already show.
        viewModel.refuseReasonInfo.observe(this) {
            if (it != null) showRefuseReason(it)
        }
        updateStatusViews()
    }

    private fun updateStatusViews() {
        // Any status outside 1 to 6 leaves every view as the layout defines it.
        when (status) {
            1 -> {
                ivCertificationBg.setImageResource(R.mipmap.theme_certification_bg)
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_certification_submission_status)
                tvCertificationSubmissionStatus.setTextColor(resources.getColor(R.color.theme_color_1292f2))
                tvPlatformReviewTips.text = resources.getString(R.string.mine_platform_review_tips)
                tvPlatformReviewTips.setTextColor(resources.getColor(R.color.base_black))
                tvPlatformReviewTips.visible()
                tvToHome.text = resources.getString(R.string.mine_to_home)
            }
            2 -> {
                ivCertificationBg.setImageResource(R.mipmap.theme_certification_bg)
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_certification_audit_passed)
                tvCertificationSubmissionStatus.setTextColor(resources.getColor(R.color.theme_color_1292f2))
                tvToHome.text = resources.getString(R.string.mine_update_certification_information)
                // Only the passed state hides the tips line.
                tvPlatformReviewTips.gone()
            }
            3 -> {
                ivCertificationBg.setImageResource(R.mipmap.theme_certification_bg_error)
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_certification_audit_not_passed)
                tvCertificationSubmissionStatus.setTextColor(resources.getColor(R.color.base_color_ff4646))
                // The tips keep their layout text in red until the refusal reason arrives and
                // replaces it.
                tvPlatformReviewTips.setTextColor(resources.getColor(R.color.base_color_ff4646))
                tvPlatformReviewTips.visible()
                tvToHome.text = resources.getString(R.string.common_recertification)
                // The result comes back through the refuseReasonInfo observer set up in initData
                // and ends in showRefuseReason.
                viewModel.refuseReason()
            }
            4 -> {
                // The safe call skips the title when no toolbar exists; statuses 4 to 6 also leave
                // the background and tips as the layout sets them.
                toolBar?.setTitle(resources.getString(R.string.mine_graphic_text_opening_application))
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_application_submitted_successfully)
                tvToHome.text = resources.getString(R.string.common_comform)
            }
            5 -> {
                toolBar?.setTitle(resources.getString(R.string.mine_basic_prescription_application))
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_application_submitted_successfully)
                tvToHome.text = resources.getString(R.string.common_comform)
            }
            6 -> {
                toolBar?.setTitle(resources.getString(R.string.mine_filing_submit))
                tvCertificationSubmissionStatus.text = resources.getString(R.string.mine_filing_submitted_successfully)
                tvToHome.text = resources.getString(R.string.common_comform)
            }
        }
    }

    private fun showRefuseReason(info: DoctorInfoDTO) {
        // The refusal text is passed as the only format argument to the mine_reason string
        // resource.
        tvPlatformReviewTips.text = String.format(
                resources.getString(R.string.mine_reason),
                info.refuseReason
        )
    }
}
