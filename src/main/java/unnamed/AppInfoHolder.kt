package unnamed

import android.content.Context

/** The installed app's version, for the HTTP client's app_version header. */
class AppInfoHolder private constructor() {

    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    companion object {
        private val INSTANCE = AppInfoHolder()

        fun getInstance() = INSTANCE
    }
}
