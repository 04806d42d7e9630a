package com.galtarel.face.entity.response;

/**
 * One bookable consultation time slot, on the day appDate, from startTime to endTime (HH:mm).
 */
public class ConsultationTimeConfigDTO {

    private int id;
    private String appDate;
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getAppDate() {
        return appDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
