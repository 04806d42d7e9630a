package unnamed

import android.Manifest
import android.content.Context

/** The names of permissions as the app's dialogs show them (相机, 存储, ...), one a group. */
object PermissionNames {
    private val names = mapOf(
        Manifest.permission.CAMERA to "相机",
        Manifest.permission.READ_EXTERNAL_STORAGE to "存储",
        Manifest.permission.WRITE_EXTERNAL_STORAGE to "存储",
        Manifest.permission.RECORD_AUDIO to "麦克风",
        Manifest.permission.READ_PHONE_STATE to "电话",
        Manifest.permission.CALL_PHONE to "电话",
        Manifest.permission.READ_CALL_LOG to "电话",
        Manifest.permission.WRITE_CALL_LOG to "电话",
        Manifest.permission.ACCESS_FINE_LOCATION to "位置",
        Manifest.permission.ACCESS_COARSE_LOCATION to "位置",
        Manifest.permission.READ_CONTACTS to "通讯录",
        Manifest.permission.WRITE_CONTACTS to "通讯录",
        Manifest.permission.GET_ACCOUNTS to "通讯录",
        Manifest.permission.READ_CALENDAR to "日历",
        Manifest.permission.WRITE_CALENDAR to "日历",
        Manifest.permission.SEND_SMS to "短信",
        Manifest.permission.RECEIVE_SMS to "短信",
        Manifest.permission.READ_SMS to "短信",
        Manifest.permission.BODY_SENSORS to "传感器"
    )

    /** The names of [permissions], each once; a permission without one keeps its own name. */
    @JvmStatic
    fun describe(context: Context, permissions: List<String>): List<String> = permissions.map { names[it] ?: it }.distinct()
}
