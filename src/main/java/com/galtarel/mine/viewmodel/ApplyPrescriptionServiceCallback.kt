/*
 * Writes the apply-prescription-service outcome into the view model's recordUpload. It stores the
 * returned Boolean on success and false on error.
 */
package com.galtarel.mine.viewmodel

import unnamed.ApiCallback
import unnamed.ApiException

/**
 * 申请处方服务 回调。
 *
 * @property viewModel 用户认证 ViewModel
 */
class ApplyPrescriptionServiceCallback(
    private val viewModel: CertificationViewModel
) : ApiCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        // A null result is stored as null, not as false.
        viewModel.recordUpload.value = result
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        viewModel.recordUpload.value = false
    }
}
