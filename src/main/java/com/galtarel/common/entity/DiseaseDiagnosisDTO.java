/*
 * Holds one disease-diagnosis record as plain fields with getters and setters, and carries it
 * through an Android Parcel. writeToParcel writes the eleven fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, and readFromParcel read them back in that same order.
 * Parcel data carries no field names, so the three sequences must stay aligned field for field.
 */
package com.galtarel.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiseaseDiagnosisDTO implements Parcelable {

    /**
     * Android looks up this public static field named CREATOR when unmarshalling. createFromParcel
     * hands the Parcel to the Parcel constructor, and newArray only allocates an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<DiseaseDiagnosisDTO> CREATOR =
        new Parcelable.Creator<DiseaseDiagnosisDTO>() {

            @Override
            public DiseaseDiagnosisDTO createFromParcel(Parcel source) {
                return new DiseaseDiagnosisDTO(source);
            }

            @Override
            public DiseaseDiagnosisDTO[] newArray(int size) {
                return new DiseaseDiagnosisDTO[size];
            }
        };

    private String createTime;
    private String createUserNo;
    private String disease;
    private long diseaseId;
    private String diseaseSimple;
    private String diseaseType;
    private String drugId;
    /**
     * enable and isCommon are primitives, so the no-arg constructor leaves both false and
     * diseaseId at 0, while every String starts null.
     */
    private boolean enable;
    private boolean isCommon;
    private String updateTime;
    private String updateUserNo;

    public DiseaseDiagnosisDTO() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public String getDisease() {
        return disease;
    }

    public long getDiseaseId() {
        return diseaseId;
    }

    public String getDiseaseSimple() {
        return diseaseSimple;
    }

    public String getDiseaseType() {
        return diseaseType;
    }

    public String getDrugId() {
        return drugId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public boolean isCommon() {
        return isCommon;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Overwrites every field of an existing instance, reading from the Parcel's current position
     * in exactly the constructor's order. Adding or moving a field means changing this method, the
     * Parcel constructor and writeToParcel together, or every later field lands in the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        createTime = source.readString();
        createUserNo = source.readString();
        disease = source.readString();
        diseaseId = source.readLong();
        diseaseSimple = source.readString();
        diseaseType = source.readString();
        drugId = source.readString();
        // Booleans travel as one byte each. Any nonzero byte reads as true, so the 1 written for
        // true comes back true and 0 comes back false.
        enable = source.readByte() != 0;
        isCommon = source.readByte() != 0;
        updateTime = source.readString();
        updateUserNo = source.readString();
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public void setDiseaseId(long diseaseId) {
        this.diseaseId = diseaseId;
    }

    public void setDiseaseSimple(String diseaseSimple) {
        this.diseaseSimple = diseaseSimple;
    }

    public void setDiseaseType(String diseaseType) {
        this.diseaseType = diseaseType;
    }

    public void setDrugId(String drugId) {
        this.drugId = drugId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this value
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written unconditionally. writeString accepts null and
     * readString returns null for it, so unset Strings survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeString(this.disease);
        dest.writeLong(this.diseaseId);
        dest.writeString(this.diseaseSimple);
        dest.writeString(this.diseaseType);
        dest.writeString(this.drugId);
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCommon ? (byte) 1 : (byte) 0);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
    }

    /**
     * CREATOR's entry point. It reads the eleven values in write order, so the long in the fourth
     * position becomes diseaseId.
     */
    public DiseaseDiagnosisDTO(Parcel in) {
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.disease = in.readString();
        this.diseaseId = in.readLong();
        this.diseaseSimple = in.readString();
        this.diseaseType = in.readString();
        this.drugId = in.readString();
        this.enable = in.readByte() != 0;
        this.isCommon = in.readByte() != 0;
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
    }
}
