/*
 * Shows a spoken-practice unit's word count, sentence count and key sentences, then, on tap,
 * fetches its questions and hands them to SpokenAnswerActivity. initData reads partId from the
 * intent and requests the part info. The observers in initViewModel fill the views, or show an
 * error page whose retry reloads the part info. The start button requests the questions; the reply
 * is trimmed by resolveQuestions, serialized to JSON and passed on together with partId, and then
 * this screen finishes. partId must be read before either request, since both send it as "id".
 */
package com.zalravia.longvideo.ui.spoken.start

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.getIntentIntegerValue
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.library_model.bean.SpokenSentenceInfo
import com.zalravia.longvideo.adapter.SpokenPreviewSentenceAdapter
import com.zalravia.longvideo.databinding.ActivitySpokenStartBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import java.util.HashMap

@Route(path = RouteConfig.SPOKEN_START)
class SpokenStartActivity : BaseActivity<ActivitySpokenStartBinding, SpokenStartViewModel>() {
    /**
     * Stays -1 until initData reads it from the intent. It is sent as "id" in both requests and
     * forwarded to the answer screen.
     */
    var partId = -1

    override fun setViewBinding(): ActivitySpokenStartBinding =
        ActivitySpokenStartBinding.inflate(layoutInflater)

    override fun setViewModelClass(): Class<SpokenStartViewModel> =
        SpokenStartViewModel::class.java

    override fun initView() {
        immersive()
        setActionBarTransparent()
        // The 1000 ms single-click window drops repeat taps, so a double tap cannot start two
        // question requests under one loading dialog.
        viewBinding.tvSpokenStart.onSingleClick(1000, false) {
            showLoading(this)
            requestSpokenQuestions()
        }
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }
    }


    override fun initViewModel() {
        super.initViewModel()
        viewModel.partInfo.observe(this) {
            // The number is drawn at full size, followed by a unit character at 0.6 scale in grey.
            // The sentence count below uses the same layout.
            viewBinding.tvPartWords.buildSpannableString {
                addText(it.videoPart.wordCount.toString())
                addText("个") {
                    scale = 0.6f
                    color = ContextCompat.getColor(
                        this@SpokenStartActivity,
                        com.zalravia.library_res.R.color.grey_9A
                    )
                }
            }
            viewBinding.tvPartSentences.buildSpannableString {
                addText(it.videoPart.sentenceCount.toString())
                addText("句") {
                    scale = 0.6f
                    color = ContextCompat.getColor(
                        this@SpokenStartActivity,
                        com.zalravia.library_res.R.color.grey_9A
                    )
                }
            }
            // keySentence arrives as a JSON string. The TypeToken keeps the List element type,
            // which a plain class literal would lose, so Gson builds SpokenSentenceInfo items for
            // the preview list.
            val type = object : TypeToken<List<SpokenSentenceInfo>>() {}.type
            val sentencesInfo: List<SpokenSentenceInfo> =
                Gson().fromJson(it.videoPart.keySentence, type)
            viewBinding.rvPartSentences.layoutManager = LinearLayoutManager(this)
            viewBinding.rvPartSentences.adapter =
                SpokenPreviewSentenceAdapter(this@SpokenStartActivity, sentencesInfo)

            // Hides an error page left visible by an earlier failed load, for example after its
            // retry succeeds.
            viewBinding.emptySpokenStart.visibility = View.GONE
        }
        viewModel.questionsInfo.observe(this) {
            val questionsList = it.list
            if (questionsList.isNullOrEmpty()) {
                hideLoading()
                ToastUtils.showShort("题目数据异常")
            } else {
                // questionSort picks the question to resume from, as resolveQuestions shows.
                val resultList = resolveQuestions(it.questionSort, questionsList)
                hideLoading()
                if (resultList.isNotEmpty()) {
                    val intent = Intent(this, SpokenAnswerActivity::class.java)
                    intent.putExtra("partId", partId)
                    // The answer screen receives the questions as JSON under "questions_info".
                    // Finishing afterwards keeps this start screen off the back stack.
                    intent.putExtra("questions_info", GsonUtils.toJson(resultList))
                    startActivity(intent)
                    finish()
                }
            }
        }
        // Question failures are recognised by the tag string that requestSpokenQuestions passes to
        // showErrorPage. They only close the loading dialog and show a toast, so the loaded part
        // info stays on screen. Any other failure covers the page with the error view.
        viewModel.errorPageResponse.observe(this) { error ->
            if (error.tag == "获取口语题目失败") {
                hideLoading()
                ToastUtils.showShort(error.errorStr)
            } else {
                viewBinding.emptySpokenStart.show(error.pageType, error.errorStr) {
                    requestSpokenPartInfo()
                }
                viewBinding.emptySpokenStart.visibility = View.VISIBLE
            }
        }
    }

    override fun initData() {
        partId = intent.getIntentIntegerValue("partId")
        requestSpokenPartInfo()
    }

    // Keeps the questions from the last one with the given sort onward; all of them if none matches.
    private fun resolveQuestions(
        sort: Int,
        questionsList: ArrayList<SpokenQuestionInfo>
    ): List<SpokenQuestionInfo> {
        var resultList: List<SpokenQuestionInfo> = questionsList
        val question: SpokenQuestionInfo? = questionsList.lastOrNull { it.sort == sort }
        if (question != null) {
            val index = questionsList.indexOf(question)
            // With sorts [1, 2, 3, 4] and sort 3, the match is at index 2, and subList(2, 4) keeps
            // questions 3 and 4. subList is a view backed by questionsList, not a copy.
            resultList = questionsList.subList(index, questionsList.size)
        }
        return resultList
    }

    private fun requestSpokenPartInfo() {
        // generateParams turns the map into a string, which the ViewModel wraps as a JSON request
        // body.
        val params = HashMap<String, Any>()
        params["id"] = partId
        viewModel.requestSpokenPartInfo(
            RequestParamsUtil.generateParams(params)
        )
    }

    private fun requestSpokenQuestions() {
        val params = HashMap<String, Any>()
        params["id"] = partId
        viewModel.requestSpokenQuestions(
            RequestParamsUtil.generateParams(params)
        )
    }

    override fun getPageName(): String = "口语单元学习开始页面"

    override fun immersionBar() {

    }
}
