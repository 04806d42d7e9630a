package com.galtarel.chat.viewmodel

import unnamed.ResultCallback

/** Saving a complaint: the server's answer needs no handling; an error shows the default toast. */
class SaveComplaintCallback : ResultCallback<String>()

/** Clearing a conversation's unread count. */
class UnreadNumEmptyCallback : ResultCallback<String>()

/** Marking a team group's messages as read. */
class UpdateReadMessageTimeCallback : ResultCallback<String>()
