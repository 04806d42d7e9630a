/*
 * Groups an order or consultation record, a doctor record and a patient record, each a static
 * nested class, with two free-standing strings, doctorSignature and edocyunGz, in one mutable
 * object. Every member is a private field with a plain getter and setter, and no method computes,
 * validates or converts anything, so a later get returns exactly what was set. No constructor
 * fills any field, so each one starts as null, including the Integer and Boolean ones. The nested
 * records can be built and filled on their own and then attached through the outer setters in any
 * order.
 */
package com.galtarel.face.doctorManager.entity.respose;

/**
 * Has only the implicit no-argument constructor, so an instance starts empty and is populated
 * through setters. There are no equals, hashCode or toString overrides, so two beans with
 * identical contents are unequal under equals and print as the default class-and-hash string.
 */
public  class CheckFaceIdeaBean{

    /**
     * Holds a reference, not a copy: the setter stores the object passed in and the getter returns
     * that same object, so a change made through either side is seen by the other.
     */
    private OrderConsultationDetailsDTO orderConsultationDetails;
    /**
     * Free text with no format or length check in this class; null until set.
     */
    private String doctorSignature;
    /**
     * Kept as an opaque String that nothing in this class reads or interprets.
     */
    private String edocyunGz;
    /**
     * Shared by reference like orderConsultationDetails. Nothing checks that this doctor matches
     * either doctor id stored in the order record.
     */
    private UserDoctorDTO userDoctor;
    /**
     * Shared by reference. Nothing ties this record's id or patientName to the patientId or
     * patientName fields of the order record.
     */
    private UserPatientDTO userPatient;

    /**
     * Returns null when nothing was set, so a chained call such as
     * getOrderConsultationDetails().getId() throws NullPointerException on a fresh bean.
     */
    public OrderConsultationDetailsDTO getOrderConsultationDetails() {
        return orderConsultationDetails;
    }

    /**
     * Accepts null, which clears the reference; there is no defensive copy.
     */
    public void setOrderConsultationDetails(OrderConsultationDetailsDTO orderConsultationDetails) {
        this.orderConsultationDetails = orderConsultationDetails;
    }

    public String getDoctorSignature() {
        return doctorSignature;
    }

    public void setDoctorSignature(String doctorSignature) {
        this.doctorSignature = doctorSignature;
    }

    public String getEdocyunGz() {
        return edocyunGz;
    }

    public void setEdocyunGz(String edocyunGz) {
        this.edocyunGz = edocyunGz;
    }

    public UserDoctorDTO getUserDoctor() {
        return userDoctor;
    }

    public void setUserDoctor(UserDoctorDTO userDoctor) {
        this.userDoctor = userDoctor;
    }

    public UserPatientDTO getUserPatient() {
        return userPatient;
    }

    public void setUserPatient(UserPatientDTO userPatient) {
        this.userPatient = userPatient;
    }

    /**
     * Static nested class, so it can be instantiated without an enclosing CheckFaceIdeaBean. Its
     * fields use String for text and for every date or time value, Integer and Boolean wrappers
     * for numbers and flags, and Object where the value type is left open.
     */
    public static class OrderConsultationDetailsDTO {

        /**
         * Declared as Object, so any value can be stored. Callers must test the runtime type
         * before casting, since a mismatched cast fails with ClassCastException.
         */
        private Object actualEndTime;
        private Object actualStartTime;
        /**
         * Dates and times here are Strings, so no parsing happens in this class. Comparing
         * scheduledStartTime with scheduledEndTime by String.compareTo gives chronological order
         * only when both strings share one fixed-width format.
         */
        private String appointmentDate;
        private Object causeOfInitiation;
        private String consultDoctorAvatar;
        private String consultDoctorHospitalName;
        /**
         * Integer wrapper, so null means unset, and unboxing it with int id = getConsultDoctorId()
         * throws NullPointerException when it is null. Compare two ids with equals rather than ==,
         * because == on Integer compares references and only matches reliably for the cached range
         * -128 to 127.
         */
        private Integer consultDoctorId;
        private String consultDoctorName;
        private String consultDoctorProfessionalName;
        /**
         * One of three Integer fields with the same shape, alongside initiatingSee and patientSee.
         * Each is stored independently, and this class gives no meaning to their values.
         */
        private Integer consultSee;
        /**
         * Stored apart from consultationOpinionSave, so setting one never changes the other.
         */
        private String consultationOpinion;
        private String consultationOpinionSave;
        private String createTime;
        private String createUserNo;
        /**
         * Boolean wrapper with three states: TRUE, FALSE and null. if (getEnable()) throws
         * NullPointerException on null, while Boolean.TRUE.equals(getEnable()) treats null as
         * false.
         */
        private Boolean enable;
        private Integer id;
        private String initiatingDoctorAvatar;
        private String initiatingDoctorHospitalName;
        /**
         * Independent of consultDoctorId, and nothing here checks that the two doctor ids differ
         * or that either one is set.
         */
        private Integer initiatingDoctorId;
        private String initiatingDoctorName;
        private String initiatingDoctorProfessionalName;
        private Integer initiatingSee;
        /**
         * String identifier kept alongside the Integer id. Nothing in this class derives one from
         * the other or keeps them consistent.
         */
        private String orderNo;
        private String overdueTime;
        /**
         * This flag is an Integer while enable is a Boolean, so the two cannot be assigned to each
         * other without conversion.
         */
        private Integer patientEnable;
        /**
         * patientId and patientUserId are separate Integer fields. Setting one leaves the other
         * untouched.
         */
        private Integer patientId;
        private String patientName;
        private Integer patientSee;
        private Integer patientUserId;
        /**
         * payStatus, status and type are Integer codes. Any int value or null is accepted, because
         * no range or allowed set is enforced in this class.
         */
        private Integer payStatus;
        /**
         * Typed as Object like the other open-typed fields, so its content type is decided by
         * whoever sets it.
         */
        private Object reasonsForRefusal;
        private String scheduledEndTime;
        private String scheduledStartTime;
        private Integer status;
        private Integer type;
        private String updateTime;
        private String updateUserNo;
        /**
         * vedioTime and vedioUrl are both Object, so a caller reading them must check the runtime
         * type before use.
         */
        private Object vedioTime;
        private Object vedioUrl;

        public Object getActualEndTime() {
            return actualEndTime;
        }

        /**
         * Stores the argument as given, including null, with no type or value check.
         */
        public void setActualEndTime(Object actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public Object getActualStartTime() {
            return actualStartTime;
        }

        public void setActualStartTime(Object actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public Object getCauseOfInitiation() {
            return causeOfInitiation;
        }

        public void setCauseOfInitiation(Object causeOfInitiation) {
            this.causeOfInitiation = causeOfInitiation;
        }

        public String getConsultDoctorAvatar() {
            return consultDoctorAvatar;
        }

        public void setConsultDoctorAvatar(String consultDoctorAvatar) {
            this.consultDoctorAvatar = consultDoctorAvatar;
        }

        public String getConsultDoctorHospitalName() {
            return consultDoctorHospitalName;
        }

        public void setConsultDoctorHospitalName(String consultDoctorHospitalName) {
            this.consultDoctorHospitalName = consultDoctorHospitalName;
        }

        public Integer getConsultDoctorId() {
            return consultDoctorId;
        }

        public void setConsultDoctorId(Integer consultDoctorId) {
            this.consultDoctorId = consultDoctorId;
        }

        public String getConsultDoctorName() {
            return consultDoctorName;
        }

        public void setConsultDoctorName(String consultDoctorName) {
            this.consultDoctorName = consultDoctorName;
        }

        public String getConsultDoctorProfessionalName() {
            return consultDoctorProfessionalName;
        }

        public void setConsultDoctorProfessionalName(String consultDoctorProfessionalName) {
            this.consultDoctorProfessionalName = consultDoctorProfessionalName;
        }

        /**
         * Returns the wrapper itself, so a caller doing arithmetic on it must first handle null.
         */
        public Integer getConsultSee() {
            return consultSee;
        }

        public void setConsultSee(Integer consultSee) {
            this.consultSee = consultSee;
        }

        public String getConsultationOpinion() {
            return consultationOpinion;
        }

        public void setConsultationOpinion(String consultationOpinion) {
            this.consultationOpinion = consultationOpinion;
        }

        public String getConsultationOpinionSave() {
            return consultationOpinionSave;
        }

        public void setConsultationOpinionSave(String consultationOpinionSave) {
            this.consultationOpinionSave = consultationOpinionSave;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserNo() {
            return createUserNo;
        }

        public void setCreateUserNo(String createUserNo) {
            this.createUserNo = createUserNo;
        }

        /**
         * Named getEnable, not isEnable, because the field is a Boolean wrapper. JavaBeans
         * introspection treats an is-prefixed getter as a property reader only when it returns
         * primitive boolean.
         */
        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getInitiatingDoctorAvatar() {
            return initiatingDoctorAvatar;
        }

        public void setInitiatingDoctorAvatar(String initiatingDoctorAvatar) {
            this.initiatingDoctorAvatar = initiatingDoctorAvatar;
        }

        public String getInitiatingDoctorHospitalName() {
            return initiatingDoctorHospitalName;
        }

        public void setInitiatingDoctorHospitalName(String initiatingDoctorHospitalName) {
            this.initiatingDoctorHospitalName = initiatingDoctorHospitalName;
        }

        public Integer getInitiatingDoctorId() {
            return initiatingDoctorId;
        }

        public void setInitiatingDoctorId(Integer initiatingDoctorId) {
            this.initiatingDoctorId = initiatingDoctorId;
        }

        public String getInitiatingDoctorName() {
            return initiatingDoctorName;
        }

        public void setInitiatingDoctorName(String initiatingDoctorName) {
            this.initiatingDoctorName = initiatingDoctorName;
        }

        public String getInitiatingDoctorProfessionalName() {
            return initiatingDoctorProfessionalName;
        }

        public void setInitiatingDoctorProfessionalName(String initiatingDoctorProfessionalName) {
            this.initiatingDoctorProfessionalName = initiatingDoctorProfessionalName;
        }

        public Integer getInitiatingSee() {
            return initiatingSee;
        }

        public void setInitiatingSee(Integer initiatingSee) {
            this.initiatingSee = initiatingSee;
        }

        /**
         * Returns the same String instance that was set. Strings are immutable, so sharing it
         * cannot alter this bean.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOverdueTime() {
            return overdueTime;
        }

        public void setOverdueTime(String overdueTime) {
            this.overdueTime = overdueTime;
        }

        public Integer getPatientEnable() {
            return patientEnable;
        }

        public void setPatientEnable(Integer patientEnable) {
            this.patientEnable = patientEnable;
        }

        public Integer getPatientId() {
            return patientId;
        }

        public void setPatientId(Integer patientId) {
            this.patientId = patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public Integer getPatientSee() {
            return patientSee;
        }

        public void setPatientSee(Integer patientSee) {
            this.patientSee = patientSee;
        }

        public Integer getPatientUserId() {
            return patientUserId;
        }

        public void setPatientUserId(Integer patientUserId) {
            this.patientUserId = patientUserId;
        }

        public Integer getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(Integer payStatus) {
            this.payStatus = payStatus;
        }

        public Object getReasonsForRefusal() {
            return reasonsForRefusal;
        }

        public void setReasonsForRefusal(Object reasonsForRefusal) {
            this.reasonsForRefusal = reasonsForRefusal;
        }

        public String getScheduledEndTime() {
            return scheduledEndTime;
        }

        public void setScheduledEndTime(String scheduledEndTime) {
            this.scheduledEndTime = scheduledEndTime;
        }

        public String getScheduledStartTime() {
            return scheduledStartTime;
        }

        public void setScheduledStartTime(String scheduledStartTime) {
            this.scheduledStartTime = scheduledStartTime;
        }

        public Integer getStatus() {
            return status;
        }

        /**
         * Takes any Integer, including negative values or null.
         */
        public void setStatus(Integer status) {
            this.status = status;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserNo() {
            return updateUserNo;
        }

        public void setUpdateUserNo(String updateUserNo) {
            this.updateUserNo = updateUserNo;
        }

        public Object getVedioTime() {
            return vedioTime;
        }

        public void setVedioTime(Object vedioTime) {
            this.vedioTime = vedioTime;
        }

        public Object getVedioUrl() {
            return vedioUrl;
        }

        public void setVedioUrl(Object vedioUrl) {
            // Last setter of the order record. Like the others it has no side effects beyond the
            // single field assignment.
            this.vedioUrl = vedioUrl;
        }
    }

    /**
     * Static nested doctor record. Its createTime, status, enable, updateTime and similar fields
     * are distinct from the same-named fields in the other two nested classes, so setting one
     * never affects another.
     */
    public static class UserDoctorDTO {

        private String advantage;
        private Integer agentId;
        private String avatar;
        /**
         * Open-typed Object field. baseRemark, businessRemark and expertRemark are three
         * independent slots of the same kind.
         */
        private Object baseRemark;
        private Object businessRemark;
        private Object closeReason;
        private Integer completeType;
        private Integer createSource;
        /**
         * Text timestamp, like createTime in the other records. No format is enforced, so two
         * records may hold differently formatted values.
         */
        private String createTime;
        private String createUserNo;
        private Object delCause;
        private String departmentName;
        /**
         * doctorId and userId are separate Integer fields, and this class does not link either of
         * them to consultDoctorId or initiatingDoctorId in the order record.
         */
        private Integer doctorId;
        private String doctorNo;
        private Boolean enable;
        private String experience;
        private Object expertRemark;
        private Object expirationTime;
        /**
         * firstDepartmentId and secondDepartmentId are independent Integers, while departmentName
         * is a separate String. Nothing keeps the name in step with either id.
         */
        private Integer firstDepartmentId;
        private Integer hospitalId;
        private String hospitalName;
        private String intro;
        /**
         * The getter is getIsClose, so JavaBeans introspection reports the property as isClose.
         * With a Boolean wrapper, the is prefix would not be recognised as a reader.
         */
        private Boolean isClose;
        /**
         * Kept separately from isClose. Each of these is-prefixed Boolean flags can independently
         * be TRUE, FALSE or null.
         */
        private Boolean isClosePractice;
        private Boolean isOpenGraphInquiry;
        private Boolean isOpenPatientConsult;
        private Boolean isOpenPrescription;
        private Boolean isPractice;
        private Boolean isTestDoctor;
        private String lastLoginTime;
        /**
         * level, loginCount and practiceStatus are Integer wrappers, so null is possible and must
         * be checked before unboxing.
         */
        private Integer level;
        private Integer loginCount;
        private Boolean openShowPatient;
        private Object passCertificationTime;
        /**
         * Held as a plain String, and getPassword returns whatever was set, unchanged.
         */
        private String password;
        /**
         * Kept as String, which preserves leading zeros, a leading plus sign or separators that a
         * numeric type would lose.
         */
        private String phone;
        private Integer practiceStatus;
        private String professionalName;
        /**
         * refuseReason is a String here, while closeReason and delCause are Object, so they are
         * read differently.
         */
        private String refuseReason;
        private Object reviewCreateTime;
        private String reviewPassTime;
        private Object reviewUser;
        private Integer secondDepartmentId;
        /**
         * Opaque String with no format check.
         */
        private String shareCode;
        private Object sourceAssistantId;
        private Integer status;
        /**
         * Object-typed, unlike the Integer status fields, so any representation the setter
         * receives is kept as is.
         */
        private Object terminalType;
        private String updateTime;
        private String updateUserNo;
        private Integer userId;
        private String userName;

        public String getAdvantage() {
            return advantage;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public Integer getAgentId() {
            return agentId;
        }

        public void setAgentId(Integer agentId) {
            this.agentId = agentId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public Object getBaseRemark() {
            return baseRemark;
        }

        public void setBaseRemark(Object baseRemark) {
            this.baseRemark = baseRemark;
        }

        public Object getBusinessRemark() {
            return businessRemark;
        }

        public void setBusinessRemark(Object businessRemark) {
            this.businessRemark = businessRemark;
        }

        public Object getCloseReason() {
            return closeReason;
        }

        public void setCloseReason(Object closeReason) {
            this.closeReason = closeReason;
        }

        public Integer getCompleteType() {
            return completeType;
        }

        public void setCompleteType(Integer completeType) {
            this.completeType = completeType;
        }

        public Integer getCreateSource() {
            return createSource;
        }

        public void setCreateSource(Integer createSource) {
            this.createSource = createSource;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserNo() {
            return createUserNo;
        }

        public void setCreateUserNo(String createUserNo) {
            this.createUserNo = createUserNo;
        }

        public Object getDelCause() {
            return delCause;
        }

        public void setDelCause(Object delCause) {
            this.delCause = delCause;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public Integer getDoctorId() {
            return doctorId;
        }

        public void setDoctorId(Integer doctorId) {
            this.doctorId = doctorId;
        }

        public String getDoctorNo() {
            return doctorNo;
        }

        public void setDoctorNo(String doctorNo) {
            this.doctorNo = doctorNo;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public Object getExpertRemark() {
            return expertRemark;
        }

        public void setExpertRemark(Object expertRemark) {
            this.expertRemark = expertRemark;
        }

        public Object getExpirationTime() {
            return expirationTime;
        }

        public void setExpirationTime(Object expirationTime) {
            this.expirationTime = expirationTime;
        }

        public Integer getFirstDepartmentId() {
            return firstDepartmentId;
        }

        public void setFirstDepartmentId(Integer firstDepartmentId) {
            this.firstDepartmentId = firstDepartmentId;
        }

        public Integer getHospitalId() {
            return hospitalId;
        }

        public void setHospitalId(Integer hospitalId) {
            this.hospitalId = hospitalId;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public void setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        /**
         * Returns the wrapper, so if (getIsClose()) fails with NullPointerException when the flag
         * was never set.
         */
        public Boolean getIsClose() {
            return isClose;
        }

        public void setIsClose(Boolean isClose) {
            this.isClose = isClose;
        }

        public Boolean getIsClosePractice() {
            return isClosePractice;
        }

        public void setIsClosePractice(Boolean isClosePractice) {
            this.isClosePractice = isClosePractice;
        }

        public Boolean getIsOpenGraphInquiry() {
            return isOpenGraphInquiry;
        }

        public void setIsOpenGraphInquiry(Boolean isOpenGraphInquiry) {
            this.isOpenGraphInquiry = isOpenGraphInquiry;
        }

        public Boolean getIsOpenPatientConsult() {
            return isOpenPatientConsult;
        }

        public void setIsOpenPatientConsult(Boolean isOpenPatientConsult) {
            this.isOpenPatientConsult = isOpenPatientConsult;
        }

        public Boolean getIsOpenPrescription() {
            return isOpenPrescription;
        }

        public void setIsOpenPrescription(Boolean isOpenPrescription) {
            this.isOpenPrescription = isOpenPrescription;
        }

        public Boolean getIsPractice() {
            return isPractice;
        }

        public void setIsPractice(Boolean isPractice) {
            this.isPractice = isPractice;
        }

        public Boolean getIsTestDoctor() {
            return isTestDoctor;
        }

        public void setIsTestDoctor(Boolean isTestDoctor) {
            this.isTestDoctor = isTestDoctor;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public void setLastLoginTime(String lastLoginTime) {
            this.lastLoginTime = lastLoginTime;
        }

        public Integer getLevel() {
            return level;
        }

        public void setLevel(Integer level) {
            this.level = level;
        }

        public Integer getLoginCount() {
            return loginCount;
        }

        public void setLoginCount(Integer loginCount) {
            this.loginCount = loginCount;
        }

        public Boolean getOpenShowPatient() {
            return openShowPatient;
        }

        public void setOpenShowPatient(Boolean openShowPatient) {
            this.openShowPatient = openShowPatient;
        }

        public Object getPassCertificationTime() {
            return passCertificationTime;
        }

        public void setPassCertificationTime(Object passCertificationTime) {
            this.passCertificationTime = passCertificationTime;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Returns the stored String without normalisation, so formatting differences in the input
         * carry through.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Integer getPracticeStatus() {
            return practiceStatus;
        }

        public void setPracticeStatus(Integer practiceStatus) {
            this.practiceStatus = practiceStatus;
        }

        public String getProfessionalName() {
            return professionalName;
        }

        public void setProfessionalName(String professionalName) {
            this.professionalName = professionalName;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public Object getReviewCreateTime() {
            return reviewCreateTime;
        }

        public void setReviewCreateTime(Object reviewCreateTime) {
            this.reviewCreateTime = reviewCreateTime;
        }

        public String getReviewPassTime() {
            return reviewPassTime;
        }

        public void setReviewPassTime(String reviewPassTime) {
            this.reviewPassTime = reviewPassTime;
        }

        public Object getReviewUser() {
            return reviewUser;
        }

        public void setReviewUser(Object reviewUser) {
            this.reviewUser = reviewUser;
        }

        public Integer getSecondDepartmentId() {
            return secondDepartmentId;
        }

        public void setSecondDepartmentId(Integer secondDepartmentId) {
            this.secondDepartmentId = secondDepartmentId;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public Object getSourceAssistantId() {
            return sourceAssistantId;
        }

        public void setSourceAssistantId(Object sourceAssistantId) {
            this.sourceAssistantId = sourceAssistantId;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public Object getTerminalType() {
            return terminalType;
        }

        public void setTerminalType(Object terminalType) {
            this.terminalType = terminalType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserNo() {
            return updateUserNo;
        }

        public void setUpdateUserNo(String updateUserNo) {
            this.updateUserNo = updateUserNo;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            // Last setter of the doctor record, a plain field assignment.
            this.userName = userName;
        }
    }

    /**
     * Static nested patient record. Its fields are independent of the patient-related fields in
     * the order record, so the same patient may carry different values in the two places.
     */
    public static class UserPatientDTO {

        /**
         * Age is stored apart from patientBirthday and is never computed from it here, so the two
         * can disagree.
         */
        private Integer age;
        private String createTime;
        private String createUserNo;
        private Boolean enable;
        private Integer id;
        /**
         * Object-typed, so its runtime type depends on the setter's caller.
         */
        private Object initialPinyin;
        private String patientBirthday;
        /**
         * Integer code with no enumeration or range check in this class. Null means unset.
         */
        private Integer patientGender;
        /**
         * Kept as String, so any leading zeros or non-digit characters survive. This class does
         * not validate its length or content.
         */
        private String patientIdentityCard;
        /**
         * Separate from the patientName in the order record. Updating one does not update the
         * other.
         */
        private String patientName;
        /**
         * String identifier stored alongside the Integer id and userId. Nothing here derives any
         * one of them from the others.
         */
        private String patientNo;
        /**
         * String, so formatting such as leading zeros is preserved exactly as set.
         */
        private String patientPhone;
        private String relationshipLabel;
        private String updateTime;
        private String updateUserNo;
        /**
         * Integer wrapper, so unboxing a null value throws NullPointerException.
         */
        private Integer userId;

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCreateUserNo() {
            return createUserNo;
        }

        public void setCreateUserNo(String createUserNo) {
            this.createUserNo = createUserNo;
        }

        /**
         * Boolean getter named with get, consistent with the other wrapper flags in this file.
         */
        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public Object getInitialPinyin() {
            return initialPinyin;
        }

        public void setInitialPinyin(Object initialPinyin) {
            this.initialPinyin = initialPinyin;
        }

        public String getPatientBirthday() {
            return patientBirthday;
        }

        public void setPatientBirthday(String patientBirthday) {
            this.patientBirthday = patientBirthday;
        }

        public Integer getPatientGender() {
            return patientGender;
        }

        public void setPatientGender(Integer patientGender) {
            this.patientGender = patientGender;
        }

        public String getPatientIdentityCard() {
            return patientIdentityCard;
        }

        public void setPatientIdentityCard(String patientIdentityCard) {
            this.patientIdentityCard = patientIdentityCard;
        }

        public String getPatientName() {
            return patientName;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getPatientNo() {
            return patientNo;
        }

        public void setPatientNo(String patientNo) {
            this.patientNo = patientNo;
        }

        public String getPatientPhone() {
            return patientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.patientPhone = patientPhone;
        }

        public String getRelationshipLabel() {
            return relationshipLabel;
        }

        public void setRelationshipLabel(String relationshipLabel) {
            this.relationshipLabel = relationshipLabel;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateUserNo() {
            return updateUserNo;
        }

        public void setUpdateUserNo(String updateUserNo) {
            this.updateUserNo = updateUserNo;
        }

        public Integer getUserId() {
            return userId;
        }

        /**
         * Final setter of the file, a plain assignment with no validation or side effects.
         */
        public void setUserId(Integer userId) {
            this.userId = userId;
        }
    }
}
