package com.galtarel.oss

import android.os.Handler
import android.os.Looper
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.galtarel.base.base.BaseApplication
import com.galtarel.common.R
import com.galtarel.common.utils.ToastUtils
import com.galtarel.mine.entity.response.FileUploadDTO
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.CacheStore
import unnamed.DownloadCallback
import unnamed.OssManager
import unnamed.OssService
import unnamed.UploadListener
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors

/**
 * The "/ossservice/Oss" provider: uploads with the client of [OssManager] into the bucket that
 * its token named (cached as "bucket" and "OssHost"), one file after another, and hands the
 * addresses ({OssHost}/{key}) back on the main thread, or tells of a failed upload.
 */
@Route(path = "/ossservice/Oss")
class OssServiceImpl : OssService {
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    override fun prepareUpload() = OssManager.getInstance().refreshToken()

    override fun uploadFile(filePath: String, listener: UploadListener, showLoading: Boolean) {
        worker.execute {
            val url = put(filePath)
            main.post { if (url != null) listener.onSuccess(FileUploadDTO(url)) else listener.onFailure() }
        }
    }

    override fun uploadMultiple(filePaths: List<String>, done: (MutableList<String>) -> Unit, showLoading: Boolean) {
        worker.execute {
            val urls = filePaths.map { put(it) }
            // A failed file is told, not left out: a shorter list would give later files' addresses to earlier ones.
            main.post {
                if (null in urls) ToastUtils.show(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.common_upload_failed))
                else done(urls.filterNotNull().toMutableList())
            }
        }
    }

    /** Uploads one file under a new key that ends in the file's own name; null when there is no client yet or the upload fails. */
    private fun put(filePath: String): String? {
        val store = CacheStore.getInstance().getStore()
        val key = "doctor/" + UUID.randomUUID() + "/" + File(filePath).name
        return try {
            val oss = OssManager.getInstance().oss ?: return null
            oss.putObject(PutObjectRequest(store.decodeString("bucket"), key, filePath))
            store.decodeString("OssHost") + "/" + key
        } catch (e: Exception) {
            null
        }
    }

    override fun downloadFile(url: String, callback: DownloadCallback<String>, showLoading: Boolean) {
        worker.execute {
            try {
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw Exception("HTTP " + response.code)
                    val body = response.body!!
                    val file = File(BaseApplication.getContext().cacheDir, url.substringAfterLast('/'))
                    body.byteStream().use { input ->
                        file.outputStream().use { out ->
                            val buffer = ByteArray(8192)
                            var read = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                read += n
                                val current = read
                                main.post { callback.onProgress(current, body.contentLength()) }
                            }
                        }
                    }
                    main.post { callback.onSuccess(file.path) }
                }
            } catch (e: Exception) {
                main.post { callback.onFailure(url, e.message) }
            }
        }
    }
}
