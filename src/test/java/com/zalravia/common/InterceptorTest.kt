/*
 * Checks the two network stacks' interceptors on an OkHttpClient whose last interceptor answers
 * each request from a queue of JSON bodies and records each request that reaches it. The response
 * tests cover which statuses pass, which are retried, which become a ServerException, and a replay
 * after a token refresh. The header test recomputes the request signature. The address tests
 * switch each stack's environment with the backend.url property cleared, then restore both.
 */
package com.zalravia.common

import com.vo.common.BaseApplication
import com.vo.common.network.exception.ServerException
import com.vo.common.network.NetWorkConfig as VoNetWorkConfig
import com.vo.common.network.interceptor.ResponseInterceptor
import com.zalravia.common.http.HeadsInterceptor
import com.zalravia.common.http.HttpRequestUtil
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.util.DeviceUtil
import com.zalravia.common.util.MD5Utils
import com.zalravia.one.TestBackend
import com.zalravia.fanzhuan.flipSignIn
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The response envelope rules and the request signature, on a client that answers itself, and the
 * addresses each server environment gives when no stand-in is set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class InterceptorTest {

    /**
     * The interceptors under test run first, in the order given. The last one never calls proceed:
     * it logs the request it got and answers 200 with the next queued body. So seen counts every
     * attempt, retries included, and an empty queue makes removeAt throw.
     */
    private fun client(vararg interceptors: Interceptor, answers: MutableList<String>, seen: MutableList<Request>): OkHttpClient {
        val builder = OkHttpClient.Builder()
        interceptors.forEach { builder.addInterceptor(it) }
        return builder.addInterceptor { chain ->
            seen.add(chain.request())
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), answers.removeAt(0))).build()
        }.build()
    }

    /**
     * Posts an empty request body. Because the last interceptor answers, the host in the address
     * is never contacted.
     */
    private fun post(client: OkHttpClient, url: String = "http://127.0.0.1/ygone/user/info"): Response =
        client.newCall(Request.Builder().url(url).post(HttpRequestUtil.emptyRequestBody()).build()).execute()

    @Test
    fun successAndLimitStatusesPassThrough() {
        val seen = ArrayList<Request>()
        val client = client(ResponseInterceptor(), answers = mutableListOf(
            """{"status":1001,"message":"ok","datas":{"a":1}}""",
            """{"status":611001,"message":"no free plays"}"""), seen = seen)
        // Status 1001 passes with its datas intact, and 611001 also passes instead of throwing.
        assertTrue(post(client).body()!!.string().contains("\"a\":1"))
        assertTrue(post(client).body()!!.string().contains("611001"))
    }

    @Test
    fun busyStatusIsRetriedOnce() {
        val seen = ArrayList<Request>()
        // The first answer is the busy status 9101. The interceptor must ask again and hand back
        // the second answer, 1001.
        val client = client(ResponseInterceptor(), answers = mutableListOf(
            """{"status":9101,"message":"busy"}""",
            """{"status":1001,"message":"ok"}"""), seen = seen)
        assertTrue(post(client).body()!!.string().contains("1001"))
        // Two requests reached the end of the chain: the original one and a single retry.
        assertEquals(2, seen.size)
    }

    @Test
    fun otherStatusesFailWithTheServerMessage() {
        val seen = ArrayList<Request>()
        val client = client(ResponseInterceptor(), answers = mutableListOf("""{"status":9998,"message":"获取失败"}"""), seen = seen)
        try {
            post(client)
            fail("a failed status must throw")
        } catch (e: ServerException) {
            // The exception takes the envelope's status as its code and the message text
            // unchanged.
            assertEquals(9998, e.code)
            assertEquals("获取失败", e.message)
        }
    }

    /** A request replayed after a token refresh has its answer checked like the first, in both halves. */
    @Test
    fun aReplayAfterATokenRefreshIsCheckedLikeTheFirstAnswer() {
        TestBackend.start()
        flipSignIn() // the refresh token where each half keeps it
        try {
            // The one stack's and the common stack's ResponseInterceptor get the same two answers:
            // 9104 for an expired token, then 9998 for the replay.
            for (interceptor in listOf(ResponseInterceptor(), com.zalravia.common.http.ResponseInterceptor())) {
                val client = client(interceptor, answers = mutableListOf(
                    """{"status":9104,"message":"token expired"}""",
                    """{"status":9998,"message":"获取失败"}"""), seen = ArrayList())
                try {
                    post(client)
                    fail("a failed replay must throw")
                } catch (e: ServerException) {
                    // The replay's 9998 must surface as the thrown code, which shows the replayed
                    // answer went through the same status check.
                    assertEquals(9998, e.code)
                }
            }
        } finally {
            // The backend stops even when an assertion inside fails.
            TestBackend.stop()
        }
    }

    @Test
    fun commonHalfRequestsAreSigned() {
        val seen = ArrayList<Request>()
        val client = client(HeadsInterceptor(), answers = mutableListOf("""{"status":1001}"""), seen = seen)
        post(client)
        val request = seen.single()
        val context = CommonApplication.getApplicationContext()
        // The expected sign is the MD5 of the key, a literal {}, the timestamp header, the
        // application id and the version code, concatenated in this order. Any change to the order
        // gives a different digest.
        val expected = MD5Utils.MD5(
            NetWorkConfig.getMd5Key() + "{}" + request.header("timestamp") +
                    DeviceUtil.getApplicationId(context) + DeviceUtil.getVersionCode(context)
        )
        assertEquals(expected, request.header("sign"))
        assertEquals("android", request.header("Client-Type"))
    }

    /** The common stack's one-sentence address under each environment (Local and Uat gave none). */
    @Test
    fun everyEnvironmentGivesTheOneSentenceAddress() {
        // The property and the environment are saved first and put back in finally, so later tests
        // see both unchanged.
        val standIn = System.getProperty("backend.url")
        val environment = NetWorkConfig.environmentType
        System.clearProperty("backend.url")
        try {
            // Test and Local must give the same address, and Uat and Pro must give the other.
            NetWorkConfig.environmentType = NetWorkConfig.EnvironmentType_Test
            assertEquals("https://s4.learnhub.example/ygone/", NetWorkConfig.getOneSentenceUrl())
            NetWorkConfig.environmentType = NetWorkConfig.EnvironmentType_Uat
            assertEquals("https://one.learnhub.example/ygone/", NetWorkConfig.getOneSentenceUrl()) // was the Test one left over
            NetWorkConfig.environmentType = NetWorkConfig.EnvironmentType_Pro
            assertEquals("https://one.learnhub.example/ygone/", NetWorkConfig.getOneSentenceUrl())
            NetWorkConfig.environmentType = NetWorkConfig.EnvironmentType_Local
            assertEquals("https://s4.learnhub.example/ygone/", NetWorkConfig.getOneSentenceUrl()) // was the Pro one left over
        } finally {
            NetWorkConfig.environmentType = environment
            if (standIn != null) System.setProperty("backend.url", standIn)
        }
    }

    /** The one stack's address under its declared UAT server (2), which gave none. */
    @Test
    fun theUatServerGetsTheOneSentenceAddress() {
        val standIn = System.getProperty("backend.url")
        val environment = VoNetWorkConfig.environmentType
        System.clearProperty("backend.url")
        // The one stack's environment is a plain Int, restored in finally together with the
        // property.
        try {
            VoNetWorkConfig.environmentType = 1 // the debug server
            // The debug server gives an http address, and UAT gives an https one on a different
            // host.
            assertEquals("http://s4.app-service.example/ygone/", VoNetWorkConfig.getOneSentenceUrl())
            VoNetWorkConfig.environmentType = 2 // UAT (its constant is private)
            assertEquals("https://one.app-service.example/ygone/", VoNetWorkConfig.getOneSentenceUrl()) // was the debug one left over
        } finally {
            VoNetWorkConfig.environmentType = environment
            if (standIn != null) System.setProperty("backend.url", standIn)
        }
    }
}
