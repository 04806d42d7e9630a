package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Gson parsing of a JSON text into the given type.
 */
object GsonUtils {
    fun <T> fromJson(json: String?, type: Type): T? = Gson().fromJson<T>(json, type)
}
