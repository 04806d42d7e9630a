// Stand-in for the kotlinx.android.synthetic properties of layout team_activity_team_status (the old Kotlin
// Android Extensions plugin is gone): each view of the layout by its id, over findViewById.
package kotlinx.android.synthetic.main.team_activity_team_status

import com.galtarel.team.R

val android.app.Activity.tvCreateUserName: android.widget.TextView get() = findViewById(R.id.tvCreateUserName)
val android.app.Activity.tvTeamName: android.widget.TextView get() = findViewById(R.id.tvTeamName)
val android.app.Activity.tvGroupNo: android.widget.TextView get() = findViewById(R.id.tvGroupNo)
val android.app.Activity.tvNote: android.widget.TextView get() = findViewById(R.id.tvNote)
val android.app.Activity.tvStatus: android.widget.TextView get() = findViewById(R.id.tvStatus)
val android.app.Activity.llInviteDoctor: android.widget.LinearLayout get() = findViewById(R.id.llInviteDoctor)
val android.app.Activity.llTeamName: android.widget.LinearLayout get() = findViewById(R.id.llTeamName)
val android.app.Activity.llTeamDescription: android.widget.LinearLayout get() = findViewById(R.id.llTeamDescription)
val android.app.Activity.tvEnterTeam: android.widget.TextView get() = findViewById(R.id.tvEnterTeam)
