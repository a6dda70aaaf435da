package com.example.module_flutter

import com.zalravia.one.TestBackend
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 60, the Flutter part: in the main program the study page's channel answers the calls the Dart side makes. */
@RunWith(RobolectricTestRunner::class)
class FlipFlutterPageActivityTest {

    @After
    fun stop() = TestBackend.stop()

    private fun call(page: FlipFlutterPageActivity, method: String, args: Any?): Map<*, *> {
        var answer: Any? = null
        page.flutterEngine.dartExecutor.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall(method, args),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answer = errorMessage }
                override fun notImplemented() { answer = "notImplemented" }
            })
        TestBackend.waitFor { answer != null }
        return HashMap(answer as Map<*, *>)
    }

    @Test
    fun aWordCollectedFromDartIsKnownAsCollected() {
        TestBackend.start()
        TestBackend.signIn()
        val page = Robolectric.buildActivity(FlipFlutterPageActivity::class.java).setup().get()

        val collected = call(page, "addCollect", mapOf("word" to " umbrella "))
        assertEquals(0, collected["code"])
        val word = collected["datas"] as Map<*, *>
        assertEquals("umbrella", word["word"])

        val known = call(page, "isCollected", mapOf("word" to "umbrella"))
        assertEquals(0, known["code"])
        assertEquals(word["wordNo"], (known["datas"] as Map<*, *>)["wordNo"])
    }
}
