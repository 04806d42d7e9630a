// Stand-in for the kotlinx.android.synthetic properties of layout main_activity_main (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.main_activity_main

import com.galtarel.main.R

val android.app.Activity.cvpContent: androidx.viewpager.widget.ViewPager get() = findViewById(R.id.cvpContent)
val android.app.Activity.LLBottom: android.widget.LinearLayout get() = findViewById(R.id.LLBottom)
val android.app.Activity.lavHome: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lavHome)
val android.app.Activity.lavPatient: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lavPatient)
val android.app.Activity.lavKnowledge: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lavKnowledge)
val android.app.Activity.lavMine: com.airbnb.lottie.LottieAnimationView get() = findViewById(R.id.lavMine)
