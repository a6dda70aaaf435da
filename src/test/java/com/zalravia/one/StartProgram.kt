package com.zalravia.one

import android.app.Activity
import android.app.Application
import android.content.Context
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
import com.google.gson.Gson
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
 * The README's start command (not part of `mvn test`): starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric with the manifest's application, taps the views
 * named in -Dstart.tap (id names, or the text of a view without an id; comma-separated, in order), prints each screen's activity and
 * texts and saves its screenshot under target/start/. The key-value store is kept in
 * target/start/prefs.json between runs, so a second run remembers what the first one stored.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
open class StartProgram {

    /** Where the screenshots and the kept key-value store go. */
    protected open val outDir = "target/start"
    private val out by lazy { File(outDir).apply { mkdirs() } }
    private val prefsFile by lazy { File(out, "prefs.json") }
    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The manifest's launcher. */
    protected open fun launchIntent(): Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    @Test
    fun start() {
        TestBackend.start()
        try {
            restorePrefs()
            var activity = open(launchIntent())
            var step = 0
            show(activity, step)
            for (name in System.getProperty("start.tap", "").split(',').filter { it.isNotBlank() }) {
                val id = app.resources.getIdentifier(name.trim(), "id", app.packageName)
                val view = windows(activity).firstNotNullOfOrNull { if (id != 0) it.findViewById<View>(id) else withText(it, name.trim()) }
                    ?: error("no view '$name' on screen")
                println("tap $name")
                view.performClick()
                started()?.let { activity = open(it) }
                show(activity, ++step)
            }
            savePrefs()
        } finally {
            BackendServer.stop()
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The next screen started, waiting up to 5 s for the backend's answers. */
    private fun started(): Intent? {
        repeat(50) {
            idle()
            TestServices.run()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // the activity may hand on by itself (the splash screen does)
        return started()?.let { open(it) } ?: activity
    }

    /** The activity's window, then any dialog shown over it. */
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

    /** A view without an id is tapped by its text. */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i))
    }

    private fun prefs() = app.getSharedPreferences("x_key_value", Context.MODE_PRIVATE)

    private fun restorePrefs() {
        if (!prefsFile.exists()) return
        val saved = Gson().fromJson(prefsFile.readText(), Map::class.java)
        val editor = prefs().edit()
        for ((key, value) in saved) {
            when (value) {
                is Boolean -> editor.putBoolean(key as String, value)
                is Double -> editor.putInt(key as String, value.toInt())
                else -> editor.putString(key as String, value.toString())
            }
        }
        editor.commit()
    }

    private fun savePrefs() = prefsFile.writeText(Gson().toJson(prefs().all))
}
