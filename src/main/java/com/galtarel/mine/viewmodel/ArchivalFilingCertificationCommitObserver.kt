package com.galtarel.mine.viewmodel

import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 提交备案认证 可观察者类。
 *
 * @param callback 提交备案认证 回调
 */
class ArchivalFilingCertificationCommitObserver(
    callback: ArchivalFilingCertificationCommitCallback
) : ApiResultObserver<HttpApiResult<Boolean>, Boolean>(callback)
