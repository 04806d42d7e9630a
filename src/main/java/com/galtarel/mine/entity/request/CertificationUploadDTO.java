/*
 * Parcelable form for a doctor's certification data: hospital and first and second department
 * names and ids, personal and identity-card fields, certificate URL fields, three upload flags, a
 * type and a level. Instances are filled through setters or rebuilt from a parcel. writeToParcel,
 * readFromParcel and the Parcel constructor all walk the 28 fields in one fixed order that differs
 * from the declaration order. That order is fifteen strings, the three flags as bytes, three
 * certificate URL strings, three string lists, two strings, one list and a final string.
 */
package com.galtarel.mine.entity.request;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CertificationUploadDTO implements Parcelable {

    private String departmentName;
    /**
     * doctorId and the department and hospital ids are Strings here, unlike the Long doctorId in
     * BankInfoUploadDTO.
     */
    private String doctorId;
    private String experience;
    private String firstDepartmentId;
    private String firstDepartmentName;
    /**
     * The four List<String> fields are sent with writeStringList and rebuilt with
     * createStringArrayList. After a round trip each one is a new ArrayList, and a null list comes
     * back as null.
     */
    private List<String> hospitalUrls;
    private String hospitalId;
    private String hospitalName;
    private List<String> professionalUrls;
    private String professionalName;
    private String secondDepartmentId;
    private String secondDepartmentName;
    private List<String> departmentImages;
    /**
     * userName, avatar and the three identity-card strings come right after secondDepartmentName
     * in the parcel order, closing the run of fifteen leading strings.
     */
    private String userName;
    private String avatar;
    private String identityCard;
    private String identityCardBack;
    private String identityCardFront;
    /**
     * The three upload flags default to false for an instance built with the no-argument
     * constructor.
     */
    private boolean alreadyUploadCertificate;
    private boolean alreadyUploadDoctorCertificate;
    private boolean alreadyUploadProfessionalCertificate;

    /**
     * These three certificate URL fields are single Strings, unlike the list fields, and they
     * travel through the parcel as plain strings right after the flag bytes.
     */
    private String professionalCertificateUrls;

    private String doctorCertificateUrls;

    private String certificateUrls;
    //身份证号
    private String base64No;

    private String type;


    private List<String> urls;

    private String level;
    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }


    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getFirstDepartmentId() {
        return firstDepartmentId;
    }

    public void setFirstDepartmentId(String firstDepartmentId) {
        this.firstDepartmentId = firstDepartmentId;
    }

    public String getFirstDepartmentName() {
        return firstDepartmentName;
    }

    public void setFirstDepartmentName(String firstDepartmentName) {
        this.firstDepartmentName = firstDepartmentName;
    }

    /**
     * Returns the held list itself, so changes made through the result also change this object.
     */
    public List<String> getHospitalUrls() {
        return hospitalUrls;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here and in
     * the next writeToParcel.
     */
    public void setHospitalUrls(List<String> hospitalUrls) {
        this.hospitalUrls = hospitalUrls;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public List<String> getProfessionalUrls() {
        return professionalUrls;
    }

    public void setProfessionalUrls(List<String> professionalUrls) {
        this.professionalUrls = professionalUrls;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public String getSecondDepartmentId() {
        return secondDepartmentId;
    }

    public void setSecondDepartmentId(String secondDepartmentId) {
        this.secondDepartmentId = secondDepartmentId;
    }

    public String getSecondDepartmentName() {
        return secondDepartmentName;
    }

    public void setSecondDepartmentName(String secondDepartmentName) {
        this.secondDepartmentName = secondDepartmentName;
    }

    public List<String> getDepartmentImages() {
        return departmentImages;
    }

    public void setDepartmentImages(List<String> departmentImages) {
        this.departmentImages = departmentImages;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public boolean isAlreadyUploadCertificate() {
        return alreadyUploadCertificate;
    }

    public void setAlreadyUploadCertificate(boolean alreadyUploadCertificate) {
        this.alreadyUploadCertificate = alreadyUploadCertificate;
    }

    public boolean isAlreadyUploadDoctorCertificate() {
        return alreadyUploadDoctorCertificate;
    }

    public void setAlreadyUploadDoctorCertificate(boolean alreadyUploadDoctorCertificate) {
        this.alreadyUploadDoctorCertificate = alreadyUploadDoctorCertificate;
    }

    public boolean isAlreadyUploadProfessionalCertificate() {
        return alreadyUploadProfessionalCertificate;
    }

    public void setAlreadyUploadProfessionalCertificate(boolean alreadyUploadProfessionalCertificate) {
        this.alreadyUploadProfessionalCertificate = alreadyUploadProfessionalCertificate;
    }

    public String getProfessionalCertificateUrls() {
        return professionalCertificateUrls;
    }

    public void setProfessionalCertificateUrls(String professionalCertificateUrls) {
        this.professionalCertificateUrls = professionalCertificateUrls;
    }

    public String getDoctorCertificateUrls() {
        return doctorCertificateUrls;
    }

    public void setDoctorCertificateUrls(String doctorCertificateUrls) {
        this.doctorCertificateUrls = doctorCertificateUrls;
    }

    public String getCertificateUrls() {
        return certificateUrls;
    }

    public void setCertificateUrls(String certificateUrls) {
        this.certificateUrls = certificateUrls;
    }

    public String getBase64No() {
        return base64No;
    }

    public void setBase64No(String base64No) {
        this.base64No = base64No;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }



    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }



    /**
     * 0 because only strings, bytes and string lists are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. readFromParcel and the Parcel constructor read the same
        // sequence, so a field added, removed or moved must be changed in all three places, or
        // every later field is read as the wrong value.
        dest.writeString(this.departmentName);
        dest.writeString(this.doctorId);
        dest.writeString(this.experience);
        dest.writeString(this.firstDepartmentId);
        dest.writeString(this.firstDepartmentName);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.professionalName);
        dest.writeString(this.secondDepartmentId);
        dest.writeString(this.secondDepartmentName);
        dest.writeString(this.userName);
        dest.writeString(this.avatar);
        dest.writeString(this.identityCard);
        dest.writeString(this.identityCardBack);
        dest.writeString(this.identityCardFront);
        // Each boolean is written as one byte, 1 for true and 0 for false. The readers convert it
        // back with != 0, so true is written as 1 and read back as true, and any nonzero byte
        // would also read as true.
        dest.writeByte(this.alreadyUploadCertificate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alreadyUploadDoctorCertificate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.alreadyUploadProfessionalCertificate ? (byte) 1 : (byte) 0);
        dest.writeString(this.professionalCertificateUrls);
        dest.writeString(this.doctorCertificateUrls);
        dest.writeString(this.certificateUrls);
        // The lists come after the fifteen strings, three flag bytes and three URL strings, not
        // next to the String fields they are declared beside.
        dest.writeStringList(this.hospitalUrls);
        dest.writeStringList(this.departmentImages);
        dest.writeStringList(this.professionalUrls);
        // base64No and type follow the three lists, then urls and level close the sequence.
        dest.writeString(this.base64No);
        dest.writeString(this.type);
        dest.writeStringList(this.urls);
        dest.writeString(this.level);
    }

    /**
     * Refills an existing instance in place. Every field, lists included, is replaced by what the
     * parcel holds, so values set earlier are lost, and the parcel must be positioned at data
     * produced by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.departmentName = source.readString();
        this.doctorId = source.readString();
        this.experience = source.readString();
        this.firstDepartmentId = source.readString();
        this.firstDepartmentName = source.readString();
        this.hospitalId = source.readString();
        this.hospitalName = source.readString();
        this.professionalName = source.readString();
        this.secondDepartmentId = source.readString();
        this.secondDepartmentName = source.readString();
        this.userName = source.readString();
        this.avatar = source.readString();
        this.identityCard = source.readString();
        this.identityCardBack = source.readString();
        this.identityCardFront = source.readString();
        // One byte is read per flag in the order certificate, doctor certificate, professional
        // certificate, matching the write order.
        this.alreadyUploadCertificate = source.readByte() != 0;
        this.alreadyUploadDoctorCertificate = source.readByte() != 0;
        this.alreadyUploadProfessionalCertificate = source.readByte() != 0;
        this.professionalCertificateUrls = source.readString();
        this.doctorCertificateUrls = source.readString();
        this.certificateUrls = source.readString();
        // createStringArrayList returns a new ArrayList, or null where a null list was written.
        this.hospitalUrls = source.createStringArrayList();
        this.departmentImages = source.createStringArrayList();
        this.professionalUrls = source.createStringArrayList();
        this.base64No = source.readString();
        this.type = source.readString();
        this.urls = source.createStringArrayList();
        this.level = source.readString();
    }

    /**
     * Lets instances start empty with null strings and lists and false flags, to be filled through
     * setters.
     */
    public CertificationUploadDTO() {
    }

    /**
     * Reads the same sequence as readFromParcel; CREATOR calls it when Android unmarshals an
     * instance.
     */
    public CertificationUploadDTO(Parcel in) {
        this.departmentName = in.readString();
        this.doctorId = in.readString();
        this.experience = in.readString();
        this.firstDepartmentId = in.readString();
        this.firstDepartmentName = in.readString();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.professionalName = in.readString();
        this.secondDepartmentId = in.readString();
        this.secondDepartmentName = in.readString();
        this.userName = in.readString();
        this.avatar = in.readString();
        this.identityCard = in.readString();
        this.identityCardBack = in.readString();
        this.identityCardFront = in.readString();
        this.alreadyUploadCertificate = in.readByte() != 0;
        this.alreadyUploadDoctorCertificate = in.readByte() != 0;
        this.alreadyUploadProfessionalCertificate = in.readByte() != 0;
        this.professionalCertificateUrls = in.readString();
        this.doctorCertificateUrls = in.readString();
        this.certificateUrls = in.readString();
        this.hospitalUrls = in.createStringArrayList();
        this.departmentImages = in.createStringArrayList();
        this.professionalUrls = in.createStringArrayList();
        this.base64No = in.readString();
        this.type = in.readString();
        this.urls = in.createStringArrayList();
        this.level = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to unmarshal instances and to allocate typed
     * arrays; newArray(3) returns an array of three nulls.
     */
    public static final Creator<CertificationUploadDTO> CREATOR = new Creator<CertificationUploadDTO>() {
        @Override
        public CertificationUploadDTO createFromParcel(Parcel source) {
            return new CertificationUploadDTO(source);
        }

        @Override
        public CertificationUploadDTO[] newArray(int size) {
            return new CertificationUploadDTO[size];
        }
    };
}
