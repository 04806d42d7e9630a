package com.galtarel.base.utils

import android.content.Context
import android.provider.Settings

/**
 * The app on this device, as the version query sends it: the device's id and the app's version.
 */
class DeviceInfo private constructor() {
    fun getAppId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    companion object {
        private val INSTANCE = DeviceInfo()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
