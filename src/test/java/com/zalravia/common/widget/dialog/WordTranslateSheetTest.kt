package com.zalravia.common.widget.dialog

import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.DBUtil
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.one.TestBackend
import com.zalravia.one.TestNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 68: a looked-up word opens the translation sheet, whose tabs list the word's data; it collects the word, and once the day's free look-ups are used its VIP panel opens the purchase page. */
@RunWith(RobolectricTestRunner::class)
class WordTranslateSheetTest {

    @After
    fun tearDown() = TestBackend.stop()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }

    private fun lookUp(word: String): WordTranslateBottomFragmentDialog {
        val viewModel = CommonViewModel()
        viewModel.queryWordInfo(word)
        TestBackend.waitFor { viewModel.wordInfo.value != null }
        val sheet = WordTranslateBottomFragmentDialog.newInstance(viewModel.wordInfo.value)
        sheet.show(activity.supportFragmentManager, "wordBottomDialog")
        TestBackend.waitFor { sheet.view != null }
        return sheet
    }

    @Test
    fun sheetShowsTheWordsDataCollectsItAndOffersVipOnceFreeLookUpsAreUsed() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
        TestNetwork.connect() // the sheet collects only on a validated network
        AppManager.finishAllActivity() // the activities earlier tests left open
        val view = lookUp("rain").requireView()
        assertEquals("/reɪn/", view.findViewById<TextView>(R.id.wordTranslateUSPronounce).text.toString())
        assertEquals("n./v.water falling from clouds", view.findViewById<TextView>(R.id.wordTranslateDesc).text.toString())
        // dictionary, sentences, synonyms (n, v), same root (adj, n), exam, phrases, videos
        val rows = (0 until 7).map { tab ->
            val page = activity.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
            val list = page.findViewById<RecyclerView>(if (tab == 0) R.id.words_translate_dict_rcv else R.id.words_translate_fragment_rcv)
            (list.adapter as BaseQuickAdapter<*, *>).data.size
        }
        assertEquals(listOf(1, 1, 2, 2, 1, 2, 1), rows)

        view.findViewById<android.view.View>(R.id.wordTranslateCollect).performClick()
        TestBackend.waitFor { DBUtil.isCollectedWord("w2") }

        repeat(2) { lookUp("tea") }
        val spent = lookUp("umbrella").requireView().findViewById<TextView>(R.id.wordTranslateTryText)
        assertEquals("开通VIP", spent.text.toString())
        spent.performClick()
        val page = Robolectric.buildActivity(FlipWebViewActivity::class.java, shadowOf(activity.application).nextStartedActivity).setup().get()
        TestBackend.waitFor { shadowOf(page.findViewById<WebView>(com.zalravia.fanzhuan.R.id.web_content)).lastLoadedUrl?.endsWith("/web/#/one/vip/purchase/v3?sourceAd=WordTranslate") == true }
    }
}
