package com.zalravia.common.widget.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalravia.common.R
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.DBUtil
import com.zalravia.one.TestBackend
import com.zalravia.one.TestNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 68: a looked-up word opens the translation sheet, which keeps its VIP panel and collects the word. */
@RunWith(RobolectricTestRunner::class)
class WordTranslateSheetTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun sheetShowsTheWordOffersVipAndCollectsIt() {
        TestBackend.start()
        TestBackend.signIn()
        TestNetwork.connect() // the sheet collects only on a validated network
        val viewModel = CommonViewModel()
        viewModel.queryWordInfo("umbrella")
        TestBackend.waitFor { viewModel.wordInfo.value != null }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val sheet = WordTranslateBottomFragmentDialog.newInstance(viewModel.wordInfo.value)
        sheet.show(activity.supportFragmentManager, "wordBottomDialog")
        activity.supportFragmentManager.executePendingTransactions()
        val view = sheet.requireView()
        assertEquals("umbrella", view.findViewById<TextView>(R.id.wordTranslateName).text.toString())
        assertEquals("开通VIP", view.findViewById<TextView>(R.id.wordTranslateTryText).text.toString())

        view.findViewById<android.view.View>(R.id.wordTranslateCollect).performClick()
        TestBackend.waitFor { DBUtil.isCollectedWord(viewModel.wordInfo.value!!.wordNo) }
    }
}
