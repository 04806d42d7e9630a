/*
 * Holds order and visit status values and moves them between Android components as a Parcelable.
 * writeToParcel emits the eight fields in one fixed order, and both the Parcel constructor
 * (reached through CREATOR) and readFromParcel read them back in that same order, so all three
 * sequences must change together. Strings go through writeString and the Integer fields through
 * writeValue, which records a type tag and lets null survive the round trip.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderConversationDTO implements Parcelable {
    private String currentSystemTime;
    private String orderNo;
    private Integer orderType;
    private Integer payStatus;
    private Integer periodOfValidity;
    private String startTime;
    private Integer visitStatus;
    private Integer webOrderStatus;

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public OrderConversationDTO() {
    }

    public String getCurrentSystemTime() {
        return this.currentSystemTime;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public Integer getOrderType() {
        return this.orderType;
    }

    public Integer getPayStatus() {
        return this.payStatus;
    }

    public Integer getPeriodOfValidity() {
        return this.periodOfValidity;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public Integer getVisitStatus() {
        return this.visitStatus;
    }

    public Integer getWebOrderStatus() {
        return this.webOrderStatus;
    }

    public void setCurrentSystemTime(String currentSystemTime) {
        this.currentSystemTime = currentSystemTime;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public void setPeriodOfValidity(Integer periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setVisitStatus(Integer visitStatus) {
        this.visitStatus = visitStatus;
    }

    public void setWebOrderStatus(Integer webOrderStatus) {
        this.webOrderStatus = webOrderStatus;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors, which fits the strings and
        // boxed integers written below.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currentSystemTime);
        dest.writeString(this.orderNo);
        // Uses writeValue rather than writeInt because these fields are Integer objects: writeInt
        // would unbox and throw on null, while writeValue stores a tag so readValue returns null
        // again.
        dest.writeValue(this.orderType);
        dest.writeValue(this.payStatus);
        dest.writeValue(this.periodOfValidity);
        dest.writeString(this.startTime);
        dest.writeValue(this.visitStatus);
        dest.writeValue(this.webOrderStatus);
    }

    /**
     * Overwrites every field of an existing instance from the parcel in the same order the
     * constructor uses. The parcel must be positioned at the start of data written by
     * writeToParcel, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel source) {
        this.currentSystemTime = source.readString();
        this.orderNo = source.readString();
        // readValue needs a class loader to rebuild the boxed value, and the Integer cast matches
        // the type written for this slot.
        this.orderType = (Integer) source.readValue(Integer.class.getClassLoader());
        this.payStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.periodOfValidity = (Integer) source.readValue(Integer.class.getClassLoader());
        this.startTime = source.readString();
        this.visitStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.webOrderStatus = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public OrderConversationDTO(Parcel in) {
        this.currentSystemTime = in.readString();
        this.orderNo = in.readString();
        this.orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.payStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.periodOfValidity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.startTime = in.readString();
        this.visitStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.webOrderStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the requested size with every
     * slot null.
     */
    public static final Parcelable.Creator<OrderConversationDTO> CREATOR = new Parcelable.Creator<OrderConversationDTO>() {
        public OrderConversationDTO createFromParcel(Parcel source) {
            return new OrderConversationDTO(source);
        }

        public OrderConversationDTO[] newArray(int size) {
            return new OrderConversationDTO[size];
        }
    };
}
