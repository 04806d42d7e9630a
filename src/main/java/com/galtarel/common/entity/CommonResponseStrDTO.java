package com.galtarel.common.entity;

/**
 * Response envelope parsed with Gson from a raw response string; data stays the raw string.
 */
public class CommonResponseStrDTO {

    private String code;
    private String msg;
    private boolean success;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }
}
