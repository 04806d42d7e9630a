/*
 * Receives the reply to a signing request as three plain strings: a QR code, the sign data and a
 * sign job id, each with a getter and setter and no checks.
 */
package com.galtarel.chat.entity.response;

/**
 * @title: CA认证返回实体类
 */
public class AuthJobDTO {

    private String qrCode;

    private String signData;

    private String signJobId;

    public String getQrCode() {
        return qrCode;
    }

    public String getSignData() {
        return signData;
    }

    public String getSignJobId() {
        return signJobId;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setSignData(String signData) {
        this.signData = signData;
    }

    public void setSignJobId(String signJobId) {
        this.signJobId = signJobId;
    }
}
