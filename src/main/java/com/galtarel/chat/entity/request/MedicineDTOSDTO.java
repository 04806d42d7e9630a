/*
 * Describes one medicine line of a prescription. It holds the drug's id, names, type and
 * specification, the dose amount and unit, usage, frequency, number of days and an advice note. It
 * is a plain bean with no validation, and PrescriptionDTO holds a list of these.
 */
package com.galtarel.chat.entity.request;

public class MedicineDTOSDTO {
    /**
     * Boxed, so amount stays null until set, and callers that unbox it must check for null first.
     */
    private Integer amount;

    private String doctorAdvice;

    private String drugCommonName;

    private Integer drugDay;

    /**
     * A primitive long, so an unset drugId reads as 0 rather than null, unlike the boxed Integer
     * fields.
     */
    private long drugId;

    private String drugSpecification;

    private String drugTradeName;

    /**
     * An Integer code that this class gives no meaning to and never checks.
     */
    private Integer drugType;

    private String drugUsage;

    private String frequency;

    /**
     * Free text kept apart from amount, and nothing here checks that the two fit together.
     */
    private String unit;

    public Integer getAmount() {
        return amount;
    }

    public String getDoctorAdvice() {
        return doctorAdvice;
    }

    public String getDrugCommonName() {
        return drugCommonName;
    }

    public Integer getDrugDay() {
        return drugDay;
    }

    public long getDrugId() {
        return drugId;
    }

    public String getDrugSpecification() {
        return drugSpecification;
    }

    public String getDrugTradeName() {
        return drugTradeName;
    }

    public Integer getDrugType() {
        return drugType;
    }

    public String getDrugUsage() {
        return drugUsage;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
    }

    public void setDrugCommonName(String drugCommonName) {
        this.drugCommonName = drugCommonName;
    }

    public void setDrugDay(Integer drugDay) {
        this.drugDay = drugDay;
    }

    public void setDrugId(long drugId) {
        this.drugId = drugId;
    }

    public void setDrugSpecification(String drugSpecification) {
        this.drugSpecification = drugSpecification;
    }

    public void setDrugTradeName(String drugTradeName) {
        this.drugTradeName = drugTradeName;
    }

    public void setDrugType(Integer drugType) {
        this.drugType = drugType;
    }

    public void setDrugUsage(String drugUsage) {
        this.drugUsage = drugUsage;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
