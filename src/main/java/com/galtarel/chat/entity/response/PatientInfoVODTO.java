/*
 * Holds a flat set of patient profile, audit and enable values behind direct getters and setters,
 * with no validation, conversion or defaults. Every field is an object type, so each reads back
 * null until it is set. Dates and times stay as strings and are never parsed here, and the labels
 * list is shared with whoever set it or got it.
 */
package com.galtarel.chat.entity.response;

import java.util.List;

public class PatientInfoVODTO {
    /**
     * Stored independently of patientBirthday, and nothing here derives one from the other, so the
     * two can disagree if a caller updates only one.
     */
    private Integer age;
    private String createTime;
    private String createUserNo;
    private Boolean enable;
    private Integer id;
    private String initialPinyin;
    /**
     * Stored and returned as the same reference, so editing the list from getLabels changes this
     * object, and a null list stays null rather than becoming empty.
     */
    private List<String> labels;
    private String patientBirthday;
    /**
     * Integer, not the int used in PatientComplainDTO, so an absent gender is null here, and
     * copying it into that class needs a null check before unboxing.
     */
    private Integer patientGender;
    private String patientIdentityCard;
    private String patientName;
    private String patientNo;
    private String patientPhone;
    private String relationshipLabel;
    private String updateTime;
    private String updateUserNo;
    private Integer userId;


    public Integer getAge() {
        return this.age;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getCreateUserNo() {
        return this.createUserNo;
    }

    public Boolean getEnable() {
        return this.enable;
    }

    public Integer getId() {
        return this.id;
    }

    public String getInitialPinyin() {
        return this.initialPinyin;
    }

    public List<String> getLabels() {
        return this.labels;
    }

    public String getPatientBirthday() {
        return this.patientBirthday;
    }

    public Integer getPatientGender() {
        return this.patientGender;
    }

    public String getPatientIdentityCard() {
        return this.patientIdentityCard;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public String getPatientNo() {
        return this.patientNo;
    }

    public String getPatientPhone() {
        return this.patientPhone;
    }

    public String getRelationshipLabel() {
        return this.relationshipLabel;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateUserNo() {
        return this.updateUserNo;
    }

    public Integer getUserId() {
        return this.userId;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInitialPinyin(String initialPinyin) {
        this.initialPinyin = initialPinyin;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here too.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setPatientBirthday(String patientBirthday) {
        this.patientBirthday = patientBirthday;
    }

    public void setPatientGender(Integer patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientIdentityCard(String patientIdentityCard) {
        this.patientIdentityCard = patientIdentityCard;

    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPatientPhone(String patientPhone) {
        this.patientPhone = patientPhone;
    }

    public void setRelationshipLabel(String relationshipLabel) {
        this.relationshipLabel = relationshipLabel;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
