package com.galtarel.home.entity.response;

/**
 * One content record from ContentManageDTO.records. All fields are boxed, so absent values are
 * null, and the Boolean getters can return null rather than false.
 */
public class RecordsDTO {

    private Boolean album;
    /**
     * author and authorId are separate Integer fields, and neither is derived from the other.
     */
    private Integer author;
    private Integer authorId;
    private String authorName;
    private String channelName;
    private String content;
    private String coverPicture;
    /**
     * Create, publish and update times are stored as raw strings with no parsing.
     */
    private String createTime;
    private String createUserNo;
    private Integer doctorId;
    private String doctorName;
    private Boolean enable;
    private Integer id;
    private String introduction;
    private String labelName;
    private String linkUrl;
    /**
     * The praise and read counts are kept apart from the real praise and real read counts. Nothing
     * here relates or sums the two pairs.
     */
    private Integer praiseCount;
    private String publishTime;
    private Boolean pushPage;
    private Integer readCount;
    private Integer realPraiseCount;
    private Integer realReadCount;
    private String title;
    /**
     * The field is named isTop but its accessors are getTop and setTop. Accessor-based binding
     * sees the property "top", while field-based binding sees "isTop", so renaming either side
     * changes what gets bound.
     */
    private Boolean isTop;
    private Integer type;
    private Boolean upDown;
    private String updateTime;
    private String updateUserNo;

    public Boolean getAlbum() {
        return album;
    }

    public Integer getAuthor() {
        return author;
    }

    public Integer getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getContent() {
        return content;
    }

    public String getCoverPicture() {
        return coverPicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUserNo() {
        return createUserNo;
    }

    public Integer getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Boolean getPushPage() {
        return pushPage;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public Integer getRealPraiseCount() {
        return realPraiseCount;
    }

    public Integer getRealReadCount() {
        return realReadCount;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns a Boolean, so a missing value comes back null. Using it directly in an if unboxes it
     * and throws NullPointerException.
     */
    public Boolean getTop() {
        return isTop;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getUpDown() {
        return upDown;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserNo() {
        return updateUserNo;
    }

    public void setAlbum(Boolean album) {
        this.album = album;
    }

    public void setAuthor(Integer author) {
        this.author = author;
    }

    public void setAuthorId(Integer authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverPicture(String coverPicture) {
        this.coverPicture = coverPicture;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUserNo(String createUserNo) {
        this.createUserNo = createUserNo;
    }

    public void setDoctorId(Integer doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public void setPushPage(Boolean pushPage) {
        this.pushPage = pushPage;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public void setRealPraiseCount(Integer realPraiseCount) {
        this.realPraiseCount = realPraiseCount;
    }

    public void setRealReadCount(Integer realReadCount) {
        this.realReadCount = realReadCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop(Boolean top) {
        isTop = top;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpDown(Boolean upDown) {
        this.upDown = upDown;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserNo(String updateUserNo) {
        this.updateUserNo = updateUserNo;
    }
}
