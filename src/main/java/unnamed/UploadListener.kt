package unnamed

import com.galtarel.mine.entity.response.FileUploadDTO

/**
 * Told the result of a file upload (see [OssService.uploadFile]).
 */
interface UploadListener {
    fun onSuccess(result: FileUploadDTO)
}
