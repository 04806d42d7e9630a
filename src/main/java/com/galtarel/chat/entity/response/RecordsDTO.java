/*
 * Holds one message record: sender and receiver ids, a conversation number and an order number, a
 * type code, a timestamp, and text payloads, all exposed through direct getters and setters with
 * no checks.
 */
package com.galtarel.chat.entity.response;

public class RecordsDTO {
    private String channelType;
    /**
     * content and extra are opaque strings here, and nothing in this class parses or validates
     * them.
     */
    private String content;
    private String conversationNo;
    private String extra;
    private String fromUserId;
    /**
     * A single string rather than a list, so splitting it into separate ids is left to the caller.
     */
    private String groupUserIds;
    /**
     * Integer, so a record without a type reads back as null, and switching on the unboxed value
     * throws NullPointerException in that case.
     */
    private Integer messageType;
    /**
     * Long holding a numeric timestamp that can be null, so compare it through the boxed value or
     * check for null before unboxing.
     */
    private Long msgTimestamp;
    private String msgUId;
    private String objectName;
    private String orderNo;
    private String toUserId;

    public String getChannelType() {
        return this.channelType;
    }

    public String getContent() {
        return this.content;
    }

    public String getConversationNo() {
        return this.conversationNo;
    }

    public String getExtra() {
        return this.extra;
    }

    public String getFromUserId() {
        return this.fromUserId;
    }

    public String getGroupUserIds() {
        return this.groupUserIds;
    }

    public Integer getMessageType() {
        return this.messageType;
    }

    public Long getMsgTimestamp() {
        return this.msgTimestamp;
    }

    public String getMsgUId() {
        return this.msgUId;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public String getToUserId() {
        return this.toUserId;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConversationNo(String conversationNo) {
        this.conversationNo = conversationNo;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromUserId(String fromUserId) {
        this.fromUserId = fromUserId;
    }

    public void setGroupUserIds(String groupUserIds) {
        this.groupUserIds = groupUserIds;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public void setMsgTimestamp(Long msgTimestamp) {
        this.msgTimestamp = msgTimestamp;
    }

    public void setMsgUId(String msgUId) {
        this.msgUId = msgUId;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }
}
