/*
 * Holds one order record as Gson maps it from JSON. Each private field is bound to the JSON key
 * named in its @SerializedName annotation, and the public getters and setters only read and write
 * those fields, with no checks or conversion. Gson fills the fields directly by reflection, so the
 * accessors play no part in parsing. A key missing from the JSON leaves an int field at 0 and a
 * reference field at null. The record holds order data, two doctor blocks, schedule and timing
 * values, patient data, and several loosely typed Object fields whose runtime type depends on the
 * JSON value received.
 */
package com.galtarel.face.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Every key matches its field name exactly. Because the annotations supply the keys, a Java field
 * can be renamed without changing which JSON is read or written, while changing an annotation
 * value changes the wire format.
 */
public class OrderInfoDTO {

    /**
     * An int field such as id holds 0 both when the key is missing and when the JSON value is
     * null, so callers cannot tell 0 apart from an absent value.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderGoodsDescription")
    private String orderGoodsDescription;
    @SerializedName("type")
    private int type;
    /**
     * Kept as a String, so the amount comes back exactly as the text received; for example "12.50"
     * keeps its trailing zero. Any arithmetic needs the caller to parse it first.
     */
    @SerializedName("price")
    private String price;
    /**
     * The initiating fields and the consult fields form two parallel blocks of the same shape: an
     * int id plus name, hospital name, professional name and avatar strings.
     */
    @SerializedName("initiatingDoctorId")
    private int initiatingDoctorId;
    @SerializedName("initiatingDoctorName")
    private String initiatingDoctorName;
    @SerializedName("initiatingDoctorHospitalName")
    private String initiatingDoctorHospitalName;
    @SerializedName("initiatingDoctorProfessionalName")
    private String initiatingDoctorProfessionalName;
    @SerializedName("initiatingDoctorAvatar")
    private String initiatingDoctorAvatar;
    @SerializedName("consultDoctorId")
    private int consultDoctorId;
    @SerializedName("consultDoctorName")
    private String consultDoctorName;
    @SerializedName("consultDoctorHospitalName")
    private String consultDoctorHospitalName;
    @SerializedName("consultDoctorProfessionalName")
    private String consultDoctorProfessionalName;
    @SerializedName("consultDoctorAvatar")
    private String consultDoctorAvatar;
    /**
     * Date and time values are plain Strings that are not parsed here, so their format is whatever
     * the JSON carries, and comparing or sorting them needs parsing by the caller.
     */
    @SerializedName("appointmentDate")
    private String appointmentDate;
    @SerializedName("scheduledStartTime")
    private String scheduledStartTime;
    @SerializedName("scheduledEndTime")
    private String scheduledEndTime;
    /**
     * payStatus and status are raw ints with no constants or checks in this class, so any meaning
     * of their values lies with the code that reads them.
     */
    @SerializedName("payStatus")
    private int payStatus;
    @SerializedName("status")
    private int status;
    @SerializedName("updateTime")
    private String updateTime;
    /**
     * Fields typed as Object take Gson's default mapping for untyped values: a string becomes
     * String, a number becomes Double, true or false becomes Boolean, an object becomes a map and
     * an array becomes a list. For example, a numeric 3 arrives as Double 3.0, not Integer, so
     * callers must check the runtime type before casting.
     */
    @SerializedName("actualStartTime")
    private Object actualStartTime;
    @SerializedName("actualEndTime")
    private Object actualEndTime;
    /**
     * vedioTime and vedioUrl are matched to JSON keys spelled exactly as written, so changing the
     * spelling in the annotation would stop existing JSON from filling these fields.
     */
    @SerializedName("vedioTime")
    private Object vedioTime;
    @SerializedName("vedioUrl")
    private Object vedioUrl;
    @SerializedName("patientId")
    private int patientId;
    @SerializedName("patientName")
    private String patientName;
    /**
     * Stored as an int, not a boolean, so 0 or 1 parses normally while a JSON true or false here
     * fails to parse as a number.
     */
    @SerializedName("patientEnable")
    private int patientEnable;
    @SerializedName("reasonsForRefusal")
    private Object reasonsForRefusal;
    @SerializedName("causeOfInitiation")
    private Object causeOfInitiation;
    @SerializedName("consultSee")
    private Object consultSee;
    @SerializedName("initiatingSee")
    private Object initiatingSee;
    @SerializedName("consultationMedicalRecord")
    private Object consultationMedicalRecord;
    @SerializedName("patientSee")
    private Object patientSee;
    /**
     * Typed as String while the actual start and end times are Object, so this field is stricter
     * about input. A JSON number or boolean is kept as its text, but a JSON object or array here
     * makes parsing fail.
     */
    @SerializedName("overdueTime")
    private String overdueTime;

    /**
     * Getters return the stored field as is; an Object-typed getter may return any of the Gson
     * runtime types listed at the fields, or null.
     */
    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderGoodsDescription() {
        return orderGoodsDescription;
    }

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public int getInitiatingDoctorId() {
        return initiatingDoctorId;
    }

    public String getInitiatingDoctorName() {
        return initiatingDoctorName;
    }

    public String getInitiatingDoctorHospitalName() {
        return initiatingDoctorHospitalName;
    }

    public String getInitiatingDoctorProfessionalName() {
        return initiatingDoctorProfessionalName;
    }

    public String getInitiatingDoctorAvatar() {
        return initiatingDoctorAvatar;
    }

    public int getConsultDoctorId() {
        return consultDoctorId;
    }

    public String getConsultDoctorName() {
        return consultDoctorName;
    }

    public String getConsultDoctorHospitalName() {
        return consultDoctorHospitalName;
    }

    public String getConsultDoctorProfessionalName() {
        return consultDoctorProfessionalName;
    }

    public String getConsultDoctorAvatar() {
        return consultDoctorAvatar;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getScheduledStartTime() {
        return scheduledStartTime;
    }

    public String getScheduledEndTime() {
        return scheduledEndTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * May return a String, Double, map, list or null depending on the JSON, so a cast without an
     * instanceof check can throw ClassCastException.
     */
    public Object getActualStartTime() {
        return actualStartTime;
    }

    public Object getActualEndTime() {
        return actualEndTime;
    }

    public Object getVedioTime() {
        return vedioTime;
    }

    public Object getVedioUrl() {
        return vedioUrl;
    }

    public int getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPatientEnable() {
        return patientEnable;
    }

    public Object getReasonsForRefusal() {
        return reasonsForRefusal;
    }

    public Object getCauseOfInitiation() {
        return causeOfInitiation;
    }

    public Object getConsultSee() {
        return consultSee;
    }

    public Object getInitiatingSee() {
        return initiatingSee;
    }

    public Object getConsultationMedicalRecord() {
        return consultationMedicalRecord;
    }

    public Object getPatientSee() {
        return patientSee;
    }

    public String getOverdueTime() {
        return overdueTime;
    }

    /**
     * Setters assign without validation. A value set here replaces the parsed one and is what Gson
     * writes if this object is serialized again.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderGoodsDescription(String orderGoodsDescription) {
        this.orderGoodsDescription = orderGoodsDescription;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setInitiatingDoctorId(int initiatingDoctorId) {
        this.initiatingDoctorId = initiatingDoctorId;
    }

    public void setInitiatingDoctorName(String initiatingDoctorName) {
        this.initiatingDoctorName = initiatingDoctorName;
    }

    public void setInitiatingDoctorHospitalName(String initiatingDoctorHospitalName) {
        this.initiatingDoctorHospitalName = initiatingDoctorHospitalName;
    }

    public void setInitiatingDoctorProfessionalName(String initiatingDoctorProfessionalName) {
        this.initiatingDoctorProfessionalName = initiatingDoctorProfessionalName;
    }

    public void setInitiatingDoctorAvatar(String initiatingDoctorAvatar) {
        this.initiatingDoctorAvatar = initiatingDoctorAvatar;
    }

    public void setConsultDoctorId(int consultDoctorId) {
        this.consultDoctorId = consultDoctorId;
    }

    public void setConsultDoctorName(String consultDoctorName) {
        this.consultDoctorName = consultDoctorName;
    }

    public void setConsultDoctorHospitalName(String consultDoctorHospitalName) {
        this.consultDoctorHospitalName = consultDoctorHospitalName;
    }

    public void setConsultDoctorProfessionalName(String consultDoctorProfessionalName) {
        this.consultDoctorProfessionalName = consultDoctorProfessionalName;
    }

    public void setConsultDoctorAvatar(String consultDoctorAvatar) {
        this.consultDoctorAvatar = consultDoctorAvatar;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public void setScheduledStartTime(String scheduledStartTime) {
        this.scheduledStartTime = scheduledStartTime;
    }

    public void setScheduledEndTime(String scheduledEndTime) {
        this.scheduledEndTime = scheduledEndTime;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setActualStartTime(Object actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setActualEndTime(Object actualEndTime) {
        this.actualEndTime = actualEndTime;
    }

    public void setVedioTime(Object vedioTime) {
        this.vedioTime = vedioTime;
    }

    public void setVedioUrl(Object vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public void setPatientId(int patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientEnable(int patientEnable) {
        this.patientEnable = patientEnable;
    }

    public void setReasonsForRefusal(Object reasonsForRefusal) {
        this.reasonsForRefusal = reasonsForRefusal;
    }

    public void setCauseOfInitiation(Object causeOfInitiation) {
        this.causeOfInitiation = causeOfInitiation;
    }

    public void setConsultSee(Object consultSee) {
        this.consultSee = consultSee;
    }

    public void setInitiatingSee(Object initiatingSee) {
        this.initiatingSee = initiatingSee;
    }

    public void setConsultationMedicalRecord(Object consultationMedicalRecord) {
        this.consultationMedicalRecord = consultationMedicalRecord;
    }

    public void setPatientSee(Object patientSee) {
        this.patientSee = patientSee;
    }

    public void setOverdueTime(String overdueTime) {
        this.overdueTime = overdueTime;
    }
}
