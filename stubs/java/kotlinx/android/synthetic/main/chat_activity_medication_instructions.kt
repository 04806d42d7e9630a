// Stand-in for the kotlinx.android.synthetic properties of layout chat_activity_medication_instructions (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.chat_activity_medication_instructions

import com.galtarel.chat.R

/**
 * Every read here goes through findViewById again and works only on an Activity; the plugin caches
 * found views per activity and also offers these properties on fragments and views.
 */
val android.app.Activity.tvDrugName: android.widget.TextView get() = findViewById(R.id.tvDrugName)
val android.app.Activity.tvDrugCompany: android.widget.TextView get() = findViewById(R.id.tvDrugCompany)
val android.app.Activity.tvAddPrescription: android.widget.TextView get() = findViewById(R.id.tvAddPrescription)
val android.app.Activity.llIndications: android.widget.LinearLayout get() = findViewById(R.id.llIndications)
val android.app.Activity.tvIndicationsDetail: android.widget.TextView get() = findViewById(R.id.tvIndicationsDetail)
val android.app.Activity.llDosage: android.widget.LinearLayout get() = findViewById(R.id.llDosage)
val android.app.Activity.tvDosageDetail: android.widget.TextView get() = findViewById(R.id.tvDosageDetail)
val android.app.Activity.llTaboo: android.widget.LinearLayout get() = findViewById(R.id.llTaboo)
val android.app.Activity.tvTabooDetail: android.widget.TextView get() = findViewById(R.id.tvTabooDetail)
val android.app.Activity.llAdverseReactions: android.widget.LinearLayout get() = findViewById(R.id.llAdverseReactions)
val android.app.Activity.tvAdverseReactionsDetail: android.widget.TextView get() = findViewById(R.id.tvAdverseReactionsDetail)
val android.app.Activity.llPrecautions: android.widget.LinearLayout get() = findViewById(R.id.llPrecautions)
val android.app.Activity.tvPrecautionsDetail: android.widget.TextView get() = findViewById(R.id.tvPrecautionsDetail)
val android.app.Activity.llMedicineInteractions: android.widget.LinearLayout get() = findViewById(R.id.llMedicineInteractions)
val android.app.Activity.tvMedicineInteractionsDetail: android.widget.TextView get() = findViewById(R.id.tvMedicineInteractionsDetail)
val android.app.Activity.llTraits: android.widget.LinearLayout get() = findViewById(R.id.llTraits)
val android.app.Activity.tvTraitsDetail: android.widget.TextView get() = findViewById(R.id.tvTraitsDetail)
val android.app.Activity.llPackage: android.widget.LinearLayout get() = findViewById(R.id.llPackage)
val android.app.Activity.tvPackageDetail: android.widget.TextView get() = findViewById(R.id.tvPackageDetail)
val android.app.Activity.llStore: android.widget.LinearLayout get() = findViewById(R.id.llStore)
val android.app.Activity.tvStoreDetail: android.widget.TextView get() = findViewById(R.id.tvStoreDetail)
val android.app.Activity.llApprovalNumber: android.widget.LinearLayout get() = findViewById(R.id.llApprovalNumber)
val android.app.Activity.tvApprovalNumberDetail: android.widget.TextView get() = findViewById(R.id.tvApprovalNumberDetail)
