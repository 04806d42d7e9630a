/*
 * Maps each chat message to one of seven row types by its message type and whether its sender is
 * doctorId, with one item provider registered per row layout in init. It also holds helpers the
 * row providers can share: a time header shown when messages are more than five minutes apart,
 * avatar loading, and a list of text-selection helpers that are dismissed together.
 */
package unnamed

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galtarel.chat.R
import com.galtarel.chat.entity.response.PatientIMUserDTO
import com.galtarel.common.entity.ChatDTO
import com.galtarel.common.views.textcopy.SelectableTextHelper

class ChatMessageAdapter : BaseChatAdapter<ChatDTO>(), EmptyMarkerInterface {
    var selectableTextHelpers = ArrayList<SelectableTextHelper>()

    // 根据消息类型及发送者返回条目类型
    override fun getItemViewType(data: List<ChatDTO>, position: Int): Int {
        // Types 2, 6 and 20–22 each split by sender. For example, type 6 from a user other than
        // doctorId gives 3, and from doctorId gives 4. Any other type gives 7.
        return when (data[position].messageType) {
            2 -> {
                if (data[position].userId != doctorId) {
                    1
                } else {
                    2
                }
            }
            6 -> {
                if (data[position].userId != doctorId) {
                    3
                } else {
                    4
                }
            }
            20, 21, 22 -> {
                if (data[position].userId != doctorId) {
                    5
                } else {
                    6
                }
            }
            else -> 7
        }
    }

    init {
        selectableTextHelpers.clear()
        addItemProvider(ConversationLeftTextProvider())
        addItemProvider(ConversationRightTextProvider())
        addItemProvider(ConversationLeftImageProvider())
        addItemProvider(ConversationRightImageProvider())
        addItemProvider(ConversationLeftFileProvider())
        addItemProvider(RightFileChatProvider())
        addItemProvider(CenterNotifyProvider())
        // Taps on these child views go to the adapter's child-click listener.
        addChildClickViewIds(R.id.leftCivPhoto, R.id.rightCivPhoto, R.id.ivSendStatus, R.id.ivHead, R.id.ccFileMessage)
    }

    /**
     * 监听文字剪切/选择/全选/复制
     */
    fun addSelectableTextHelper(helper: SelectableTextHelper) {
        selectableTextHelpers.add(helper)
    }

    fun showMessageTime(helper: BaseViewHolder, item: ChatDTO) {
        // 聊天消息间隔大于5分钟, 显示消息发送时间
        if (helper.layoutPosition > 0) {
            // If there is no previous time, the value falls back to 0.
            val lastTimeStamp = data?.get(helper.layoutPosition - 1)?.sentTime ?: 0L

            // Example: a previous time of 10:00:00 and this item at 10:06:00 differ by 360000 ms,
            // which is more than 300000, so the time is shown.
            if (item.sentTime!! - lastTimeStamp > 5 * 60 * 1000) {
                helper.setGone(R.id.tvTime, false)
                if (TimeUtils.isToday(item!!.sentTime!!)) {
                    helper.setText(R.id.tvTime, TimeUtils.formatTime(item!!.sentTime!!))
                } else {
                    helper.setText(R.id.tvTime, TimeUtils.formatDate(item!!.sentTime!!))
                }
            } else {
                helper.setGone(R.id.tvTime, true)
            }
        } else {
            // The first row always shows its time: a clock time if it is today, otherwise a date.
            helper.setGone(R.id.tvTime, false)
            if (TimeUtils.isToday(item!!.sentTime!!)) {
                helper.setText(R.id.tvTime, TimeUtils.formatTime(item!!.sentTime!!))
            } else {
                helper.setText(R.id.tvTime, TimeUtils.formatDate(item!!.sentTime!!))
            }
        }
    }

    /**
     * 关闭文字剪切/选择/全选/复制
     */
    fun dismissSelectableTexts() {
        for (i in selectableTextHelpers.indices) {
            // Null entries are skipped.
            val helper = selectableTextHelpers[i] ?: continue
            helper.dismiss()
        }
    }

    /**
     * 填充消息头像
     */
    fun loadAvatar(helper: BaseViewHolder, item: ChatDTO) {
        ImageLoader.loadImage(
            item.avatar,
            helper.getView<ImageView>(R.id.ivHead),
            R.mipmap.theme_doctor_head
        )
    }

    /**
     * Each message's userId is compared with this value, so it decides which side a row is drawn
     * on.
     */
    var doctorId = ""

    /** The patient of a consultation, shown on the patient's description row. */
    var patientInfo: PatientIMUserDTO? = null
}
