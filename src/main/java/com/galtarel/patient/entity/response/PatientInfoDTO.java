package com.galtarel.patient.entity.response;

import java.util.List;

/**
 * One page of the doctor's patients; records is null when the key is absent.
 */
public class PatientInfoDTO {

    private List<PatientRecordsDTO> records;

    public List<PatientRecordsDTO> getRecords() {
        return records;
    }
}
