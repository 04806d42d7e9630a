/*
 * Carries six patient-related values and implements Parcelable so it can pass between Android
 * components. writeToParcel writes the three boxed numbers through writeValue and the three
 * strings through writeString. The Parcel constructor (used by CREATOR) and readFromParcel both
 * read them back in that exact order, so reordering one side alone shifts every later field.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientIMUserDTO implements Parcelable {
    private Integer patientAge;
    private Integer patientGender;
    private Long patientId;
    private String patientName;
    private String patientNo;
    private String userPatientIMId;

    public PatientIMUserDTO() {
    }

    public Integer getPatientAge() {
        return this.patientAge;
    }

    public Integer getPatientGender() {
        return this.patientGender;
    }

    public Long getPatientId() {
        return this.patientId;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public String getPatientNo() {
        return this.patientNo;
    }

    public String getUserPatientIMId() {
        return this.userPatientIMId;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientGender(Integer patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setUserPatientIMId(String userPatientIMId) {
        this.userPatientIMId = userPatientIMId;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.patientAge);
        dest.writeValue(this.patientGender);
        // writeValue tags the Long, so readValue below hands back a Long, or null if the field was
        // null.
        dest.writeValue(this.patientId);
        dest.writeString(this.patientName);
        dest.writeString(this.patientNo);
        dest.writeString(this.userPatientIMId);
    }

    /**
     * Refills an existing instance rather than creating a new one, and reads the same sequence as
     * the constructor, so both must stay in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.patientAge = (Integer) source.readValue(Integer.class.getClassLoader());
        this.patientGender = (Integer) source.readValue(Integer.class.getClassLoader());
        // The Long cast matches the Long written for this slot, and casting it to Integer instead
        // would throw ClassCastException.
        this.patientId = (Long) source.readValue(Long.class.getClassLoader());
        this.patientName = source.readString();
        this.patientNo = source.readString();
        this.userPatientIMId = source.readString();
    }

    public PatientIMUserDTO(Parcel in) {
        this.patientAge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patientGender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patientId = (Long) in.readValue(Long.class.getClassLoader());
        this.patientName = in.readString();
        this.patientNo = in.readString();
        this.userPatientIMId = in.readString();
    }

    /**
     * Required static field that Android reads by name, and newArray returns an array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<PatientIMUserDTO> CREATOR = new Parcelable.Creator<PatientIMUserDTO>() {
        public PatientIMUserDTO createFromParcel(Parcel source) {
            return new PatientIMUserDTO(source);
        }

        public PatientIMUserDTO[] newArray(int size) {
            return new PatientIMUserDTO[size];
        }
    };
}
