/*
 * Flat record for a hospital department entry, combining hospital, location and
 * department-classification fields; every method only returns or assigns one field. Numeric ids
 * and priority are primitive ints and the two flags are primitive booleans, so unset values read
 * as 0 and false rather than null. All text and timestamp fields are Strings that read null until
 * set.
 */
package com.galtarel.main.entity.response;

public class HospitalDepartmentRecordsDTO {
   private String name;
   /**
    * id and the other int fields cannot hold null, so an absent value and an explicit 0 look the
    * same to getId and its siblings.
    */
   private int id;
   private String address;
   private int cityId;
   private String cityName;
   /**
    * createTime and updateTime are kept as raw strings; this class does no parsing or ordering on
    * them.
    */
   private String createTime;
   private String createUserNo;
   private boolean enable;
   private String hospitalAbbreviation;
   private String hospitalCode;
   /**
    * hospitalDepartments is a single String, not a collection, and nothing here splits it.
    */
   private String hospitalDepartments;
   private String hospitalLevel;
   private String hospitalName;
   private String hospitalProperty;
   /**
    * Under JavaBeans naming, isAffirm() and setAffirm describe a property named affirm, while the
    * field itself is named isAffirm. Tools that map by field name and tools that map by bean
    * property therefore use different keys for this flag.
    */
   private boolean isAffirm;
   /**
    * priority defaults to 0 when unset, and this class applies no ordering by it.
    */
   private int priority;
   private int provinceId;
   private String provinceName;
   private int regionId;
   private String regionName;
   private String simpleIntroduce;
   private int standardDepartmentId;
   private String standardDepartmentName;
   private String telephone;
   private String updateTime;
   private String updateUserNo;

   public String getAddress() {
      return address;
   }

   public int getCityId() {
      return cityId;
   }

   public String getCityName() {
      return cityName;
   }

   public String getCreateTime() {
      return createTime;
   }

   public String getCreateUserNo() {
      return createUserNo;
   }


   public String getHospitalAbbreviation() {
      return hospitalAbbreviation;
   }

   public String getHospitalCode() {
      return hospitalCode;
   }

   public String getHospitalDepartments() {
      return hospitalDepartments;
   }

   public String getHospitalLevel() {
      return hospitalLevel;
   }

   public String getHospitalName() {
      return hospitalName;
   }

   public String getHospitalProperty() {
      return hospitalProperty;
   }

   public int getId() {
      return id;
   }

   /**
    * name and hospitalName are separate fields; setting one never changes the other.
    */
   public String getName() {
      return name;
   }


   public int getPriority() {
      return priority;
   }

   public int getProvinceId() {
      return provinceId;
   }

   public String getProvinceName() {
      return provinceName;
   }

   public int getRegionId() {
      return regionId;
   }

   public String getRegionName() {
      return regionName;
   }

   public String getSimpleIntroduce() {
      return simpleIntroduce;
   }

   public int getStandardDepartmentId() {
      return standardDepartmentId;
   }

   public String getStandardDepartmentName() {
      return standardDepartmentName;
   }

   public String getTelephone() {
      return telephone;
   }

   public String getUpdateTime() {
      return updateTime;
   }

   public String getUpdateUserNo() {
      return updateUserNo;
   }

   public boolean isAffirm() {
      return isAffirm;
   }

   /**
    * This accessor follows the boolean getter convention and gives the bean property enable, which
    * matches the field name, unlike isAffirm.
    */
   public boolean isEnable() {
      return enable;
   }

   public void setAddress(String address) {
      this.address = address;
   }

   /**
    * The assignment uses the bare field name because the parameter is called affirm and does not
    * shadow isAffirm.
    */
   public void setAffirm(boolean affirm) {
      isAffirm = affirm;
   }

   public void setCityId(int cityId) {
      this.cityId = cityId;
   }

   public void setCityName(String cityName) {
      this.cityName = cityName;
   }

   public void setCreateTime(String createTime) {
      this.createTime = createTime;
   }

   public void setCreateUserNo(String createUserNo) {
      this.createUserNo = createUserNo;
   }

   public void setEnable(boolean enable) {
      this.enable = enable;
   }

   public void setHospitalAbbreviation(String hospitalAbbreviation) {
      this.hospitalAbbreviation = hospitalAbbreviation;
   }

   public void setHospitalCode(String hospitalCode) {
      this.hospitalCode = hospitalCode;
   }

   public void setHospitalDepartments(String hospitalDepartments) {
      this.hospitalDepartments = hospitalDepartments;
   }

   public void setHospitalLevel(String hospitalLevel) {
      this.hospitalLevel = hospitalLevel;
   }

   public void setHospitalName(String hospitalName) {
      this.hospitalName = hospitalName;
   }

   public void setHospitalProperty(String hospitalProperty) {
      this.hospitalProperty = hospitalProperty;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setName(String name) {
      this.name = name;
   }


   public void setPriority(int priority) {
      this.priority = priority;
   }

   public void setProvinceId(int provinceId) {
      this.provinceId = provinceId;
   }

   public void setProvinceName(String provinceName) {
      this.provinceName = provinceName;
   }

   public void setRegionId(int regionId) {
      this.regionId = regionId;
   }

   public void setRegionName(String regionName) {
      this.regionName = regionName;
   }

   public void setSimpleIntroduce(String simpleIntroduce) {
      this.simpleIntroduce = simpleIntroduce;
   }

   /**
    * standardDepartmentId and standardDepartmentName are set independently, and no consistency
    * between them is enforced.
    */
   public void setStandardDepartmentId(int standardDepartmentId) {
      this.standardDepartmentId = standardDepartmentId;
   }

   public void setStandardDepartmentName(String standardDepartmentName) {
      this.standardDepartmentName = standardDepartmentName;
   }

   public void setTelephone(String telephone) {
      this.telephone = telephone;
   }

   public void setUpdateTime(String updateTime) {
      this.updateTime = updateTime;
   }

   public void setUpdateUserNo(String updateUserNo) {
      this.updateUserNo = updateUserNo;
   }
}
