package com.zalravia.one

import android.app.Service
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * A device creates a service the app starts and hands it each start; Robolectric only records the
 * starts. The start commands call [run] as they go, so the app's timed services run as on a device.
 */
object TestServices {

    private val running = HashMap<String, ServiceController<out Service>>()
    private var startId = 0

    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Service>
            running.getOrPut(type.name) { Robolectric.buildService(type, intent).create() }.withIntent(intent).startCommand(0, ++startId)
        }
    }
}
