/*
 * Mutable holder for a login result: a new-user flag, a token, several id strings, an int status,
 * a user name and a phone number, with plain accessors and a toString that prints them all.
 */
package com.galtarel.mine.entity.response;

public class LoginDTO {

    /**
     * Primitive, so an unset value reads false.
     */
    private boolean newUser;
    private String token;
    private String imId;
    private String clientUserId;
    private String openId;
    /**
     * int, so it defaults to 0 when never set; this class gives the numbers no meaning.
     */
    private int status;
    private String userName;
    private String phone;

    public String getClientUserId() {
        return clientUserId;
    }

    public String getImId() {
        return imId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setClientUserId(String clientUserId) {
        this.clientUserId = clientUserId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Lists all eight fields as name=value pairs in declaration order, wrapping string values in
     * single quotes; a null string prints as the text null inside the quotes, for example
     * token='null'.
     */
    @Override
    public String toString() {
        return "LoginDTO{" +
                "newUser=" + newUser +
                ", token='" + token + '\'' +
                ", imId='" + imId + '\'' +
                ", clientUserId='" + clientUserId + '\'' +
                ", openId='" + openId + '\'' +
                ", status=" + status +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
