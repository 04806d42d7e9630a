/*
 * Mutable holder for bank card details uploaded for a doctor: branch, holder, card id, number,
 * type, bank name and the doctor id. It has only the default constructor, so every field starts
 * null until its setter is called.
 */
package com.galtarel.mine.entity.request;

public class BankInfoUploadDTO {
    private String bankBranchName;
    private String bankCardHolder;
    /**
     * Long rather than long, so this id and doctorId can stay null instead of defaulting to 0.
     */
    private Long bankCardId;
    private String bankCardNumber;
    private String bankCardType;
    private String bankName;
    private Long doctorId;

    public String getBankBranchName() {
        return bankBranchName;
    }

    public String getBankCardHolder() {
        return bankCardHolder;
    }

    public Long getBankCardId() {
        return bankCardId;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankCardType() {
        return bankCardType;
    }

    public String getBankName() {
        return bankName;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public void setBankCardHolder(String bankCardHolder) {
        this.bankCardHolder = bankCardHolder;
    }

    public void setBankCardId(Long bankCardId) {
        this.bankCardId = bankCardId;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }
}
