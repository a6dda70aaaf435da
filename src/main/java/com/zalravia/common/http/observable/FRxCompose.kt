package com.zalravia.common.http.observable

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zalravia.common.bean.Result
import com.zalravia.common.util.GsonUtils
import io.reactivex.ObservableTransformer

/** Turns the answer text from HttpObservable into a Result. */
object FRxCompose {

    /** datas kept as its JSON text (a string value as the string itself). */
    fun <T> JsonString(): ObservableTransformer<String, Result<T>> = ObservableTransformer { upstream ->
        upstream.map { text ->
            val json = JsonParser.parseString(text).asJsonObject
            val datas = json.get("datas")
            val datasText = when {
                datas == null || datas.isJsonNull -> null
                datas.isJsonPrimitive -> datas.asString
                else -> datas.toString()
            }
            @Suppress("UNCHECKED_CAST")
            envelope(json, datasText as T?)
        }
    }

    /** The same without a type argument: datas as text. */
    @JvmName("JsonStringText")
    fun JsonString(): ObservableTransformer<String, Result<String>> = JsonString<String>()

    /** datas read as the given class. */
    fun <T> JsonObject(cls: Class<T>): ObservableTransformer<String, Result<T>> = ObservableTransformer { upstream ->
        upstream.map { text ->
            val json = JsonParser.parseString(text).asJsonObject
            val datas = json.get("datas")
            envelope(json, if (datas == null || datas.isJsonNull) null else GsonUtils.fromJson(datas, cls))
        }
    }

    private fun <T> envelope(json: JsonObject, datas: T?): Result<T> = Result(
        status = json.get("status")?.takeUnless { it.isJsonNull }?.asString ?: "",
        message = json.get("message")?.takeUnless { it.isJsonNull }?.asString,
        datas = datas,
        sign = json.get("sign")?.takeUnless { it.isJsonNull }?.asString,
        timestamp = json.get("timestamp")?.takeUnless { it.isJsonNull }?.asLong ?: 0
    )
}
