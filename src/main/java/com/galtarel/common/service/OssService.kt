package com.galtarel.common.service

import unnamed.DownloadCallback
import unnamed.UploadListener

/**
 * The object storage service (provider "/ossservice/Oss"): gets the upload token, uploads local
 * files and hands back their addresses, downloads files. The callers name some steps several ways.
 */
interface OssService {
    /** Gets a fresh upload token. */
    fun prepareUpload()

    fun initialize() = prepareUpload()

    fun init() = prepareUpload()

    fun initOss() = prepareUpload()

    /** Uploads one file; the listener gets its address, or hears of the failure, on the main thread. */
    fun uploadFile(filePath: String, listener: UploadListener, showLoading: Boolean)

    fun upload(filePath: String, listener: UploadListener, showLoading: Boolean) = uploadFile(filePath, listener, showLoading)

    /** Uploads the files in order; done gets their addresses, in the same order, on the main thread, unless one failed. */
    fun uploadMultiple(filePaths: List<String>, done: (MutableList<String>) -> Unit, showLoading: Boolean)

    fun uploadFiles(filePaths: List<String>, done: (MutableList<String>) -> Unit, showLoading: Boolean) =
        uploadMultiple(filePaths, done, showLoading)

    /** Downloads a file into the app's cache; the callback gets its local path on the main thread. */
    fun downloadFile(url: String, callback: DownloadCallback<String>, showLoading: Boolean)
}
