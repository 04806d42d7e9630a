/*
 * Request body carrying device and app version identifiers. The constructor fills four fields, and
 * the accessors only read or overwrite them without checks.
 */
package com.galtarel.main.entity.request;

public class UserInfoQueryDTO {
    private String deviceId;

    private String clientType;

    private String versionType;

    private String appCurVersion;

    /**
     * remark is not a constructor parameter, so it stays null until setRemark is called.
     */
    private String remark;

    /**
     * There is no no-argument constructor; arguments are stored as given, nulls included.
     */
    public UserInfoQueryDTO(String deviceId, String clientType, String versionType, String appCurVersion) {
        this.deviceId = deviceId;
        this.clientType = clientType;
        this.versionType = versionType;
        this.appCurVersion = appCurVersion;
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

    public String getRemark() {
        return remark;
    }

    public String getVersionType() {
        return versionType;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
