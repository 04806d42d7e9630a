package com.galtarel.chat.service

import android.content.Context
import unnamed.ARouter
import unnamed.ChatManagerService
import unnamed.MeetingChatActivity
import unnamed.Route

/**
 * Enters a video meeting through the permission gate (/chat/videoPermission), which opens the
 * meeting screen once camera and microphone are granted.
 */
@Route(path = "/chatservice/ChatManager")
class ChatManagerServiceImpl : ChatManagerService {
    override fun init(context: Context?) {}

    override fun enterMeeting(roomId: String?) {
        ARouter.getInstance().build("/chat/videoPermission").withString("roomId", roomId).navigation()
    }

    override fun enterFaceMeeting(diagnosisId: String?) = enterMeeting(diagnosisId)

    override fun clear() = MeetingChatActivity.leave()
}
