/*
 * Holds the summary of one consultation conversation and moves it through a Parcel. The summary
 * covers the conversation number, the last message's text and time, the patient's age, gender, id,
 * name and number, an unread count and an IM id. Strings use writeString and readString. The boxed
 * Integer and Long fields use writeValue and readValue, so a null number survives the round trip.
 * writeToParcel, the Parcel constructor and readFromParcel share a single field order that all
 * three must keep.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ConsultationDTO implements Parcelable {

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns a typed array
     * with every slot null.
     */
    public static final Creator<ConsultationDTO> CREATOR = new Creator<ConsultationDTO>() {
        @Override
        public ConsultationDTO createFromParcel(Parcel source) {
            return new ConsultationDTO(source);
        }

        @Override
        public ConsultationDTO[] newArray(int size) {
            return new ConsultationDTO[size];
        }
    };

    /**
     * Every field starts as null, including the boxed numbers, so code that unboxes patientAge or
     * unreadNum must check for null first.
     */
    public ConsultationDTO() {

    }

    private String conversationNo;

    public String getConversationNo() {
        return conversationNo;
    }

    private String lastMessageContent;

    /**
     * The time is kept as a String, and this class never parses or compares it.
     */
    private String lastMessageTime;

    private Integer patientAge;

    private Integer patientGender;

    private Long patientId;

    private String patientName;

    private String patientNo;

    /**
     * Boxed, so null means no count was set, which is different from a count of 0.
     */
    private Integer unreadNum;

    private String userPatientIMId;

    public String getLastMessageContent() {
        return lastMessageContent;
    }

    public String getLastMessageTime() {
        return lastMessageTime;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public Integer getPatientGender() {
        return patientGender;
    }

    public Long getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public Integer getUnreadNum() {
        return unreadNum;
    }

    public String getUserPatientIMId() {
        return userPatientIMId;
    }

    /**
     * Refills an existing object in the order writeToParcel used, repeating the Parcel
     * constructor's reads line for line.
     */
    public void readFromParcel(Parcel source) {
        this.conversationNo = source.readString();
        this.lastMessageContent = source.readString();
        this.lastMessageTime = source.readString();
        // readValue reads the type tag that writeValue stored and returns an Integer, or null if
        // null was written. The cast matches what was written for this slot.
        this.patientAge = (Integer) source.readValue(Integer.class.getClassLoader());
        this.patientGender = (Integer) source.readValue(Integer.class.getClassLoader());
        // patientId was written as a Long, so the cast here is Long. An Integer cast at this slot
        // would throw ClassCastException.
        this.patientId = (Long) source.readValue(Long.class.getClassLoader());
        this.patientName = source.readString();
        this.patientNo = source.readString();
        this.unreadNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userPatientIMId = source.readString();
    }

    public void setConversationNo(String conversationNo) {
        this.conversationNo = conversationNo;
    }

    public void setLastMessageContent(String lastMessageContent) {
        this.lastMessageContent = lastMessageContent;
    }

    public void setLastMessageTime(String lastMessageTime) {
        this.lastMessageTime = lastMessageTime;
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

    public void setUnreadNum(Integer unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setUserPatientIMId(String userPatientIMId) {
        this.userPatientIMId = userPatientIMId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes fixes the parcel layout that both readers follow.
        dest.writeString(this.conversationNo);
        dest.writeString(this.lastMessageContent);
        dest.writeString(this.lastMessageTime);
        // writeValue stores a type tag before the number, and a null becomes a null tag, so
        // readValue can return either form.
        dest.writeValue(this.patientAge);
        dest.writeValue(this.patientGender);
        dest.writeValue(this.patientId);
        dest.writeString(this.patientName);
        dest.writeString(this.patientNo);
        dest.writeValue(this.unreadNum);
        dest.writeString(this.userPatientIMId);
    }

    /**
     * Used by CREATOR when unparceling, and reads the same sequence as readFromParcel. Example: if
     * unreadNum was null when written, it comes back as null here, not 0.
     */
    public ConsultationDTO(Parcel in) {
        this.conversationNo = in.readString();
        this.lastMessageContent = in.readString();
        this.lastMessageTime = in.readString();
        this.patientAge = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patientGender = (Integer) in.readValue(Integer.class.getClassLoader());
        this.patientId = (Long) in.readValue(Long.class.getClassLoader());
        this.patientName = in.readString();
        this.patientNo = in.readString();
        this.unreadNum = (Integer) in.readValue(Integer.class.getClassLoader());
        // The last read, matching the final writeString, which leaves the parcel just past this
        // object.
        this.userPatientIMId = in.readString();
    }
}
