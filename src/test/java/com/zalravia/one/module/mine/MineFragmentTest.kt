/*
 * Hosts MineFragment in a bare FragmentActivity and has the activity's EmptyViewModel load the
 * user, as MainActivity does. The first test checks the shown ID, nickname and vocabulary count.
 * It also checks that option row 1 opens the invite web page and that an unknown redeem code is
 * refused without granting VIP. The second test loads the user before the fragment is added and
 * checks that the coin row still shows the count. Each test starts TestBackend itself, and
 * tearDown stops it.
 */
package com.zalravia.one.module.mine

import android.os.SystemClock
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backendstub.BackendServer
import com.vo.common.base.EmptyViewModel
import com.zalravia.common.CommonApplication
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import com.zalravia.one.custom.dialog.ExchangeVipDialog
import com.zalravia.one.module.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun showsTheUserAndRefusesAnUnknownRedeemCode() {
        TestBackend.start()
        CommonApplication.setInitApp(1) // as the splash screen does
        val userNo = TestBackend.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MineFragment()
        // commitNow attaches the fragment synchronously, so its viewBinding exists right after
        // this line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the host screen loads the user, as MainActivity does
        ViewModelProvider(activity)[EmptyViewModel::class.java].requestUserInfo()

        // The ID is shown as "ID：" followed by the user number.
        TestBackend.waitFor { fragment.viewBinding.tvMineId.text.toString() == "ID：$userNo" }
        assertEquals(BackendServer.store().user(userNo).nickname, fragment.viewBinding.tvMineUsername.text.toString())
        TestBackend.waitFor { fragment.viewBinding.tvMineVocabularyCount.text.toString() == "0词" }

        // row 1 opens the invite page the stand-in serves
        TestBackend.waitFor { fragment.viewModel.advertiseData.value != null }
        // Row 1 is clicked only after advertiseData is set, since the page it opens is checked
        // against the backend's invite URL.
        fragment.viewBinding.rvMineOption.layoutManager!!.findViewByPosition(1)!!
            .findViewById<RelativeLayout>(R.id.rl_item_option).performClick()
        // The intent the row started is fed straight into WebActivity. The page it loads must be
        // the backend base URL plus "web/invite".
        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup().get()
        assertEquals(BackendServer.baseUrl() + "web/invite", shadowOf(web.viewBinding.webView).lastLoadedUrl)

        // row 3 opens the redeem-code dialog; the stand-in issues no codes
        fragment.viewBinding.rvMineOption.layoutManager!!.findViewByPosition(3)!!
            .findViewById<RelativeLayout>(R.id.rl_item_option).performClick()
        // The cast fails if the latest dialog is anything other than the redeem dialog.
        val dialog = ShadowDialog.getLatestDialog() as ExchangeVipDialog
        dialog.viewBinding.etInput.setText("FREE-VIP")
        // Lets 600 ms pass between typing the code and confirming.
        SystemClock.sleep(600)
        dialog.viewBinding.rlConfirm.performClick()

        // A null latest toast compares as not equal to true, so polling goes on until the failure
        // toast appears.
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast()?.contains("兑换失败") == true }
        // A refused code leaves vipflag at 0.
        assertEquals(0, BackendServer.store().user(userNo).vipflag)
    }

    /** Job 44: the coin count shows when the host had loaded the user before the rows were laid out. */
    @Test
    fun showsTheCoinCountOfAUserLoadedFirst() {
        TestBackend.start()
        CommonApplication.setInitApp(1)
        val userNo = TestBackend.signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = ViewModelProvider(activity)[EmptyViewModel::class.java]
        host.requestUserInfo()
        // The user is loaded before the fragment exists. That order is what this test covers.
        TestBackend.waitFor { host.userInfoData.value != null }
        val fragment = MineFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Row 0 exists only once the list has been laid out.
        TestBackend.waitFor { fragment.viewBinding.rvMineOption.layoutManager!!.findViewByPosition(0) != null }
        val coins = fragment.viewBinding.rvMineOption.layoutManager!!.findViewByPosition(0)!!.findViewById<TextView>(R.id.tv_mine_option_info)
        // The row shows the store's coin count followed by "个".
        assertEquals("${BackendServer.store().user(userNo).coins}个", coins.text.toString())
    }
}
