package com.zalravia.one

import android.os.Looper
import backendstub.BackendServer
import com.google.gson.JsonParser
import com.zalravia.common.persistence.XKeyValue
import java.net.HttpURLConnection
import java.net.URL
import org.robolectric.Shadows.shadowOf

/**
 * Test support: the backend stand-in in-process (its start points both NetWorkConfigs at it), and
 * a phone user signed in on it with the tokens stored where the app keeps them.
 */
object TestBackend {

    /** Starts the stand-in (and registers the app's routes with ARouter, see [TestRoutes]). */
    fun start(): String {
        BackendServer.stop()
        TestNetwork.connect()
        TestMedia.connect()
        TestProcess.start()
        TestRoutes.register()
        val url = BackendServer.start(port)
        port = URL(url).port
        return url
    }

    /** One port for the whole run: the app keeps its Retrofit services (and their address) once made. */
    private var port = 0

    fun stop() = BackendServer.stop()

    /** Signs [mobile] in through the stand-in's own endpoints; returns the user's userNo. */
    fun signIn(mobile: String = "13800000001"): String {
        post("flipped/securityCode/send", """{"mobile":"$mobile","codeType":"3"}""")
        val code = BackendServer.store().smsCode(mobile)
        val datas = post("flipped/common/oauth/loginByMobile", """{"mobile":"$mobile","securityCode":"$code"}""")
        val token = datas.asJsonObject.getAsJsonObject("tokenVo")
        XKeyValue.putString("access_token", token.get("accessToken").asString)
        XKeyValue.putString("refresh_token", token.get("refreshToken").asString)
        return BackendServer.store().userByMobile(mobile).userNo
    }

    /** Runs the main looper until [done] holds (network answers arrive on other threads), 30 s at most. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Calls [path] of the stand-in as the signed-in user (the access token the app stored), for a test's set-up. */
    fun call(path: String, json: String = "{}") = post(path, json, XKeyValue.getString("access_token"))

    private fun post(path: String, json: String, token: String = "") =
        (URL(BackendServer.baseUrl() + path).openConnection() as HttpURLConnection).run {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/json")
            if (token.isNotEmpty()) setRequestProperty("Authorization", token)
            outputStream.use { it.write(json.toByteArray()) }
            val body = JsonParser.parseString(inputStream.bufferedReader().readText()).asJsonObject
            check(body.get("status").asInt == 1001) { "$path: $body" }
            body.get("datas")
        }
}
