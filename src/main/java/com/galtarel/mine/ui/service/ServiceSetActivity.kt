/*
 * Shows two service rows, graphic consultation and online prescription, whose labels and tap
 * actions both follow integer status codes in the latest AllServiceConfigDTO. The config is
 * requested in onResume and again whenever a SubmitEvent arrives on RxBus. The view model's
 * LiveData then delivers it to updateServiceStatus, which stores it for the click handlers. Taps
 * made before the first config arrives do nothing, because both handlers require a non-null stored
 * config.
 */
package com.galtarel.mine.ui.service

import android.widget.TextView
import unnamed.Route
import unnamed.ARouter
import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.dialog.MessageDialog
import com.galtarel.common.event.SubmitEvent
import com.galtarel.common.utils.RxBus
import com.galtarel.common.utils.ToastUtils
import com.galtarel.common.utils.ViewUtils
import com.galtarel.common.views.click.CLinearLayout
import com.galtarel.mine.R
import com.galtarel.mine.entity.response.AllServiceConfigDTO
import com.galtarel.mine.viewmodel.GraphicConsultationViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.Disposable
import org.jetbrains.anko.sdk27.coroutines.onClick

@Route(
    path = "/mine/ServiceSetActivity"
)
class ServiceSetActivity :
        KMyActivity(R.layout.mine_activity_service_set) {

    /**
     * Last config delivered by the view model, read by both click handlers and by the fail dialog
     * for its reason text; null until the first result arrives or after a null result.
     */
    private var allServiceConfig: AllServiceConfigDTO? = null
    /**
     * Kept so onDestroy can dispose the RxBus subscription.
     */
    private var submitSuccessSubscription: Disposable? = null
    private val viewModel by lazy {
        ViewModelProvider(this)[GraphicConsultationViewModel::class.java]
    }

    override fun initViews() {
        // Registers the bus listener once per activity instance, before any config is loaded; it
        // is released in onDestroy.
        subscribeSubmitEvent()
        findViewById<CLinearLayout>(R.id.llGraphicConsultationChat).onClick {
            val config = allServiceConfig
            if (config != null) {
                // Consultation codes: 0 opens the opening screen, 1 opens the consultation screen,
                // and any other value only shows a toast.
                when (config.graphicConsultationService) {
                    0 -> ARouter.getInstance().build("/mine/OpenGraphicActivity").navigation()
                    1 -> ARouter.getInstance().build("/mine/GraphicConsultationActivity").navigation()
                    else -> ToastUtils.show(this@ServiceSetActivity, resources.getString(R.string.mine_unable_to_opened_tips))
                }
            }
        }
        findViewById<CLinearLayout>(R.id.llBasicPrescriptionRights).onClick {
            val config= allServiceConfig
            if (config != null) {
                // Prescription codes match the labels set in updateServiceStatus: 0 starts the
                // introduction flow, 1 (already open) does nothing, 2 shows the certification
                // status screen with status 5, 3 shows a dialog whose confirm restarts the
                // introduction flow, and any other value shows a toast.
                when (config.onlinePrescriptionService) {
                    0 -> openGraphicIntroduction()
                    1 -> {}
                    2 -> ARouter.getInstance().build("/mine/CertificationStatusActivity").withInt("status", 5).navigation()
                    3 -> showOpenFailDialog()
                    else -> ToastUtils.show(this@ServiceSetActivity, resources.getString(R.string.mine_unable_to_opened_tips))
                }
            }
        }

    }

    override fun initData() {
        // Observation is tied to this activity's lifecycle, and every emission, a null one
        // included, replaces the stored config.
        viewModel.allServiceConfigData.observe(this) {
            updateServiceStatus(it)
        }
    }

    /**
     * Shared by code 0 and by the fail dialog's confirm button, so both paths open the same screen
     * with documentSteps set to 2.
     */
    private fun openGraphicIntroduction() {
        ARouter.getInstance()
            .build("/mine/GraphicIntroductionActivity")
            .withInt("documentSteps",2)
            .navigation()
    }

    private fun updateServiceStatus(config: AllServiceConfigDTO?) {
        // Stored even when null, which makes both click handlers do nothing until a non-null
        // config arrives.
        allServiceConfig = config
        if (config != null){
            when(config.graphicConsultationService){
                0 -> findViewById<TextView>(R.id.tvGraphicConsultation).text = resources.getString(R.string.mine_go_to_open)
                1 -> findViewById<TextView>(R.id.tvGraphicConsultation).text = resources.getString(R.string.mine_opened)
                else -> findViewById<TextView>(R.id.tvGraphicConsultation).text = resources.getString(R.string.mine_unable_to_opened)
            }

            // Only code 1 shows the ivOnlinePrescription icon; every other code hides it.
            when(config.onlinePrescriptionService){
                0 ->{
                    findViewById<TextView>(R.id.tvOnlinePrescription).text = resources.getString(R.string.mine_go_to_open)
                    ViewUtils.gone(findViewById(R.id.ivOnlinePrescription))
                }
                1 -> {
                    findViewById<TextView>(R.id.tvOnlinePrescription).text = resources.getString(R.string.mine_opened)
                    ViewUtils.visible(findViewById(R.id.ivOnlinePrescription))
                }
                2 -> {
                    findViewById<TextView>(R.id.tvOnlinePrescription).text = resources.getString(R.string.mine_go_to_opening)
                    ViewUtils.gone(findViewById(R.id.ivOnlinePrescription))
                }
                3 -> {
                    findViewById<TextView>(R.id.tvOnlinePrescription).text = resources.getString(R.string.mine_open_fail)
                    ViewUtils.gone(findViewById(R.id.ivOnlinePrescription))
                }
                else ->{
                    findViewById<TextView>(R.id.tvOnlinePrescription).text = resources.getString(R.string.mine_unable_to_opened)
                    ViewUtils.gone(findViewById(R.id.ivOnlinePrescription))
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so coming back from any screen opened here refreshes both
        // rows.
        viewModel.getAllServiceConfig()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bus subscription so later submit events no longer trigger fetches from this
        // activity.
        disposeSubscription(submitSuccessSubscription)
    }

    private fun subscribeSubmitEvent() {
        //通用提交成功事件
        submitSuccessSubscription = RxBus
            .getDefault()
            .toObservable(SubmitEvent::class.java!!)
            .subscribe {
                //重新查询所有服务状态
                viewModel.getAllServiceConfig()
            }
    }

    private fun showOpenFailDialog() {
        // The dialog message fills the format string with the stored review fail reason; on
        // confirm the introduction flow opens again, and a false result is ignored.
        MessageDialog.Builder(this)
                .title(resources.getString(R.string.mine_open_fail_title_dialog))
                .message(String.format(resources.getString(R.string.mine_open_fail_reason_dialog), allServiceConfig?.reviewFailReason))
                .confirmText(resources.getString(R.string.common_recert_commit))
                .onConfirm(object : MessageDialog.SelectCallBack {
                    override fun selectCallBack(result: Boolean) {
                        if (result) {
                            openGraphicIntroduction()
                        }
                    }
                }).show()
    }
}
