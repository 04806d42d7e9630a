package com.galtarel.common.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import unnamed.SerializationService
import java.lang.reflect.Type

/**
 * The router's serialization service: an object sent with withObject travels as JSON text, and
 * the screens' injectors turn it back into the field's type here.
 */
@Route(path = "/service/json")
class JsonSerializationService : SerializationService {
    private val gson = Gson()

    override fun init(context: Context?) {}

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type?): T? = gson.fromJson(input, clazz)
}
