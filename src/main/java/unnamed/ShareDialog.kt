/*
 * Builds a share dialog that sends a web link, with its title and description, to WeChat or WeChat
 * Moments through UMeng's ShareAction. The setters only store values, and the click handlers set
 * up in init read them when tapped, so the setters can be called after construction as long as
 * that happens before the user taps.
 */
package unnamed

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.galtarel.common.R
import com.galtarel.common.views.click.CLinearLayout
import com.galtarel.common.views.click.CTextView

class ShareDialog {


    class Builder(activity :FragmentActivity) : BaseDialog.Builder<Builder>(activity){

        private var sharePath:String? = null
        private var shareDescription:String? = null
        private var shareTitle:String? = null


        /**
         * Looked up lazily; the first access comes in init, after setLayout has run.
         */
        private val ctvCancleShare:CTextView by lazy {
            findViewById<CTextView>(R.id.ctvCancleShare)
        }


        private val cllWechat:CLinearLayout by lazy {
            findViewById<CLinearLayout>(R.id.cllWechat)
        }

        private val cllCircleFriends:CLinearLayout by lazy {
            findViewById<CLinearLayout>(R.id.cllCircleFriends)
        }



        init {
            setLayout(R.layout.common_dialog_share)
            setStyle(BaseDialog.DialogStyle.SHARE)

            ctvCancleShare.click {
                this@Builder.dismiss()
            }


            cllWechat.click {
                Logger.e("开始分享")
                // All three fields must be non-null and non-empty; otherwise the tap does nothing
                // and the dialog stays open.
                if(!TextUtils.isEmpty(sharePath) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription)){
                    val web = UMWeb(sharePath)

                    web.setTitle(shareTitle)
                    web.setDescription(shareDescription)

                    ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share()

                    // Dismissed only after share() has been called.
                    this@Builder.dismiss()
                }
            }


            cllCircleFriends.click {
                // Same check as the WeChat option, so an incomplete link is ignored here too.
                if(!TextUtils.isEmpty(sharePath) && !TextUtils.isEmpty(shareTitle) && !TextUtils.isEmpty(shareDescription)){
                    val web = UMWeb(sharePath)
                    web.setTitle(shareTitle)
                    web.setDescription(shareDescription)

                    ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share()

                    this@Builder.dismiss()
                }
            }


        }



        /** 分享网址 */
        fun setSharePath(sharePath:String):Builder{
            // Returns this so the setters can be chained.
            this.sharePath = sharePath
            return this
        }

        /** 分享描述 */
        fun setShareDescription(shareDescription:String):Builder{
            this.shareDescription = shareDescription
            return this
        }

        /** 分享标题 */
        fun setShareTitle(shareTitle:String):Builder{
            this.shareTitle = shareTitle
            return this
        }

    }
}
