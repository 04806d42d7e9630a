/*
 * Pairs a page number to jump to with a refusal reason. goToPage is a primitive int and reads 0
 * when never set, while refuseReason reads null.
 */
package com.galtarel.chat.entity.response;

public class DoctorPracticeInfoDTO {
    /**
     * 跳到第几页
     */
    private int goToPage;

    /**
     * 拒绝原因
     */
    private String refuseReason;

    public int getGoToPage() {
        return goToPage;
    }

    public String getRefuseReason() {
        return refuseReason;
    }

    public void setGoToPage(int goToPage) {
        this.goToPage = goToPage;
    }

    public void setRefuseReason(String refuseReason) {
        this.refuseReason = refuseReason;
    }
}
