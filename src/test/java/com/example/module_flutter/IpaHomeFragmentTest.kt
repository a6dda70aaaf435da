/*
 * Opens the phonetics home fragment in a bare FragmentActivity with fixed display flags, takes the
 * one FlutterFragment it nests and plays Dart's side of its channels. The first test reads the
 * commonConfig reply. The second registers a Dart handler on the phonetics event channel, then
 * starts and stops an evaluation around a second of looper time. It checks the message of the last
 * onEvaluation event.
 */
package com.example.module_flutter

import androidx.fragment.app.FragmentActivity
import com.zalravia.fanzhuan.FlipAppContext
import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/** Job 78: the phonetics home answers Dart's configuration call with the flags it was opened with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = FlipAppContext::class)
class IpaHomeFragmentTest {

    /** The phonetics home, opened with close and banner shown and the title hidden; returns its Flutter view. */
    private fun openIpaHome(): FlutterFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IpaHomeFragment.newInstance(isShowClose = true, isShowTitle = false, isShowBanner = true)
        // commitNow attaches the fragment at once. Idling the main looper then lets it add its
        // child FlutterFragment before the lookup.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // single() throws if the fragment nests no FlutterFragment or more than one.
        return fragment.childFragmentManager.fragments.filterIsInstance<FlutterFragment>().single()
    }

    @Test
    fun commonConfigCarriesTheDisplayFlags() {
        val flutter = openIpaHome()
        var answer: Map<*, *>? = null
        flutter.flutterEngine.dartExecutor.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall("commonConfig", null),
            object : MethodChannel.Result {
                override fun success(result: Any?) { answer = result as Map<*, *> }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
        // Each newInstance flag comes back under its showHome key: close true, title false, banner
        // true, along with env release. If the call fails, answer stays null and the comparison
        // fails too.
        assertEquals(mapOf("env" to "release", "showHomeBanner" to true, "showHomeTitle" to false, "showHomeClose" to true), answer)
    }

    /** Job 78: a reading the scorer finds no voice in still comes back to Dart as an evaluation. */
    @Test
    fun aSilentReadingStillComesBackAsAnEvaluation() {
        val dart = openIpaHome().flutterEngine.dartExecutor
        val evaluations = mutableListOf<Map<*, *>>()
        // The handler is set before the evaluation starts so that no onEvaluation event is missed.
        // Other event methods are ignored.
        dart.setDartHandler(FlutterConfig.EVENT_YINBIAO_CHANNEL) { call, _ -> if (call.method == "onEvaluation") evaluations += call.arguments as Map<*, *> }
        dart.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall("startEvaluation", mapOf("text" to "hello world")), null)
        // idleFor moves the looper clock one second ahead and runs the tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a second of silence
        dart.callNative(FlutterConfig.METHOD_CHANNEL, MethodCall("stopEvaluation", null), null)
        shadowOf(Looper.getMainLooper()).idle()
        // last() throws if no evaluation came back at all, so the test also fails when nothing
        // arrives.
        assertEquals("done", evaluations.last()["message"])
    }
}
