package com.galtarel.mine.viewmodel

import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 上传医师资格证 可观察者类。
 *
 * @param callback 记录上传回调
 */
class CertificationUploadQualificationCertificateObserver(
    callback: CertificationUploadQualificationCertificateCallback
) : ApiResultObserver<HttpApiResult<Boolean>, Boolean>(callback)
