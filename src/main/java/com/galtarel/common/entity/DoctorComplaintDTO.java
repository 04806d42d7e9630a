package com.galtarel.common.entity;

/**
 * Request body of a doctor's complaint about a patient, sent as JSON.
 */
public class DoctorComplaintDTO {

    private String complaint;
    private String patientId;

    public DoctorComplaintDTO(String complaint, String patientId) {
        this.complaint = complaint;
        this.patientId = patientId;
    }
}
