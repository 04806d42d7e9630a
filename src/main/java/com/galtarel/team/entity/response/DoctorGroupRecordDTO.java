package com.galtarel.team.entity.response;

import java.util.List;

/**
 * One page of teams; records is null when the key is absent.
 */
public class DoctorGroupRecordDTO {

    private List<DoctorTeamInfoDTO> records;

    public List<DoctorTeamInfoDTO> getRecords() {
        return records;
    }
}
