package com.galtarel.chat.entity.response;

import java.util.List;

/**
 * One page of chat history; records is null when the key is absent.
 */
public class HistoryDTO {

    private List<RecordsDTO> records;

    public List<RecordsDTO> getRecords() {
        return records;
    }
}
