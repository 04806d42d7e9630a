package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the Alibaba Cloud OSS SDK (not served here): uploads with PUT
 * {endpoint}/{bucket}/{key}, signed by the STS token, to the storage of the API server stand-in
 * (stubs/api-server), which serves the file back at {host}/{key}.
 */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;
    private final ClientConfiguration conf;
    private final OkHttpClient http;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentials, ClientConfiguration conf) {
        this.endpoint = endpoint;
        this.credentials = credentials;
        this.conf = conf;
        http = new OkHttpClient.Builder()
                .connectTimeout(conf.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(conf.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public void putObject(PutObjectRequest request) throws IOException {
        // The library signs each request with a Base64 HMAC-SHA1 of the request string under the
        // secret key; this stub puts the secret's hashCode there instead and sends the STS token
        // header as given.
        Request put = new Request.Builder()
                .url(endpoint + "/" + request.bucketName + "/" + request.objectKey)
                .header("Authorization", "OSS " + credentials.accessKeyId + ":" + credentials.secretKeyId.hashCode())
                .header("x-oss-security-token", credentials.securityToken)
                .put(RequestBody.create(new File(request.uploadFilePath), null))
                .build();
        for (int tried = 0; ; tried++) {
            try (Response response = http.newCall(put).execute()) {
                String body = response.body().string();
                if (!response.isSuccessful() || !"200".equals(JsonParser.parseString(body).getAsJsonObject().get("code").getAsString())) {
                    throw new IOException("OSS upload failed: " + body);
                }
                return;
            } catch (IOException e) {
                if (tried >= conf.maxErrorRetry) {
                    throw e;
                }
            }
        }
    }
}
