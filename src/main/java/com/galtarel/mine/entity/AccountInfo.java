/*
 * Parcelable holder that passes a phone number, a phone captcha and an int password flag between
 * components.
 */
package com.galtarel.mine.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <p>文件描述：用于传递手机号等账号相关信息</p>
 */
public class AccountInfo implements Parcelable{

    private String phoneNumber;

    private String phoneCaptcha;

    private int hasPassword;

    public AccountInfo(String phoneNumber, String phoneCaptcha, int hasPassword) {
        this.phoneNumber = phoneNumber;
        this.phoneCaptcha = phoneCaptcha;
        this.hasPassword = hasPassword;
    }

    /**
     * Reads the three fields in the order writeToParcel writes them: number, captcha, then the
     * int. Changing one side alone shifts every value read after the change.
     */
    public AccountInfo(Parcel in) {
        phoneNumber = in.readString();
        phoneCaptcha = in.readString();
        hasPassword = in.readInt();
    }


    /**
     * Android uses this creator to rebuild instances from a parcel and to allocate typed arrays;
     * newArray(2) gives two null slots.
     */
    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public int getHasPassword() {
        return hasPassword;
    }

    public String getPhoneCaptcha() {
        return phoneCaptcha;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setHasPassword(int hasPassword) {
        this.hasPassword = hasPassword;
    }

    public void setPhoneCaptcha(String phoneCaptcha) {
        this.phoneCaptcha = phoneCaptcha;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(phoneCaptcha);
        dest.writeInt(hasPassword);

    }

    /**
     * Overwrites the current fields in write order, so the parcel must be positioned at data
     * produced by writeToParcel.
     */
    public void readFromParcel(Parcel dest) {
        phoneNumber= dest.readString();
        phoneCaptcha= dest.readString();
        hasPassword= dest.readInt();
    }
}
