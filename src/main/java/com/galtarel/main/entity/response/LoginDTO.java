/*
 * Login result holder with a new-user flag, a session token, an imId and profile fields. It has
 * plain accessors plus a toString that concatenates eight of the nine fields, leaving out
 * clientUserId.
 */
package com.galtarel.main.entity.response;

public class LoginDTO {
    /**
     * newUser, age and gender are primitives, so they read false and 0 until set, which cannot be
     * told apart from an explicit false or 0.
     */
    private boolean newUser;
    private String token;
    private String imId;
    private int age;
    private String avatar;
    private int gender;
    private String name;
    private String phone;
    private String clientUserId;

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getClientUserId() {
        return clientUserId;
    }

    public int getGender() {
        return gender;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientUserId(String clientUserId) {
        this.clientUserId = clientUserId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as the text null, as
        // in name='null'. Primitives print bare, so a fresh object shows age=0 and newUser=false.
        return "LoginDTO{" +
                "newUser=" + newUser +
                ", token='" + token + '\'' +
                ", imId='" + imId + '\'' +
                ", age=" + age +
                ", avatar='" + avatar + '\'' +
                ", gender=" + gender +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                '}';
    }
}
