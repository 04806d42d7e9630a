package unnamed

import com.galtarel.chat.entity.response.CurrentConversationDTO
import com.galtarel.common.entity.ChatDTO
import com.galtarel.common.entity.DoctorInfoDTO
import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Stand-in for the IM SDK's message manager (the IM service is not served): fills the sender and
 * conversation into a message and delivers it to the IM endpoint of the API server stand-in, which
 * keeps it for the conversation history. statusType: 2 sending, 1 sent, 3 failed.
 */
class ChatMessageManager private constructor() {
    interface SendCallback {
        fun onPrepare(chatDTO: ChatDTO?)
        fun onSuccess(chatDTO: ChatDTO?) {}
        fun onError(chatDTO: ChatDTO?) {}
    }

    /** The SDK's socket trust setup; the stand-in talks plain HTTP through the app's client. */
    fun initSslTrust() {}

    fun fillDoctorInfo(chatDTO: ChatDTO?, doctorInfo: DoctorInfoDTO) {
        chatDTO ?: return
        chatDTO.userId = doctorInfo.doctorId
        chatDTO.userName = doctorInfo.name
        chatDTO.avatar = doctorInfo.avatar
        sending(chatDTO)
    }

    fun fillConversationInfo(chatDTO: ChatDTO, conversation: CurrentConversationDTO) {
        conversation.doctorIMUserDTO?.let {
            chatDTO.userId = it.imId
            chatDTO.userName = it.name
            chatDTO.avatar = it.avatar
        }
        chatDTO.orderNo = conversation.orderConversationDTO?.orderNo
        chatDTO.targetId = conversation.patientIMUserDTO?.userPatientIMId
        sending(chatDTO)
    }

    private fun sending(chatDTO: ChatDTO) {
        chatDTO.sentTime = System.currentTimeMillis()
        chatDTO.statusType = 2
    }

    /** Sends the message to targetId (a user or a group); the callback hears the outcome. */
    fun sendMessage(targetId: String, chatDTO: ChatDTO, callback: SendCallback?) {
        chatDTO.targetId = targetId
        if (chatDTO.objectName == null) chatDTO.objectName = "RC:TxtMsg"
        val body = JsonObject()
        body.addProperty("fromUserId", chatDTO.userId)
        body.addProperty("toUserId", targetId)
        body.addProperty("objectName", chatDTO.objectName)
        body.addProperty("messageType", chatDTO.messageType)
        body.addProperty("content", chatDTO.message)
        body.addProperty("extra", Gson().toJson(chatDTO))
        HttpRequests.post("/im/message/send").setJsonBody(body.toString())
            .requestWithCallback(object : ResultCallback<Long>() {
                override fun onSuccess(result: Long) {
                    chatDTO.sentTime = result
                    chatDTO.statusType = 1
                    callback?.onSuccess(chatDTO)
                }

                override fun onError(e: ApiException) {
                    chatDTO.statusType = 3
                    callback?.onError(chatDTO)
                }
            })
    }

    companion object {
        private val instance = ChatMessageManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
