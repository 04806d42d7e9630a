package com.galtarel.mine.entity.response;

/**
 * An uploaded file: the address it is served at.
 */
public class FileUploadDTO {
    private String url;

    public FileUploadDTO() {
    }

    public FileUploadDTO(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
