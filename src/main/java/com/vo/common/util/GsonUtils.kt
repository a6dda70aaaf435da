/*
 * Wraps one shared Gson and one shared JsonParser to convert between JSON text, JsonElement trees
 * and objects, and adds quick shape checks on strings. Every method that touches the shared
 * instances locks on the GsonUtils class object, so concurrent calls run one at a time. getValue
 * reads a member from an element such as one returned by parseJson. isJson looks only at the first
 * character, not at whether the text is valid JSON.
 */
package com.vo.common.util

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

object GsonUtils {
    @Volatile
    private var gson: Gson? = null
    @Volatile
    private var jsonParser: JsonParser? = null

    /**
     * Runs once when the object is first used, so both fields are set before any method reads them
     * with !!.
     */
    init {
        if (gson == null) {
            gson = Gson()
        }
        if (jsonParser == null) {
            jsonParser = JsonParser()
        }
    }


    /**
     * Deserialize Json strings into POJOs
     * Not recommended for strong changes in Model unless PUT/POST requests.
     *
     * @param json      Json string
     * @param classOfT  poJO mapping
     * @param <T>
     * @return
    </T> */
    @JvmStatic
    fun <T> fromJson(json: String?, classOfT: Class<T>?): T {
        // This form takes a target class; for generic targets such as a List of models, use
        // fromArray with a Type.
        synchronized(GsonUtils::class.java) { return gson!!.fromJson(json, classOfT) }
    }

    /**
     * Deserialize Json strings into POJOs
     * Not recommended for strong changes in Model unless PUT/POST requests
     *
     * @param json      Json string
     * @param classOfT  poJO mapping
     * @param <T>
     * @return
    </T> */
    fun <T> fromJson(json: JsonElement?, classOfT: Class<T>?): T {
        synchronized(GsonUtils::class.java) { return gson!!.fromJson(json, classOfT) }
    }


    /**
     * Deserialize Json strings into List *
     * Recommended use SparseArray,Parcelable etc instead of
     *
     * @param json      Json string
     * @param typeOfT   Type information
     * @param <T>
     * @return
     * @see .fromJson
    </T> */
    fun <T> fromArray(json: String?, typeOfT: Type?): T {
        // typeOfT carries generic arguments, for example a TypeToken type for List<Foo>, which a
        // plain Class cannot express.
        synchronized(GsonUtils::class.java) { return gson!!.fromJson(json, typeOfT) }
    }

    /**
     * Deserialize Json strings into List *
     * Recommended use SparseArray,Parcelable etc instead of
     *
     * @param json      Json string
     * @param typeOfT   Type information
     * @param <T>
     * @return
     * @see .fromJson
    </T> */
    fun <T> fromArray(json: JsonElement?, typeOfT: Type?): T {
        synchronized(GsonUtils::class.java) { return gson!!.fromJson(json, typeOfT) }
    }

    /**
     * POJO object type converted into JSON string
     *
     * @param object
     * @param <T>
     * @return
    </T> */
    @JvmStatic
    fun <T> toJson(`object`: T?): String {
        synchronized(GsonUtils::class.java) { return gson!!.toJson(`object`) }
    }

    fun <T> toArray(list: List<T>?): String {
        synchronized(GsonUtils::class.java) { return gson!!.toJson(list) }
    }

    /**
     * Json string parsing
     *
     * @param json
     * @return JsonElement
     */
    fun parseJson(json: String?): JsonElement {
        synchronized(GsonUtils::class.java) { return jsonParser!!.parse(json) }
    }

    /**
     * Get the key corresponding to json value attributes
     *
     * @param jsonElement
     * @param key
     * @return
     */
    fun getValue(jsonElement: JsonElement?, key: String?): String? {
        // Returns null when the key is empty, when the element is missing or JSON null, or when
        // the key is absent, and returns an empty string when the member is JSON null. Otherwise
        // the member's JSON text comes back, so {"a":"x"} gives the quoted "x" while {"a":5} gives
        // 5. The element must be a JsonObject for asJsonObject to succeed.
        synchronized(GsonUtils::class.java) {
            return if (!TextUtils.isEmpty(key)) {
                if (jsonElement != null && !jsonElement.isJsonNull) {
                    if (jsonElement.asJsonObject.has(key)) {
                        val j = jsonElement.asJsonObject[key]
                        if (j != null && !j.isJsonNull) {
                            j.toString()
                        } else ""
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * is Json
     * @param json
     * @return
     */
    @JvmStatic
    fun isJson(json: String): Boolean {
        return isJsonObject(json) || isJsonArray(json)
    }

    /**
     * is JsonObject
     * @param str
     * @return
     */
    fun isJsonObject(str: String): Boolean {
        // matches needs the whole string to fit, and . stops at line breaks, so "{\n}" gives false
        // while "{abc" gives true.
        val regex = "^\\{.*"
        return if (TextUtils.isEmpty(str)) false else str.matches(Regex(regex))
    }

    /**
     * is JsonArray
     * @param str
     * @return
     */
    fun isJsonArray(str: String): Boolean {
        val regex = "^\\[.*"
        return if (TextUtils.isEmpty(str)) false else str.matches(Regex(regex))
    }
}
