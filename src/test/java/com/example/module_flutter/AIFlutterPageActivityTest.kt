package com.example.module_flutter

import com.example.module_flutter.flutterframework.AIFlutterPageActivity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.AppManager
import com.zalravia.fanzhuan.FlipAppContext
import com.zalravia.one.TestBackend
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 77: the AI-course page hands a finished part from Dart to the server and answers Dart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class AIFlutterPageActivityTest {

    @After
    fun stop() = TestBackend.stop()

    /** The AI-course page, signed in and opened the way the app opens it (RouteFactory.goFlutter). */
    private fun openAiCourse(): ActivityController<AIFlutterPageActivity> {
        TestBackend.start()
        TestBackend.signIn()
        AppManager.finishAllActivity() // the activities earlier tests left open
        RouteFactory.goFlutter(hashMapOf("route" to "aiCourse"), hashMapOf<String, String>(), false, null)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        return Robolectric.buildActivity(AIFlutterPageActivity::class.java, opened).setup()
    }

    /** Dart calls [method] on the page; the map returned fills with the page's answer. */
    private fun callNative(page: AIFlutterPageActivity, method: String, arguments: Any?): Map<*, *> {
        val answer = HashMap<Any?, Any?>()
        page.flutterEngine.dartExecutor.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall(method, arguments),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer.putAll(result as Map<*, *>) }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        return answer
    }

    @Test
    fun aFinishedPartIsRecordedAndAnsweredWithCodeZero() {
        val page = openAiCourse().get()
        val part = mapOf("unitNo" to "F1U1", "partNo" to "F1U1P1", "partScore" to 90, "partElapsedTime" to 120)
        val answer = callNative(page, "performPart", part)
        TestBackend.waitFor { answer.isNotEmpty() }
        assertEquals(0, answer["code"])
    }

    /** Job 77: the unit report Dart hands over as it leaves for the report screen is still submitted after the page closes. */
    @Test
    fun aReportHandedOverOnLeavingIsSubmittedAfterThePageCloses() {
        val controller = openAiCourse()
        val report = mapOf("unitNo" to "F1U1", "unitScore" to 90, "learnWordNum" to 3, "learnSentenceNum" to 2,
            "accuracy" to 90, "fluency" to 85, "integrity" to 100)
        val answer = callNative(controller.get(), "onJumpLanrenReport", report)
        assertTrue(controller.get().isFinishing)
        controller.pause().stop().destroy()
        TestBackend.waitFor { answer.isNotEmpty() }
        assertEquals(0, answer["code"])
    }

    /** Job 77: an empty answer from the scoring engine still reaches Dart as an evaluation result, scored 0. */
    @Test
    fun anEmptyScoringResultStillReachesDartScoredZero() {
        val page = openAiCourse().get()
        val events = mutableListOf<Map<*, *>>()
        page.flutterEngine.dartExecutor.listen(FlutterConfig.EVENT_CHANNEL, null, object : EventChannel.EventSink {
            override fun success(event: Any?) { events += event as Map<*, *> }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun endOfStream() {}
        })
        page.showEvaluationData(RecordSetting("sent.eval", "hello world"), "")
        TestBackend.waitFor { events.any { it["type"] == FlutterConfig.TYPE_EVENT_EVALUATION_RESULT } }
        val data = events.first { it["type"] == FlutterConfig.TYPE_EVENT_EVALUATION_RESULT }["data"] as Map<*, *>
        assertEquals(0, data["score"])
    }
}
