/*
 * Carries a sender id, a receiver id and a page position for a paged request. Values are set only
 * through the constructor.
 */
package com.galtarel.chat.entity.request;

public class DoctorGroupRequestDTO {

    public DoctorGroupRequestDTO(String fromUserId, String toUserId, Integer page, Integer pageSize) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.page = page;
        this.pageSize = pageSize;
    }

    private String fromUserId;

    private String toUserId;

    private Integer page;

    private Integer pageSize;
}
