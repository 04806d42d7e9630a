/*
 * Describes one drug together with prescription details such as usage, unit, frequency, single
 * dose, days, amount and advice, and passes it between Android components as a Parcelable.
 * writeToParcel writes 43 values in one fixed sequence. The Parcel constructor that CREATOR calls,
 * and readFromParcel for an existing instance, read them back in exactly that sequence, using the
 * Parcel method that matches each type. Parcel stores values by position, not by name, so these
 * three lists must stay in step: a field added to only one, or two fields swapped, shifts every
 * value after it. The remaining members are plain getters and setters with no checks.
 */
package com.galtarel.chat.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

public class DrugDTO implements Parcelable {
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
     * Written sixth, after barCode and before constituents, and must keep that slot in all three
     * parcel sequences.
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
    private long drugId;

    /**
     * 药品名
     */
    private String drugName;

    /**
     * 药品类型
     */
    private int drugType;

    /**
     * 是否可用
     */
    private boolean enable;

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
    private String price;

    /**
     * Written 27th, between price and simpleCode, in every parcel sequence.
     */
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

    /**
     * 用法
     */
    private String drugUsage;

    /**
     * 单位
     */
    private String unit;

    /**
     * 次数/周期
     */
    private String frequency;

    /**
     * 单剂量
     */
    private float singleDoseCount;

    /**
     * 天数
     */
    private int drugDay;

    /**
     * 数量
     */
    private int amount;

    /**
     * 医嘱
     */
    private String doctorAdvice;

    /**
     * 其他
     */
    private String other;

    /**
     * 通用名
     */
    private String drugCommonName;

    /**
     * 药品规格
     */
    private String drugSpecification;

    /**
     * 商品名
     */
    private String drugTradeName;

    /**
     * Builds a drug to be filled with setters. Strings stay null; drugId, drugType, drugDay and
     * amount start at 0, singleDoseCount at 0.0f, and enable at false.
     */
    public DrugDTO() {
    }

    public String getAddress() {
        return address;
    }

    public String getAdverseReactions() {
        return adverseReactions;
    }

    public int getAmount() {
        return amount;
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

    public String getDoctorAdvice() {
        return doctorAdvice;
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

    public String getDrugCommonName() {
        return drugCommonName;
    }

    public int getDrugDay() {
        return drugDay;
    }

    public long getDrugId() {
        return drugId;
    }

    public String getDrugName() {
        return drugName;
    }

    public String getDrugSpecification() {
        return drugSpecification;
    }

    public String getDrugTradeName() {
        return drugTradeName;
    }

    public int getDrugType() {
        return drugType;
    }

    public String getDrugUsage() {
        return drugUsage;
    }

    public String getFrequency() {
        return frequency;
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

    public String getOther() {
        return other;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public String getPicture() {
        return picture;
    }

    /**
     * price is kept as text, not a number, so any arithmetic needs parsing first. DrugDetailsDTO
     * holds price as an Integer instead.
     */
    public String getPrice() {
        return price;
    }

    public String getProperty() {
        return property;
    }

    public String getSimpleCode() {
        return simpleCode;
    }

    /**
     * singleDoseCount is a float, so a dose such as 0.5 is exact, while a value like 0.1 is held
     * only approximately.
     */
    public float getSingleDoseCount() {
        return singleDoseCount;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getUnit() {
        return unit;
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

    public boolean isEnable() {
        return enable;
    }

    /**
     * Overwrites every field of this instance from the Parcel in writeToParcel's order. It gives
     * the same result as the Parcel constructor, so a change to either read sequence must be
     * mirrored in the other.
     */
    public void readFromParcel(Parcel source) {
        address = source.readString();
        adverseReactions = source.readString();
        approvalNumber = source.readString();
        attentions = source.readString();
        barCode = source.readString();
        bitCode = source.readString();
        constituents = source.readString();
        contraindication = source.readString();
        createTime = source.readString();
        createUserNo = source.readString();
        depot = source.readString();
        dosage = source.readString();
        dosageForm = source.readString();
        drugBrand = source.readString();
        // drugId is a primitive long read with readLong, so it can never come back null. Reading
        // this slot with readInt instead would misalign every field that follows.
        drugId = source.readLong();
        drugName = source.readString();
        drugType = source.readInt();
        // enable travels as one byte, 1 for true and 0 for false; any nonzero byte reads back as
        // true.
        enable = source.readByte() != 0;
        indication = source.readString();
        interreaction = source.readString();
        manufacturer = source.readString();
        manufacturerSimple = source.readString();
        natureClass = source.readString();
        packingUnit = source.readString();
        picture = source.readString();
        price = source.readString();
        property = source.readString();
        simpleCode = source.readString();
        specifications = source.readString();
        updateTime = source.readString();
        updateUserNo = source.readString();
        useClass = source.readString();
        drugUsage = source.readString();
        unit = source.readString();
        frequency = source.readString();
        // singleDoseCount is the only float in the sequence, so readFloat here must line up with
        // writeFloat at the same position.
        singleDoseCount = source.readFloat();
        drugDay = source.readInt();
        amount = source.readInt();
        doctorAdvice = source.readString();
        other = source.readString();
        drugCommonName = source.readString();
        drugSpecification = source.readString();
        drugTradeName = source.readString();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdverseReactions(String adverseReactions) {
        this.adverseReactions = adverseReactions;
    }

    public void setAmount(int amount) {
        this.amount = amount;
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

    public void setDoctorAdvice(String doctorAdvice) {
        this.doctorAdvice = doctorAdvice;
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

    public void setDrugCommonName(String drugCommonName) {
        this.drugCommonName = drugCommonName;
    }

    public void setDrugDay(int drugDay) {
        this.drugDay = drugDay;
    }

    public void setDrugId(long drugId) {
        this.drugId = drugId;
    }

    public void setDrugName(String drugName) {
        this.drugName = drugName;
    }

    public void setDrugSpecification(String drugSpecification) {
        this.drugSpecification = drugSpecification;
    }

    public void setDrugTradeName(String drugTradeName) {
        this.drugTradeName = drugTradeName;
    }

    public void setDrugType(int drugType) {
        this.drugType = drugType;
    }

    public void setDrugUsage(String drugUsage) {
        this.drugUsage = drugUsage;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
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

    public void setOther(String other) {
        this.other = other;
    }

    public void setPackingUnit(String packingUnit) {
        this.packingUnit = packingUnit;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public void setSimpleCode(String simpleCode) {
        this.simpleCode = simpleCode;
    }

    public void setSingleDoseCount(float singleDoseCount) {
        this.singleDoseCount = singleDoseCount;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }

    public void setUseClass(String useClass) {
        this.useClass = useClass;
    }

    @Override
    public int describeContents() {
        // Returns 0, setting no content flags, because none of the written values is a file
        // descriptor.
        return 0;
    }

    /**
     * Writes each field once in a fixed order and does not consult flags. writeString accepts
     * null, so unset text fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(adverseReactions);
        dest.writeString(approvalNumber);
        dest.writeString(attentions);
        dest.writeString(barCode);
        dest.writeString(bitCode);
        dest.writeString(constituents);
        dest.writeString(contraindication);
        dest.writeString(createTime);
        dest.writeString(createUserNo);
        dest.writeString(depot);
        dest.writeString(dosage);
        dest.writeString(dosageForm);
        dest.writeString(drugBrand);
        // The only long in the sequence. Both readers must call readLong at this same position.
        dest.writeLong(drugId);
        dest.writeString(drugName);
        dest.writeInt(drugType);
        // The boolean is packed as a byte: enable=true writes 1 and false writes 0, and readers
        // turn it back with != 0.
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeString(indication);
        dest.writeString(interreaction);
        dest.writeString(manufacturer);
        dest.writeString(manufacturerSimple);
        dest.writeString(natureClass);
        dest.writeString(packingUnit);
        dest.writeString(picture);
        dest.writeString(price);
        dest.writeString(property);
        dest.writeString(simpleCode);
        dest.writeString(specifications);
        dest.writeString(updateTime);
        dest.writeString(updateUserNo);
        dest.writeString(useClass);
        dest.writeString(drugUsage);
        dest.writeString(unit);
        dest.writeString(frequency);
        // Written as float, int, int. For example, a dose of 1.5 for 7 days writes 1.5f, then 7,
        // then amount exactly as set; amount is never computed from the dose or the days.
        dest.writeFloat(singleDoseCount);
        dest.writeInt(drugDay);
        dest.writeInt(amount);
        dest.writeString(doctorAdvice);
        dest.writeString(other);
        dest.writeString(drugCommonName);
        dest.writeString(drugSpecification);
        dest.writeString(drugTradeName);
    }

    /**
     * Android uses this public static final CREATOR field to rebuild DrugDTO objects and arrays
     * from a Parcel, so its name and modifiers must stay.
     */
    public static final Parcelable.Creator<DrugDTO> CREATOR = new Parcelable.Creator<DrugDTO>() {

        @Override
        public DrugDTO createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, so each call produces a new instance rather
            // than refilling one through readFromParcel.
            return new DrugDTO(source);
        }

        @Override
        public DrugDTO[] newArray(int size) {
            // Returns an array of the requested size whose entries all start null.
            return new DrugDTO[size];
        }
    };

    /**
     * Reads the 43 values back in writeToParcel's order, and the Parcel must be positioned at this
     * object's data. A Parcel written with a different field sequence would assign values to the
     * wrong fields.
     */
    public DrugDTO(Parcel in) {
        this.address = in.readString();
        this.adverseReactions = in.readString();
        this.approvalNumber = in.readString();
        this.attentions = in.readString();
        this.barCode = in.readString();
        this.bitCode = in.readString();
        this.constituents = in.readString();
        this.contraindication = in.readString();
        this.createTime = in.readString();
        this.createUserNo = in.readString();
        this.depot = in.readString();
        this.dosage = in.readString();
        this.dosageForm = in.readString();
        this.drugBrand = in.readString();
        this.drugId = in.readLong();
        this.drugName = in.readString();
        this.drugType = in.readInt();
        // Mirrors the byte encoding of enable: 0 reads as false and any other byte as true.
        this.enable = in.readByte() != 0;
        this.indication = in.readString();
        this.interreaction = in.readString();
        this.manufacturer = in.readString();
        this.manufacturerSimple = in.readString();
        this.natureClass = in.readString();
        this.packingUnit = in.readString();
        this.picture = in.readString();
        this.price = in.readString();
        this.property = in.readString();
        this.simpleCode = in.readString();
        this.specifications = in.readString();
        this.updateTime = in.readString();
        this.updateUserNo = in.readString();
        this.useClass = in.readString();
        this.drugUsage = in.readString();
        this.unit = in.readString();
        this.frequency = in.readString();
        this.singleDoseCount = in.readFloat();
        this.drugDay = in.readInt();
        this.amount = in.readInt();
        this.doctorAdvice = in.readString();
        this.other = in.readString();
        this.drugCommonName = in.readString();
        this.drugSpecification = in.readString();
        // drugTradeName is the last slot, so a field added after it must be appended here, in
        // readFromParcel and in writeToParcel together.
        this.drugTradeName = in.readString();
    }
}
