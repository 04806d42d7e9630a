package com.galtarel.face.entity.response;

/**
 * One bookable consultation time slot, on the day appDate.
 */
public class ConsultationTimeConfigDTO {

    private String appDate;

    public String getAppDate() {
        return appDate;
    }
}
