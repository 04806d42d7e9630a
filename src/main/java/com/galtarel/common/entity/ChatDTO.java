/*
 * Parcelable record for one chat message in a consultation flow, carrying far more than the text
 * itself. It holds target and user ids, summary and medication advice, images, order and payment
 * state, doctor and patient ids and numbers, prescription data, attached file details and hospital
 * visit information. Callers fill it with setters or the messageType constructor and pass it
 * between components as a Parcel. writeToParcel, the Parcel constructor used by CREATOR, and
 * readFromParcel all walk the fields in one fixed order, so the three must change together.
 */
package com.galtarel.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChatDTO implements Parcelable {


    /**
     * Identifier of the other side of the conversation, kept as text.
     */
    private String targetId;
    /**
     * Kind of message as a plain int; no values are defined here, and it is 0 unless the int
     * constructor or the setter sets it.
     */
    private int messageType;
    private String message;
    private String avatar;//头像

    /**
     * Int code with no values defined in this class; 0 when unset.
     */
    private int idType;
    private String userName;

    private String summaryCondition;//病情摘要
    private String summarySuggestions;//用药建议
    private String patientDescribes;//病情描述
    private String imageUrl;

    /**
     * May be null; writeStringList and createStringArrayList carry a null list through the parcel
     * as null.
     */
    private List<String> images;
    /**
     * Boxed so an unset time stays null rather than 0.
     */
    private Long sentTime;
    private String objectName;

    private String diseaseName;


    private int statusType;


    /**
     * Each element is parcelled through Parcel.writeValue, so PromptTitleDTO must be a type Parcel
     * can write. After a parcel round trip a null list comes back as an empty ArrayList, not null.
     */
    private List<PromptTitleDTO> promptTitleDTOList;

    private String userId;

    /**
     * Order number and its payment state; payStatus is an int, so an unset value reads as 0.
     */
    private String orderNo;
    private int payStatus;


    private int visitStatus;
    /**
     * Ids are boxed Longs and numbers are Strings; each Long here is parcelled with writeValue so
     * that null is kept.
     */
    private Long doctorId;
    private String doctorNo;
    private Long patientId;
    private String patientNo;

    private Long userPatientId;
    private String userPatientNo;
    private String prescriptionUrl;
    private String prescriptionNo;
    /**
     * Prescription status as an int code; 0 when unset.
     */
    private int prescriptionState;

    //文件
    private String name;

    /**
     * Size of an attached file, kept as text rather than as a number.
     */
    private String size;
    private String fileUrl;
    private String fileType;

    //就诊信息
    private String departmentName;
    private String hospitalName;
    private String professionalName;

    public String getAvatar() {
        return avatar;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public String getDoctorNo() {
        return doctorNo;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public int getIdType() {
        return idType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getName() {
        return name;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPatientDescribes() {
        return patientDescribes;
    }

    public Long getPatientId() {
        return patientId;
    }

    public String getPatientNo() {
        return patientNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPrescriptionNo() {
        return prescriptionNo;
    }

    public int getPrescriptionState() {
        return prescriptionState;
    }

    public String getPrescriptionUrl() {
        return prescriptionUrl;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public List<PromptTitleDTO> getPromptTitleDTOList() {
        return promptTitleDTOList;
    }

    public Long getSentTime() {
        return sentTime;
    }

    public String getSize() {
        return size;
    }

    public int getStatusType() {
        return statusType;
    }

    public String getSummaryCondition() {
        return summaryCondition;
    }

    public String getSummarySuggestions() {
        return summarySuggestions;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Long getUserPatientId() {
        return userPatientId;
    }

    public String getUserPatientNo() {
        return userPatientNo;
    }

    public int getVisitStatus() {
        return visitStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorNo(String doctorNo) {
        this.doctorNo = doctorNo;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPatientDescribes(String patientDescribes) {
        this.patientDescribes = patientDescribes;
    }

    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPrescriptionNo(String prescriptionNo) {
        this.prescriptionNo = prescriptionNo;
    }

    public void setPrescriptionState(int prescriptionState) {
        this.prescriptionState = prescriptionState;
    }

    public void setPrescriptionUrl(String prescriptionUrl) {
        this.prescriptionUrl = prescriptionUrl;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setPromptTitleDTOList(List<PromptTitleDTO> promptTitleDTOList) {
        this.promptTitleDTOList = promptTitleDTOList;
    }

    public void setSentTime(Long sentTime) {
        this.sentTime = sentTime;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public void setSummaryCondition(String summaryCondition) {
        this.summaryCondition = summaryCondition;
    }

    public void setSummarySuggestions(String summarySuggestions) {
        this.summarySuggestions = summarySuggestions;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPatientId(Long userPatientId) {
        this.userPatientId = userPatientId;
    }

    public void setUserPatientNo(String userPatientNo) {
        this.userPatientNo = userPatientNo;
    }

    public void setVisitStatus(int visitStatus) {
        this.visitStatus = visitStatus;
    }

    /**
     * Leaves objects null and ints 0; promptTitleDTOList stays null until it is set, unlike after
     * reading from a parcel.
     */
    public ChatDTO() {

    }

    /**
     * Sets only messageType, for building a message of a known kind.
     */
    public ChatDTO(int messageType) {
        this.messageType = messageType;
    }

    /**
     * Refills this instance in place from a Parcel, reading exactly what writeToParcel wrote and
     * in the same order as the Parcel constructor. The parcel must be positioned at the start of a
     * ChatDTO, or every field after the first mismatch is misread.
     */
    public void readFromParcel(Parcel source) {
        this.targetId = source.readString();
        this.messageType = source.readInt();
        this.message = source.readString();
        this.summaryCondition = source.readString();
        this.summarySuggestions = source.readString();
        this.imageUrl = source.readString();
        this.idType = source.readInt();
        this.patientDescribes = source.readString();
        // Returns null when the writer wrote a null list, so images can be null after reading.
        this.images = source.createStringArrayList();
        // readValue returns null when null was written; the cast to Long holds as long as
        // writeValue was given a Long.
        this.sentTime = (Long) source.readValue(Long.class.getClassLoader());
        this.objectName = source.readString();
        this.diseaseName = source.readString();
        this.userName = source.readString();
        this.avatar = source.readString();
        this.statusType = source.readInt();
        // A fresh list is needed because readList only appends into the list it is given, and a
        // written null list fills nothing, leaving it empty.
        this.promptTitleDTOList = new ArrayList<PromptTitleDTO>();
        source.readList(this.promptTitleDTOList, PromptTitleDTO.class.getClassLoader());
        this.userId = source.readString();
        this.orderNo = source.readString();
        this.payStatus = source.readInt();
        this.visitStatus = source.readInt();
        this.doctorId = (Long) source.readValue(Long.class.getClassLoader());
        this.doctorNo = source.readString();
        this.patientId = (Long) source.readValue(Long.class.getClassLoader());
        this.patientNo = source.readString();
        this.userPatientId = (Long) source.readValue(Long.class.getClassLoader());
        this.userPatientNo = source.readString();
        this.prescriptionUrl = source.readString();
        this.prescriptionNo = source.readString();
        this.prescriptionState = source.readInt();
        this.name = source.readString();
        this.size = source.readString();
        this.fileUrl = source.readString();
        this.fileType = source.readString();
        this.departmentName = source.readString();
        this.hospitalName = source.readString();
        this.professionalName = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 36 fields in a fixed order that differs from the declaration order. Both
        // readers depend on it, so a field added here must be read at the same position in the
        // constructor and in readFromParcel, and with the matching type.
        dest.writeString(this.targetId);
        dest.writeInt(this.messageType);
        dest.writeString(this.message);
        dest.writeString(this.summaryCondition);
        dest.writeString(this.summarySuggestions);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.idType);
        dest.writeString(this.patientDescribes);
        // A null list is written as a marker that createStringArrayList turns back into null.
        dest.writeStringList(this.images);
        // writeValue, not writeLong, keeps a null sentTime instead of throwing on unboxing; the
        // same holds for the three other Long ids below.
        dest.writeValue(this.sentTime);
        dest.writeString(this.objectName);
        dest.writeString(this.diseaseName);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeInt(this.statusType);
        // Written as a count followed by each element through writeValue.
        dest.writeList(this.promptTitleDTOList);
        dest.writeString(this.userId);
        dest.writeString(this.orderNo);
        dest.writeInt(this.payStatus);
        dest.writeInt(this.visitStatus);
        dest.writeValue(this.doctorId);
        dest.writeString(this.doctorNo);
        dest.writeValue(this.patientId);
        dest.writeString(this.patientNo);
        dest.writeValue(this.userPatientId);
        dest.writeString(this.userPatientNo);
        dest.writeString(this.prescriptionUrl);
        dest.writeString(this.prescriptionNo);
        dest.writeInt(this.prescriptionState);
        dest.writeString(this.name);
        dest.writeString(this.size);
        dest.writeString(this.fileUrl);
        dest.writeString(this.fileType);
        dest.writeString(this.departmentName);
        dest.writeString(this.hospitalName);
        dest.writeString(this.professionalName);
    }

    /**
     * Used by CREATOR; it performs the same reads as readFromParcel, so the two bodies must stay
     * identical.
     */
    public ChatDTO(Parcel in) {
        this.targetId = in.readString();
        this.messageType = in.readInt();
        this.message = in.readString();
        this.summaryCondition = in.readString();
        this.summarySuggestions = in.readString();
        this.imageUrl = in.readString();
        this.idType = in.readInt();
        this.patientDescribes = in.readString();
        this.images = in.createStringArrayList();
        this.sentTime = (Long) in.readValue(Long.class.getClassLoader());
        this.objectName = in.readString();
        this.diseaseName = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.statusType = in.readInt();
        this.promptTitleDTOList = new ArrayList<PromptTitleDTO>();
        in.readList(this.promptTitleDTOList, PromptTitleDTO.class.getClassLoader());
        this.userId = in.readString();
        this.orderNo = in.readString();
        this.payStatus = in.readInt();
        this.visitStatus = in.readInt();
        this.doctorId = (Long) in.readValue(Long.class.getClassLoader());
        this.doctorNo = in.readString();
        this.patientId = (Long) in.readValue(Long.class.getClassLoader());
        this.patientNo = in.readString();
        this.userPatientId = (Long) in.readValue(Long.class.getClassLoader());
        this.userPatientNo = in.readString();
        this.prescriptionUrl = in.readString();
        this.prescriptionNo = in.readString();
        this.prescriptionState = in.readInt();
        this.name = in.readString();
        this.size = in.readString();
        this.fileUrl = in.readString();
        this.fileType = in.readString();
        this.departmentName = in.readString();
        this.hospitalName = in.readString();
        this.professionalName = in.readString();
    }

    /**
     * Parcel rebuilds ChatDTO objects through this field; createFromParcel goes through the Parcel
     * constructor, not readFromParcel.
     */
    public static final Parcelable.Creator<ChatDTO> CREATOR = new Parcelable.Creator<ChatDTO>() {
        @Override
        public ChatDTO createFromParcel(Parcel source) {
            return new ChatDTO(source);
        }

        @Override
        public ChatDTO[] newArray(int size) {
            return new ChatDTO[size];
        }
    };
}
