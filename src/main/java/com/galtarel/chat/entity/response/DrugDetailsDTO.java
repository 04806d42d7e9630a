/*
 * Holds the same descriptive drug fields as DrugDTO, from address through useClass, as a plain
 * bean with getters and setters and no Parcelable support. It lacks DrugDTO's prescription fields
 * and its common, trade and specification names. Several types differ: drugId and price are
 * Integer, drugType is a String and enable is a Boolean. Each of these may be null, and moving
 * values between the two classes needs conversion.
 */
package com.galtarel.chat.entity.response;

public class DrugDetailsDTO {
    /**
     * 地址
     */
    private String address;

    /**
     * 副作用
     */
    private String adverseReactions;

    /**
     * 批准文号
     */
    private String approvalNumber;

    /**
     * 注意事项
     */
    private String attentions;

    /**
     * 条形码
     */
    private String barCode;

    /**
     * Kept as a String, as in DrugDTO, so it can be copied across without conversion.
     */
    private String bitCode;

    /**
     * 成分
     */
    private String constituents;

    /**
     * 禁忌
     */
    private String contraindication;

    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 创建人编码
     */
    private String createUserNo;

    /**
     * 仓库
     */
    private String depot;

    /**
     * 用量
     */
    private String dosage;

    /**
     * 剂量形式
     */
    private String dosageForm;

    /**
     * 品牌名称
     */
    private String drugBrand;

    /**
     * 药品ID
     */
    private Integer drugId;

    /**
     * 药品名
     */
    private String drugName;

    /**
     * 药品类型
     */
    private String drugType;

    /**
     * 是否可用
     */
    private Boolean enable;

    /**
     * 适应症
     */
    private String indication;

    /**
     * 相互作用
     */
    private String interreaction;

    /**
     * 生产商
     */
    private String manufacturer;

    /**
     * 生产商简称
     */
    private String manufacturerSimple;

    /**
     * 性质分类
     */
    private String natureClass;

    /**
     * 包装单位
     */
    private String packingUnit;

    /**
     * 图片
     */
    private String picture;

    /**
     * 价格
     */
    private Integer price;

    private String property;

    private String simpleCode;

    /**
     * 包装规格
     */
    private String specifications;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 更新人编码
     */
    private String updateUserNo;

    /**
     * 用药分类
     */
    private String useClass;

    public String getAddress() {
        return address;
    }

    public String getAdverseReactions() {
        return adverseReactions;
    }

    public String getApprovalNumber() {
        return approvalNumber;
    }

    public String getAttentions() {
        return attentions;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getBitCode() {
        return bitCode;
    }

    public String getConstituents() {
        return constituents;
    }

    public String getContraindication() {
        return contraindication;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public String getDepot() {
        return depot;
    }

    public String getDosage() {
        return dosage;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getDrugBrand() {
        return drugBrand;
    }

    /**
     * Returns the boxed Integer as stored, which is null when never set. Assigning it to an int or
     * long unboxes it and throws NullPointerException on null.
     */
    public Integer getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    /**
     * drugType is text here but an int in DrugDTO, so copying it across needs parsing. For
     * example, Integer.parseInt("2") gives 2, while a non-numeric string throws
     * NumberFormatException.
     */
    public String getDrugType() {
        return drugType;
    }

    /**
     * Named get rather than is because the field is a Boolean object, which is null when unset. In
     * that case if (getEnable()) throws NullPointerException, while
     * Boolean.TRUE.equals(getEnable()) treats null as false.
     */
    public Boolean getEnable() {
        return enable;
    }

    public String getIndication() {
        return indication;
    }

    public String getInterreaction() {
        return interreaction;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getManufacturerSimple() {
        return manufacturerSimple;
    }

    public String getNatureClass() {
        return natureClass;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * Integer here but String in DrugDTO. For example, a price of 12 becomes "12" through
     * String.valueOf, but a null Integer gives the text "null", so null must be handled before
     * converting.
     */
    public Integer getPrice() {
        return price;
    }

    public String getProperty() {
        return property;
    }

    public String getSimpleCode() {
        return simpleCode;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public String getUseClass() {
        return useClass;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdverseReactions(String adverseReactions) {
        this.adverseReactions = adverseReactions;
    }

    public void setApprovalNumber(String approvalNumber) {
        this.approvalNumber = approvalNumber;
    }

    public void setAttentions(String attentions) {
        this.attentions = attentions;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setBitCode(String bitCode) {
        this.bitCode = bitCode;
    }

    public void setConstituents(String constituents) {
        this.constituents = constituents;
    }

    public void setContraindication(String contraindication) {
        this.contraindication = contraindication;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDepot(String depot) {
        this.depot = depot;
    }

    public void setDosage(String dosage) {
        this.dosage = dosage;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setDrugBrand(String drugBrand) {
        this.drugBrand = drugBrand;
    }

    /**
     * Accepts null. Narrowing DrugDTO's long drugId with an (int) cast wraps silently, so
     * 2147483648L becomes -2147483648; a range check is needed before copying.
     */
    public void setDrugId(Integer drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugType(String drugType) {
        this.drugType = drugType;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setIndication(String indication) {
        this.indication = indication;
    }

    public void setInterreaction(String interreaction) {
        this.interreaction = interreaction;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerSimple(String manufacturerSimple) {
        this.manufacturerSimple = manufacturerSimple;
    }

    public void setNatureClass(String natureClass) {
        this.natureClass = natureClass;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     * Stores the Integer reference as given, null included. No range or sign check is made, so a
     * negative price is kept.
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    /**
     * Like every setter here, it assigns without trimming or validation, so an empty string is
     * stored as empty rather than turned into null.
     */
    public void setUseClass(String useClass) {
        this.useClass = useClass;
    }

}
