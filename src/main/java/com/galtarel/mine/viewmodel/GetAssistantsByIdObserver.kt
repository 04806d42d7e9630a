package com.galtarel.mine.viewmodel

import com.galtarel.mine.entity.response.AssistantDTO
import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 我的助理 可观察者类。
 *
 * @param callback 根据 ID 获取助理 回调
 */
class GetAssistantsByIdObserver(
    callback: GetAssistantsByIdCallback
) : ApiResultObserver<HttpApiResult<List<AssistantDTO>>, List<AssistantDTO>>(callback)
