/*
 * Holds the outcome of a consultation for one order: a suggestion, an illness summary and a
 * status. One constructor fills only the order number and the other also fills the suggestion and
 * summary. visitStatus can be given only through its setter.
 */
package com.galtarel.chat.entity.request;

/**
 * @title: 问诊结论
 */
public class VisitConclusionDTO {

    /**
     * Leaves conclusionSuggestion, illnessSummary and visitStatus null.
     */
    public VisitConclusionDTO(String orderNo){
        this.orderNo = orderNo;
    }

    /**
     * 问诊结论建议
     */
    private String conclusionSuggestion;

    /**
     * 病情简述
     */
    private String illnessSummary;

    /**
     * 订单号
     */
    private String orderNo ;

    /**
     * A String rather than a number or enum, so any text is accepted as a status.
     */
    private String visitStatus;

    public String getConclusionSuggestion() {
        return conclusionSuggestion;
    }

    public String getIllnessSummary() {
        return illnessSummary;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getVisitStatus() {
        return visitStatus;
    }

    public void setConclusionSuggestion(String conclusionSuggestion) {
        this.conclusionSuggestion = conclusionSuggestion;
    }

    public void setIllnessSummary(String illnessSummary) {
        this.illnessSummary = illnessSummary;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setVisitStatus(String visitStatus) {
        this.visitStatus = visitStatus;
    }

    /**
     * Fills three of the four fields, leaving visitStatus null.
     */
    public VisitConclusionDTO(String conclusionSuggestion, String illnessSummary, String orderNo) {
        this.conclusionSuggestion = conclusionSuggestion;
        this.illnessSummary = illnessSummary;
        this.orderNo = orderNo;
    }
}
