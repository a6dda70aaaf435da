package com.zalravia.one.module.home

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.vo.common.util.getIntentStingValue
import com.zalravia.common.CommonApplication
import com.zalravia.longvideo.ui.collection.transit.LongTransitActivity
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.layOutOnScreen
import com.zalravia.one.windowTop
import com.zalravia.one.answerFromWeChat
import com.zalravia.one.custom.dialog.SignShareDialog
import com.zalravia.one.custom.dialog.SignSuccessDialog
import com.zalravia.one.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 10 and 11: the home feed and the daily sign-in toast. MainActivity is not built yet, so a plain activity hosts the tab. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val mobile = "13800000010"
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        TestBackend.signIn(mobile)
    }

    private lateinit var host: ActivityController<FragmentActivity>

    @After
    fun tearDown() {
        host.destroy() // the event bus outlives a test; a live tab would report the next test's share
        TestBackend.stop()
    }

    private fun openHome(): HomeFragment {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val fragment = HomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Job 10: the first page shows the ad and the three long videos, a further page brings none, a card opens its route. */
    @Test
    fun feedShowsCardsAndACardOpensItsRoute() {
        val home = openHome()
        val list = home.viewBinding.rvHome
        TestBackend.waitFor { list.adapter?.itemCount == 4 }
        // the pull-up gesture's animation does not run here; it ends in the listener the tab set
        val onLoadMore = SmartRefreshLayout::class.java.getDeclaredField("mLoadMoreListener").apply { isAccessible = true }
        (onLoadMore.get(home.viewBinding.refreshHome) as OnLoadMoreListener).onLoadMore(home.viewBinding.refreshHome)
        TestBackend.waitFor { home.viewModel.homeListInfo.value?.list?.isEmpty() == true } // page 2: the stand-in has no more
        assertEquals(4, list.adapter!!.itemCount)

        val tab = home.requireView() // laid out on a 360 x 640 screen: the title, the study card whole, the entries, then the feed
        layOutOnScreen(tab)
        home.viewBinding.run {
            val top = { v: View -> windowTop(v) - windowTop(tab) }
            assertTrue(top(tvHomeTitle) + tvHomeTitle.height <= top(rlHomeStudyInfo) && top(rlHomeStudyInfo) + rlHomeStudyInfo.height <= 640)
            assertTrue(top(rlHomeStudyInfo) + rlHomeStudyInfo.height <= top(llHomeOption) && top(llHomeOption) + llHomeOption.height <= top(rvHome))
        }

        val card = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Part 1: It starts to rain", card.findViewById<TextView>(R.id.tv_collection_name).text.toString())
        card.findViewById<View>(R.id.ll_item_collection).performClick()
        var next: Intent? = null
        TestBackend.waitFor { next = next ?: shadowOf(app).nextStartedActivity; next != null }
        assertEquals(LongTransitActivity::class.java.name, next!!.component!!.className)
        assertEquals("31", next!!.getIntentStingValue("lid")) // as the opened screen reads it
    }

    /** Job 11: after ten minutes' study the home tab shows the sign-in toast; its share card, once shared, earns coins. */
    @Test
    fun signInToastOpensTheShareCardAndASharedCardEarnsCoins() {
        TestBackend.call("ygone/user/daka/reportStudy", """{"duration":10}""")
        openHome()
        var toast: SignSuccessDialog? = null
        TestBackend.waitFor { toast = ShadowDialog.getShownDialogs().filterIsInstance<SignSuccessDialog>().firstOrNull(); toast != null }
        assertEquals("5", toast!!.viewBinding.tvSignSuccessNum.text.toString())
        assertEquals("Checked in! You studied 10 minutes today.", toast!!.viewBinding.tvSignSuccessTips.text.toString())

        toast!!.viewBinding.ivShare.performClick()
        val card = ShadowDialog.getShownDialogs().filterIsInstance<SignShareDialog>().single()
        TestBackend.waitFor { card.viewBinding.tvSuccessiveDay.text.toString() == "1" }
        // the card reads the date, the minutes, then 分享, all within the first screen
        layOutOnScreen(card.window!!.decorView)
        card.viewBinding.run { assertTrue(windowTop(tvDay) < windowTop(tvSignShareStudyDuration) && windowTop(tvSignShareStudyDuration) < windowTop(rlSignShare) && windowTop(rlSignShare) + rlSignShare.height <= 640) }

        val coins = BackendServer.store().userByMobile(mobile).coins
        val shared = SendMessageToWX.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; transaction = "SignShare1" }
        answerFromWeChat(WXEntryActivity::class.java, shared)
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "分享成功，赠送给您5金币" }
        assertEquals(coins + 5, BackendServer.store().userByMobile(mobile).coins)
    }
}
