package com.galtarel.mine.entity.response;

/**
 * One medical assistant of the doctor.
 */
public class AssistantDTO {

    private String assistantName;

    public String getAssistantName() {
        return assistantName;
    }
}
