/*
 * Checks the vocabulary note screen against a stub backend. setUp signs in, stores -1 as the
 * vocabulary group id and saves two words straight through the app's network service, so the
 * screen opens with two rows. The test enters edit mode, selects all rows and deletes them. It
 * then confirms the deletion on the server through the count endpoint and by the toast text.
 */
package com.zalravia.one.module.vocabulary

import android.view.View
import com.zalravia.common.CommonApplication
import com.vo.common.network.NetWorkConfig
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.one.R
import com.zalravia.one.TestBackend
import okhttp3.MediaType
import okhttp3.RequestBody
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VocabularyActivityTest {

    /**
     * Created lazily, so the service is first built inside setUp, after the backend has started.
     */
    private val api by lazy { NetWorkConfig.createOneSentenceService() }

    @Before
    fun setUp() {
        CommonApplication.setInitApp(1) // as the splash screen does
        TestBackend.start()
        TestBackend.signIn()
        XKeyValue.putInt("vocabulary_group_id", -1)
        for (word in listOf("apple", "river")) {
            // blockingFirst waits for each save, so both words exist before any activity is built.
            api.saveWord(body("""{"word":"$word"}""")).blockingFirst()
        }
    }

    @After
    fun tearDown() = TestBackend.stop()

    private fun body(json: String) = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)

    /**
     * Asks the server for the word count; the test polls this instead of reading the screen.
     */
    private fun wordCount() =
        api.getVocabularyNoteCount(body("{}")).blockingFirst().datas!!.wordNum

    @Test
    fun savedWordsAreListedAndSelectedOnesDeleted() {
        val activity = Robolectric.buildActivity(VocabularyActivity::class.java).setup().get()
        TestBackend.waitFor { activity.viewBinding.rcvCollect.adapter?.itemCount == 2 }
        // a row's select mark shows in edit mode only
        val mark = { activity.viewBinding.rcvCollect.getChildAt(0).findViewById<View>(R.id.iv_vocabulary_edit).isShown }
        // Both rows must be laid out, with the select mark hidden, before edit mode is entered.
        TestBackend.waitFor { activity.viewBinding.rcvCollect.childCount == 2 && !mark() }
        activity.viewBinding.flFilter.performClick()
        // The same tap on flFilter is expected to show the select mark.
        TestBackend.waitFor { mark() }

        activity.viewBinding.tvSelectAll.performClick()
        activity.viewBinding.tvDelete.performClick()

        // Deleting is asynchronous, so the server count is polled until it reaches zero.
        TestBackend.waitFor { wordCount() == 0 }
        TestBackend.waitFor { ShadowToast.getTextOfLatestToast() == "删除成功" }
    }
}
