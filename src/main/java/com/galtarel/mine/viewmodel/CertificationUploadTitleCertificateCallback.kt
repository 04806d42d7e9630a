/*
 * Stores the title-certificate upload outcome in recordUpload, which is shared with the other
 * certificate uploads and the prescription request, so the last write wins.
 */
package com.galtarel.mine.viewmodel

import unnamed.ApiCallback
import unnamed.ApiException

/**
 * 上传职称证 回调。
 *
 * @property viewModel 用户认证 ViewModel
 */
class CertificationUploadTitleCertificateCallback(
    private val viewModel: CertificationViewModel
) : ApiCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        viewModel.recordUpload.value = result
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        viewModel.recordUpload.value = false
    }
}
