/*
 * Checks under Robolectric that OneSentenceApplication is the running application and that the
 * BaseApplication and CommonApplication singletons both point to it. It also checks that the one
 * and longvideo R classes give app_name the same id, and that a packaged dialog layout inflates
 * with its view ids.
 */
package com.zalravia.one

import android.app.Application
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.vo.common.BaseApplication
import com.zalravia.common.CommonApplication
import com.zalravia.one.databinding.DialogPrivacyAgreementBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun oneApplicationRunsAndPackagedLayoutsInflate() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertSame(app, OneSentenceApplication.instance)
        assertSame(app, BaseApplication.instance)
        assertSame(app, CommonApplication.getInstance())
        // Equal ids show that both modules' R classes resolve to the same merged resource.
        assertEquals(R.string.app_name, com.zalravia.longvideo.R.string.app_name)

        val binding = DialogPrivacyAgreementBinding.inflate(LayoutInflater.from(app))
        assertEquals(R.id.tv_agree, binding.tvAgree.id)
    }
}
