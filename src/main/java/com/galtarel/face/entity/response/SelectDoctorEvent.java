package com.galtarel.face.entity.response;

/**
 * Posted when a doctor is picked in the doctor search.
 */
public class SelectDoctorEvent {

    private final String doctorId;

    public SelectDoctorEvent(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorId() {
        return doctorId;
    }
}
