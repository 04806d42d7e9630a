/*
 * Shows the user's sharing profile and QR code, and lets the user share an invitation link to
 * WeChat. initData subscribes to the view model's shareInfo LiveData and then asks it to load the
 * data. Each value received is cached in shareInfo and drawn into the layout. The two share
 * buttons read that cache, and onDestroy releases the sharing API.
 */
package com.galtarel.home.ui

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.Route
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.views.CircleImageView
import com.galtarel.common.views.click.CLinearLayout
import com.galtarel.home.R
import com.galtarel.home.entity.response.ShareInfoDTO
import com.galtarel.home.viewmodel.ShareInfoViewModel
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.sdk27.coroutines.onClick
import unnamed.ImageLoader

/**
 * 邀请患者
 *
 */
@Route(path = "/home/InvitePatientActivity")
class InvitePatientActivity : KMyActivity(R.layout.home_activity_invite_patient) {

    /**
     * Lazy, so the ViewModel is fetched on first use in initData and is scoped to this activity.
     */
    private val viewModel: ShareInfoViewModel by lazy {
        ViewModelProvider(this).get(ShareInfoViewModel::class.java)
    }
    /**
     * Stays null until the first emission arrives; until then both share clicks do nothing.
     */
    private var shareInfo: ShareInfoDTO? = null


    override fun initData() {
        viewModel.shareInfo.observe(this) {
            shareInfo = it
            handleShareInfo(it)
        }
        viewModel.shareQRInfoPatient()
    }

    private fun handleShareInfo(info: ShareInfoDTO) {
        // Each field is written only when non-empty, so empty values keep the layout's defaults or
        // placeholder.
        if (!TextUtils.isEmpty(info.avatar)) {
            ImageLoader.loadWithPlaceholder(info.avatar, findViewById<CircleImageView>(R.id.ivHead), R.mipmap.common_pic_head)
        }
        if (!TextUtils.isEmpty(info.userName)) {
            findViewById<TextView>(R.id.tvUserName).text = info.userName
        }
        if (!TextUtils.isEmpty(info.professionalName)) {
            findViewById<TextView>(R.id.tvProfessionalName).text =
                info.professionalName
        }
        // Falls back to secondDepartmentName when departmentName is empty; if both are empty the
        // view is left unchanged.
        if (!TextUtils.isEmpty(info.departmentName)) {
            findViewById<TextView>(R.id.tvDepartmentName).text = info.departmentName
        } else if (!TextUtils.isEmpty(info.secondDepartmentName)) {
            findViewById<TextView>(R.id.tvDepartmentName).text =
                info.secondDepartmentName
        }
        if (!TextUtils.isEmpty(info.hospitalName)) {
            findViewById<TextView>(R.id.tvHospitalName).text = info.hospitalName
        }
        if (!TextUtils.isEmpty(info.shareCode)) {
            // shareCode is used as the image source for the QR view.
            ImageLoader.load(info.shareCode, findViewById<ImageView>(R.id.ivQRCode))
        }
    }

    override fun initViews() {
        findViewById<CLinearLayout>(R.id.cllWechat).onClick {
            shareInfo?.let {
                // Shares sharePath as a web link with the cached title and description to a WeChat
                // chat.
                ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(
                    UMWeb(it.sharePath).apply {
                        title = it.shareTitle
                        description = it.shareDescription
                    }
                ).share()
            }
        }
        findViewById<CLinearLayout>(R.id.cllCircleFriends).onClick {
            shareInfo?.let {
                // The same link goes to WEIXIN_CIRCLE; only the platform differs from the handler
                // above.
                ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(
                    UMWeb(it.sharePath).apply {
                        title = it.shareTitle
                        description = it.shareDescription
                    }
                ).share()
            }
        }
    }

    override fun onDestroy() {
        super<KMyActivity>.onDestroy()
        // Frees the sharing resources held for this activity once it is destroyed.
        UMShareAPI.get(this).release()
    }
}
