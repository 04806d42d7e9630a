package com.galtarel.home.entity.response;

/**
 * Banner response model. Every field is a boxed type, so a value missing from the payload stays
 * null instead of taking a numeric default.
 */
public class BannerDTO {

    private String bannerTitle;
    private String bannerUrl;
    private Integer enable;
    private Integer id;
    /**
     * On-line and off-line times are kept as raw strings. Nothing here parses or compares them.
     */
    private String offLineTime;
    private String onLineTime;
    private Integer priorityLevel;
    /**
     * Typed Object, so its runtime type is whatever the parser produced. Check with instanceof
     * before casting.
     */
    private Object remark;
    private Integer type;
    private String url;

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getId() {
        return id;
    }

    public String getOffLineTime() {
        return offLineTime;
    }

    public String getOnLineTime() {
        return onLineTime;
    }

    public Integer getPriorityLevel() {
        return priorityLevel;
    }

    public Object getRemark() {
        return remark;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOffLineTime(String offLineTime) {
        this.offLineTime = offLineTime;
    }

    public void setOnLineTime(String onLineTime) {
        this.onLineTime = onLineTime;
    }

    public void setPriorityLevel(Integer priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
