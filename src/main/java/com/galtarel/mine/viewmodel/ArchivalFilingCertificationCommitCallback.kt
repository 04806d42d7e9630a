/*
 * Publishes the archival filing commit outcome to archivalFilingCertificationCommitStatus.
 * Observers see the server's Boolean on success, or false once an error is reported.
 */
package com.galtarel.mine.viewmodel

import unnamed.ApiCallback
import unnamed.ApiException

/**
 * 提交备案认证 回调。
 *
 * @property viewModel 用户认证 ViewModel
 */
class ArchivalFilingCertificationCommitCallback(
    private val viewModel: CertificationViewModel
) : ApiCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
        viewModel.archivalFilingCertificationCommitStatus.value = result
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        // Assigned after the base handler runs, so a failed commit leaves false instead of the
        // earlier value.
        viewModel.archivalFilingCertificationCommitStatus.value = false
    }
}
