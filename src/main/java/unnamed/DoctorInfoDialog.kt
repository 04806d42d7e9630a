/*
 * Shows a doctor's avatar, name, job title and hospital details in a dialog built from a
 * DoctorInfoDTO. The nested Builder sets the layout and style and wires the confirm button to
 * dismiss during construction. setDoctorInfo then fills the views and returns the builder for
 * chaining. Each view is looked up lazily, on first use.
 */
package unnamed

import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.galtarel.common.R
import com.galtarel.common.entity.DoctorInfoDTO
import com.galtarel.common.views.click.CRadiuImageView
import com.galtarel.common.views.click.CTextView

class DoctorInfoDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        private val tvConfirm by lazy { findViewById<CTextView>(R.id.tvConfirm) }

        private val civDoctorImage by lazy { findViewById<CRadiuImageView>(R.id.civDoctorImage) }

        private val tvDoctorName by lazy { findViewById<TextView>(R.id.tvDoctorName) }

        private val tvJobTitle by lazy { findViewById<TextView>(R.id.tvJobTitle) }

        private val tvHostipal by lazy { findViewById<TextView>(R.id.tvHostipal) }

        init {
            setLayout(R.layout.common_dialog_doctor_info)
            setStyle(BaseDialog.DialogStyle.STANDARD)
            // Using tvConfirm here triggers its lazy lookup, so it must come after setLayout or
            // the view would not be found yet.
            tvConfirm.setOnClick { dismiss() }
        }

        fun setDoctorInfo(doctorInfo: DoctorInfoDTO): Builder {
            bindDoctorInfo(doctorInfo)
            return this
        }

        /**
         * A null DTO is only logged. An empty avatar, name or title leaves that view as the layout
         * had it.
         */
        private fun bindDoctorInfo(doctorInfo: DoctorInfoDTO?) {
            // The whole DTO is logged as JSON at error level, including when it is null.
            Logger.e("doctorInfo=${Gson().toJson(doctorInfo)}")
            doctorInfo?.run {
                if (!TextUtils.isEmpty(doctorInfo.avatar)) {
                    loadImage(doctorInfo.avatar, civDoctorImage, R.mipmap.common_pic_head)
                }
                if (!TextUtils.isEmpty(doctorInfo.userName)) {
                    tvDoctorName.text = doctorInfo.userName
                }
                if (!TextUtils.isEmpty(doctorInfo.professionalName)) {
                    tvJobTitle.text = doctorInfo.professionalName
                }
                // Hospital and department are always shown, combined into one line
                tvHostipal.text = format(doctorInfo.hospitalName, doctorInfo.departmentName)
            }
        }


    }
}
