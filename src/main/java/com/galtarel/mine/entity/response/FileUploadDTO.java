package com.galtarel.mine.entity.response;

/**
 * Result of one file upload. Its screens only take its arrival as the signal that the upload ended.
 */
public class FileUploadDTO {
}
