/*
 * Builds a version-update prompt on BaseDialog.Builder from the common_dialog_update layout, which
 * cannot be cancelled by back press or outside touch. The init block sets the layout and then
 * wires both buttons. The setters return the Builder so calls can chain. Tapping update runs the
 * callback and then dismisses, while the close icon only dismisses.
 */
package unnamed

import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galtarel.base.base.BaseApplication
import com.galtarel.common.R
import com.galtarel.common.views.click.CImageView
import com.galtarel.common.views.click.CTextView

class VersionUpdateDialog {

    interface ICallBack {
        fun onInstall()
    }


    class Builder(activity: FragmentActivity) : BaseDialog.Builder<ConfigurableDialog?>(activity) {

        private var callBack: ICallBack? = null

        /**
         * These are resolved on first access, so they work only after setContentView has run in
         * init.
         */
        private val tvUpdateNow by lazy { findView<CTextView>(R.id.tvUpdateNow) }
        private val tvUpdateContent by lazy { findView<TextView>(R.id.tvUpdateContent) }
        private val civCancle by lazy { findView<CImageView>(R.id.civCancle) }
        private val tvVersion by lazy { findView<TextView>(R.id.tvVersion) }


        init {
            setContentView(R.layout.common_dialog_update)
            setAnimStyle(BaseDialog.DialogStyle.ANIM_STYLE)
            setCancelable(false)
            tvUpdateNow.onClick {
                // The callback is read at click time, so one set after construction still fires;
                // with none set the dialog just closes.
                callBack?.onInstall()
                dismiss()
            }
            civCancle.onClick {
                dismiss()
            }
        }

        fun setCallBack(callBack: ICallBack): Builder {
            this.callBack = callBack
            return this
        }

        fun setContent(content: String): Builder {
            if (!TextUtils.isEmpty(content)) {
                tvUpdateContent.text = content
            }
            return this
        }

        fun setUpdateStatus(updateStatus: Boolean): Builder {
            // True hides the close icon, which leaves the update button as the only way out.
            if(updateStatus){
                civCancle.hide()
            }else{
                civCancle.show()
            }
            return this
        }

        fun setVersion(version: String): Builder {
            if (!TextUtils.isEmpty(version)) {
                val format: String = BaseApplication.getInstance().getString(R.string.common_version_format)
                val s = String.format(format, version)
                tvVersion.text = s
            }
            return this
        }

    }
}
