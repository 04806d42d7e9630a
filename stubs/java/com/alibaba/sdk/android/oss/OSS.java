package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.io.IOException;

/**
 * Stand-in for the Alibaba Cloud OSS SDK (not served here): uploads a file to a bucket.
 */
public interface OSS {
    void putObject(PutObjectRequest request) throws IOException;
}
