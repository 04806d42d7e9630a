package unnamed

import com.galtarel.base.base.BaseApplication
import com.galtarel.base.utils.DeviceInfo

/** The app's version name, as the version query reads it (DeviceInfo). */
object AppUtils {
    @JvmStatic
    fun getVersionName(): String = DeviceInfo.instance().getAppVersion(BaseApplication.getInstance())
}
