package com.zalravia.one.module.home

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import backendstub.BackendServer
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.custom.dialog.VideoPayDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Job 16: the video pay dialog swaps coins for plays. Its host screen (category learning) is
 * another area's, so a plain activity holds it.
 */
@RunWith(RobolectricTestRunner::class)
class CoinDialogsTest {
    private val mobile = "13800000014"
    private lateinit var activity: AppCompatActivity
    private lateinit var dialog: VideoPayDialog

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        TestBackend.signIn(mobile)
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        dialog = VideoPayDialog(activity, R.style.FullScreenTransparentDialogStyle, 2)
        dialog.show()
        TestBackend.waitFor { dialog.viewBinding.tvVideoExchangeTimes.text.toString() == "1个" }
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun user() = BackendServer.store().userByMobile(mobile)

    @Test
    fun coinsAreSwappedForAPlayAndBuyingVipStaysOffered() {
        assertEquals("10", dialog.viewBinding.tvVideoExchangeCoin.text.toString())
        assertEquals(View.VISIBLE, dialog.viewBinding.rlVideoUpgradeVip.visibility)
        val coins = user().coins
        dialog.viewBinding.rlCoinExchangeVideoTimes.performClick()
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "兑换学习次数成功" }
        assertEquals(coins - 10, user().coins)
        assertEquals(1, user().extraVideoTimes)
    }
}
