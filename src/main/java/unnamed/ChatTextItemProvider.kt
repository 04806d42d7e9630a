/*
 * Binds an outgoing text chat message to its row by setting the text and formatted send time, then
 * switching the spinner and send-status icon by statusType. Timestamp visibility and the avatar
 * are handled by the adapter, which is cast to ChatMessageAdapter, so any other adapter type
 * throws at bind time. Each bind builds a SelectableTextHelper for the message view and registers
 * it with the adapter, which is asked to dismiss selections on select-all and on row clicks.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import unnamed.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.orhanobut.logger.Logger
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.galtarel.base.base.BaseApplication
import com.galtarel.chat.R
import com.galtarel.common.entity.ChatDTO
import com.galtarel.common.views.textcopy.SelectableTextHelper

class ChatTextItemProvider : BaseItemProvider<ChatDTO>() {

    override val layoutId: Int
        get() = R.layout.chat_item_right_chat_text

    override val itemViewType: Int
        get() = 3

    override fun convert(helper: BaseViewHolder, item: ChatDTO) {

        helper.setText(R.id.tvMessage, item.message)
        helper.setText(R.id.tvTime, MessageTimeFormatter.formatTime(item.sentTime.toLong()))
        // 按发送状态切换加载动画与发送状态图标
        when (item.statusType) {
            // Clearing the animation is needed because a recycled row may still be spinning from
            // an earlier bind with status 2.
            1 -> {
                helper.getView<ImageView>(R.id.ivLoading).clearAnimation()
                helper.setGone(R.id.ivSendStatus, true)
                helper.setGone(R.id.ivLoading, true)
            }
            2 -> {
                helper.setGone(R.id.ivSendStatus, true)
                helper.setGone(R.id.ivLoading, false)
                val loadingAnimationHelper = LoadingAnimationHelper() // 创建动画类
                loadingAnimationHelper.startAnimation(helper.getView(R.id.ivLoading), null,  5000, true)
            }
            // Statuses other than 1, 2 or 3 change no visibility, so a recycled row keeps the
            // icons from its previous bind.
            3 -> {
                helper.getView<ImageView>(R.id.ivLoading).clearAnimation()
                helper.setGone(R.id.ivSendStatus, false)
                helper.setGone(R.id.ivLoading, true)
            }
        }

        (getAdapter() as ChatMessageAdapter).showMessageTime(helper, item)

        (getAdapter() as ChatMessageAdapter).loadAvatar(helper, item)
        // A new helper is created on every bind and handed to the adapter so the adapter can
        // dismiss its selection later.
        val selectableTextHelper = SelectableTextHelper.Builder(helper.getView<View>(R.id.tvMessage) as TextView)
            .setSelectionColor(BaseApplication.getInstance().resources.getColor(R.color.base_color_afe1f4)).setHandleSize(20f)
            .setOnSelectAllListener { onSelectAllClicked()}
            .setHandleColor(BaseApplication.getInstance().resources.getColor(R.color.base_color_0d7aff))
            .build()
        selectableTextHelper.setSelectListener { content -> logCopiedText(content) }

        (getAdapter() as ChatMessageAdapter).addSelectableTextHelper(selectableTextHelper)

        // Tapping anywhere on the row dismisses open text selections before the click is tracked.
        helper.itemView.setOnClickListener {
            Logger.e("跟布局点击了")

            (getAdapter() as ChatMessageAdapter).dismissSelectableTexts()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun onSelectAllClicked() {
        (getAdapter() as ChatMessageAdapter).dismissSelectableTexts()
    }

    private fun logCopiedText(content: CharSequence?) {
        Logger.e("复制内容=$content")
    }

}
