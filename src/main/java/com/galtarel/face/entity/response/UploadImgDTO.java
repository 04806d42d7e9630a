/*
 * Holds the record returned for one uploaded image as Gson maps it from JSON. Each field is bound
 * to the key in its @SerializedName annotation, and plain getters and setters wrap the fields.
 */
package com.galtarel.face.entity.response;

import com.google.gson.annotations.SerializedName;

public class UploadImgDTO {

    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createUserNo")
    private String createUserNo;
    /**
     * A missing key leaves this false. Its getter is named isEnable, which does not matter to Gson
     * because Gson reads fields, not accessors.
     */
    @SerializedName("enable")
    private boolean enable;
    @SerializedName("id")
    private int id;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("recordId")
    private int recordId;
    @SerializedName("type")
    private int type;
    /**
     * updateTime and updateUserNo are typed Object while their create counterparts are String.
     * They therefore take Gson's untyped mapping (String, Double, map, list or null) and need a
     * type check before use.
     */
    @SerializedName("updateTime")
    private Object updateTime;
    @SerializedName("updateUserNo")
    private Object updateUserNo;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getType() {
        return type;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public Object getUpdateUserNo() {
        return updateUserNo;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(Object updateUserNo) {
        this.updateUserNo = updateUserNo;
    }
}
