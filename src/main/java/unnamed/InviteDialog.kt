package unnamed

import android.content.Context
import com.galtarel.common.R

/** 邀请助理: tells the doctor that an assistant can upload the certification documents for them. */
class InviteDialog {
    class Builder(context: Context) : ConfirmDialog.Builder(context) {
        init {
            setTitle(context.getString(R.string.common_invite_assistant))
            setContent(context.getString(R.string.common_invite_tips))
            setShowCancel(false)
        }
    }
}
