package com.galtarel.mine.viewmodel

import com.galtarel.network.model.HttpApiResult
import unnamed.ApiResultObserver

/**
 * 上传职称证 可观察者类。
 *
 * @param callback 记录上传回调
 */
class CertificationUploadTitleCertificateObserver(
    callback: CertificationUploadTitleCertificateCallback
) : ApiResultObserver<HttpApiResult<Boolean>, Boolean>(callback)
