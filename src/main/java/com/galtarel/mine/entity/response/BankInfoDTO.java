/*
 * Mutable holder for details describing a bank card and its issuing bank: bank name and
 * abbreviation, the card BIN and its digit count, total card digits, card name and type, province
 * and city, logo, phone, web address and an order number. It only stores and returns values; all
 * fields are references and start null.
 */
package com.galtarel.mine.entity.response;

public class BankInfoDTO {
    private String abbreviation;
    private String bank;
    /**
     * Integer, not int, so a missing count is null rather than 0, and unboxing it to int needs a
     * null check first.
     */
    private Integer binDigits;
    /**
     * Held as text, so any leading zeros are kept exactly as given.
     */
    private String cardBin;
    private Integer cardDigits;
    private String cardName;
    private String city;
    private String logo;
    /**
     * The field is named isLuhn but its accessors are getLuhn and setLuhn, so code using the
     * accessors must use those names; the Boolean can be null as well as true or false.
     */
    private Boolean isLuhn;
    private String orderNo;
    private String province;
    private String tel;
    private String type;
    private String weburl;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getBank() {
        return bank;
    }

    public Integer getBinDigits() {
        return binDigits;
    }

    public String getCardBin() {
        return cardBin;
    }

    public Integer getCardDigits() {
        return cardDigits;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCity() {
        return city;
    }

    public String getLogo() {
        return logo;
    }

    public Boolean getLuhn() {
        return isLuhn;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProvince() {
        return province;
    }

    public String getTel() {
        return tel;
    }

    public String getType() {
        return type;
    }

    public String getWeburl() {
        return weburl;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBinDigits(Integer binDigits) {
        this.binDigits = binDigits;
    }

    public void setCardBin(String cardBin) {
        this.cardBin = cardBin;
    }

    public void setCardDigits(Integer cardDigits) {
        this.cardDigits = cardDigits;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLuhn(Boolean luhn) {
        isLuhn = luhn;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }
}
