package com.galtarel.main.entity.response;

import java.util.List;

/**
 * One page of hospitals or departments; records is null when the key is absent.
 */
public class HospitalDepartmentDTO {

    private List<HospitalDepartmentRecordsDTO> records;

    public List<HospitalDepartmentRecordsDTO> getRecords() {
        return records;
    }
}
