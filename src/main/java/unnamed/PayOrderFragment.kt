/*
 * Shows a consultation's order summary and lets the user create the order. The fragment borrows
 * the host activity's view model, so it only works inside FaceApplyForConsultationActivity.
 * initView sets viewModel and requests the order info; initData then observes orderInfoData, and
 * if viewModel were still null no observer would attach.
 */
package unnamed

import unnamed.ARouter
import com.galtarel.face.R
import com.galtarel.face.entity.response.CreateOrderRequest
import com.galtarel.face.ui.activity.FaceApplyForConsultationActivity
import com.galtarel.home.viewmodel.FaceApplyForConsultationViewModel
import kotlinx.android.synthetic.main.face_fragment_pay_order1.*

class PayOrderFragment : BaseLayoutFragment(R.layout.face_fragment_pay_order1) {


    private var viewModel: FaceApplyForConsultationViewModel? = null

    override fun initView() {
        // This cast throws if the fragment is detached or hosted by another activity.
        viewModel = (activity as FaceApplyForConsultationActivity).getViewModel()
        tv_instance_apply.click {
            // A missing consultation id falls back to 0, so the request is still sent.
            viewModel?.createOrder(
                CreateOrderRequest(viewModel?.createConsulationDTO?.id ?: 0),
                ::handleCreateOrderResult
            )
        }

        // A null id becomes the text "null" here, and that text is what gets requested.
        viewModel?.getOrderInfoById(viewModel?.createConsulationDTO?.id.toString())

    }

    private fun handleCreateOrderResult(createResult: Boolean) {
        if (createResult) {
            // Only a successful creation broadcasts; a false result does nothing.
            MessageBus.of(String::class.java).post("52")
        }
    }

    override fun initData() {

        tv_case_detail.click {
            ARouter.getInstance().build("/face/FaceDiagnosisDetailActivity")
                .withInt("id", viewModel?.createConsulationDTO?.id ?: 0).navigation()
        }
        // The observer follows this fragment's lifecycle, and null info leaves the views
        // unchanged.
        viewModel?.orderInfoData?.observe(this) { info ->
            info?.let {
                val time = TimeFormatUtils.formatTime2MD(
                    it.appointmentDate,
                    it.scheduledStartTime,
                    it.scheduledEndTime
                )
                tv_appointment_time.text = time
                tv_appointment_doctor.text =
                    "${it.consultDoctorName}  ${it.consultDoctorProfessionalName}"

                tv_initiate_doctor.text =
                    "${it.initiatingDoctorName}  ${it.initiatingDoctorProfessionalName}"
                tv_patient.text = it.patientName.toString()
                tv_money.text = it.price + "元"
            }
        }
    }
}
