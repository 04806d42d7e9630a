/*
 * Holds a doctor's profile, practice state, department and hospital details, audit fields and
 * group data, and marshals all of them through an Android Parcel. writeToParcel emits the fields
 * in one fixed sequence. The Parcel constructor used by CREATOR and readFromParcel consume that
 * sequence in the same order, because Parcel data carries no field names. Each field's type
 * decides the Parcel call: Strings use writeString, nullable Integer and Boolean wrappers use
 * writeValue, primitive booleans use a single byte, the primitive int uses writeInt, and the image
 * list uses writeStringList.
 */
package com.galtarel.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorInfoDTO implements Parcelable {

    /**
     * This is the required public static CREATOR field. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls for typed-array unmarshalling.
     */
    public static final Parcelable.Creator<DoctorInfoDTO> CREATOR = new Parcelable.Creator<DoctorInfoDTO>() {

        @Override
        public DoctorInfoDTO createFromParcel(Parcel source) {
            return new DoctorInfoDTO(source);
        }

        @Override
        public DoctorInfoDTO[] newArray(int size) {
            return new DoctorInfoDTO[size];
        }
    };
    private String avatar;
    /**
     * consultationNum, hospitalId, status and waitConsultationNum are Integer wrappers, so null
     * can mean unset. They round-trip through writeValue and readValue, which record a null
     * explicitly.
     */
    private Integer consultationNum;
    private String departmentName;
    private String doctorId;
    private Integer hospitalId;
    private String hospitalName;
    /**
     * These two and isCompleteAdvantageIntro are primitive booleans, so they default to false and
     * can never be null, unlike isCompleteBankCard and enable.
     */
    private boolean isClosePractice;
    private boolean isPractice;
    /**
     * practiceStatus is the only primitive int and defaults to 0 when never set.
     */
    private int practiceStatus;
    private String refuseReason;
    private Integer status;
    private String userName;
    private Integer waitConsultationNum;

    /**
     * This is a boxed Boolean that may be null. A caller that unboxes getCompleteBankCard directly
     * gets a NullPointerException when it was never set.
     */
    private Boolean isCompleteBankCard;
    private String practiceFailReason;
    private String firstDepartmentName;
    private String firstDepartmentId;
    private String identityCard;
    private boolean isCompleteAdvantageIntro;
    private String professionalName;
    private String secondDepartmentName;
    private String secondDepartmentId;
    private String advantage;
    private String intro;
    private String account;
    private String identity;
    private String mobile;
    private String name;

    /**
     * createTime, createUserNo, updateTime and updateUserNo are plain Strings with no parsing
     * here. Whatever text is set is written and read back unchanged.
     */
    private String createTime;
    private String createUserNo;
    private Boolean enable;
    private Integer inviteStatus;
    private String inviteStatusName;
    private String updateTime;
    private String updateUserNo;
    /**
     * id is a String kept apart from doctorId, and the two are stored and parceled as independent
     * fields.
     */
    private String id;
    private String joinInfo;
    private Integer type;
    private String groupName;
    /**
     * May be null. writeStringList marks a null list so createStringArrayList restores null, while
     * a non-null list is rebuilt as a new ArrayList with the same elements in the same order.
     */
    private List<String> groupImageUrl;

    /**
     * Fills only avatar, departmentName, hospitalName, userName and professionalName. Every other
     * field keeps its default: Integers, Booleans and Strings are null, the primitive booleans are
     * false and practiceStatus is 0.
     */
    public DoctorInfoDTO(String avatar, String departmentName, String hospitalName, String userName,
        String professionalName) {
        this.avatar = avatar;
        this.departmentName = departmentName;
        this.hospitalName = hospitalName;
        this.userName = userName;
        this.professionalName = professionalName;
    }

    public String getAccount() {
        return account;
    }

    public String getAdvantage() {
        return advantage;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the boxed value as stored, including null.
     */
    public Boolean getCompleteBankCard() {
        return isCompleteBankCard;
    }

    public Integer getConsultationNum() {
        return consultationNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    /**
     * Boxed like isCompleteBankCard, this is null when never set or when a null was parceled.
     */
    public Boolean getEnable() {
        return enable;
    }

    public String getFirstDepartmentId() {
        return firstDepartmentId;
    }

    public String getFirstDepartmentName() {
        return firstDepartmentName;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it are seen by this object.
     */
    public List<String> getGroupImageUrl() {
        return groupImageUrl;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getIntro() {
        return intro;
    }

    public Integer getInviteStatus() {
        return inviteStatus;
    }

    public String getInviteStatusName() {
        return inviteStatusName;
    }

    public String getJoinInfo() {
        return joinInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPracticeFailReason() {
        return practiceFailReason;
    }

    /**
     * Returns 0 when the status was never set.
     */
    public int getPracticeStatus() {
        return practiceStatus;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public String getSecondDepartmentId() {
        return secondDepartmentId;
    }

    public String getSecondDepartmentName() {
        return secondDepartmentName;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getWaitConsultationNum() {
        return waitConsultationNum;
    }

    public boolean isClosePractice() {
        return isClosePractice;
    }

    public boolean isCompleteAdvantageIntro() {
        return isCompleteAdvantageIntro;
    }

    public boolean isPractice() {
        return isPractice;
    }

    /**
     * Refills an existing instance using the same sequence as the Parcel constructor and
     * writeToParcel. Adding or moving a field means editing all three places identically, or every
     * later field is read from the wrong slot.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        // readValue returns whatever writeValue stored here, an Integer or null, and the cast
        // keeps a null as null.
        this.consultationNum = (Integer) source.readValue(Integer.class.getClassLoader());
        this.departmentName = source.readString();
        this.doctorId = source.readString();
        this.hospitalId = (Integer) source.readValue(Integer.class.getClassLoader());
        this.hospitalName = source.readString();
        // Primitive booleans use one byte each, 1 for true and 0 for false. On reading, any
        // nonzero byte counts as true.
        this.isClosePractice = source.readByte() != 0;
        this.isPractice = source.readByte() != 0;
        this.practiceStatus = source.readInt();
        this.refuseReason = source.readString();
        this.status = (Integer) source.readValue(Integer.class.getClassLoader());
        this.userName = source.readString();
        this.waitConsultationNum = (Integer) source.readValue(Integer.class.getClassLoader());
        // Boxed Booleans go through readValue rather than readByte, so a null stored by writeValue
        // comes back as null instead of false.
        this.isCompleteBankCard = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.practiceFailReason = source.readString();
        this.firstDepartmentName = source.readString();
        this.firstDepartmentId = source.readString();
        this.identityCard = source.readString();
        this.isCompleteAdvantageIntro = source.readByte() != 0;
        this.professionalName = source.readString();
        this.secondDepartmentName = source.readString();
        this.secondDepartmentId = source.readString();
        this.advantage = source.readString();
        this.intro = source.readString();
        this.account = source.readString();
        this.identity = source.readString();
        this.mobile = source.readString();
        this.name = source.readString();
        this.createTime = source.readString();
        this.createUserNo = source.readString();
        this.enable = (Boolean) source.readValue(Boolean.class.getClassLoader());
        this.inviteStatus = (Integer) source.readValue(Integer.class.getClassLoader());
        this.inviteStatusName = source.readString();
        this.updateTime = source.readString();
        this.updateUserNo = source.readString();
        this.id = source.readString();
        this.joinInfo = source.readString();
        this.type = (Integer) source.readValue(Integer.class.getClassLoader());
        this.groupName = source.readString();
        // This is the last item in the sequence. A null list comes back null and an empty list
        // comes back empty.
        this.groupImageUrl = source.createStringArrayList();
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setClosePractice(boolean closePractice) {
        isClosePractice = closePractice;
    }

    public void setCompleteAdvantageIntro(boolean completeAdvantageIntro) {
        isCompleteAdvantageIntro = completeAdvantageIntro;
    }

    /**
     * Accepts null, which is then parceled as null and restored as null.
     */
    public void setCompleteBankCard(Boolean completeBankCard) {
        isCompleteBankCard = completeBankCard;
    }

    public void setConsultationNum(Integer consultationNum) {
        this.consultationNum = consultationNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setFirstDepartmentId(String firstDepartmentId) {
        this.firstDepartmentId = firstDepartmentId;
    }

    public void setFirstDepartmentName(String firstDepartmentName) {
        this.firstDepartmentName = firstDepartmentName;
    }

    /**
     * Stores the given list reference without copying it. Later edits the caller makes to that
     * list change this object's data and what writeToParcel emits.
     */
    public void setGroupImageUrl(List<String> groupImageUrl) {
        this.groupImageUrl = groupImageUrl;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setInviteStatus(Integer inviteStatus) {
        this.inviteStatus = inviteStatus;
    }

    public void setInviteStatusName(String inviteStatusName) {
        this.inviteStatusName = inviteStatusName;
    }

    public void setJoinInfo(String joinInfo) {
        this.joinInfo = joinInfo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPractice(boolean practice) {
        isPractice = practice;
    }

    public void setPracticeFailReason(String practiceFailReason) {
        this.practiceFailReason = practiceFailReason;
    }

    /**
     * Any int is accepted, and no range is checked.
     */
    public void setPracticeStatus(int practiceStatus) {
        this.practiceStatus = practiceStatus;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }

    public void setSecondDepartmentId(String secondDepartmentId) {
        this.secondDepartmentId = secondDepartmentId;
    }

    public void setSecondDepartmentName(String secondDepartmentName) {
        this.secondDepartmentName = secondDepartmentName;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWaitConsultationNum(Integer waitConsultationNum) {
        this.waitConsultationNum = waitConsultationNum;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is unused. The order here defines the layout: avatar first, then consultationNum as a
     * tagged value, then departmentName, and so on. The readers must consume the same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeValue(this.consultationNum);
        dest.writeString(this.departmentName);
        dest.writeString(this.doctorId);
        dest.writeValue(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeByte(this.isClosePractice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPractice ? (byte) 1 : (byte) 0);
        // Written as a raw int and paired with readInt on both read paths. Turning practiceStatus
        // into an Integer would need writeValue and readValue on all three sides instead.
        dest.writeInt(this.practiceStatus);
        dest.writeString(this.refuseReason);
        dest.writeValue(this.status);
        dest.writeString(this.userName);
        dest.writeValue(this.waitConsultationNum);
        dest.writeValue(this.isCompleteBankCard);
        dest.writeString(this.practiceFailReason);
        dest.writeString(this.firstDepartmentName);
        dest.writeString(this.firstDepartmentId);
        dest.writeString(this.identityCard);
        dest.writeByte(this.isCompleteAdvantageIntro ? (byte) 1 : (byte) 0);
        dest.writeString(this.professionalName);
        dest.writeString(this.secondDepartmentName);
        dest.writeString(this.secondDepartmentId);
        dest.writeString(this.advantage);
        dest.writeString(this.intro);
        dest.writeString(this.account);
        dest.writeString(this.identity);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeString(this.createTime);
        dest.writeString(this.createUserNo);
        dest.writeValue(this.enable);
        dest.writeValue(this.inviteStatus);
        dest.writeString(this.inviteStatusName);
        dest.writeString(this.updateTime);
        dest.writeString(this.updateUserNo);
        dest.writeString(this.id);
        dest.writeString(this.joinInfo);
        dest.writeValue(this.type);
        dest.writeString(this.groupName);
        // Writes a length followed by each String, or a null marker when groupImageUrl is null.
        dest.writeStringList(this.groupImageUrl);
    }

    /**
     * Leaves every field at its default: null references, false primitive booleans and 0 for
     * practiceStatus.
     */
    public DoctorInfoDTO() {
    }

    /**
     * CREATOR's entry point. It mirrors readFromParcel exactly, reading the 40 values in write
     * order.
     */
    public DoctorInfoDTO(Parcel in) {
        this.avatar = in.readString();
        this.consultationNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.departmentName = in.readString();
        this.doctorId = in.readString();
        this.hospitalId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hospitalName = in.readString();
        this.isClosePractice = in.readByte() != 0;
        this.isPractice = in.readByte() != 0;
        this.practiceStatus = in.readInt();
        this.refuseReason = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userName = in.readString();
        this.waitConsultationNum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCompleteBankCard = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.practiceFailReason = in.readString();
        this.firstDepartmentName = in.readString();
        this.firstDepartmentId = in.readString();
        this.identityCard = in.readString();
        this.isCompleteAdvantageIntro = in.readByte() != 0;
        this.professionalName = in.readString();
        this.secondDepartmentName = in.readString();
        this.secondDepartmentId = in.readString();
        this.advantage = in.readString();
        this.intro = in.readString();
        this.account = in.readString();
        this.identity = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        // enable and inviteStatus come right after createUserNo, exactly as in writeToParcel. Both
        // are wrappers and may read back as null.
        this.enable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.inviteStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inviteStatusName = in.readString();
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.id = in.readString();
        this.joinInfo = in.readString();
        // type is a nullable Integer read from its tagged slot just before groupName.
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.groupName = in.readString();
        this.groupImageUrl = in.createStringArrayList();
    }
}
