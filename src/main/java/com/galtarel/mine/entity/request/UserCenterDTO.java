/*
 * Mutable holder for a user's profile and identity-card data: two Integer ids, the identity card
 * value with separate front and back strings, and free-text intro and advantage fields. It has
 * only plain getters and setters, so nothing is validated or defaulted, and every field stays null
 * until its setter runs.
 */
package com.galtarel.mine.entity.request;

public class UserCenterDTO {
    private String advantage;

    /**
     * Integer rather than int, so an unset id is null instead of 0; userId below is a separate
     * value that follows the same rule.
     */
    private Integer id;

    private String identityCard;

    private String identityCardBack;

    private String identityCardFront;

    private String intro;

    private Integer userId;

    public String getAdvantage() {
        return advantage;
    }

    public Integer getId() {
        return id;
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

    public Integer getUserId() {
        return userId;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
