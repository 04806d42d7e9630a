package unnamed

import com.galtarel.base.base.BaseApplication
import java.io.File

/** Where the update's APK lies once downloaded: the app's external cache (FileProvider path). */
class AppUpdateManager private constructor() {
    fun getDownloadedApk(): File {
        val context = BaseApplication.getAppContext()
        return File(context.externalCacheDir ?: context.cacheDir, "update.apk")
    }

    companion object {
        private val instance = AppUpdateManager()

        fun getInstance() = instance
    }
}
