/*
 * Data holder for a profile record with user and doctor ids. Identifiers and status are boxed
 * Integers and the rest are Strings. Each accessor reads or writes a single field with no
 * validation or conversion.
 */
package com.galtarel.main.entity.response;

public class BaseInfoDTO {
    private String avatar;
    /**
     * doctorId, status and userId are Integer, so each may be null. Compare them with equals or
     * after a null check, since == between Integer objects compares references outside the small
     * cached range.
     */
    private Integer doctorId;
    private String intro;
    private Integer status;
    private Integer userId;
    private String userName;
    /**
     * The three identity-card fields are independent strings; nothing here ties the front and back
     * values to identityCard.
     */
    private String identityCard;
    private String identityCardBack;
    private String identityCardFront;
    private String professionalName;
    private String experience;
    private String advantage;

    public String getAdvantage() {
        return advantage;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public String getExperience() {
        return experience;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public String getIntro() {
        return intro;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    /**
     * Returns null when status was never set, and unboxing that into an int throws
     * NullPointerException.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Setters accept any value, null included, and overwrite the previous one.
     */
    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
