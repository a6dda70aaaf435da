package com.zalravia.one

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun packagedResourcesAreFoundWithOneIdForEveryPackage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertEquals("One Sentence", app.getString(R.string.app_name))
        assertEquals(R.string.app_name, com.zalravia.longvideo.R.string.app_name)
        assertEquals(R.attr.colorPrimary, com.google.android.material.R.attr.colorPrimary)
    }
}
