/*
 * Carries a doctor's IM user profile and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order. The Parcel constructor used
 * by CREATOR and readFromParcel both read them back in that same order. Parcel matches values by
 * position, so adding, removing or reordering a field must be done in all three places at once, or
 * every later field is read from the wrong slot.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用户信息实体类
 */
public class DoctorIMUserDTO implements Parcelable {

    /**
     * 用户年龄
     */
    private int age;

    /**
     * 用户头像地址
     */
    private String avatar;

    /**
     * 用户ID
     */
    private Long clientUserId;

    /**
     * 用户编号
     */
    private String clientUserNo;

    /**
     * 用户性别
     */
    private int gender;

    /**
     * 用户IMID
     */
    private String imId;

    /**
     * 用户名
     */
    private String name;

    /**
     * Builds an instance to be filled through setters: the reference fields stay null, and age and
     * gender start at 0.
     */
    public DoctorIMUserDTO() {
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public Long getClientUserId() {
        return clientUserId;
    }

    public String getClientUserNo() {
        return clientUserNo;
    }

    public int getGender() {
        return gender;
    }

    public String getImId() {
        return imId;
    }

    public String getName() {
        return name;
    }

    /**
     * Refills an existing instance rather than creating one. It reads in writeToParcel's order, so
     * the Parcel must be positioned at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        age = source.readInt();
        avatar = source.readString();
        clientUserId = (Long) source.readValue(Long.class.getClassLoader());
        clientUserNo = source.readString();
        gender = source.readInt();
        imId = source.readString();
        name = source.readString();
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClientUserId(Long clientUserId) {
        this.clientUserId = clientUserId;
    }

    public void setClientUserNo(String clientUserNo) {
        this.clientUserNo = clientUserNo;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(age);
        dest.writeString(avatar);
        // writeValue is used because clientUserId is a boxed Long that may be null. It records a
        // type tag before the value, so readValue returns either null or the Long, which writeLong
        // could not represent.
        dest.writeValue(clientUserId);
        dest.writeString(clientUserNo);
        dest.writeInt(gender);
        dest.writeString(imId);
        dest.writeString(name);
    }

    /**
     * Android finds this through the public static final field named CREATOR when unparcelling, so
     * the name and the modifiers must stay as they are.
     */
    public static final Parcelable.Creator<DoctorIMUserDTO> CREATOR = new Parcelable.Creator<DoctorIMUserDTO>() {
        @Override
        public DoctorIMUserDTO createFromParcel(Parcel source) {
            return new DoctorIMUserDTO(source);
        }

        @Override
        public DoctorIMUserDTO[] newArray(int size) {
            return new DoctorIMUserDTO[size];
        }
    };

    public DoctorIMUserDTO(Parcel in) {
        this.age = in.readInt();
        this.avatar = in.readString();
        this.clientUserId = (Long) in.readValue(Long.class.getClassLoader());
        this.clientUserNo = in.readString();
        this.gender = in.readInt();
        this.imId = in.readString();
        this.name = in.readString();
    }
}
