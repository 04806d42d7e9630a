/*
 * Shows a doctor's profile screen and sends each menu tap to the right screen or dialog according
 * to the doctor's certification status and practice-filing status. Data comes from
 * DoctorCenterInfoViewModel: onResume and pull-to-refresh both call getDoctorInfo(), and the
 * doctorCenterInfo observer caches the result, redraws the views and stops the refresh spinner.
 * Menu taps go through handleMenuClick, which only reads the cached DTO, so what a tap does
 * depends on the last fetch. The filing row is different: it first asks the view model, and the
 * practiceStatus observer later calls handleMenuClick(2) only when the answer is true. Several
 * dialogs lead to the same filing reminder screen through openMultiCertificationReminder.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import unnamed.ARouter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galtarel.common.entity.DoctorInfoDTO
import com.galtarel.mine.R
import com.galtarel.mine.viewmodel.DoctorCenterInfoViewModel

@Route(path = "/mine/MineFragment")
class MineFragment : BaseLayoutFragment(R.layout.mine_fragment_mine) {

    /**
     * Used by the certification-required dialog, which statuses 0 and 3 both reach; it navigates
     * only when the dialog reports true.
     */
    private class CertificationReminderCallback : ConfirmDialog.OnSelectListener {
        override fun selectCallBack(state: Boolean) {
            if (state) {
                ARouter.getInstance().build("/mine/CertificationReminderActivity").navigation()
            }
        }
    }

    /**
     * Null until the first doctorCenterInfo emission, and replaced by each later one. While it is
     * null, handleMenuClick matches no status, so every menu except settings (4) does nothing.
     */
    private var doctorCenterInfo: DoctorInfoDTO? = null

    /**
     * Lazy, so the ViewModelProvider scoped to this fragment is only built on first access, from
     * onResume or a click.
     */
    private val viewModel: DoctorCenterInfoViewModel by lazy {
        ViewModelProvider(this)[DoctorCenterInfoViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Fetches again on every resume, so status changes made on screens opened from here show
        // up when the user comes back.
        viewModel.getDoctorInfo()
    }

    override fun observeViewModel() {
        viewModel.doctorCenterInfo.observe(this) {
            doctorCenterInfo = it
            updateViews()
            // Runs after both onResume fetches and pull-to-refresh fetches, because both paths
            // emit through this same LiveData.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        // A false emission is ignored. A true one goes through the normal status checks, so an
        // uncertified doctor still gets a certification dialog rather than the filing branch.
        viewModel.practiceStatus.observe(this) { isPractice ->
            if (isPractice) {
                handleMenuClick(2)
            }
        }
    }

    override fun initView() {
        requireView().findViewById<View>(R.id.cllEditInformation).throttleClick {
            ARouter.getInstance()
                .build("/mine/EditInformationActivity")
                .navigation()
        }
        requireView().findViewById<View>(R.id.llServiceSet).throttleClick {
            handleMenuClick(1)
        }
        requireView().findViewById<View>(R.id.llOnlineMultipointPracticeFiling).throttleClick {
            // Does not navigate here; the result comes back through the practiceStatus observer in
            // observeViewModel.
            viewModel.isPractice()
        }
        requireView().findViewById<View>(R.id.llBankCard).throttleClick {
            handleMenuClick(3)
        }
        requireView().findViewById<View>(R.id.llSetting).throttleClick {
            handleMenuClick(4)
        }
        requireView().findViewById<View>(R.id.llConsultationSetting).throttleClick {
            handleMenuClick(5)
        }
        requireView().findViewById<View>(R.id.llFaceSetting).throttleClick {
            // The face settings screen is opened through a service found by route, and only while
            // the fragment still has a host activity.
            activity?.let {
                (ARouter.getInstance().build("/mine_face_service/mine").navigation() as MineFaceService).openFaceSetting(it)
            }
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        // The refresh spinner started here is stopped by the doctorCenterInfo observer, not by
        // this listener.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { viewModel.getDoctorInfo() }
    }

    /**
     * Menu codes: 1 service setting, 2 multipoint filing, 3 bank card, 4 settings, 5 consultation
     * setting. Settings skips every status check. The others need status 2 (certified); statuses 0
     * and 3 ask for certification and 1 shows the in-audit notice. For example, status 2, menu 5
     * and practiceStatus 0 lead to showFirstPracticeRecordDialog, and a true selection there opens
     * the filing reminder.
     */
    private fun handleMenuClick(menu: Int) {
        if (menu == 4) {
            ARouter.getInstance().build("/mine/SettingActivity").navigation()
            return
        }
        when (doctorCenterInfo?.status) {
            0 -> { //待认证
                showCertificationRequiredDialog()
            }
            1 -> {
                //审核中
                showCertificationInAuditDialog()
            }
            2 -> {
                when (menu) {
                    1 -> {
                        ARouter.getInstance()
                            .build("/mine/ServiceSetActivity")
                            .navigation()
                    }

                    // Filing status 0 goes straight to the reminder screen, 1 shows the
                    // under-review notice and 3 shows the failure dialog.
                    2 -> {
                        //多点执业备案
                        when (doctorCenterInfo?.practiceStatus) {
                            0 -> {
                                openMultiCertificationReminder()
                            }
                            1 -> {
                                showRecordUnderReviewDialog()
                            }
                            2 -> {
                            }
                            3 -> {
                                showRecordErrorDialog()
                            }
                        }
                    }

                    3 -> {
                        ARouter.getInstance()
                            .build("/mine/BankListActivity")
                            .navigation()
                    }

                    // Unlike menu 2, filing status 0 here first shows a tips dialog before the
                    // reminder. The consultation screen opens only when filing status is 2.
                    5 -> {
                        //面诊核症设置
                        when (doctorCenterInfo?.practiceStatus) {
                            0 -> {
                                showFirstPracticeRecordDialog()
                            }
                            1 -> {
                                showRecordUnderReviewDialog()
                            }
                            2 -> {
                                ARouter.getInstance()
                                    .build("/face/FaceSettingActivity")
                                    .navigation()
                            }
                            3 -> {
                                showRecordErrorDialog()
                            }
                        }
                    }
                }
            }
            3 -> { //认证失败
                showCertificationRequiredDialog()
            }
        }
    }

    /**
     * 待认证
     */
    private fun showCertificationRequiredDialog() {
        // requireActivity throws if the fragment is not attached, so this is only called from
        // clicks and observers while it is shown.
        requireActivity().let { activity ->
            ConfirmDialog.Builder(activity)
                .setTitle(resources.getString(R.string.mine_certification_reminder))
                .setContent(resources.getString(R.string.common_certification_first))
                .setConfirmText(resources.getString(R.string.common_goto_certification))
                .setOnSelectListener(CertificationReminderCallback())
                .show()
        }
    }

    /**
     * 备案提醒
     */
    private fun showFirstPracticeRecordDialog() {
        requireActivity().let { activity ->
            TipsDialog.Builder(activity)
                .setContent(resources.getString(R.string.mine_open_consultation_first_practice_record))
                .setOnSelectListener(object : TipsDialog.OnSelectListener {
                    // A true selection leads to the same filing reminder screen that menu 2 opens
                    // directly.
                    override fun selectCallBack(state: Boolean) {
                        if (state) {
                            openMultiCertificationReminder()
                        }
                    }

                })
                .show()
        }
    }

    /**
     * 审核中
     */
    private fun showCertificationInAuditDialog() {
        // Information only: no cancel button and no listener.
        requireActivity().let { activity ->
            ConfirmDialog.Builder(activity)
                .setTitle(resources.getString(R.string.mine_certification_reminder))
                .setContent(resources.getString(R.string.common_certification_inaudit))
                .setShowCancel(false)
                .show()
        }
    }

    /**
     * 展示视图
     */
    private fun updateViews() {
        // Does nothing when no DTO has arrived yet. Each update also writes the user name to
        // storage under "UserName".
        doctorCenterInfo?.let { info ->
            SPUtils.getInstance().getStorage().encode("UserName", info.userName)
            // Only status 2 hides the toolbar text and shows the editable profile card with the
            // avatar and name. Statuses 0, 1 and 3 do the reverse, and any other value leaves both
            // views as they were.
            when (info.status) {
                0 -> { //待认证
                    requireView().findViewById<View>(R.id.tvMyToolBar).visible()
                    requireView().findViewById<View>(R.id.cllEditInformation).gone()
                }
                1 -> {
                    //审核中
                    requireView().findViewById<View>(R.id.tvMyToolBar).visible()
                    requireView().findViewById<View>(R.id.cllEditInformation).gone()
                }
                2 -> {
                    requireView().findViewById<View>(R.id.tvMyToolBar).gone()
                    requireView().findViewById<View>(R.id.cllEditInformation).visible()
                    // An empty avatar keeps whatever image is already in ivHead. A non-empty one
                    // is loaded with common_pic_head passed as the fallback image.
                    if (!TextUtils.isEmpty(info.avatar)) {
                        ImageLoader.load(
                            info.avatar,
                            requireView().findViewById<ImageView>(R.id.ivHead),
                            R.mipmap.common_pic_head
                        )
                    }
                    requireView().findViewById<TextView>(R.id.tvUserName).text = info.userName
                }
                3 -> { //认证失败
                    requireView().findViewById<View>(R.id.tvMyToolBar).visible()
                    requireView().findViewById<View>(R.id.cllEditInformation).gone()
                }
            }
            // The bank card hint only switches between two texts and does not depend on
            // certification status.
            if (info.completeBankCard) {
                requireView().findViewById<TextView>(R.id.tvCompleteBankCardTips).text =
                    getString(R.string.mine_has_perfected)
            } else {
                requireView().findViewById<TextView>(R.id.tvCompleteBankCardTips).text =
                    getString(R.string.mine_to_be_perfected)
            }
            // The filing row and its divider are shown only when info.isPractice() is true. Each
            // filing status sets the row's text, its colour and the arrow.
            if (info.isPractice()) {
                requireView().findViewById<View>(R.id.viewLine).visible()
                requireView().findViewById<View>(R.id.llOnlineMultipointPracticeFiling).visible()
                when (info.practiceStatus) {
                    0 -> {
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus).text =
                            getString(R.string.mine_go_to_the_record)
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus)
                            .setTextColor(resources.getColor(R.color.base_color_999999))
                        requireView().findViewById<View>(R.id.ivPracticeStatus).visible()
                    }
                    1 -> {
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus).text =
                            getString(R.string.mine_filing_review)
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus)
                            .setTextColor(resources.getColor(R.color.base_color_f08821))
                        requireView().findViewById<View>(R.id.ivPracticeStatus).visible()
                    }
                    2 -> {
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus).text =
                            getString(R.string.mine_filing_filed)
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus)
                            .setTextColor(resources.getColor(R.color.base_color_999999))
                        // Filed (2) is the only case that calls invisible() on the arrow, where
                        // every other status calls visible(). This matches menu 2 doing nothing
                        // for filing status 2.
                        requireView().findViewById<View>(R.id.ivPracticeStatus).invisible()
                    }
                    3 -> {
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus).text =
                            getString(R.string.mine_filing_failed)
                        requireView().findViewById<TextView>(R.id.tvPracticeStatus)
                            .setTextColor(resources.getColor(R.color.base_color_ff4646))
                        requireView().findViewById<View>(R.id.ivPracticeStatus).visible()
                    }
                }
            } else {
                requireView().findViewById<View>(R.id.viewLine).gone()
                requireView().findViewById<View>(R.id.llOnlineMultipointPracticeFiling).gone()
            }
        }
    }

    /**
     * 信息审核中
     */
    private fun showRecordUnderReviewDialog() {
        // Information only: no cancel button and no listener.
        requireActivity().let { activity ->
            TipsDialog.Builder(activity)
                .setContent(resources.getString(R.string.mine_record_information_under_review))
                .setShowCancel(false)
                .show()
        }
    }

    /**
     * 信息审核失败
     */
    private fun showRecordErrorDialog() {
        // Puts practiceFailReason from the cached DTO into the mine_error_reason template. A true
        // selection goes back to the filing reminder so the doctor can submit again.
        requireActivity().let { activity ->
            ConfirmDialog.Builder(activity)
                .setTitle(resources.getString(R.string.mine_record_information_error))
                .setContent(
                    String.format(
                        resources.getString(R.string.mine_error_reason),
                        doctorCenterInfo?.practiceFailReason
                    )
                )
                .setConfirmText(resources.getString(R.string.common_recert_commit))
                .setOnSelectListener(object : ConfirmDialog.OnSelectListener {
                    override fun selectCallBack(state: Boolean) {
                        if (state) {
                            openMultiCertificationReminder()
                        }
                    }
                })
                .show()
        }
    }

    /**
     * 打开备案提醒
     */
    private fun openMultiCertificationReminder() {
        // Every route into filing ends here and always passes documentSteps = 1 to the reminder
        // screen.
        ARouter.getInstance()
            .build("/mine/MultiCertificationReminderActivity")
            .withInt("documentSteps", 1)
            .navigation()
    }

    fun releaseResources() {

    }
}
