/*
 * Shows one drug's instructions and lets the user add it to or remove it from the current
 * prescription. The drug is injected by the router. initData observes the view model's details
 * LiveData and requests details by drug id, then fills or hides one row per field. onResume
 * rebuilds the title and syncs the add button with PrescriptionDrugManager, so changes made on
 * other screens appear on return. The button's current text then decides whether a tap opens the
 * dosage screen or confirms removal.
 */
package com.galtarel.chat.ui.activity.prescription

import android.annotation.SuppressLint
import android.text.TextUtils
import com.galtarel.chat.R
import com.galtarel.chat.entity.response.DrugDTO
import com.galtarel.chat.entity.response.DrugDetailsDTO
import com.galtarel.chat.event.PrescriptionEvent
import com.galtarel.chat.viewmodel.PrescriptionViewModel
import com.galtarel.common.activity.KMyActivity
import kotlinx.android.synthetic.main.chat_activity_medication_instructions.*
import unnamed.ARouter
import unnamed.Autowired
import unnamed.ConfirmDialog
import unnamed.EventPublisher
import unnamed.PrescriptionDrugManager
import unnamed.Route
import androidx.lifecycle.ViewModelProvider
import unnamed.gone
import unnamed.onClick
import unnamed.visible

@Route(path = "/chat/MedicationInstructionsActivity")
class MedicationInstructionsActivity : KMyActivity(R.layout.chat_activity_medication_instructions) {

    /**
     * Filled from the route extras under the key "drug"; when it stays null, no title, button
     * state or details request is produced.
     */
    @Autowired(name = "drug")
    @JvmField
    var drug: DrugDTO? = null

    /**
     * Created lazily, so the provider is first touched in initData, once the activity exists.
     */
    private val viewModel: PrescriptionViewModel by lazy { ViewModelProvider(this).get(PrescriptionViewModel::class.java) }


    @SuppressLint("SetTextI18n")
    private fun showDrugDetails(drugDetails: DrugDetailsDTO?) {
        // Null details change nothing. Each field shows its row with the text when non-empty and
        // hides the row otherwise. Manufacturer only sets text and never hides, so an empty value
        // leaves the layout's default.
        drugDetails?.apply {
            if (!TextUtils.isEmpty(manufacturer)) {
                tvDrugCompany.text = manufacturer
            }
            if (!TextUtils.isEmpty(indication)) {
                llIndications.visible()
                tvIndicationsDetail.text = indication
            } else {
                llIndications.gone()
            }

            if (!TextUtils.isEmpty(dosage)) {
                llDosage.visible()
                tvDosageDetail.text = dosage
            } else {
                llDosage.gone()
            }

            if (!TextUtils.isEmpty(contraindication)) {
                llTaboo.visible()
                tvTabooDetail.text = contraindication
            } else {
                llTaboo.gone()
            }

            if (!TextUtils.isEmpty(adverseReactions)) {
                llAdverseReactions.visible()
                tvAdverseReactionsDetail.text = adverseReactions
            } else {
                llAdverseReactions.gone()
            }

            if (!TextUtils.isEmpty(attentions)) {
                llPrecautions.visible()
                tvPrecautionsDetail.text = attentions
            } else {
                llPrecautions.gone()
            }

            if (!TextUtils.isEmpty(interreaction)) {
                llMedicineInteractions.visible()
                tvMedicineInteractionsDetail.text = interreaction
            } else {
                llMedicineInteractions.gone()
            }

            if (!TextUtils.isEmpty(property)) {
                llTraits.visible()
                tvTraitsDetail.text = property
            } else {
                llTraits.gone()
            }

            if (!TextUtils.isEmpty(packingUnit)) {
                llPackage.visible()
                tvPackageDetail.text = packingUnit
            } else {
                llPackage.gone()
            }

            if (!TextUtils.isEmpty(depot)) {
                llStore.visible()
                tvStoreDetail.text = depot
            } else {
                llStore.gone()
            }

            if (!TextUtils.isEmpty(approvalNumber)) {
                llApprovalNumber.visible()
                tvApprovalNumberDetail.text = approvalNumber
            } else {
                llApprovalNumber.gone()
            }
        }
    }


    @SuppressLint("ResourceAsColor")
    private fun updateAddButton() {
        // Membership in PrescriptionDrugManager picks the label, background and text colour.
        // togglePrescription later reads this label, so the two strings must stay different.
        drug?.let {
            if (PrescriptionDrugManager.getInstance().contains(it)) {
                tvAddPrescription.text = resources.getString(R.string.chat_joined)
                tvAddPrescription.setBackgroundResource(R.drawable.common_shape_bg_f7f7f7_24)
                tvAddPrescription.setTextColor(resources.getColor(R.color.base_black))
            } else {
                tvAddPrescription.text = resources.getString(R.string.common_add_prescription)
                tvAddPrescription.setBackgroundResource(R.drawable.common_shape_gradient_3ba8fb_1292f2_24)
                tvAddPrescription.setTextColor(resources.getColor(R.color.base_white))
            }
        }
    }

    // The button text tells whether the drug still has to be added or is already in the prescription
    private fun togglePrescription() {
        // True while the button still shows the add label, meaning the drug is not yet in the
        // prescription. That branch routes to DosageActivity with the drug as a parcel under
        // "drug".
        val isAdded = tvAddPrescription.text == resources.getString(R.string.common_add_prescription)
        if (isAdded) {
            ARouter.getInstance().build("/chat/DosageActivity")
                .withParcelable("drug", drug)
                .navigation()
        } else {
            // The delete-confirm template gets the drug name inserted through String.format.
            val content = String.format(resources.getString(R.string.chat_delete_confirm), drug!!.drugName)
            ConfirmDialog.Builder(activity!!).setContent(content)
                .setSelectCallBack(object : ConfirmDialog.SelectCallBack {
                    override fun selectCallBack(isSure: Boolean) {
                        // Cancelling does nothing. On confirm the drug is removed first, so
                        // listeners of the posted PrescriptionEvent see the updated list, and then
                        // the screen closes.
                        if (isSure) {
                            PrescriptionDrugManager.getInstance().remove(drug)
                            EventPublisher.getInstance().post(PrescriptionEvent())
                            finish()
                        }
                    }
                })
                .show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDrugTitle() {
        // Runs on every resume, so the button reflects additions or removals made elsewhere.
        updateAddButton()
        drug?.apply {
            // Joins the non-empty parts with spaces: brand "A", name "B" and specification "10mg"
            // give "A B 10mg". If the specification is empty, a trailing space remains.
            val sb = StringBuffer()
            if (!TextUtils.isEmpty(drugBrand)) {
                sb.append(drugBrand).append(" ")
            }
            if (!TextUtils.isEmpty(drugName)) {
                sb.append(drugName).append(" ")
            }
            if (!TextUtils.isEmpty(specifications)) {
                sb.append(specifications)
            }
            tvDrugName.text = sb.toString()
        }
    }

    override fun onResume() {
        super.onResume()
        showDrugTitle()
    }

    override fun initData() {
        // The observer is bound to this activity's lifecycle, and every emitted value re-renders
        // all detail rows.
        viewModel.drugDetailsDate.observe(this, { showDrugDetails(it) })

        // The id is passed as a string; with no drug, no request is made.
        drug?.let { viewModel.getDrugDetails(it.drugId.toString()) }
    }

    override fun initViews() {
        // Each tap re-evaluates the button's current label rather than a stored flag.
        tvAddPrescription.onClick { togglePrescription() }
    }
}
