/*
 * Renders a file message row in the right-side chat layout for view type 6. It fills in the time,
 * sender, file name and size, picks a file icon from the message type, and shows a loading spinner
 * or an error icon depending on the send status. After that it hands time display and avatar
 * loading to the adapter, which it casts to ChatMessageAdapter.
 */
package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.logger.Logger
import com.galtarel.chat.R
import com.galtarel.common.entity.ChatDTO

class RightFileChatProvider : BaseItemProvider<ChatDTO>() {

    override val layoutId: Int
        get() = R.layout.chat_item_conversation_right_chat_file

    override val itemViewType: Int
        get() {
            return 6
        }

    override fun convert(helper: BaseViewHolder, item: ChatDTO) {
        helper.setText(R.id.tvTime, item.sentTime.toLong().formatMessageTime())
        // Status 2 shows the spinner and starts its animation, 1 hides both icons, and 3 shows
        // only the error icon. Any other value leaves both views as they were.
        when (item.statusType) {
            2 -> {
                helper.setGone(R.id.ivSendStatus, true) // SEND_ERROR
                helper.setGone(R.id.ivLoading, false) // SENDING
                LoadingAnimationHelper().start(helper.getView(R.id.ivLoading), null, 5000, true)
            }
            1 -> {
                // Clearing the animation stops a spinner that was started when this recycled view
                // last showed a sending item.
                helper.getView<ImageView>(R.id.ivLoading).clearAnimation()
                helper.setGone(R.id.ivSendStatus, true) // SEND_ERROR is not show
                helper.setGone(R.id.ivLoading, true) // SENDING is not show
            }
            3 -> {
                helper.getView<ImageView>(R.id.ivLoading).clearAnimation()
                helper.setGone(R.id.ivSendStatus, false)
                helper.setGone(R.id.ivLoading, true)
            }
        }
        helper.setText(R.id.tvName, item.userName)
        helper.setText(R.id.tvFileName, item.name)
        helper.setText(R.id.tvSize, item.size)
        //文件类型(20doc ,21pdf,  22 ppt
        when (item.messageType) {
            20 -> helper.setImageResource(R.id.ivFileName, R.mipmap.chat_doc)
            21 -> helper.setImageResource(R.id.ivFileName, R.mipmap.chat_pdf)
            22 -> helper.setImageResource(R.id.ivFileName, R.mipmap.chat_ppt)
        }
        (adapter as ChatMessageAdapter).showMessageTime(helper, item)
        (adapter as ChatMessageAdapter).loadAvatar(helper, item)
        // Tapping anywhere on the row dismisses the adapter's text selections. The listener is
        // replaced on every bind.
        helper.itemView.setOnClickListener {
            Logger.e("跟布局点击了")
            (adapter as ChatMessageAdapter).dismissSelectableTexts()
        }
    }
}
