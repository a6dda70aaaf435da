/*
 * Supplies the OSS client with federation credentials: posts an empty JSON object to the flip
 * server's oss/config address synchronously and turns the datas object of the reply into an
 * OSSFederationToken. Failures reach the SDK as a ClientException.
 */
package com.zalravia.common.util.ali_oss

import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.google.gson.JsonParser
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig

/**
 * Temporary object-storage credentials from the flip server ("oss/config": datas holds
 * accessKeyId, accessKeySecret, securityToken and expiration).
 */
open class TokenProvider : OSSFederationCredentialProvider() {

    override fun getFederationToken(): OSSFederationToken {
        try {
            val response = NetWorkConfig.createFlipService().sendPostRequestsOld(
                NetWorkConfig.getFlipProjectUrl() + "oss/config",
                HttpRequestUtil.getRequestBodyForJson(JSONObject())
            ).execute()
            // An empty body parses as {} and, like a reply without datas, ends in a
            // ClientException; fields missing inside datas are passed on as null.
            val datas = JsonParser.parseString(response.body()?.string() ?: "{}").asJsonObject
                .getAsJsonObject("datas") ?: throw ClientException("no storage credentials")
            return OSSFederationToken(
                datas.get("accessKeyId")?.asString,
                datas.get("accessKeySecret")?.asString,
                datas.get("securityToken")?.asString,
                datas.get("expiration")?.asString
            )
        } catch (e: ClientException) {
            // Rethrown as is so it is not wrapped a second time by the catch below.
            throw e
        } catch (e: Exception) {
            throw ClientException(e.message, e)
        }
    }
}
