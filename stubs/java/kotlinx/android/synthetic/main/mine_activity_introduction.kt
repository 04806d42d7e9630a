// Stand-in for the kotlinx.android.synthetic properties of layout mine_activity_introduction (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.mine_activity_introduction

import com.galtarel.mine.R

val android.app.Activity.neetIntro: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetIntro)
val android.app.Activity.tvIntroLimit: android.widget.TextView get() = findViewById(R.id.tvIntroLimit)
val android.app.Activity.neetAdvantage: com.galtarel.common.views.edit.NoEmojiEditText get() = findViewById(R.id.neetAdvantage)
val android.app.Activity.tvAdvantageLimit: android.widget.TextView get() = findViewById(R.id.tvAdvantageLimit)
val android.app.Activity.tvSubmission: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.tvSubmission)
