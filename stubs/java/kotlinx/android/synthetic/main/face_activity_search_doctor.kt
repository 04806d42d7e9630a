// Stand-in for the kotlinx.android.synthetic properties of layout face_activity_search_doctor (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.face_activity_search_doctor

import com.galtarel.face.R

val android.app.Activity.et_search: android.widget.EditText get() = findViewById(R.id.et_search)
val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById(R.id.iv_back)
val android.app.Activity.rv_search_doctor: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_search_doctor)
val android.app.Activity.refreshLayout: com.scwang.smart.refresh.layout.SmartRefreshLayout get() = findViewById(R.id.refreshLayout)
val android.app.Activity.clNodata: android.widget.LinearLayout get() = findViewById(R.id.clNodata)
