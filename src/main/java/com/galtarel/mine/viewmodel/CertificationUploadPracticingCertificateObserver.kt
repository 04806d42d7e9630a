package com.galtarel.mine.viewmodel

import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 上传医师执业证 可观察者类。
 *
 * @param callback 记录上传回调
 */
class CertificationUploadPracticingCertificateObserver(
    callback: CertificationUploadPracticingCertificateCallback
) : ApiResultObserver<HttpApiResult<Boolean>, Boolean>(callback)
