package com.galtarel.home.entity.response;

/**
 * Share response model. Every field is a boxed type or a String, so any of them may be null when
 * absent.
 */
public class ShareInfoDTO {

    private String avatar;
    /**
     * The department id and name sit beside the first and second department names. All are stored
     * independently, and none is derived from another here.
     */
    private Integer departmentId;
    private String departmentName;
    private Integer doctorId;
    private String firstDepartmentName;
    /**
     * Ids are boxed Integers. Unboxing a missing one into int throws NullPointerException.
     */
    private Integer hospitalId;
    private String hospitalName;
    private String professionalName;
    private String secondDepartmentName;
    /**
     * The share code, path, title and description are stored as received. This class builds
     * nothing from them.
     */
    private String shareCode;
    private String shareDescription;
    private String sharePath;
    private String shareTitle;
    private String userName;

    public String getAvatar() {
        return avatar;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public String getFirstDepartmentName() {
        return firstDepartmentName;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public String getSecondDepartmentName() {
        return secondDepartmentName;
    }

    public String getShareCode() {
        return shareCode;
    }

    public String getShareDescription() {
        return shareDescription;
    }

    public String getSharePath() {
        return sharePath;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setFirstDepartmentName(String firstDepartmentName) {
        this.firstDepartmentName = firstDepartmentName;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setSecondDepartmentName(String secondDepartmentName) {
        this.secondDepartmentName = secondDepartmentName;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setShareDescription(String shareDescription) {
        this.shareDescription = shareDescription;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
