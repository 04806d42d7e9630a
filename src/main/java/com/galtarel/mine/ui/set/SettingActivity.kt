/*
 * Shows the app version and routes taps to the password, protocol and logout flows. One shared
 * AccountViewModel ties them together. Each onResume asks whether a password exists, and the
 * observer stores the answer for the password row. Confirming the exit dialog sends a logout
 * request. When loginOut emits, local session fields are cleared, chat state is cleared and the
 * app returns to the splash screen.
 */
package com.galtarel.mine.ui.set

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import unnamed.Autowired
import unnamed.Route
import unnamed.ARouter
import com.galtarel.common.activity.KMyActivity
import unnamed.CommonDialog
import com.galtarel.common.entity.CommonResponseStrDTO
import unnamed.ChatManagerService
import com.galtarel.common.service.DoctorInfoService
import unnamed.AppUtils
import com.galtarel.common.views.click.CLinearLayout
import com.galtarel.common.views.click.CTextView
import unnamed.onClick
import com.galtarel.mine.R
import com.galtarel.mine.viewmodel.AccountViewModel

/**
 * @Description 系统设置
 */
@Route(path = "/mine/SettingActivity")
class SettingActivity : KMyActivity(R.layout.mine_activity_setting) {

    /**
     * Set by the generated injector, and it may stay null, so callers use a safe call.
     */
    @Autowired(name = "/chatservice/ChatManager")
    @JvmField
    var chatManagerService: ChatManagerService? = null

    /**
     * Lazy creation scopes the ViewModel to this activity, so the observers and click handlers
     * share one instance.
     */
    private val mAccountViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }
    /**
     * False until the first hasPassword result arrives, so an early tap takes the no-password
     * path.
     */
    private var mHasPassword: Boolean = false


    override fun onResume() {
        super.onResume()
        // Asked again on every resume, so returning from the password screen refreshes the flag.
        mAccountViewModel.hasPassword()
    }

    override fun initData() {
        mAccountViewModel.apply {
            // Fires once the logout request reports back, then clears the local session.
            loginOut.observe(this@SettingActivity) {
                this@SettingActivity.logout(it)
            }

            hasPassword.observe(this@SettingActivity) {
                updateHasPassword(it)
            }
        }
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvVersion).apply {
            // Fills the placeholder in mine_version with the current version name.
            text = String.format(
                this@SettingActivity.resources.getString(R.string.mine_version),
                AppUtils.getVersionName()
            )
        }
        findViewById<CLinearLayout>(R.id.llPassword).onClick {
            // The extra tells the target screen which mode to use: 2 when a password exists, 3
            // when it does not.
            if (mHasPassword) {
                ARouter.getInstance()
                    .build("/mine/RetrievePasswordActivity")
                    .withInt("hasPassword", 2)
                    .navigation()
            } else {
                ARouter.getInstance()
                    .build("/mine/RetrievePasswordActivity")
                    .withInt("hasPassword", 3)
                    .navigation()
            }
        }

        findViewById<CLinearLayout>(R.id.llServiceAgreement).onClick {
            ARouter.getInstance()
                .build("/main/ProtocolActivity")
                .withInt("protocolTypeInt", 1)
                .navigation()
        }
        // Both protocol rows open the same screen and differ only by protocolTypeInt, 1 or 2.
        findViewById<CLinearLayout>(R.id.cllSecret).onClick {
            ARouter.getInstance()
                .build("/main/ProtocolActivity")
                .withInt("protocolTypeInt", 2)
                .navigation()
        }
        findViewById<CTextView>(R.id.tvExit).onClick {


            CommonDialog.Builder(mActivity)
                .setMessage(resources.getString(R.string.common_sure_log_out))
                .setCallBack(object : CommonDialog.Callback {
                    override fun selectCallBack(status: Boolean) {
                        // Only a confirmed dialog sends logout, using the current user token.
                        if (status) {
                            mAccountViewModel.logout(
                                (ARouter.getInstance()
                                    .build("/doctorinfoservice/DoctorInfo")
                                    .navigation() as DoctorInfoService).userToken
                            )
                        }
                    }
                }).show()
        }

        findViewById<CLinearLayout>(R.id.llVersion).onClick {

        }
    }

    /**
     * Clears token, id and name to empty strings, then opens the splash screen and finishes this
     * activity.
     */
    private fun logout(result: String) {
        (ARouter.getInstance()
            .build("/doctorinfoservice/DoctorInfo")
            .navigation() as DoctorInfoService).setUserToken(
            ""
        )
        (ARouter.getInstance()
            .build("/doctorinfoservice/DoctorInfo")
            .navigation() as DoctorInfoService).setDoctorId(
            ""
        )
        (ARouter.getInstance()
            .build("/doctorinfoservice/DoctorInfo")
            .navigation() as DoctorInfoService).setDoctorName(
            ""
        )
        chatManagerService?.clear()
        ARouter.getInstance().build("/main/SplashActivity").navigation()
        finish()
    }

    private fun updateHasPassword(dto: CommonResponseStrDTO) {
        if (dto != null) {
            // A null data value counts as "false". toBoolean is true only for "true" ignoring
            // case, so "TRUE" gives true and "1" gives false.
            mHasPassword = (dto.data ?: "false").toBoolean()
        }
    }

}
