/*
 * Holds one picture entry: a url string with a visit number, an id, an enable flag and audit
 * values, all read and written directly with no checks.
 */
package com.galtarel.chat.entity.response;

public class PhysicianVisitPictureListDTO {
    private String createTime;
    private String createUserNo;
    /**
     * Boolean wrapper, so it can be null and unboxing it in a condition throws, while
     * Boolean.TRUE.equals(getEnable()) treats null as false without throwing.
     */
    private Boolean enable;
    private Integer id;
    private String physicianVisitNo;
    private String updateTime;
    private String updateUserNo;
    /**
     * Stored exactly as given, with no format or scheme check, so consumers see null or any text
     * the source supplied.
     */
    private String url;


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

    public String getPhysicianVisitNo() {
        return this.physicianVisitNo;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public String getUpdateUserNo() {
        return this.updateUserNo;
    }

    public String getUrl() {
        return this.url;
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

    public void setPhysicianVisitNo(String physicianVisitNo) {
        this.physicianVisitNo = physicianVisitNo;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
