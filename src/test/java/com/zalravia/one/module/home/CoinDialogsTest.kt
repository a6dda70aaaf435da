/*
 * Exercises three dialogs and checks both their text and the coins stored on the backend user. The
 * first is the video pay dialog that album learning opens. The second is the list of ways to earn
 * coins that the pay dialog links to, and the third is the daily bonus reached from that list.
 * setUp signs in a fixed mobile and opens the learning screen for gid "g1". It loads the user into
 * the local database and only then shows the pay dialog. It finally waits until the dialog's
 * exchange-times field reads "1个", so the dialog's data is in place before any test clicks. Each
 * test reads the balance through user() before and after a click to measure the change.
 */
package com.zalravia.one.module.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backendstub.BackendServer
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.custom.dialog.DailyBonusDialog
import com.zalravia.one.custom.dialog.HowGetCoinDialog
import com.zalravia.one.custom.dialog.VideoPayDialog
import com.zalravia.one.module.category.CategoryLearningActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Jobs 16, 15 and 14: the video pay dialog as album learning opens it,
 * the ways to earn coins it lists, and the daily bonus one of them opens.
 */
@RunWith(RobolectricTestRunner::class)
class CoinDialogsTest {
    /**
     * The same mobile is used to sign in and, through user(), to find the account in the backend
     * store.
     */
    private val mobile = "13800000014"
    /**
     * Set at the end of setUp from the activity's field. Tests use it directly.
     */
    private lateinit var dialog: VideoPayDialog

    @Before
    fun setUp() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        TestBackend.signIn(mobile)
        val intent = Intent(ApplicationProvider.getApplicationContext(), CategoryLearningActivity::class.java).putExtra("gid", "g1")
        val activity = Robolectric.buildActivity(CategoryLearningActivity::class.java, intent).setup().get()
        activity.viewModel.requestUserInfo() // the signed-in user as the app keeps it
        // The dialog is opened only once the user row has reached the local database.
        TestBackend.waitFor { DataBaseUtil.queryUserInfo() != null }
        activity.showPayDialog()
        // The "!!" fails setup at once if showPayDialog did not create the dialog.
        dialog = activity.videoPayDialog!!
        TestBackend.waitFor { dialog.viewBinding.tvVideoExchangeTimes.text.toString() == "1个" }
    }

    @After
    fun tearDown() = TestBackend.stop()

    /**
     * Looks the user up again on each call, so a value read before a click can be compared with
     * one read after it.
     */
    private fun user() = BackendServer.store().userByMobile(mobile)

    @Test
    fun coinsAreSwappedForAPlayAndBuyingVipStaysOffered() {
        // The displayed price of 10 is what the swap costs. The balance checked below must be the
        // earlier balance minus 10, and extraVideoTimes goes from 0 to 1.
        assertEquals("10", dialog.viewBinding.tvVideoExchangeCoin.text.toString())
        assertEquals(View.VISIBLE, dialog.viewBinding.rlVideoUpgradeVip.visibility)
        val coins = user().coins
        dialog.viewBinding.rlCoinExchangeVideoTimes.performClick()
        // Waiting for the success toast means the server-side exchange has finished before the
        // balances are read.
        TestBackend.waitFor { ShadowToast.showedToast("兑换学习次数成功") }
        assertEquals(coins - 10, user().coins)
        assertEquals(1, user().extraVideoTimes)
    }

    /** Job 15 lists the ways; its check-in row opens job 14's daily bonus, which signs in once. */
    @Test
    fun waysToEarnCoinsLeadToTheDailyBonus() {
        dialog.viewBinding.rlVideoGetCoin.performClick()
        // single() fails if the click opened no HowGetCoinDialog or more than one.
        val ways = ShadowDialog.getShownDialogs().filterIsInstance<HowGetCoinDialog>().single()
        val rows = ways.viewBinding.rvGetCoin
        TestBackend.waitFor { rows.adapter?.itemCount == 3 }
        // Measuring and laying out the list at 1080 x 1920 creates its view holders. Without that,
        // findViewHolderForAdapterPosition(0) would return null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        val daka = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("打卡", daka.findViewById<TextView>(R.id.tv_get_coin_action).text.toString())

        val coins = user().coins
        // This one click opens the bonus dialog and signs in. A first sign-in adds 2 coins and
        // makes bonusStreak 1.
        daka.findViewById<View>(R.id.rl_get_coin_action).performClick()
        val bonus = ShadowDialog.getShownDialogs().filterIsInstance<DailyBonusDialog>().single()
        TestBackend.waitFor { ShadowToast.showedToast("签到成功，获得2金币") }
        assertEquals("每日签到送2金币", bonus.viewBinding.tvDailyBonusTitle.text.toString())
        assertEquals(coins + 2, user().coins)
        assertEquals(1, user().bonusStreak)
    }
}
