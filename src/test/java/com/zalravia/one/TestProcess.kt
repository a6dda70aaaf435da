package com.zalravia.one

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.eventbus.XEventBus
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric

/**
 * A device creates the manifest's androidx-startup provider as the process starts; it runs
 * ProcessLifecycleInitializer, whose process lifecycle the app's foreground check
 * (AppLifecycleObserver) reads. Robolectric creates no provider, so this creates it. Each test is a
 * new process, while the library's singletons outlive a test here: AppInitializer forgets what it
 * ran and the process lifecycle forgets the activities of earlier tests first, and the double-tap
 * guards (the single-click library's shared one too) forget the last tap (Robolectric's clock starts afresh each test, so an earlier test's tap
 * would lie in the future and swallow the next), and EventBus forgets the screens of earlier tests
 * and XEventBus (one left registered would take this test's events).
 */
object TestProcess {

    fun start() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        (XEventBus.javaClass.getDeclaredField("channels").apply { isAccessible = true }.get(XEventBus) as HashMap<*, *>).clear()
        val owner = ProcessLifecycleOwner.get()
        for ((name, value) in listOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true))
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        for ((guard, names) in listOf(ViewUtils to listOf("lastClickTime", "lastHandleTime"), OnClickUtils to listOf("lastClickTime")))
            for (name in names) guard.javaClass.getDeclaredField(name).apply { isAccessible = true }.setLong(guard, 0L)
        Class.forName("cc.taylorzhang.singleclick.SingleClickUtil").getDeclaredField("sharedLastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        val app = ApplicationProvider.getApplicationContext<Context>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }
}
