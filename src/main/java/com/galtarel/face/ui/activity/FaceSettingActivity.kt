/*
 * Shows and edits a service's settings screen, with all data held in FaceSettingViewModel.
 * initView binds the list to WeekTimesAdapter, sends each tap to a view-model request, and
 * observes faceSettingViewModel to draw the switch, price, per-time length and week times. The
 * time-title tap opens another screen through ARouter, using the last observed value. onResume
 * asks the view model for data again each time the screen comes back to the foreground.
 */
package com.galtarel.face.ui.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.Route
import unnamed.ARouter
import com.galtarel.common.activity.KMyActivity
import com.galtarel.face.R
import com.galtarel.home.viewmodel.FaceSettingViewModel
import kotlinx.android.synthetic.main.face_activity_face_setting.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.textColor
import unnamed.App
import unnamed.WeekTimesAdapter

@Route(path = "/face/FaceSettingActivity")
class FaceSettingActivity : KMyActivity(R.layout.face_activity_face_setting) {

    private val viewModel by lazy { ViewModelProvider(this).get(FaceSettingViewModel::class.java) }
    private val adapter by lazy { WeekTimesAdapter() }

    override fun initData() {
    }

    override fun initView() {

        rv_face_times.layoutManager = LinearLayoutManager(this)
        rv_face_times.adapter= adapter

        llFaceFaceServicePerTimeTitle.onClick {
            viewModel.requestChangePerTime(this@FaceSettingActivity)
        }
        llFaceFaceServiceTimeTitle.onClick {
            try {
                // perTime is built by removing the per-time suffix string from timeLength and
                // parsing the rest. For example, "30" plus the suffix becomes 30. If the value is
                // null or the text is not numeric, `!!` or toInt throws here and no navigation
                // happens.
                ARouter.getInstance().build("/face/FaceSettingTimeActivity")
                    .withInt(
                        "perTime",
                        viewModel.faceSettingViewModel.value?.timeLength?.replace(
                            App.get().context.resources.getString(R.string.face_setting_time_per_time),
                            ""
                        )?.toInt()!!
                    )
                    .withSerializable("selectTimes", viewModel.faceSettingViewModel.value!!.serviceTimes)
                    .navigation()
            } catch (e: Exception) {
                // Any navigation failure, including a missing value, is only printed, so the tap
                // does nothing.
                e.printStackTrace()
            }
        }
        viewModel.requestFaceSettingModel(activity)
        viewModel.faceSettingViewModel.observe(this) { faceSettingViewModel ->
            faceSettingViewModel?.let {
                cbFaceServiceTurn.isChecked = faceSettingViewModel.isServiceOpened
                // When priceMessage is empty, the layout's default price text and colour stay as
                // they are.
                if (!faceSettingViewModel.priceMessage.isNullOrEmpty()) {
                    tvFaceFaceServicePrice.text = faceSettingViewModel.priceMessage
                    tvFaceFaceServicePrice.textColor = resources.getColor(R.color.base_black)
                }
                faceSettingViewModel.timeLength?.let {
                    llFaceFaceServicePerTime.text = it + App.get().context.resources.getString(R.string.face_setting_time_per_time)
                }

                // An empty or null list hides the RecyclerView instead of showing it blank.
                if (!faceSettingViewModel.serviceTimes.isNullOrEmpty()) {
                    rv_face_times.visibility = View.VISIBLE
                    adapter.setList(faceSettingViewModel.serviceTimes)
                } else {
                    rv_face_times.visibility = View.GONE
                }
            }
        }
        llFaceFaceServicePrice.onClick {
            viewModel.requestSelectPrice(this@FaceSettingActivity)
        }
        cbFaceServiceTurn.setOnClickListener {
            viewModel.requestChangeFaceSettingServiceState(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs after returning from the screen opened at the time-title tap.
        viewModel.requestFaceDoctorTimeModel(activity)
    }
}
