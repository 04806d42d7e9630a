/*
 * Response holding the result of an app version check for one device. It carries current and
 * newest version strings, the package URL, update text and two Boolean flags, each exposed through
 * a plain getter and setter with no logic between them.
 */
package com.galtarel.main.entity.response;

public class AppDeviceInfoQueryDTO {
// 最新应用版本
    private String appCurNewVersion;
// 应用版本
    private String appCurVersion;
// 客户端类型
    private String clientType;
// 设备编号
    private String deviceId;
// 安装包下载地址
    private String packageUrl;

// 是否提示用户升级
    private Boolean prompt;
    /**
     * remark and userNo are plain strings with no default; they read null until set.
     */
    private String remark;
// 更新文档
    private String updateDocument;

// 是否需要更新
    private Boolean updateStatus;
    private String userNo;
// 版本类型
    private String versionType;

    /**
     * appCurNewVersion and appCurVersion are separate strings, and nothing in this class compares
     * them.
     */
    public String getAppCurNewVersion() {
        return appCurNewVersion;
    }

    public String getAppCurVersion() {
        return appCurVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    /**
     * Returns the boxed Boolean, which is null when prompt was never set, and unboxing it into a
     * boolean would then throw NullPointerException. Boolean.TRUE.equals(getPrompt()) treats an
     * absent value as false.
     */
    public Boolean getPrompt() {
        return prompt;
    }

    public String getRemark() {
        return remark;
    }

    public String getUpdateDocument() {
        return updateDocument;
    }

    /**
     * The same null case as getPrompt applies to updateStatus.
     */
    public Boolean getUpdateStatus() {
        return updateStatus;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getVersionType() {
        return versionType;
    }

    public void setAppCurNewVersion(String appCurNewVersion) {
        this.appCurNewVersion = appCurNewVersion;
    }

    public void setAppCurVersion(String appCurVersion) {
        this.appCurVersion = appCurVersion;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public void setPrompt(Boolean prompt) {
        this.prompt = prompt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUpdateDocument(String updateDocument) {
        this.updateDocument = updateDocument;
    }

    public void setUpdateStatus(Boolean updateStatus) {
        this.updateStatus = updateStatus;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
