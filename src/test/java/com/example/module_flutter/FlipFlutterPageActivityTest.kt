/*
 * Drives the study page's Flutter method channel from the Dart side under Robolectric. Each test
 * starts the test backend, signs in and builds the activity, then hands a MethodCall to the
 * engine's DartExecutor as if Dart had sent it. The call helper records whichever answer comes
 * back (success, error or not implemented) and waits on the backend until one arrives. The tests
 * then read the reply map's code and datas entries.
 */
package com.example.module_flutter

import android.os.Looper
import com.zalravia.one.TestBackend
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 60, the Flutter part: in the main program the study page's channel answers the calls the Dart side makes. */
@RunWith(RobolectricTestRunner::class)
class FlipFlutterPageActivityTest {

    /**
     * Stops the backend after every test, failing ones included, because each test starts it
     * itself.
     */
    @After
    fun stop() = TestBackend.stop()

    /**
     * Returns a copy of the reply map. An error stores its message and notImplemented stores a
     * string, so the cast below throws ClassCastException instead of returning. A success with a
     * null result leaves answer null, so the wait never ends on it.
     */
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

        // The word is sent with spaces around it. The reply must carry it trimmed, and code 0
        // marks success.
        val collected = call(page, "addCollect", mapOf("word" to " umbrella "))
        assertEquals(0, collected["code"])
        val word = collected["datas"] as Map<*, *>
        assertEquals("umbrella", word["word"])

        val known = call(page, "isCollected", mapOf("word" to "umbrella"))
        assertEquals(0, known["code"])
        // The isCollected reply must name the same wordNo that addCollect returned, which ties the
        // two calls to one stored record.
        assertEquals(word["wordNo"], (known["datas"] as Map<*, *>)["wordNo"])
    }

    @Test
    fun aPartReportWhoseArgumentsAreNoPartIsAnsweredOnceWithCode1() {
        TestBackend.start()
        TestBackend.signIn()
        val page = Robolectric.buildActivity(FlipFlutterPageActivity::class.java).setup().get()
        val codes = mutableListOf<Any?>()
        // The arguments are a bare string rather than a map, which is the case the performPart
        // handler has to turn down.
        page.flutterEngine.dartExecutor.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall("performPart", "part 1"),
            object : MethodChannel.Result {
                override fun success(result: Any?) { codes += (result as Map<*, *>)["code"] }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { codes += errorCode }
                override fun notImplemented() { codes += "notImplemented" }
            })
        // Runs the main looper's pending tasks. The list must then hold exactly one code, 1, so a
        // second reply or an error code fails the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>(1), codes)
    }
}
