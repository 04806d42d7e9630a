package unnamed

import android.os.Handler
import android.os.Looper
import com.galtarel.base.base.BaseApplication
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** The update's download: the APK that the version check names, fetched into the app's external cache (FileProvider path). */
class AppUpdateManager private constructor() {
    fun getDownloadedApk(): File {
        val context = BaseApplication.getAppContext()
        return File(context.externalCacheDir ?: context.cacheDir, "update.apk")
    }

    /** Downloads the package the version check names into [getDownloadedApk], then runs [done] on the main thread. */
    fun download(packageUrl: String, done: () -> Unit) {
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(packageUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) throw Exception("HTTP " + response.code)
                    getDownloadedApk().outputStream().use { response.body!!.byteStream().copyTo(it) }
                }
                Handler(Looper.getMainLooper()).post(done)
            } catch (e: Exception) {
                Handler(Looper.getMainLooper()).post { ToastUtils.show(BaseApplication.getAppContext(), "更新包下载失败") }
            }
        }.start()
    }

    companion object {
        private val instance = AppUpdateManager()

        fun getInstance() = instance
    }
}
