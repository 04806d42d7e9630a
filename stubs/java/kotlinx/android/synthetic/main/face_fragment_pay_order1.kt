// Stand-in for the kotlinx.android.synthetic properties of layout face_fragment_pay_order1 (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.face_fragment_pay_order1

import com.galtarel.face.R

val androidx.fragment.app.Fragment.tv_instance_apply: android.widget.TextView get() = requireView().findViewById(R.id.tv_instance_apply)
val androidx.fragment.app.Fragment.tv_case_detail: android.widget.TextView get() = requireView().findViewById(R.id.tv_case_detail)
val androidx.fragment.app.Fragment.tv_appointment_time: android.widget.TextView get() = requireView().findViewById(R.id.tv_appointment_time)
val androidx.fragment.app.Fragment.tv_appointment_doctor: android.widget.TextView get() = requireView().findViewById(R.id.tv_appointment_doctor)
val androidx.fragment.app.Fragment.tv_initiate_doctor: android.widget.TextView get() = requireView().findViewById(R.id.tv_initiate_doctor)
val androidx.fragment.app.Fragment.tv_patient: android.widget.TextView get() = requireView().findViewById(R.id.tv_patient)
val androidx.fragment.app.Fragment.tv_money: android.widget.TextView get() = requireView().findViewById(R.id.tv_money)
