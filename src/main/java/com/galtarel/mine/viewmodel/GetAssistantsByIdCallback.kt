/*
 * Fills the view model's assistants with the list returned for the requested ID.
 */
package com.galtarel.mine.viewmodel

import com.galtarel.mine.entity.response.AssistantDTO
import unnamed.ApiCallback
import unnamed.ApiException

/**
 * 根据 ID 获取助理 回调。
 *
 * @property viewModel 用户认证 ViewModel
 */
class GetAssistantsByIdCallback(
    private val viewModel: CertificationViewModel
) : ApiCallback<List<AssistantDTO>>() {

    override fun onSuccess(result: List<AssistantDTO>?) {
        // A null result passes through as null.
        viewModel.assistants.value = result
    }

    override fun onError(e: ApiException?) {
        super.onError(e)
        // On error an empty mutable list is stored instead, so observers get an empty list rather
        // than null.
        viewModel.assistants.value = mutableListOf()
    }
}
