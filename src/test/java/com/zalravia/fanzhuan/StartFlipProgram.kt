package com.zalravia.fanzhuan

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The Flip program's start command (not part of `mvn test`), the sibling of the main program's
 * StartProgram: starts the backend stand-in, launches FlipLaunchActivity under Robolectric with
 * FlipAppContext as the application, taps the views named in -Dstart.tap (id names,
 * comma-separated, in order), prints each screen's activity and texts and saves its screenshot
 * under target/start-flip/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FlipAppContext::class, qualifiers = "w360dp-h640dp-xhdpi")
class StartFlipProgram {

    private val out = File("target/start-flip").apply { mkdirs() }
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Test
    fun start() {
        BackendServer.start(0)
        try {
            val launch = Intent().setClassName(app, "com.zalravia.fanzhuan.ui.activity.FlipLaunchActivity")
            var activity = open(launch)
            var step = 0
            show(activity, step)
            for (name in System.getProperty("start.tap", "").split(',').filter { it.isNotBlank() }) {
                val id = app.resources.getIdentifier(name.trim(), "id", app.packageName)
                val view = windows(activity).firstNotNullOfOrNull { it.findViewById<View>(id) }
                    ?: error("no view '$name' on screen")
                println("tap $name")
                view.performClick()
                idle()
                shadowOf(app).nextStartedActivity?.let { activity = open(it) }
                show(activity, ++step)
            }
        } finally {
            BackendServer.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return shadowOf(app).nextStartedActivity?.let { open(it) } ?: activity
    }

    private fun windows(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView,
            activity.window.decorView)

    private fun show(activity: Activity, step: Int) {
        println("screen $step: ${activity.javaClass.name}")
        windows(activity).reversed().forEach { texts(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.WHITE) }
        windows(activity).reversed().forEach { it.draw(canvas) }
        val png = File(out, "screen-$step.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.path}")
    }

    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }
}
