/*
 * Mutable holder for two service settings stored as ints and one text reason; getters and setters
 * pass values straight through without checks.
 */
package com.galtarel.mine.entity.response;

public class AllServiceConfigDTO {
    /**
     * Primitive int, so an unset value reads as 0, not null; the class gives the numbers no
     * meaning of its own.
     */
    private int graphicConsultationService;

    private int onlinePrescriptionService;

    /**
     * The only reference field here, so it alone can be null.
     */
    private String reviewFailReason;

    public int getGraphicConsultationService() {
        return graphicConsultationService;
    }

    public int getOnlinePrescriptionService() {
        return onlinePrescriptionService;
    }

    public String getReviewFailReason() {
        return reviewFailReason;
    }

    public void setGraphicConsultationService(int graphicConsultationService) {
        this.graphicConsultationService = graphicConsultationService;
    }

    public void setOnlinePrescriptionService(int onlinePrescriptionService) {
        this.onlinePrescriptionService = onlinePrescriptionService;
    }

    public void setReviewFailReason(String reviewFailReason) {
        this.reviewFailReason = reviewFailReason;
    }
}
