/*
 * Mutable holder for two strings, a flow id and personalIdentity3Key, each null until its setter
 * runs; it holds no logic.
 */
package com.galtarel.mine.entity.response;

public class CACodeDTO {
    private String flowId;
    private String personalIdentity3Key;

    public String getFlowId() {
        return flowId;
    }

    public String getPersonalIdentity3Key() {
        return personalIdentity3Key;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setPersonalIdentity3Key(String personalIdentity3Key) {
        this.personalIdentity3Key = personalIdentity3Key;
    }
}
