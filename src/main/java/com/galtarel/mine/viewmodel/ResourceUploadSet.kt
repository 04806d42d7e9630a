/*
 * A function object that, when invoked, copies the uploaded file details held in a shared ref into
 * resourceUpload. It ignores the scope argument.
 */
package com.galtarel.mine.viewmodel

import com.galtarel.mine.entity.response.FileUploadDTO
import kotlin.jvm.internal.Ref

/**
 * 设置资源文件上传信息
 *
 * @property model   view model
 * @property uploadDTO   上传完成的resource信息
 */
class ResourceUploadSet(
    private val model: CertificationViewModel,
    private val uploadDTO: Ref.ObjectRef<FileUploadDTO?>
) : (@ParameterName(name = "\$this\$ktxRunOnUi") IdentifyUploadWithLoadingScope) -> Unit {
    override fun invoke(scope: IdentifyUploadWithLoadingScope) {
        // The ref is read at call time rather than at construction, so whatever was last assigned
        // to it is published, and a null element publishes null.
        model.resourceUpload.value = uploadDTO.element
    }
}
