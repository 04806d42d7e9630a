package com.galtarel.face.entity.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The time slots of one day, grouped for the time picker.
 */
public class ConsultationTimeConfigDtoWrap {

    private String appDate;
    private final List<ConsultationTimeConfigDTO> times = new ArrayList<>();

    public String getAppDate() {
        return appDate;
    }

    public void setAppDate(String appDate) {
        this.appDate = appDate;
    }

    public List<ConsultationTimeConfigDTO> getTimes() {
        return times;
    }
}
