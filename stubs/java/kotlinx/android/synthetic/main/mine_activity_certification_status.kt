// Stand-in for the kotlinx.android.synthetic properties of layout mine_activity_certification_status (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.mine_activity_certification_status

import com.galtarel.mine.R

val android.app.Activity.ivCertificationBg: android.widget.ImageView get() = findViewById(R.id.ivCertificationBg)
val android.app.Activity.tvCertificationSubmissionStatus: android.widget.TextView get() = findViewById(R.id.tvCertificationSubmissionStatus)
val android.app.Activity.tvPlatformReviewTips: android.widget.TextView get() = findViewById(R.id.tvPlatformReviewTips)
val android.app.Activity.tvToHome: com.galtarel.common.views.click.CTextView get() = findViewById(R.id.tvToHome)
