package com.galtarel.face.service

import android.app.Activity
import android.content.Context
import unnamed.ARouter
import unnamed.MineFaceService
import unnamed.Route

/**
 * Opens the clinic settings, and the doctor-manager part (the consultation record screen, the one
 * screen of face.doctorManager).
 */
@Route(path = "/mine_face_service/mine")
class MineFaceServiceImpl : MineFaceService {
    override fun init(context: Context?) {}

    override fun openFaceSetting(activity: Activity?) {
        ARouter.getInstance().build("/face/FaceSettingActivity").navigation(activity)
    }

    override fun openDoctorManager(activity: Activity?) {
        ARouter.getInstance().build("/face/FaceDiagnosisDetailActivity").navigation(activity)
    }
}
