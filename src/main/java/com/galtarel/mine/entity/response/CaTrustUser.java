/*
 * Mutable holder for four strings, an auth code, an expiration time, an msspId and a QR code
 * value, with no logic beyond getters and setters.
 */
package com.galtarel.mine.entity.response;

public class CaTrustUser {
    private String authCode;
    /**
     * Kept as raw text and never parsed here, so any date comparison needs its own parsing.
     */
    private String expirationTime;
    private String msspId;
    private String qrCode;

    public String getAuthCode() {
        return authCode;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public String getMsspId() {
        return msspId;
    }

    public String getQrCode() {
        return qrCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setMsspId(String msspId) {
        this.msspId = msspId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
