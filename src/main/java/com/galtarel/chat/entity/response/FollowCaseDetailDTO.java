/*
 * Holds one flat record of clinical text fields together with an id, a patient id, a doctor id, an
 * enable flag and audit values, and has no logic beyond getters and setters that read and write
 * each field directly. Every field is an object type, so any of them can be null when the source
 * leaves it out, and nothing here checks or defaults a value. Times stay as strings, so any
 * parsing or ordering is left to the caller.
 */
package com.galtarel.chat.entity.response;

public class FollowCaseDetailDTO {
    /**
     * Kept as raw text with no format check, and nothing here compares two values, so sorting by
     * it gives plain string order.
     */
    private String createTime;
    private String createUserNo;
    /**
     * Integer rather than int, so an absent value reads back as null instead of 0, and callers
     * that unbox it need a null check first.
     */
    private Integer doctorId;
    /**
     * Boolean wrapper with three states: true, false, or null when unset, and a test such as if
     * (getEnable()) throws NullPointerException on null.
     */
    private Boolean enable;
    private String familyHistory;
    private String handlingOpinions;
    private String historyPresentIllness;
    private Integer id;
    private String pastHistory;
    /**
     * Long, unlike the Integer id and doctorId, so moving a value between it and those fields
     * needs an explicit conversion.
     */
    private Long patientId;
    private String personalHistory;
    private String physicalExamination;
    private String supplementaryExamination;
    private String updateTime;
    private String updateUserNo;

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateUserNo() {
        return this.createUserNo;
    }

    public Integer getDoctorId() {
        return this.doctorId;
    }

    public Boolean getEnable() {
        return this.enable;
    }

    public String getFamilyHistory() {
        return this.familyHistory;
    }

    public String getHandlingOpinions() {
        return this.handlingOpinions;
    }

    public String getHistoryPresentIllness() {
        return this.historyPresentIllness;
    }

    public Integer getId() {
        return this.id;
    }

    public String getPastHistory() {
        return this.pastHistory;
    }

    public Long getPatientId() {
        return this.patientId;
    }

    public String getPersonalHistory() {
        return this.personalHistory;
    }

    public String getPhysicalExamination() {
        return this.physicalExamination;
    }

    public String getSupplementaryExamination() {
        return this.supplementaryExamination;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateUserNo() {
        return this.updateUserNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setFamilyHistory(String familyHistory) {
        this.familyHistory = familyHistory;
    }

    public void setHandlingOpinions(String handlingOpinions) {
        this.handlingOpinions = handlingOpinions;
    }

    public void setHistoryPresentIllness(String historyPresentIllness) {
        this.historyPresentIllness = historyPresentIllness;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPastHistory(String pastHistory) {
        this.pastHistory = pastHistory;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setPersonalHistory(String personalHistory) {
        this.personalHistory = personalHistory;
    }

    public void setPhysicalExamination(String physicalExamination) {
        this.physicalExamination = physicalExamination;
    }

    public void setSupplementaryExamination(String supplementaryExamination) {
        this.supplementaryExamination = supplementaryExamination;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }
}
