/*
 * Holds two boolean flags, both false until set.
 */
package com.galtarel.mine.entity.response;

public class DoctorPracticeInfoDTO {
    private boolean isPracticeAccomplish;
    private boolean isOpenPrescription;

    /**
     * Because the fields already start with "is", the accessor names double it, as in
     * isIsOpenPrescription and setIsOpenPrescription.
     */
    public boolean isIsOpenPrescription() {
        return isOpenPrescription;
    }

    public boolean isIsPracticeAccomplish() {
        return isPracticeAccomplish;
    }

    public void setIsOpenPrescription(boolean isOpenPrescription) {
        this.isOpenPrescription = isOpenPrescription;
    }

    public void setIsPracticeAccomplish(boolean isPracticeAccomplish) {
        this.isPracticeAccomplish = isPracticeAccomplish;
    }
}
