package unnamed

import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.blankj.utilcode.util.ImageUtils

/**
 * 保存图片: draws a view as it is shown and saves the picture to the gallery off the main thread;
 * the listener hears whether it was saved.
 */
object ViewImageSaver {
    interface OnSaveListener {
        fun onSaved(success: Boolean)
    }

    @JvmStatic
    fun saveViewAsImage(view: View, listener: OnSaveListener) {
        val bitmap = ImageUtils.view2Bitmap(view)
        val resolver = view.context.applicationContext.contentResolver
        Thread {
            listener.onSaved(runCatching {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, "${System.currentTimeMillis()}.png")
                    put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                }
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.getOrDefault(false))
        }.start()
    }
}
