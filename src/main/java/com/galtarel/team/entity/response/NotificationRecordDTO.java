package com.galtarel.team.entity.response;

import java.util.List;

/**
 * One page of group notices; list is null when the key is absent.
 */
public class NotificationRecordDTO {

    private List<NotificationDTO> list;

    public List<NotificationDTO> getList() {
        return list;
    }
}
