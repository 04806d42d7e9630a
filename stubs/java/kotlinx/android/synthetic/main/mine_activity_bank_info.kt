// Stand-in for the kotlinx.android.synthetic properties of layout mine_activity_bank_info (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.mine_activity_bank_info

import com.galtarel.mine.R

val android.app.Activity.tvBankCardHolder: android.widget.TextView get() = findViewById(R.id.tvBankCardHolder)
val android.app.Activity.civBankCardHolderTips: com.galtarel.common.views.click.CImageView get() = findViewById(R.id.civBankCardHolderTips)
val android.app.Activity.neetBankCardNumber: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetBankCardNumber)
val android.app.Activity.civBankSelect: com.galtarel.common.views.click.CImageView get() = findViewById(R.id.civBankSelect)
val android.app.Activity.neetBankName: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetBankName)
val android.app.Activity.neetBankBranchName: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetBankBranchName)
val android.app.Activity.tvSubmission: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.tvSubmission)
