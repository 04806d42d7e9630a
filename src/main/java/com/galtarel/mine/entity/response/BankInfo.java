/*
 * Mutable holder for one bank card record that Android can pass between components as a
 * Parcelable, covering card, holder, branch and location text, ids, audit fields, an enable flag
 * and a selectStatus flag. writeToParcel writes the fields in a fixed order, and both the Parcel
 * constructor and readFromParcel read them back in that same order, so all three must change
 * together. CREATOR is what the platform calls to rebuild instances, and it goes through the
 * Parcel constructor.
 */
package com.galtarel.mine.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable {
    private String   areaName;
    private String   bankBranchName;
    private String   bankCardHolder;
    private Long     bankCardId;
    private String   bankCardNumber;
    private String   bankCardType;
    private String   bankName;
    private String   cityName;
    private String   createTime;
    private String   createUserNo;
    private Integer  doctorId;
    private Boolean  enable;
    private String   provinceName;
    private String   updateTime;
    private String   updateUserNo;
    /**
     * Primitive, unlike the other flags, so it defaults to false and is parcelled as a single byte
     * rather than as a tagged value.
     */
    private boolean  selectStatus;

    public String getAreaName() {
        return areaName;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankCardHolder() {
        return bankCardHolder;
    }

    public Long getBankCardId() {
        return bankCardId;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCityName() {
        return cityName;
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

    public String getProvinceName() {
        return provinceName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public boolean isSelectStatus() {
        return selectStatus;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBankCardHolder(String bankCardHolder) {
        this.bankCardHolder = bankCardHolder;
    }

    public void setBankCardId(Long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSelectStatus(boolean selectStatus) {
        this.selectStatus = selectStatus;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    /**
     * Returns 0 because no field is a file descriptor or other object that needs a content flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format: a Parcel stores no field names, so a reader gets the right
     * values only by reading the same types in this exact sequence. Strings use writeString, which
     * carries null; the boxed Long, Integer and Boolean go through writeValue, which tags the type
     * and also keeps null. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.areaName);
        dest.writeString(this.bankBranchName);
        dest.writeString(this.bankCardHolder);
        dest.writeValue(this.bankCardId);
        dest.writeString(this.bankCardNumber);
        dest.writeString(this.bankCardType);
        dest.writeString(this.bankName);
        dest.writeString(this.cityName);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeValue(this.doctorId);
        dest.writeValue(this.enable);
        dest.writeString(this.provinceName);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        // Encodes true as 1 and false as 0; both readers map any non-zero byte back to true.
        dest.writeByte(this.selectStatus ? (byte) 1 : (byte) 0);
    }

    /**
     * Fills an existing instance from a Parcel in the same sequence as the Parcel constructor. The
     * Parcel must be positioned at data written by writeToParcel; starting anywhere else shifts
     * every field, and the casts on readValue can then throw ClassCastException.
     */
    public void readFromParcel(Parcel source) {
        this.areaName = source.readString();
        this.bankBranchName = source.readString();
        this.bankCardHolder = source.readString();
        // readValue returns Object, so the result is cast back to Long; the class loader lets
        // readValue resolve the stored type, and a stored null comes back as null.
        this.bankCardId = (Long) source.readValue(Long.class.getClassLoader());
        this.bankCardNumber = source.readString();
        this.bankCardType = source.readString();
        this.bankName = source.readString();
        this.cityName = source.readString();
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.doctorId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.provinceName = source.readString();
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        this.selectStatus = source.readByte() != 0;
    }

    /**
     * For code that builds the record with setters; every field starts null or false.
     */
    public BankInfo() {
    }

    /**
     * Used by CREATOR to rebuild an instance; it repeats the read sequence of readFromParcel field
     * for field, so a change to one needs the same change in the other and in writeToParcel.
     */
    public BankInfo(Parcel in) {
        this.areaName = in.readString();
        this.bankBranchName = in.readString();
        this.bankCardHolder = in.readString();
        this.bankCardId = (Long) in.readValue(Long.class.getClassLoader());
        this.bankCardNumber = in.readString();
        this.bankCardType = in.readString();
        this.bankName = in.readString();
        this.cityName = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.doctorId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.provinceName = in.readString();
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.selectStatus = in.readByte() != 0;
    }

    /**
     * The public static factory a Parcelable class needs: the platform calls createFromParcel to
     * read one record and newArray to allocate typed arrays whose slots start as null.
     */
    public static final Parcelable.Creator<BankInfo> CREATOR = new Parcelable.Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel source) {
            return new BankInfo(source);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
