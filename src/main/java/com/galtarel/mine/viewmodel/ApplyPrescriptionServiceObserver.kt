package com.galtarel.mine.viewmodel

import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 申请处方服务 可观察者类。
 *
 * @param callback 申请处方服务 回调
 */
class ApplyPrescriptionServiceObserver(
    callback: ApplyPrescriptionServiceCallback
) : ApiResultObserver<HttpApiResult<Boolean>, Boolean>(callback)
