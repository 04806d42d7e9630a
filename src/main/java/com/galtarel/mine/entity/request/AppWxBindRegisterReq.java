/*
 * Request body for binding a third-party login to a phone number. It carries an app id, client
 * type, openid and unionid, the phone and its captcha, and an anonymous id, all set by one
 * constructor and exposed through getters and setters.
 */
package com.galtarel.mine.entity.request;

/**
 * <p>文件描述：第三方登录传参</p>
 */
public class AppWxBindRegisterReq {

    private String appId;

    /**
     * Held as an int, while MainModuleInit sends clientType as the string "1" in its common
     * parameters.
     */
    private int clientType;

    private String openid;

    private String phone;

    private String phoneCaptcha;

    private String unionid;

    private String anonymousId;

    /**
     * Arguments are taken in declaration order; several String parameters sit next to each other,
     * so swapping two still compiles, and callers must match the positions exactly.
     */
    public AppWxBindRegisterReq(String appId, int clientType, String openid, String phone, String phoneCaptcha, String unionid, String anonymousId) {
        this.appId = appId;
        this.clientType = clientType;
        this.openid = openid;
        this.phone = phone;
        this.phoneCaptcha = phoneCaptcha;
        this.unionid = unionid;
        this.anonymousId = anonymousId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public String getAppId() {
        return appId;
    }

    public int getClientType() {
        return clientType;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setAnonymousId(String anonymousId) {
        this.anonymousId = anonymousId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

}
