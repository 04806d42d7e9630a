package unnamed

/**
 * Told the progress and the outcome of a file download (see [OssService.downloadFile]).
 */
abstract class DownloadCallback<T> {
    open fun onProgress(current: Long, total: Long) {}

    abstract fun onFailure(url: String?, e: String?)

    abstract fun onSuccess(filePath: T?)
}
