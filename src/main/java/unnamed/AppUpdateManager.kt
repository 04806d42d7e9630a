package unnamed

import com.galtarel.base.base.BaseApplication
import com.galtarel.common.service.OssService
import java.io.File

/** The update's download: the APK that the version check names, fetched into the app's external cache (FileProvider path). */
class AppUpdateManager private constructor() {
    fun getDownloadedApk(): File {
        val context = BaseApplication.getAppContext()
        return File(context.externalCacheDir ?: context.cacheDir, "update.apk")
    }

    /** Downloads the package the version check names into [getDownloadedApk], then runs [done] on the main thread. */
    fun download(packageUrl: String, done: () -> Unit) {
        (ARouter.getInstance().build("/ossservice/Oss").navigation() as OssService).downloadFile(packageUrl, object : DownloadCallback<String>() {
            override fun onFailure(url: String?, e: String?) = ToastUtils.show(BaseApplication.getAppContext(), "更新包下载失败")

            override fun onSuccess(filePath: String?) {
                File(filePath!!).copyTo(getDownloadedApk(), true)
                done()
            }
        }, false)
    }

    companion object {
        private val instance = AppUpdateManager()

        fun getInstance() = instance
    }
}
