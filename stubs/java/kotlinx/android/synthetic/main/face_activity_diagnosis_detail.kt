// Stand-in for the kotlinx.android.synthetic properties of layout face_activity_diagnosis_detail (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.face_activity_diagnosis_detail

import com.galtarel.face.R

val android.app.Activity.tv_enter_face_meeting: android.widget.TextView get() = findViewById(R.id.tv_enter_face_meeting)
val android.app.Activity.llEnterFaceMeeting: android.widget.LinearLayout get() = findViewById(R.id.llEnterFaceMeeting)
val android.app.Activity.rvDiagnosis: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvDiagnosis)
val android.app.Activity.tvPatientName: android.widget.TextView get() = findViewById(R.id.tvPatientName)
val android.app.Activity.tvDiagnosticReason: android.widget.TextView get() = findViewById(R.id.tvDiagnosticReason)
val android.app.Activity.flDiagnosticDiseaseContainer: com.galtarel.common.views.FlowLayout get() = findViewById(R.id.flDiagnosticDiseaseContainer)
val android.app.Activity.tvFlag: android.widget.TextView get() = findViewById(R.id.tvFlag)
