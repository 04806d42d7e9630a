/*
 * Gathers what is needed to issue a prescription. It holds the order number, patient id and name,
 * symptoms, the confirmed disease as text plus a list of ids, the medicine lines as
 * MedicineDTOSDTO objects, a reminder and a callback address. Every field is reached through plain
 * getters and setters with no validation.
 */
package com.galtarel.chat.entity.request;

import java.util.List;

/**
 * 开处方
 */
public class PrescriptionDTO {
    /**
     * 提醒信息
     */
    private String attention;

    /**
     * 已确定的疾病
     */
    private String confirmedDisease;

    /**
     * Set apart from confirmedDisease, so nothing in this class keeps the text and the id list
     * consistent.
     */
    private List<Long> confirmedDiseaseIds;
    /**
     * 药品信息
     */
    private List<MedicineDTOSDTO> medicineDTOS;
    /**
     * 订单编号
     */
    private String orderNo;

    /**
     * A free-form string with no rules applied here.
     */
    private String others;

    /**
     * A boxed Long that stays null until set.
     */
    private Long patientId;

    private String patientName;

    /**
     * Paired with ressignId below, and the two are set separately with no check that they match.
     */
    private String ressign;

    private String ressignId;

    /**
     * 回调
     */
    private String returnUrl;

    /**
     * 症状
     */
    private String symptoms;

    public String getAttention() {
        return attention;
    }

    public String getConfirmedDisease() {
        return confirmedDisease;
    }

    public List<Long> getConfirmedDiseaseIds() {
        return confirmedDiseaseIds;
    }

    public List<MedicineDTOSDTO> getMedicineDTOS() {
        return medicineDTOS;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOthers() {
        return others;
    }

    public Long getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getRessign() {
        return ressign;
    }

    public String getRessignId() {
        return ressignId;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setConfirmedDisease(String confirmedDisease) {
        this.confirmedDisease = confirmedDisease;
    }

    public void setConfirmedDiseaseIds(List<Long> confirmedDiseaseIds) {
        this.confirmedDiseaseIds = confirmedDiseaseIds;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this object.
     */
    public void setMedicineDTOS(List<MedicineDTOSDTO> medicineDTOS) {
        this.medicineDTOS = medicineDTOS;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setRessign(String ressign) {
        this.ressign = ressign;
    }

    public void setRessignId(String ressignId) {
        this.ressignId = ressignId;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }
}
