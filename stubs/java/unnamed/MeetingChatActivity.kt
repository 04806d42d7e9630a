// Stand-in for the video-meeting SDK's meeting screen (/chat/meetingChat; the SDK is not served):
// it joins the room of its "roomId" extra and shows which room it is in, until it is left.
package unnamed

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import java.lang.ref.WeakReference

@Route(path = "/chat/meetingChat")
class MeetingChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        setContentView(TextView(this).apply { text = "会议室 " + intent.getStringExtra("roomId") })
    }

    companion object {
        private var current = WeakReference<MeetingChatActivity>(null)

        /** Leaves the meeting that is open, if any. */
        @JvmStatic
        fun leave() {
            current.get()?.finish()
        }
    }
}
