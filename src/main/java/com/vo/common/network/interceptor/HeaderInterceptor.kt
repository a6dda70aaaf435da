/*
 * OkHttp interceptor that signs JSON requests sent to two configured base URLs. It parses and
 * re-serializes the body, then hashes it with MD5 together with a key, a millisecond timestamp,
 * the application id, the version code and, for listed paths, a stored device id. It adds the
 * headers built from that signature and resends the request as a JSON POST. Requests to any other
 * URL pass through untouched.
 */
package com.vo.common.network.interceptor

import com.alibaba.fastjson.JSONObject
import com.vo.common.BaseApplication
import com.vo.common.network.NetWorkConfig
import com.vo.common.util.HttpRequestUtil
import com.vo.common.util.MD5Utils
import com.zalravia.common.constant.Constant
import com.zalravia.common.http.LogIntercepter
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DeviceUtil
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

/**
 * @Description 统一添加请求头
 */
class HeaderInterceptor :Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response? {

        val request = chain.request()

        val requestBody = LogIntercepter.getRequestBody(request)

        val uriString = request.url().url().path
        val host = request.url().host()

        // Matches only the URL path, with no query or host, against the list exactly. This decides
        // whether device_id joins the signature and the headers.
        val isNeedDeviceId = Constant.NEED_DEVICE_ID_URL_LIST.contains(uriString)

        val url = request.url().toString()

        // Plain string prefix check, so only URLs that begin exactly with one of the two
        // configured base URLs get signed.
        if (url.startsWith(NetWorkConfig.getLanRenUrl())
                || url.startsWith(NetWorkConfig.getOneSentenceUrl())) {

            // The body is re-serialized from this object both for signing and for the new request
            // body. That keeps the signed text identical to the bytes actually sent.
            val jsonObject = JSONObject.parseObject(requestBody)

            // 先将原来的header参数添加到新request
            val builder =  request.headers().newBuilder()

            val currentTime = System.currentTimeMillis()

            val currentTimeString = currentTime.toString()

            // 加密方式 MD5
            // signature = MD5(MD5KEY + JSONBODY + 请求时间戳 + 应用包名 + 版本code + deviceId)

            val builderSave = StringBuilder()
            builderSave.append(NetWorkConfig.getMd5Key())
            builderSave.append(jsonObject?.toJSONString())
            builderSave.append(currentTimeString)
            builderSave.append(DeviceUtil.getApplicationId(BaseApplication.instance))
            builderSave.append(DeviceUtil.getVersionCode(BaseApplication.instance))
            if (isNeedDeviceId) {
                builderSave.append(XKeyValue.getString("device_id"))
            }

            // The concatenation has no separators, so its order must match what the server
            // rebuilds; for example key, then body, then timestamp, then id, then version.
            val signatureSave = MD5Utils.MD5(builderSave.toString())

            // The same timestamp string that went into the hash is passed on, so the header value
            // and the signed value agree.
            val map = HttpRequestUtil.getHttpHeaders(signatureSave, currentTimeString, "application/json", isNeedDeviceId)

            map.entries.forEach {
                // Values are added with add(), which appends rather than replaces, after the
                // original headers.
                builder.add(it.key, it?.value.toString())
            }

            // 获取请求头参数
            val headers =  builder.build()

            // 发起请求
            return chain.proceed(request.newBuilder()
                    .headers(headers)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject?.toJSONString()))
                    .build())
        }

        // URLs with other prefixes are forwarded with their headers and body left as they are.
        return chain.proceed(request)
    }

    /**
     * 创建 加密参数
     */
    private fun createSign(timestamp: Long, isNeedDeviceId: Boolean? = true): String {

        // Same field order as the signature in intercept, but without the JSON body. Device id is
        // appended only when the flag is exactly true, so null counts as false.
        val builder = StringBuilder()
        builder.append(NetWorkConfig.getMd5Key())
        builder.append(timestamp)
        builder.append(DeviceUtil.getApplicationId(BaseApplication.instance))
        builder.append(DeviceUtil.getVersionCode(BaseApplication.instance))
        if (isNeedDeviceId == true) {
            builder.append(XKeyValue.getString("device_id"))
        }

        return MD5Utils.MD5(builder.toString())

    }

}
