package com.galtarel.home.entity.response;

/**
 * Response model for a recent consultation. Numeric fields are boxed, so absent values stay null,
 * and unboxing a getter result into int throws NullPointerException.
 */
public class RecentFaceInfoDTO {

    private String diseaseDiagnosis;
    /**
     * Null when the payload omits the nested object. Check before reading its fields.
     */
    private OrderConsultationDetailsDTO orderConsultationDetails;
    private Integer patientAge;
    /**
     * Age and gender are plain Integers. This class attaches no meaning to the gender values and
     * does no range checks.
     */
    private Integer patientGender;
    private String patientName;
    /**
     * A String here, while the nested serverTime is an Object. They are separate fields and may
     * hold different types.
     */
    private String serverTime;

    public String getDiseaseDiagnosis() {
        return diseaseDiagnosis;
    }

    public OrderConsultationDetailsDTO getOrderConsultationDetails() {
        return orderConsultationDetails;
    }

    public Integer getPatientAge() {
        return patientAge;
    }

    public Integer getPatientGender() {
        return patientGender;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setDiseaseDiagnosis(String diseaseDiagnosis) {
        this.diseaseDiagnosis = diseaseDiagnosis;
    }

    public void setOrderConsultationDetails(OrderConsultationDetailsDTO orderConsultationDetails) {
        this.orderConsultationDetails = orderConsultationDetails;
    }

    public void setPatientAge(Integer patientAge) {
        this.patientAge = patientAge;
    }

    public void setPatientGender(Integer patientGender) {
        this.patientGender = patientGender;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * Static, so it can be created without an enclosing RecentFaceInfoDTO instance.
     */
    public static class OrderConsultationDetailsDTO {

        /**
         * The Object-typed fields here hold whatever type the parser produced. Check with
         * instanceof before casting any of them.
         */
        private Object actualEndTime;
        private Object actualStartTime;
        /**
         * This date and the scheduled and update times are raw strings. No format is enforced or
         * parsed in this class.
         */
        private String appointmentDate;
        private String causeOfInitiation;
        /**
         * The consultDoctor fields and the initiatingDoctor fields form two parallel groups, one
         * per doctor. Keep them in step when adding a field to either.
         */
        private String consultDoctorAvatar;
        private String consultDoctorHospitalName;
        private Integer consultDoctorId;
        private String consultDoctorName;
        private String consultDoctorProfessionalName;
        private Integer consultSee;
        private Object consultationMedicalRecord;
        /**
         * The Integer id may be null when absent. Comparing ids with == compares boxed references,
         * not values.
         */
        private Integer id;
        private String initiatingDoctorAvatar;
        private String initiatingDoctorHospitalName;
        private Integer initiatingDoctorId;
        private String initiatingDoctorName;
        private String initiatingDoctorProfessionalName;
        /**
         * consultSee, initiatingSee and patientSee hold one Integer per party. This class defines
         * no meaning for their values.
         */
        private Integer initiatingSee;
        private Object orderGoodsDescription;
        private String orderNo;
        private Object overdueTime;
        private Integer patientEnable;
        private Integer patientId;
        /**
         * The outer class also has a patientName. The two are set independently and nothing here
         * keeps them equal.
         */
        private String patientName;
        private Integer patientSee;
        /**
         * patientId and patientUserId are separate fields. Neither is derived from the other.
         */
        private Integer patientUserId;
        private Integer payStatus;
        /**
         * Typed Object rather than a numeric type, so do not assume a number. Its runtime type
         * depends on the payload as parsed.
         */
        private Object price;
        private Object reasonsForRefusal;
        private String scheduledEndTime;
        private String scheduledStartTime;
        /**
         * Object here, unlike the String serverTime on the outer class. The two are not linked.
         */
        private Object serverTime;
        /**
         * status, type and payStatus are Integer codes with no mapping defined in this class. A
         * missing code is null, not 0.
         */
        private Integer status;
        private Integer type;
        private String updateTime;
        /**
         * Keep these field names as spelled. If the payload is bound by name, renaming them or
         * their accessors would stop the values from being filled.
         */
        private Object vedioTime;
        private Object vedioUrl;

        public Object getActualEndTime() {
            return actualEndTime;
        }

        public Object getActualStartTime() {
            return actualStartTime;
        }

        public String getAppointmentDate() {
            return appointmentDate;
        }

        public String getCauseOfInitiation() {
            return causeOfInitiation;
        }

        public String getConsultDoctorAvatar() {
            return consultDoctorAvatar;
        }

        public String getConsultDoctorHospitalName() {
            return consultDoctorHospitalName;
        }

        public Integer getConsultDoctorId() {
            return consultDoctorId;
        }

        public String getConsultDoctorName() {
            return consultDoctorName;
        }

        public String getConsultDoctorProfessionalName() {
            return consultDoctorProfessionalName;
        }

        public Integer getConsultSee() {
            return consultSee;
        }

        public Object getConsultationMedicalRecord() {
            return consultationMedicalRecord;
        }

        public Integer getId() {
            return id;
        }

        public String getInitiatingDoctorAvatar() {
            return initiatingDoctorAvatar;
        }

        public String getInitiatingDoctorHospitalName() {
            return initiatingDoctorHospitalName;
        }

        public Integer getInitiatingDoctorId() {
            return initiatingDoctorId;
        }

        public String getInitiatingDoctorName() {
            return initiatingDoctorName;
        }

        public String getInitiatingDoctorProfessionalName() {
            return initiatingDoctorProfessionalName;
        }

        public Integer getInitiatingSee() {
            return initiatingSee;
        }

        public Object getOrderGoodsDescription() {
            return orderGoodsDescription;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public Object getOverdueTime() {
            return overdueTime;
        }

        public Integer getPatientEnable() {
            return patientEnable;
        }

        public Integer getPatientId() {
            return patientId;
        }

        public String getPatientName() {
            return patientName;
        }

        public Integer getPatientSee() {
            return patientSee;
        }

        public Integer getPatientUserId() {
            return patientUserId;
        }

        public Integer getPayStatus() {
            return payStatus;
        }

        public Object getPrice() {
            return price;
        }

        public Object getReasonsForRefusal() {
            return reasonsForRefusal;
        }

        public String getScheduledEndTime() {
            return scheduledEndTime;
        }

        public String getScheduledStartTime() {
            return scheduledStartTime;
        }

        public Object getServerTime() {
            return serverTime;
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

        public Object getVedioTime() {
            return vedioTime;
        }

        public Object getVedioUrl() {
            return vedioUrl;
        }

        public void setActualEndTime(Object actualEndTime) {
            this.actualEndTime = actualEndTime;
        }

        public void setActualStartTime(Object actualStartTime) {
            this.actualStartTime = actualStartTime;
        }

        public void setAppointmentDate(String appointmentDate) {
            this.appointmentDate = appointmentDate;
        }

        public void setCauseOfInitiation(String causeOfInitiation) {
            this.causeOfInitiation = causeOfInitiation;
        }

        public void setConsultDoctorAvatar(String consultDoctorAvatar) {
            this.consultDoctorAvatar = consultDoctorAvatar;
        }

        public void setConsultDoctorHospitalName(String consultDoctorHospitalName) {
            this.consultDoctorHospitalName = consultDoctorHospitalName;
        }

        public void setConsultDoctorId(Integer consultDoctorId) {
            this.consultDoctorId = consultDoctorId;
        }

        public void setConsultDoctorName(String consultDoctorName) {
            this.consultDoctorName = consultDoctorName;
        }

        public void setConsultDoctorProfessionalName(String consultDoctorProfessionalName) {
            this.consultDoctorProfessionalName = consultDoctorProfessionalName;
        }

        public void setConsultSee(Integer consultSee) {
            this.consultSee = consultSee;
        }

        public void setConsultationMedicalRecord(Object consultationMedicalRecord) {
            this.consultationMedicalRecord = consultationMedicalRecord;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setInitiatingDoctorAvatar(String initiatingDoctorAvatar) {
            this.initiatingDoctorAvatar = initiatingDoctorAvatar;
        }

        public void setInitiatingDoctorHospitalName(String initiatingDoctorHospitalName) {
            this.initiatingDoctorHospitalName = initiatingDoctorHospitalName;
        }

        public void setInitiatingDoctorId(Integer initiatingDoctorId) {
            this.initiatingDoctorId = initiatingDoctorId;
        }

        public void setInitiatingDoctorName(String initiatingDoctorName) {
            this.initiatingDoctorName = initiatingDoctorName;
        }

        public void setInitiatingDoctorProfessionalName(String initiatingDoctorProfessionalName) {
            this.initiatingDoctorProfessionalName = initiatingDoctorProfessionalName;
        }

        public void setInitiatingSee(Integer initiatingSee) {
            this.initiatingSee = initiatingSee;
        }

        public void setOrderGoodsDescription(Object orderGoodsDescription) {
            this.orderGoodsDescription = orderGoodsDescription;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOverdueTime(Object overdueTime) {
            this.overdueTime = overdueTime;
        }

        public void setPatientEnable(Integer patientEnable) {
            this.patientEnable = patientEnable;
        }

        public void setPatientId(Integer patientId) {
            this.patientId = patientId;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public void setPatientSee(Integer patientSee) {
            this.patientSee = patientSee;
        }

        public void setPatientUserId(Integer patientUserId) {
            this.patientUserId = patientUserId;
        }

        public void setPayStatus(Integer payStatus) {
            this.payStatus = payStatus;
        }

        public void setPrice(Object price) {
            this.price = price;
        }

        public void setReasonsForRefusal(Object reasonsForRefusal) {
            this.reasonsForRefusal = reasonsForRefusal;
        }

        public void setScheduledEndTime(String scheduledEndTime) {
            this.scheduledEndTime = scheduledEndTime;
        }

        public void setScheduledStartTime(String scheduledStartTime) {
            this.scheduledStartTime = scheduledStartTime;
        }

        public void setServerTime(Object serverTime) {
            this.serverTime = serverTime;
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

        public void setVedioTime(Object vedioTime) {
            this.vedioTime = vedioTime;
        }

        public void setVedioUrl(Object vedioUrl) {
            this.vedioUrl = vedioUrl;
        }
    }
}
