package com.zalravia.one.custom.dialog

import com.zalravia.common.CommonApplication
import android.os.Looper
import backendstub.BackendServer
import com.vo.common.util.DataBaseUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.TestBackend
import com.zalravia.one.module.home.HomeViewModel
import com.zalravia.one.module.profile.ProfileActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Jobs 48 (rate-the-app prompt) and 49 (coin exchange notice); no screen of this source opens either dialog. */
@RunWith(RobolectricTestRunner::class)
class CommentAndCoinDialogTest {

    private lateinit var userNo: String
    private lateinit var activity: ProfileActivity

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        userNo = TestBackend.signIn()
        // the profile screen stores the signed-in user in Room, as the app does after log-in
        activity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Set-up ends only once Room holds the signed-in user, so each test starts from a profile
        // screen that has stored it; waitFor fails after 30 s.
        TestBackend.waitFor { DataBaseUtil.queryUserInfo()?.userNo == userNo }
    }

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun rateTheAppReportsTheCommentTenSecondsLater() {
        var posted: String? = null
        XEventBus.observeForever("comment_success", false) { s: String -> posted = s }
        val dialog = CommentWarnDialog(activity, 0)
        dialog.show()
        dialog.viewBinding.ivGoComment.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))
        assertEquals(1, BackendServer.store().user(userNo).commend)

        TestBackend.waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            BackendServer.store().user(userNo).commend == 0
        }
        TestBackend.waitFor { posted != null }
    }

    @Test
    fun coinNoticeShowsTheServersMessageUntilConfirmed() {
        var message: String? = null
        // waitFor below idles the main looper until the answer's msg reaches this observer.
        HomeViewModel().exchangeCoin("{}").observeForever { message = it.datas?.msg }
        TestBackend.waitFor { message != null }
        val dialog = ExchangeCoinDialog(activity, 0)
        dialog.show()
        dialog.showMessage(message!!)
        val coins = BackendServer.store().user(userNo).coins
        assertEquals("You have $coins coins.", dialog.viewBinding.tvNoticeMessage.text.toString())
        dialog.viewBinding.ivExchangeCoinConfirm.performClick()
        assertFalse(dialog.isShowing)
    }
}
