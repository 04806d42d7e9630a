// Stand-in for the kotlinx.android.synthetic properties of layout chat_activity_dosage (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.chat_activity_dosage

import com.galtarel.chat.R

/**
 * Each property calls findViewById on every read, with no cache, and only on an Activity receiver;
 * the plugin's synthetic properties keep found views in a per-activity cache and also serve
 * fragments and views.
 */
val android.app.Activity.tvDrugName: android.widget.TextView get() = findViewById(R.id.tvDrugName)
val android.app.Activity.tvDrugSpecifications: android.widget.TextView get() = findViewById(R.id.tvDrugSpecifications)
val android.app.Activity.neetSingleDoseCount: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetSingleDoseCount)
val android.app.Activity.neetMedicationDays: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetMedicationDays)
val android.app.Activity.neetNumberMedicines: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetNumberMedicines)
val android.app.Activity.neetOther: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetOther)
val android.app.Activity.tvOtherCount: android.widget.TextView get() = findViewById(R.id.tvOtherCount)
val android.app.Activity.tvMedication: android.widget.TextView get() = findViewById(R.id.tvMedication)
val android.app.Activity.tvSingleDose: android.widget.TextView get() = findViewById(R.id.tvSingleDose)
val android.app.Activity.tvFrequencyMedication: android.widget.TextView get() = findViewById(R.id.tvFrequencyMedication)
val android.app.Activity.ctvContinue: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.ctvContinue)
val android.app.Activity.ctvChildrenHalved: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.ctvChildrenHalved)
val android.app.Activity.ctvNotForPregnantWomen: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.ctvNotForPregnantWomen)
val android.app.Activity.ctvElse: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.ctvElse)
val android.app.Activity.llRouteAdministration: android.widget.LinearLayout get() = findViewById(R.id.llRouteAdministration)
val android.app.Activity.llSingleDose: android.widget.LinearLayout get() = findViewById(R.id.llSingleDose)
val android.app.Activity.llFrequencyMedication: android.widget.LinearLayout get() = findViewById(R.id.llFrequencyMedication)
val android.app.Activity.flSingleDoseReduce: android.widget.FrameLayout get() = findViewById(R.id.flSingleDoseReduce)
val android.app.Activity.flSingleDoseAdd: android.widget.FrameLayout get() = findViewById(R.id.flSingleDoseAdd)
val android.app.Activity.flMedicationDaysReduce: android.widget.FrameLayout get() = findViewById(R.id.flMedicationDaysReduce)
val android.app.Activity.flMedicationDaysAdd: android.widget.FrameLayout get() = findViewById(R.id.flMedicationDaysAdd)
val android.app.Activity.flNumberMedicinesReduce: android.widget.FrameLayout get() = findViewById(R.id.flNumberMedicinesReduce)
val android.app.Activity.flNumberMedicinesAdd: android.widget.FrameLayout get() = findViewById(R.id.flNumberMedicinesAdd)
val android.app.Activity.flOther: android.widget.FrameLayout get() = findViewById(R.id.flOther)
val android.app.Activity.viewMedicalOrderMatters: android.view.View get() = findViewById(R.id.viewMedicalOrderMatters)
val android.app.Activity.tvConfirm: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.tvConfirm)
