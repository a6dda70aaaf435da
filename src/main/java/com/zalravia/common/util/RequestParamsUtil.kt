package com.zalravia.common.util

/** Builds the JSON text of a request body from its parameters. */
object RequestParamsUtil {

    fun generateStringParams(params: Map<String, Any?>): String = GsonUtils.toJson(params)

    fun generateParams(params: Map<String, Any?>): String = GsonUtils.toJson(params)
}
