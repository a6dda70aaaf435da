/*
 * Runs the word translation sheet end to end against the test backend. A signed-in user's word
 * book lists one word, and a tap on its row starts WordTranslateActivity, whose sheet dialog shows
 * pronunciation, definition and seven tab lists. Started activities are taken from the
 * application's shadow and built by hand, since Robolectric only records them. The sheet then
 * un-collects the word and finishes its page when dismissed. After repeated opens it offers VIP,
 * whose click loads the purchase page. A second test checks the dictionary tab's example rows on
 * their own.
 */
package com.zalravia.common.widget.dialog

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.translate.WordTranslateActivity
import com.zalravia.common.translate.WordsTranslateDictInfoFragment
import com.zalravia.common.util.DBUtil
import com.zalravia.fanzhuan.flipSignIn
import com.zalravia.fanzhuan.ui.activity.FlipMyWordsActivity
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity
import com.zalravia.library_model.bean.Collin
import com.zalravia.library_model.bean.Example
import com.zalravia.library_model.bean.WordsTranslateData
import com.zalravia.longvideo.ui.word.LandWordPlayActivity
import com.zalravia.one.TestBackend
import com.zalravia.one.TestNetwork
import com.zalravia.one.findText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 68: a word book row opens the word's translation sheet, whose tabs list the word's data (a video opens the word's clip, job 27); it removes the word from the word book, closes with its page, and once the day's free look-ups are used its VIP panel opens the purchase page. */
@RunWith(RobolectricTestRunner::class)
class WordTranslateSheetTest {

    @After
    fun tearDown() = TestBackend.stop()

    @Test
    fun aWordBookRowOpensTheSheetWithTheWordsDataAndOffersVipOnceFreeLookUpsAreUsed() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        flipSignIn("13800000003") // the seed's Chloe, whose word book holds 'rain'
        TestNetwork.connect() // the sheet collects only on a validated network
        val book = Robolectric.buildActivity(FlipMyWordsActivity::class.java).setup().get()
        val list = book.findViewById<RecyclerView>(com.zalravia.fanzhuan.R.id.rcv_list)
        // Waits until the word list has loaded exactly one row.
        TestBackend.waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 }
        // RecyclerView creates child views only after measure and layout. A 1080×5000 box leaves
        // room for the rows, so getChildAt(0) is the first item.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // Each tap starts a new WordTranslateActivity, and the sheet appears later, so the helper
        // waits for the dialog's view before returning the page and the sheet. The test opens the
        // sheet four times in all, and by the fourth the VIP text shows.
        fun tapRain(): Pair<WordTranslateActivity, WordTranslateBottomFragmentDialog> {
            list.getChildAt(0).performClick()
            val page = Robolectric.buildActivity(WordTranslateActivity::class.java, shadowOf(book.application).nextStartedActivity).setup().get()
            val sheet = { page.supportFragmentManager.fragments.filterIsInstance<WordTranslateBottomFragmentDialog>().firstOrNull() }
            TestBackend.waitFor { sheet()?.view != null }
            return page to sheet()!!
        }

        val (page, sheet) = tapRain()
        val view = sheet.requireView()
        assertEquals("/reɪn/", view.findViewById<TextView>(R.id.wordTranslateUSPronounce).text.toString())
        assertEquals("n./v.water falling from clouds", view.findViewById<TextView>(R.id.wordTranslateDesc).text.toString())
        // dictionary, sentences, synonyms (n, v), same root (adj, n), exam, phrases, videos
        val rows = (0 until 7).map { tab ->
            val tabPage = page.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
            val tabList = tabPage.findViewById<RecyclerView>(if (tab == 0) R.id.words_translate_dict_rcv else R.id.words_translate_fragment_rcv)
            (tabList.adapter as BaseQuickAdapter<*, *>).data.size
        }
        assertEquals(listOf(1, 1, 2, 2, 1, 2, 1), rows)

        // the word's video opens the word clip with the video's line (job 27)
        val videos = page.supportFragmentManager.findFragmentByTag("f6")!!.requireView().findViewById<RecyclerView>(R.id.words_translate_fragment_rcv)
        // The video list gets the same measure and layout so that its first row exists to be
        // clicked.
        videos.measure(0, 0)
        videos.layout(0, 0, 1080, 5000)
        videos.getChildAt(0).performClick()
        TestBackend.waitFor { shadowOf(page.application).peekNextStartedActivity() != null } // ARouter opens it from its own thread
        val clip = Robolectric.buildActivity(LandWordPlayActivity::class.java, shadowOf(page.application).nextStartedActivity).setup().get()
        // The clip page must show the word and, as its subtitle, the line of the video that was
        // tapped.
        assertEquals("rain", clip.findViewById<TextView>(R.id.tv_word).text.toString())
        assertEquals("It begins to rain.", clip.findViewById<TextView>(R.id.tv_chinese_subtitle).text.toString())
        findText(clip.findViewById(R.id.tb_subtitle), "rain.")

        // The word starts out collected. Clicking the collect control must clear it, which is
        // checked through DBUtil's local record.
        assertTrue(DBUtil.isCollectedWord("w2"))
        view.findViewById<android.view.View>(R.id.wordTranslateCollect).performClick()
        TestBackend.waitFor { !DBUtil.isCollectedWord("w2") }
        sheet.dismiss()
        // Dismissing the sheet must finish the page that hosts it.
        TestBackend.waitFor { page.isFinishing }

        // Two more opens, each dismissed at once, use up the free look-ups, so the next open shows
        // the VIP text on the try control.
        repeat(2) { tapRain().second.dismiss() }
        val (spentPage, spentSheet) = tapRain()
        val spent = spentSheet.requireView().findViewById<TextView>(R.id.wordTranslateTryText)
        assertEquals("开通VIP", spent.text.toString())
        spent.performClick()
        val purchase = Robolectric.buildActivity(FlipWebViewActivity::class.java, shadowOf(spentPage.application).nextStartedActivity).setup().get()
        // The purchase page's web view must end up loading the VIP purchase path with
        // WordTranslate as its source.
        TestBackend.waitFor { shadowOf(purchase.findViewById<WebView>(com.zalravia.fanzhuan.R.id.web_content)).lastLoadedUrl?.endsWith("/web/#/one/vip/purchase/v3?sourceAd=WordTranslate") == true }
    }

    @Test
    fun aDictionaryEntryShowsEachOfItsExampleSentences() {
        // No backend is needed here: the fragment gets its data directly through newInstance.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val entry = Collin(posp = "n.", def = "water falling from clouds",
            example = arrayListOf(Example("It begins to rain.", "开始下雨了。"), Example("The rain stopped.", "雨停了。")))
        val fragment = WordsTranslateDictInfoFragment.newInstance(WordsTranslateData(word = "rain", collins = arrayListOf(entry), freeCount = 1))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.words_translate_dict_rcv)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        // The single entry's sentence layout must hold one child view per example, two here.
        assertEquals(2, list.getChildAt(0).findViewById<ViewGroup>(R.id.itemWordsTranslateSentenceLayout).childCount)
    }
}
