/*
 * Shows a full-screen, non-cancelable dialog that displays how long a conversation has been
 * waiting and offers two buttons. The chosen button is passed to a StatusCallback as true or
 * false. setConversation seeds the elapsed seconds and starts a main-looper Handler that adds one
 * second and redraws the text every 1000 ms until dismiss removes the pending message.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.orhanobut.logger.Logger
import com.galtarel.chat.R
import com.galtarel.chat.entity.response.CurrentConversationDTO
import com.galtarel.common.views.click.CTextView

class AdmissionDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        private var mCallBack: StatusCallback? = null

        private val tvWithdrawal by lazy {
            findViewById<CTextView>(R.id.tvWithdrawal)
        }

        private val tvAdmission by lazy {
            findViewById<CTextView>(R.id.tvAdmission)
        }

        private val tvWaitTime by lazy {
            findViewById<TextView>(R.id.tvWaitTime)
        }

        private var conversation: CurrentConversationDTO? = null

        private var limitTime: Int = 0

        /**
         * Message id that the handler, initWaitTime and dismiss share; only messages with this id
         * count as ticks.
         */
        private var countdownMessage: Int = 110
        // Ticks the wait time once per second
        private val mHandler = object : Handler(Looper.getMainLooper()) {

            override fun handleMessage(msg: Message) {

                if (msg.what == countdownMessage) {

                    // limitTime holds the elapsed seconds, so a value of 65 becomes 66 before it
                    // is formatted.
                    limitTime++

                    val format = MessageTimeFormatter.secToTime(limitTime)

                    setWaitTimeText(format)

                    // Each tick schedules the next one, so the loop keeps running until dismiss
                    // removes the message.
                    sendEmptyMessageDelayed(countdownMessage, 1000)
                }
            }
        }

        init {
            setContentView(R.layout.chat_dialog_admission)

            setStyle(BaseDialog.DialogStyle.FULL_SCREEN)


            // Withdrawal only reports false and leaves the dialog open, while admission reports
            // true and then dismisses.
            tvWithdrawal.onClick {
                mCallBack?.onStatusChanged(false)
            }



            tvAdmission.onClick {
                mCallBack?.onStatusChanged(true)
                dismiss()
                Logger.e("隐藏弹窗")

            }

            // Back presses and outside taps cannot close the dialog, so the buttons are the way
            // out.
            setCancelable(false)

        }


        private  fun initWaitTime(){
            conversation?.let {

                val startTime = MessageTimeFormatter.formatTimestamp(it.orderConversationDTO.startTime.toLong())
                val currentTime = MessageTimeFormatter.formatTimestamp(it.orderConversationDTO.currentSystemTime.toLong())
                setWaitTimeText(MessageTimeFormatter.dateToStamp(startTime, currentTime))


                val oldDate = MessageTimeFormatter.formatTimestamp(it.orderConversationDTO.startTime.toLong())
                val currentDate = MessageTimeFormatter.formatTimestamp(it.orderConversationDTO.currentSystemTime.toLong())

                // Seeds the counter with the seconds between the start time and the server time,
                // so ticks continue from that point instead of from zero.
                limitTime = MessageTimeFormatter.getSecondsBetween(oldDate, currentDate).toInt()
                // 发送定时请求
                mHandler.sendEmptyMessageDelayed(countdownMessage, 1000)
            }

        }



        private fun setWaitTimeText(time: String) {
            if (!TextUtils.isEmpty(time)) {

                val string =context.resources.getString(R.string.chat_waitTime)

                val content = String.format(string, time)
                val spanText = SpannableStringBuilder(content)

                // Colors only the inserted time, taking it to start at index 5 of the formatted
                // string. For "00:01:05" the span covers 5 to 13.
                spanText.setSpan(ForegroundColorSpan(resources.getColor(R.color.theme_color_1292f2)), 5, time.length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                tvWaitTime.text = spanText
            }
        }


        /**
         * The timer and the first wait text start only here; without a conversation the text stays
         * as laid out.
         */
        fun setConversation(conversation: CurrentConversationDTO):Builder{

            this.conversation = conversation

            initWaitTime()

            return this
        }

        fun setCallBack(callBack: StatusCallback):Builder{

            this.mCallBack = callBack

            return  this

        }

        /**
         * Clearing the pending tick stops the self-rescheduling loop, so a dismissed view is not
         * updated.
         */
        override fun dismiss() {

            mHandler.removeMessages(countdownMessage)
            super.dismiss()
        }

    }

    interface StatusCallback{
        fun onStatusChanged(status:Boolean)
    }
}
