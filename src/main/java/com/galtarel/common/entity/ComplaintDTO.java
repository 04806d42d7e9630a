/*
 * Holds one complaint entry with its creator, doctor, enabled flag, id and update details, each
 * exposed through a getter and a setter.
 */
package com.galtarel.common.entity;

public class ComplaintDTO {

    private String complaint;
    /**
     * Times are kept as the strings given; nothing here parses them.
     */
    private String createTime;
    private String createUserNo;
    /**
     * All numeric and flag fields are boxed, so any of them may be null; unboxing getDoctorId,
     * getEnable or getId into a primitive while unset throws NullPointerException.
     */
    private Integer doctorId;
    private Boolean enable;
    private Integer id;
    private String updateTime;
    private String updateUserNo;

    public String getComplaint() {
        return complaint;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    /**
     * The only constructor: it sets the complaint text and leaves every other field null.
     */
    public ComplaintDTO (String complaint){
        this.complaint = complaint;
    }
}
