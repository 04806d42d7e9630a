package com.galtarel.team.entity.response;

import com.galtarel.common.entity.DoctorInfoDTO;

import java.util.List;

/**
 * One page of doctors; list is null when the key is absent.
 */
public class DoctorInfoRecordDTO {

    private List<DoctorInfoDTO> list;

    public List<DoctorInfoDTO> getList() {
        return list;
    }
}
