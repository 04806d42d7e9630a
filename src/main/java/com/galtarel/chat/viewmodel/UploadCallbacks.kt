package com.galtarel.chat.viewmodel

import com.galtarel.chat.entity.response.ConsultationDTO
import com.galtarel.chat.entity.response.CurrentConversationDTO
import com.galtarel.common.entity.ChatDTO
import com.galtarel.mine.entity.response.FileUploadDTO
import unnamed.ChatMessageManager
import unnamed.UploadListener

/** An uploaded picture of a conversation: its address goes into the message, which is then sent to targetId. */
class IdentifyConversationUploadCallback(
    private val chatDTO: ChatDTO, private val targetId: String, private val callBack: ChatMessageManager.SendCallback
) : UploadListener {
    override fun onSuccess(result: FileUploadDTO) {
        chatDTO.imageUrl = result.url
        ChatMessageManager.getInstance().sendMessage(targetId, chatDTO, callBack)
    }

    override fun onFailure() = failed(chatDTO, callBack)
}

/** An uploaded file (pdf/doc/ppt) of a conversation: its address goes into the message, which is then sent. */
class IdentifyFileConversationUploadCallback(
    private val chatDTO: ChatDTO?, private val targetId: String, private val callBack: ChatMessageManager.SendCallback
) : UploadListener {
    override fun onSuccess(result: FileUploadDTO) {
        chatDTO ?: return
        chatDTO.setFileUrl(result.url)
        ChatMessageManager.getInstance().sendMessage(targetId, chatDTO, callBack)
    }

    override fun onFailure() = failed(chatDTO, callBack)
}

/** An uploaded picture of a consultation: sent to the patient's IM account. */
class IdentifyUploadCallback(
    private val dto: ChatDTO, private val chatDTO: ConsultationDTO,
    private val conversation: CurrentConversationDTO, private val callBack: ChatMessageManager.SendCallback
) : UploadListener {
    override fun onSuccess(result: FileUploadDTO) {
        dto.imageUrl = result.url
        val target = conversation.patientIMUserDTO?.userPatientIMId ?: chatDTO.userPatientIMId
        ChatMessageManager.getInstance().sendMessage(target, dto, callBack)
    }

    override fun onFailure() = failed(dto, callBack)
}

/** A message whose picture or file could not be uploaded is not sent: it is shown as failed (status 3). */
private fun failed(chatDTO: ChatDTO?, callBack: ChatMessageManager.SendCallback) {
    chatDTO?.statusType = 3
    callBack.onError(chatDTO)
}
