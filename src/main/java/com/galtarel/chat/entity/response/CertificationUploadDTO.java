/*
 * Holds a doctor's certification profile and moves it through a Parcel. The profile covers avatar,
 * identity card number and images, three certificate groups each with a front, back and URL list,
 * hospital, department, title, signature, gender and a step value. writeToParcel, the Parcel
 * constructor and readFromParcel each handle the same 24 fields in the same order. Strings go
 * through readString and writeString, the three lists through writeStringList and
 * createStringArrayList, and gender and step as ints. Adding, removing or reordering a field in
 * one of these places without the others shifts every later value into the wrong field.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CertificationUploadDTO implements Parcelable {
    /**
     * Unparceling entry point: createFromParcel delegates to the Parcel constructor, and newArray
     * builds a typed array of the requested size with every slot null.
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

    /**
     * For building an object through setters: reference fields start as null, and gender and step
     * start as 0.
     */
    public CertificationUploadDTO() {

    }


    private String avatar;

    private String caMsspId;

    private String certificate;

    private String certificateBack;

    /**
     * The three List<String> fields survive parceling even when null, because writeStringList
     * writes a null marker and createStringArrayList turns it back into null.
     */
    private List<String> certificateUrls;

    private String departmentId;

    private String departmentName;
    /**
     * 执业医师资格证
     */
    private String doctorCertificate;
    /**
     * 执业医师资格证
     */
    private String doctorCertificateBack;
    /**
     * 执业医师资格证列表
     */
    private List<String> doctorCertificateUrls;

    /**
     * A primitive int, so an unset gender reads as 0, and the class does not define what each
     * value means.
     */
    private int gender;

    private String hospitalId;

    private String hospitalName;

    private String id;
    /**
     * 身份证号
     */
    private String identityCard;
    /**
     * 身份证信息（反）
     */
    private String identityCardBack;
    /**
     * 身份证信息（正）
     */
    private String identityCardFront;
    private String name;
    /**
     * 医生执业证书
     */
    private String professionalCertificate;
    /**
     * 医生执业证书
     */
    private String professionalCertificateBack;
    /**
     * 医生执业证书列表
     */
    private List<String> professionalCertificateUrls;

    /**
     * 医生职称
     */
    private String professionalName;

    /**
     * 签名
     */
    private String signature;

    /**
     * An int with no range check that defaults to 0 and is the last field in the parcel layout.
     */
    private int step;

    public String getAvatar() {
        return avatar;
    }

    public String getCaMsspId() {
        return caMsspId;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCertificateBack() {
        return certificateBack;
    }

    public List<String> getCertificateUrls() {
        return certificateUrls;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorCertificate() {
        return doctorCertificate;
    }

    public String getDoctorCertificateBack() {
        return doctorCertificateBack;
    }

    public List<String> getDoctorCertificateUrls() {
        return doctorCertificateUrls;
    }

    public int getGender() {
        return gender;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getId() {
        return id;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public String getIdentityCardBack() {
        return identityCardBack;
    }

    public String getIdentityCardFront() {
        return identityCardFront;
    }

    public String getName() {
        return name;
    }

    public String getProfessionalCertificate() {
        return professionalCertificate;
    }

    public String getProfessionalCertificateBack() {
        return professionalCertificateBack;
    }

    public List<String> getProfessionalCertificateUrls() {
        return professionalCertificateUrls;
    }

    public String getProfessionalName() {
        return professionalName;
    }

    public String getSignature() {
        return signature;
    }

    public int getStep() {
        return step;
    }

    /**
     * Overwrites every field of an existing object, using the same read sequence as the Parcel
     * constructor. Example: if the parcel was written with avatar "a" and caMsspId "b", the first
     * readString gives "a" to avatar and the second gives "b" to caMsspId. Swapping these two
     * lines would swap the values without any error.
     */
    public void readFromParcel(Parcel source) {
        this.avatar = source.readString();
        this.caMsspId = source.readString();
        this.certificate = source.readString();
        this.certificateBack = source.readString();
        // createStringArrayList matches writeStringList and returns a new ArrayList, or null if a
        // null list was written.
        this.certificateUrls = source.createStringArrayList();
        this.departmentId = source.readString();
        this.departmentName = source.readString();
        this.doctorCertificate = source.readString();
        this.doctorCertificateBack = source.readString();
        this.doctorCertificateUrls = source.createStringArrayList();
        // Read with readInt at the slot where writeToParcel used writeInt, and reading a string
        // here instead would misalign all 13 fields that follow.
        this.gender = source.readInt();
        this.hospitalId = source.readString();
        this.hospitalName = source.readString();
        this.id = source.readString();
        this.identityCard = source.readString();
        this.identityCardBack = source.readString();
        this.identityCardFront = source.readString();
        this.name = source.readString();
        this.professionalCertificate = source.readString();
        this.professionalCertificateBack = source.readString();
        this.professionalCertificateUrls = source.createStringArrayList();
        this.professionalName = source.readString();
        this.signature = source.readString();
        // The final read, matching the last writeInt in writeToParcel, which leaves the parcel
        // positioned just past this object.
        this.step = source.readInt();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCaMsspId(String caMsspId) {
        this.caMsspId = caMsspId;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCertificateBack(String certificateBack) {
        this.certificateBack = certificateBack;
    }

    /**
     * Like the other list setters, this stores the reference as given, so a caller's later edits
     * to the list show in this object.
     */
    public void setCertificateUrls(List<String> certificateUrls) {
        this.certificateUrls = certificateUrls;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDoctorCertificate(String doctorCertificate) {
        this.doctorCertificate = doctorCertificate;
    }

    public void setDoctorCertificateBack(String doctorCertificateBack) {
        this.doctorCertificateBack = doctorCertificateBack;
    }

    public void setDoctorCertificateUrls(List<String> doctorCertificateUrls) {
        this.doctorCertificateUrls = doctorCertificateUrls;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdentityCardBack(String identityCardBack) {
        this.identityCardBack = identityCardBack;
    }

    public void setIdentityCardFront(String identityCardFront) {
        this.identityCardFront = identityCardFront;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfessionalCertificate(String professionalCertificate) {
        this.professionalCertificate = professionalCertificate;
    }

    public void setProfessionalCertificateBack(String professionalCertificateBack) {
        this.professionalCertificateBack = professionalCertificateBack;
    }

    public void setProfessionalCertificateUrls(List<String> professionalCertificateUrls) {
        this.professionalCertificateUrls = professionalCertificateUrls;
    }

    public void setProfessionalName(String professionalName) {
        this.professionalName = professionalName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout that readFromParcel and the Parcel
        // constructor read back.
        dest.writeString(this.avatar);
        dest.writeString(this.caMsspId);
        dest.writeString(this.certificate);
        dest.writeString(this.certificateBack);
        // A null list is written as a marker here, so it reads back as null rather than as an
        // empty list.
        dest.writeStringList(this.certificateUrls);
        dest.writeString(this.departmentId);
        dest.writeString(this.departmentName);
        dest.writeString(this.doctorCertificate);
        dest.writeString(this.doctorCertificateBack);
        dest.writeStringList(this.doctorCertificateUrls);
        dest.writeInt(this.gender);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.id);
        dest.writeString(this.identityCard);
        dest.writeString(this.identityCardBack);
        dest.writeString(this.identityCardFront);
        dest.writeString(this.name);
        dest.writeString(this.professionalCertificate);
        dest.writeString(this.professionalCertificateBack);
        dest.writeStringList(this.professionalCertificateUrls);
        dest.writeString(this.professionalName);
        dest.writeString(this.signature);
        dest.writeInt(this.step);
    }

    /**
     * Called by CREATOR.createFromParcel, and reads the fields in writeToParcel's order, just as
     * readFromParcel does.
     */
    public CertificationUploadDTO(Parcel in) {
        this.avatar = in.readString();
        this.caMsspId = in.readString();
        this.certificate = in.readString();
        this.certificateBack = in.readString();
        this.certificateUrls = in.createStringArrayList();
        this.departmentId = in.readString();
        this.departmentName = in.readString();
        this.doctorCertificate = in.readString();
        this.doctorCertificateBack = in.readString();
        this.doctorCertificateUrls = in.createStringArrayList();
        this.gender = in.readInt();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.id = in.readString();
        this.identityCard = in.readString();
        this.identityCardBack = in.readString();
        this.identityCardFront = in.readString();
        this.name = in.readString();
        this.professionalCertificate = in.readString();
        this.professionalCertificateBack = in.readString();
        this.professionalCertificateUrls = in.createStringArrayList();
        this.professionalName = in.readString();
        this.signature = in.readString();
        this.step = in.readInt();
    }
}
