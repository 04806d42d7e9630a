/*
 * Shows one diagnosis record. initData observes the view model's diagnosisViewMode LiveData, then
 * asks contentManage to load diagnosisId. Each FaceDiagnosisDetailBean that arrives goes to
 * bindDetail, which fills the patient name, the reason, the disease tags and the image group list.
 * initViews attaches the RecyclerView adapter and shows the meeting entry row only when status is
 * 10. diagnosisId and status are route extras read from the intent.
 */
package com.galtarel.face.doctorManager

import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import unnamed.Autowired
import unnamed.Route
import unnamed.ARouter
import com.google.gson.reflect.TypeToken
import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.service.ChatManagerService
import com.galtarel.face.R
import com.galtarel.common.entity.DiseaseDiagnosisDTO as Disease
import com.galtarel.face.doctorManager.entity.respose.FaceDiagnosisDetailBean
import com.galtarel.face.doctorManager.viewmodel.FaceDiagnosisViewMode
import kotlinx.android.synthetic.main.face_activity_diagnosis_detail.*
import unnamed.DiagnosticDetailAdapter
import unnamed.GsonUtils
import unnamed.hide
import unnamed.launchOnClick
import unnamed.show

@Route(path = "/face/FaceDiagnosisDetailActivity")
class FaceDiagnosisDetailActivity : KMyActivity(R.layout.face_activity_diagnosis_detail) {

    @Autowired
    @JvmField
    var diagnosisId: Int = 0;

    @Autowired
    @JvmField
    var status: Int = 0;


    private val adapter: DiagnosticDetailAdapter by lazy { DiagnosticDetailAdapter() }


    private val viewModel: FaceDiagnosisViewMode by lazy {
        ViewModelProvider(this)[FaceDiagnosisViewMode::class.java]
    }


    override fun initData() {
        tv_enter_face_meeting.launchOnClick {
            // The click only acts when the loaded detail and its id are both non-null. It then
            // enters the meeting with diagnosisId, not with the loaded id.
            if(viewModel.diagnosisViewMode != null && !TextUtils.isEmpty(viewModel.diagnosisViewMode.value?.id?.toString())){
                (ARouter.getInstance().build("/chatservice/ChatManager").navigation() as ChatManagerService).enterFaceMeeting(diagnosisId.toString())
            }
        }

        // Every new value redraws the whole detail through bindDetail.
        viewModel.diagnosisViewMode.observe(this){
            bindDetail(this@FaceDiagnosisDetailActivity,it)
        }

        viewModel.contentManage(diagnosisId)
    }

    override fun initViews() {
        rvDiagnosis.layoutManager = LinearLayoutManager(this)
        rvDiagnosis.adapter = adapter
        // Only status 10 shows the meeting entry row; any other value hides it.
        if(status == 10){
            llEnterFaceMeeting.show()
        }else{
            llEnterFaceMeeting.hide()
        }
    }

    companion object{
        /**
         * Writes everything through the given activity. diseaseDiagnosis is a JSON array string
         * parsed into Disease entries, and each entry becomes one inflated TextView tag.
         */
        private fun bindDetail(activity: FaceDiagnosisDetailActivity, detail: FaceDiagnosisDetailBean) {
            // Record image groups are keyed by a numeric string; show them in key order
            detail.medicalRecordImgsMap?.toList()?.sortedWith { a, b ->
                compareKeysNumerically(a, b) }?.let { activity.adapter.setList(it) }
            activity.tvPatientName.text = detail.patientName
            activity.tvDiagnosticReason.text = detail.causeOfInitiation
            // TypeToken keeps the generic element type that erasure would drop, so Gson builds
            // Disease objects.
            val listType = object : TypeToken<List<Disease?>?>() {}.type
            val diseaseDiagnosis = GsonUtils.fromJson<MutableList<Disease>>(
                detail.diseaseDiagnosis,
                listType
            )

            // Clearing first stops tags from piling up when a detail is emitted again; a null
            // parse result leaves the container empty.
            activity.flDiagnosticDiseaseContainer.removeAllViews()
            if (diseaseDiagnosis != null) {
                for (bean in diseaseDiagnosis) {
                    // With attachToRoot false the container's layout params still apply, and
                    // addView does the attaching.
                    val tvFlag = activity.layoutInflater.inflate(
                        R.layout.face_layout_diagnostic_disease,
                        activity.flDiagnosticDiseaseContainer,
                        false
                    ) as TextView
                    tvFlag.text = bean.disease
                    activity.flDiagnosticDiseaseContainer.addView(tvFlag)
                }
            }

        }

        /**
         * Orders the pairs by their keys parsed as Int, so "2" sorts before "10", where string
         * order would put "10" first. A non-numeric key makes toInt throw NumberFormatException.
         */
        private fun compareKeysNumerically(
            a: Pair<String, MutableList<FaceDiagnosisDetailBean.ImageDTO>>,
            b: Pair<String, MutableList<FaceDiagnosisDetailBean.ImageDTO>>
        ): Int {
            val keyA = a.first.toInt()
            val keyB = b.first.toInt()
            return keyA.compareTo(keyB)
        }


    }

}
