package unnamed

import android.app.Activity

/** The face-to-face clinic's screens as the mine tab opens them, at route /mine_face_service/mine. */
interface MineFaceService : IProvider {
    fun openFaceSetting(activity: Activity?)

    fun openDoctorManager(activity: Activity?)
}
