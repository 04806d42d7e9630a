package com.galtarel.face.ui.activity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galtarel.common.activity.KMyActivity
import com.galtarel.face.R
import com.galtarel.face.entity.response.SelectDoctorEvent
import com.galtarel.home.viewmodel.FaceApplyForConsultationViewModel
import unnamed.ARouter
import unnamed.LiveDataBus
import unnamed.PayOrderFragment
import unnamed.Route
import unnamed.SelectTimeFragment
import unnamed.click

/**
 * Apply for a face-to-face consultation, step by step on the event bus: "1" pick the consult doctor
 * (search), "2" doctor picked -> pick a slot, "3" slot picked -> the consultation is submitted and its
 * order shown, "52" order created -> done.
 */
@Route(path = "/face/ApplyForConsultationActivity")
class FaceApplyForConsultationActivity : KMyActivity(R.layout.face_activity_apply_for_consultation) {

    private val model by lazy { ViewModelProvider(this).get(FaceApplyForConsultationViewModel::class.java) }

    fun getViewModel() = model

    override fun initView() {
        findViewById<View>(R.id.tv_search_doctor).click {
            ARouter.getInstance().build("/face/SearchDoctorActivity").navigation()
        }
        LiveDataBus.with(SelectDoctorEvent::class.java).observe(this) { model.doctorId = it?.doctorId }
        LiveDataBus.with(String::class.java).value = "1"
        LiveDataBus.with(String::class.java).observe(this) { step ->
            when (step) {
                "2" -> show(SelectTimeFragment())
                "3" -> model.submitConsultationDetails { if (it) show(PayOrderFragment()) }
                "52" -> finish()
            }
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fl_apply_container, fragment).commit()
    }
}
