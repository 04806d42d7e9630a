// Stand-in for the kotlinx.android.synthetic properties of layout mine_activity_bank_list (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.mine_activity_bank_list

import com.galtarel.mine.R

val android.app.Activity.rvBankList: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rvBankList)
val android.app.Activity.llAddBank: android.widget.LinearLayout get() = findViewById(R.id.llAddBank)
val android.app.Activity.ivAdd: android.widget.ImageView get() = findViewById(R.id.ivAdd)
val android.app.Activity.tvConfirm: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.tvConfirm)
