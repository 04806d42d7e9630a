/*
 * Lets a user view and edit a patient's follow-up case record across seven text fields, then save
 * it. initData observes two LiveData streams on the view model and requests the record for the
 * injected patient; the loaded DTO fills the fields and is kept in followCaseDetail. On save, the
 * form text is copied into a DTO and sent either as a new record or as an update, depending on
 * whether the stored record has a createTime. A successful save closes the page and a failed one
 * shows the returned message. Each field also drives its own character counter.
 */
package com.galtarel.chat.ui.activity.followup

import android.text.TextUtils
import android.widget.TextView
import com.galtarel.base.base.BaseApplication
import com.galtarel.chat.R
import com.galtarel.chat.entity.response.FollowCaseDetailDTO
import com.galtarel.chat.entity.response.PatientIMUserDTO
import com.galtarel.chat.viewmodel.FollowUpCaseViewModel
import com.galtarel.common.activity.KMyActivity
import com.galtarel.common.views.click.CTextView
import com.galtarel.common.views.edit.NoEmojiEditText
import unnamed.Autowired
import unnamed.MaxLengthFilter
import unnamed.Route
import unnamed.TextWatcherAdapter
import unnamed.ToastUtils
import androidx.lifecycle.ViewModelProvider
import unnamed.onClick

/**
 *@Description:随访病历页面
 */
@Route(path = "/chat/FollowUpCaseActivity")
class FollowUpCaseActivity : KMyActivity(R.layout.chat_activity_follow_up_case) {

    /**
     * Set from the intent extra "patientIMUser" by the generated injector; if it stays null,
     * initData never requests a record and saves go out with a null patientId.
     */
    @Autowired(name = "patientIMUser")
    @JvmField
    var patientUser: PatientIMUserDTO? = null

    /** 随访病历信息 */
    private var followCaseDetail: FollowCaseDetailDTO? = null

    /**
     * Created on first use and scoped to this activity through ViewModelProvider(this), so both
     * observers in initData and the save calls share one view model instance.
     */
    private val viewModel: FollowUpCaseViewModel by lazy { ViewModelProvider(this).get(FollowUpCaseViewModel::class.java) }

    override fun initView() {
        // The only save trigger; saveCase picks between creating and updating the record.
        findViewById<CTextView>(R.id.tvSave).onClick {
            saveCase()
        }
        /* 现病史 */
        findViewById<NoEmojiEditText>(R.id.neetHistoryPresentIllness).filters = arrayOf(MaxLengthFilter(300))
        // Each field caps input with MaxLengthFilter(300), and its watcher passes a fixed code (1
        // to 7) that must match a branch in updateCountLabel's when, or that counter is never
        // refreshed.
        findViewById<NoEmojiEditText>(R.id.neetHistoryPresentIllness).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 1)
        })
        /* 既往史*/
        findViewById<NoEmojiEditText>(R.id.neetPastHistory).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetPastHistory).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 2)
        })
        /* 个人史*/
        findViewById<NoEmojiEditText>(R.id.neetPersonalHistory).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetPersonalHistory).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 3)
        })
        /* 家族史*/
        findViewById<NoEmojiEditText>(R.id.neetFamilyHistory).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetFamilyHistory).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 4)
        })
        /* 专科查体*/
        findViewById<NoEmojiEditText>(R.id.neetPhysicalExamination).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetPhysicalExamination).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 5)
        })
        /* 辅助检查*/
        findViewById<NoEmojiEditText>(R.id.neetAuxiliaryExamination).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetAuxiliaryExamination).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 6)
        })
        /* 专科检查结果*/
        findViewById<NoEmojiEditText>(R.id.neetTestResult).filters = arrayOf(MaxLengthFilter(300))
        findViewById<NoEmojiEditText>(R.id.neetTestResult).addTextChangedListener(TextWatcherAdapter { s, _, _, _ ->
            updateCountLabel(s, 7)
        })
    }

    override fun initData() {
        // observe(this) binds delivery to the activity lifecycle, so the form is only filled while
        // the page is active.
        viewModel.followcaseDetailData.observe(this) {
            showCaseDetail(it)
        }
        // Result of either followcaseSave or followcaseUpdate, since both save paths report here.
        viewModel.followcaseData.observe(this) {
            /* 保存病历结果 */
            if (it.isSuccess) {
                // Closing only on success keeps the typed text on screen after a failure, so the
                // user can tap save again.
                finish()
            } else {
                ToastUtils.show(BaseApplication.getContext(), it.msg)
            }
        }
        if (patientUser != null) {
            // Reads patientUser twice; the null check just above is what makes the !! hold.
            viewModel.followcaseDetail(patientUser!!.patientId.toString())
        }
    }

    /* ==== private ============================================================================================= */

    //更新输入框右下角的计数内容，1：现病史，2：既往史，3：个人史，4：家族史，5：专科查体，6：辅助检查，7：检查结果
    private fun updateCountLabel(s: CharSequence?, viewType: Int) {
        // A null CharSequence counts as 0, so the counter still shows a number.
        val length = s?.length ?: 0
        // The code picks which counter to update; for example code 3 with 12 characters formats
        // chat_digital_limit with 12 into tvPersonalHistoryCount, and codes outside 1 to 7 change
        // nothing.
        when (viewType) {
            1 -> {
                findViewById<TextView>(R.id.tvHistoryPresentIllnessCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            2 -> {
                findViewById<TextView>(R.id.tvPastHistoryCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            3 -> {
                findViewById<TextView>(R.id.tvPersonalHistoryCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            4 -> {
                findViewById<TextView>(R.id.tvFamilyHistoryCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            5 -> {
                findViewById<TextView>(R.id.tvPhysicalExaminationCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            6 -> {
                findViewById<TextView>(R.id.tvAuxiliaryExaminationCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
            7 -> {
                findViewById<TextView>(R.id.tvTestResultCount).text =
                    String.format(resources.getString(R.string.chat_digital_limit), length)
            }
        }
    }

    //编辑框的文本赋值给病历对象
    private fun fillDtoFromForm(fcd: FollowCaseDetailDTO) {
        fcd.familyHistory = findViewById<NoEmojiEditText>(R.id.neetFamilyHistory).text.toString()
        // The test-result field is stored in handlingOpinions and showCaseDetail reads it back
        // from the same property, so this pairing has to change in both places together.
        fcd.handlingOpinions = findViewById<NoEmojiEditText>(R.id.neetTestResult).text.toString()
        fcd.historyPresentIllness = findViewById<NoEmojiEditText>(R.id.neetHistoryPresentIllness).text.toString()
        fcd.pastHistory = findViewById<NoEmojiEditText>(R.id.neetPastHistory).text.toString()
        fcd.personalHistory = findViewById<NoEmojiEditText>(R.id.neetPersonalHistory).text.toString()
        fcd.physicalExamination = findViewById<NoEmojiEditText>(R.id.neetPhysicalExamination).text.toString()
        // The auxiliary-examination field maps to supplementaryExamination, again mirrored in
        // showCaseDetail.
        fcd.supplementaryExamination = findViewById<NoEmojiEditText>(R.id.neetAuxiliaryExamination).text.toString()
        // patientId comes from the injected patient rather than the form, so it is null when no
        // patient was passed in.
        fcd.patientId = patientUser?.patientId
    }

    //显示随访病历
    private fun showCaseDetail(jb: FollowCaseDetailDTO?) {
        // Stored even when null, so a missing record later sends saveCase down the create path.
        followCaseDetail = jb
        if (jb != null) {
            /* 现病史 */
            findViewById<NoEmojiEditText>(R.id.neetHistoryPresentIllness).setText(jb.historyPresentIllness ?: "")
            /* 既往史*/
            findViewById<NoEmojiEditText>(R.id.neetPastHistory).setText(jb.pastHistory ?: "")
            /* 个人史*/
            findViewById<NoEmojiEditText>(R.id.neetPersonalHistory).setText(jb.personalHistory ?: "")
            /* 家族史*/
            findViewById<NoEmojiEditText>(R.id.neetFamilyHistory).setText(jb.familyHistory ?: "")
            /* 专科查体*/
            findViewById<NoEmojiEditText>(R.id.neetPhysicalExamination).setText(jb.physicalExamination ?: "")
            /* 辅助检查*/
            findViewById<NoEmojiEditText>(R.id.neetAuxiliaryExamination).setText(jb.supplementaryExamination ?: "")
            /* 专科检查结果*/
            findViewById<NoEmojiEditText>(R.id.neetTestResult).setText(jb.handlingOpinions ?: "")
        }
    }

    /** 保存随访病历 */
    private fun saveCase() {
        // TextUtils.isEmpty is true for null, so an absent record and a record without createTime
        // are both treated as not yet created.
        if (TextUtils.isEmpty(followCaseDetail?.createTime)) {
            // A fresh DTO replaces any loaded one, so on this path only the properties set by
            // fillDtoFromForm carry values.
            followCaseDetail = FollowCaseDetailDTO()
            fillDtoFromForm(followCaseDetail!!)
            viewModel.followcaseSave(followCaseDetail!!)
        } else {
            // Reaching else means createTime was non-empty, which requires followCaseDetail to be
            // non-null, so the !! holds here.
            fillDtoFromForm(followCaseDetail!!)
            viewModel.followcaseUpdate(followCaseDetail!!)
        }
    }
}
