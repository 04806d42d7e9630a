// Stand-in for the kotlinx.android.synthetic properties of layout face_activity_face_setting (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.face_activity_face_setting

import com.galtarel.face.R

val android.app.Activity.rv_face_times: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_face_times)
val android.app.Activity.llFaceFaceServicePerTimeTitle: android.widget.LinearLayout get() = findViewById(R.id.llFaceFaceServicePerTimeTitle)
val android.app.Activity.llFaceFaceServiceTimeTitle: android.widget.LinearLayout get() = findViewById(R.id.llFaceFaceServiceTimeTitle)
val android.app.Activity.llFaceFaceServicePrice: android.widget.LinearLayout get() = findViewById(R.id.llFaceFaceServicePrice)
val android.app.Activity.cbFaceServiceTurn: android.widget.CheckBox get() = findViewById(R.id.cbFaceServiceTurn)
val android.app.Activity.tvFaceFaceServicePrice: android.widget.TextView get() = findViewById(R.id.tvFaceFaceServicePrice)
val android.app.Activity.llFaceFaceServicePerTime: android.widget.TextView get() = findViewById(R.id.llFaceFaceServicePerTime)
