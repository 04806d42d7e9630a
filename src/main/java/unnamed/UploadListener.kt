package unnamed

import com.galtarel.mine.entity.response.FileUploadDTO

/**
 * Told the result of a file upload (see [OssService.uploadFile]).
 */
interface UploadListener {
    fun onSuccess(result: FileUploadDTO)

    /** The upload failed (no client yet, a refused token, a network error). */
    fun onFailure() {}
}
