/*
 * A function object that, when invoked with an upload scope, replaces resourceUpload with a fresh
 * default FileUploadDTO. It ignores the scope argument.
 */
package com.galtarel.mine.viewmodel

import com.galtarel.mine.entity.response.FileUploadDTO

/**
 * 重置资源文件上传信息
 *
 * @property model view model
 */
class ResourceUploadReset(
    private val model: CertificationViewModel
) : (@ParameterName(name = "\$this\$ktxRunOnUi") IdentifyUploadWithLoadingScope) -> Unit {
    override fun invoke(scope: IdentifyUploadWithLoadingScope) {
        model.resourceUpload.value = FileUploadDTO()
    }
}
