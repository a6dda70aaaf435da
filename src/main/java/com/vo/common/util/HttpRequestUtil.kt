/*
 * Builds the pieces of outgoing HTTP requests: a header map describing the app and device, a
 * common parameter map, JSON bodies and signed multipart upload bodies. App and device values come
 * from DeviceUtil, while the channel, device id and access token are read from XKeyValue. Header
 * values pass through getOkHttp3HeadValue, which swaps any value holding control or non-ASCII
 * characters for a fixed marker, since OkHttp rejects such header values. Upload bodies carry a
 * sign field derived from the file's MD5 and NetWorkConfig.getUploadMd5Key().
 */
package com.vo.common.util

import android.text.TextUtils
import android.util.Base64
import com.alibaba.fastjson.JSONObject
import com.vo.common.BaseApplication
import com.vo.common.network.NetWorkConfig
import com.zalravia.common.CommonApplication
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DeviceUtil
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object HttpRequestUtil {

    /**
     * 获取请求头
     *
     * @param sign
     * @param timestamp
     * @param contentType 默认是json
     * @return
     */
    fun getHttpHeaders(
        sign: String? = "",
        timestamp: String? = "",
        contentType: String? = "application/json",
        isNeedDeviceId: Boolean? = true
    ): HashMap<String, Any> {

        // The returned map holds Any values. build, version, appId, sign and the os fields are
        // sanitized, while deviceType, channel, timestamp, Content-Type, AppTimeZone, deviceId and
        // Authorization go in as read.
        val json = JSONObject()
        val headerMap = HashMap<String, Any>()

        var build = DeviceUtil.getVersionCode(BaseApplication.instance)
        headerMap["build"] = getOkHttp3HeadValue(build);
        var version = DeviceUtil.getVersionName(BaseApplication.instance)
        headerMap["version"] = getOkHttp3HeadValue(version);

        var type: String? = null
        type = if (DeviceUtil.isPad(CommonApplication.getApplicationContext())) {
            "Pad"
        } else {
            "Android"
        }
        headerMap["deviceType"] = type
        var appId: String = DeviceUtil.getApplicationId(BaseApplication.instance)
        headerMap["appId"] = getOkHttp3HeadValue(appId);
        headerMap["Client-Type"] = "android"
        headerMap["channel"] = XKeyValue.getString("channel_id")
        headerMap["sign"] = getOkHttp3HeadValue(sign!!)
        headerMap["timestamp"] = timestamp!!
        headerMap["debug"] = "false"

        val osVersion = DeviceUtil.getBuildVersion()
        headerMap["osVersion"] = getOkHttp3HeadValue(osVersion)

        val osModel = DeviceUtil.getPhoneModel()
        headerMap["osModel"] = getOkHttp3HeadValue(osModel)

        val osBrand = DeviceUtil.getPhoneBrand()
        headerMap["osBrand"] = getOkHttp3HeadValue(osBrand)

        headerMap["Content-Type"] = contentType!!
        val appTimeZone = DeviceUtil.getCurrentTimeZone()
        headerMap["AppTimeZone"] = appTimeZone
        // Any value other than true, including null, leaves deviceId out.
        if (isNeedDeviceId == true) {
            headerMap["deviceId"] = XKeyValue.getString("device_id")
        }
        // Authorization is added only when the stored token is non-empty, and it carries the
        // stored value with no prefix.
        if (!TextUtils.isEmpty(XKeyValue.getString("access_token"))) {
            headerMap["Authorization"] = XKeyValue.getString("access_token")
        }

        // Universal-Ext: base64 编码的 json
        val jsData = json.toString().toByteArray()
        // NO_WRAP keeps the Base64 text on one line, since a line break would fail the ASCII check
        // in getOkHttp3HeadValue.
        var jsDataHea = Base64.encodeToString(jsData, Base64.NO_WRAP)
        jsDataHea = jsDataHea.trim()
        headerMap["Universal-Ext"] = getOkHttp3HeadValue(jsDataHea)

        return headerMap
    }

    /** getHttpHeaders under the name the flip and Flutter pages call it by. */
    fun getHttpHeades(
        sign: String? = "",
        timestamp: String? = "",
        contentType: String? = "application/json",
        isNeedDeviceId: Boolean? = true
    ): HashMap<String, Any> = getHttpHeaders(sign, timestamp, contentType, isNeedDeviceId)

    /** A JSON body holding an empty object. */
    fun emptyRequestBody(): RequestBody = getRequestBodyForJson(JSONObject())

    /**
     * 获取公共参数
     *
     * @return
     */
    fun getCommonParams(
        sign: String,
        timestamp: String
    ): HashMap<String, Any> {
        val commonParasMap = HashMap<String, Any>()

        // These are the same app fields as in the headers, but the app id key is app_id, and os
        // takes the place of deviceType.
        var build = DeviceUtil.getVersionCode(BaseApplication.instance)
        commonParasMap["build"] = getOkHttp3HeadValue(build)

        var version = DeviceUtil.getVersionName(BaseApplication.instance)
        commonParasMap["version"] = getOkHttp3HeadValue(version)

        var appId: String = DeviceUtil.getApplicationId(BaseApplication.instance)
        commonParasMap["app_id"] = getOkHttp3HeadValue(appId)

        commonParasMap["os"] = "android"

        var channelId: String? = DeviceUtil.getAppMetaData(BaseApplication.instance, "CHANNEL_ID")
        // Here the channel comes from DeviceUtil.getAppMetaData with key CHANNEL_ID rather than
        // from XKeyValue. A missing value becomes the sanitized empty string, while a present one
        // is stored unsanitized.
        commonParasMap["channel"] = if(channelId == null) getOkHttp3HeadValue("")  else channelId

        commonParasMap["sign"] = getOkHttp3HeadValue(sign)
        commonParasMap["timestamp"] = timestamp

        return commonParasMap
    }

    /**
     * 通过JSONObject获取RequestBody
     *
     * @param jsonObject
     * @return
     */
    fun getRequestBodyForJson(jsonObject: JSONObject): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonObject.toJSONString()
        )
    }

    /**
     * Builds the same body as getRequestBodyForJson.
     */
    fun getCommonRequestBodyForJson(jsonObject: JSONObject): RequestBody {
        return RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jsonObject.toJSONString()
        )
    }

    /**
     * 通过文件获取RequestBody(上传单文件)
     *
     * @param file
     * @return
     */
    fun getRequestBodyForFile(file: File): RequestBody {
       // sign is the MD5 of the file's lowercased MD5 text joined with NetWorkConfig.getUploadMd5Key().
       var sign = getFileMD5(file)?.lowercase()
        sign = MD5Utils.encryptToMD5(sign+ NetWorkConfig.getUploadMd5Key())
        val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // 借助MultipartBody.Part将文件封装成符合Http请求规范的请求内容。
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

        val map = HashMap<String, String>()
        map["sign"] = sign

        // MultipartBody.Part 文件内容，文件类型，文件名称 ,添加文件参数
        val builder =
            MultipartBody.Builder()
        builder.addPart(body)
        // The map holds only sign, so the body ends up as the file part followed by one sign form
        // field.
        for ((key, value) in map) {
            builder.addFormDataPart(key, value)
        }
        return builder.build()
    }
    fun getRequestBodyForFile(file: File,fileName: String): RequestBody {
        var sign = getFileMD5(file)?.lowercase()
        sign = MD5Utils.encryptToMD5(sign+ NetWorkConfig.getUploadMd5Key())

        // 借助MultipartBody.Part将文件封装成符合Http请求规范的请求内容。
        val body = MultipartBody.Part.createFormData("file", fileName, RequestBody.create(
            MediaType.parse("multipart/form-data"), file))

        val map = HashMap<String, String>()
        map["sign"] = sign

        // MultipartBody.Part 文件内容，文件类型，文件名称 ,添加文件参数
        val builder =
            MultipartBody.Builder()
        builder.addPart(body)
        for ((key, value) in map) {
            builder.addFormDataPart(key, value)
        }
        return builder.build()
    }

    /**
     * OkHttp3的请求头信息中的值不能包含中文，否则会抛异常，此方法用于过滤不可见ascii码字符
     *
     * @param headValue
     * @return
     */
    private fun getOkHttp3HeadValue(headValue: String): String {
        var result = headValue
        val headLength = headValue.length
        for (i in 0 until headLength) {
            val headChar = headValue[i]
            // A single bad character replaces the whole value, not just that character. "Pixel 7"
            // passes unchanged, while "Pixel\n7" or a value with Chinese characters becomes
            // "formatError". Tab is the one control character allowed. The result, marker
            // included, then goes through filterEmoji.
            if (headChar.code <= 31 && headChar != '\t' || headChar.code >= 127) {
                result = "formatError"
                continue
            }
        }
        return filterEmoji(result)
    }

}
