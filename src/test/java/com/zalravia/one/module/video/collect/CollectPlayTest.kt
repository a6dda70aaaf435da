package com.zalravia.one.module.video.collect

import android.content.Intent
import android.view.View
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.module.collect.video.CollectVideoActivity
import com.zalravia.one.module.collect.video.layOut
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CollectPlayTest {
    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // what the splash screen does on start, with the lists' refresh header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
        TestBackend.signIn()
        TestBackend.call("ygone/store/addVideo", """{"vid":"v1"}""")
    }

    @After
    fun tearDown() = TestBackend.stop()

    /** Job 42: a collected video opened from the list is uncollected in the player; back in the list it is gone. */
    @Test
    fun uncollectingInThePlayerRemovesItFromTheList() {
        val collected = Robolectric.buildActivity(CollectVideoActivity::class.java).setup().get()
        val list = collected.viewBinding.rcvCollect
        TestBackend.waitFor { list.adapter?.itemCount == 1 }
        layOut(list)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_item_video).performClick()
        val started: Intent = shadowOf(collected).nextStartedActivity
        assertEquals(CollectPlayActivity::class.java.name, started.component!!.className)

        val player = Robolectric.buildActivity(CollectPlayActivity::class.java, started).setup()
        player.get().findViewById<View>(R.id.iv_video_favorite).performClick()
        TestBackend.waitFor { TestBackend.call("ygone/store/list", """{"pageNum":"1"}""").asJsonObject.getAsJsonArray("list").size() == 0 }
        player.pause().stop().destroy()

        TestBackend.waitFor { collected.collectVideoList.isEmpty() }
    }
}
