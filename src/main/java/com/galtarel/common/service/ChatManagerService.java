package com.galtarel.common.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Video meetings, at route /chatservice/ChatManager. */
public interface ChatManagerService extends IProvider {
    /** Opens the camera and microphone gate, then the meeting of the room. */
    void enterMeeting(String roomId);

    /** The same for the meeting of a face diagnosis: its id is the room. */
    void enterFaceMeeting(String diagnosisId);

    /** Leaves the meeting that is open, at logout. */
    void clear();
}
