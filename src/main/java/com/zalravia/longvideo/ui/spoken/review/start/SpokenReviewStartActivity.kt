/*
 * Screen that, when the start button is tapped, fetches the question list for the part id passed
 * in the intent. It trims that list so the review resumes at the last question recorded, then
 * opens the answer screen with the list as JSON. partId is read in initData and later used as both
 * the request id and the extra passed on. Loading is shown before the request and hidden by the
 * questionsInfo observer once data arrives.
 */
package com.zalravia.longvideo.ui.spoken.review.start

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.getIntentIntegerValue
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.databinding.ActivitySpokenReviewStartBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity

@Route(path = RouteConfig.SPOKEN_REVIEW_START)
class SpokenReviewStartActivity : BaseActivity<ActivitySpokenReviewStartBinding, SpokenReviewStartViewModel>() {

    /**
     * Stays -1 until initData reads the "partId" extra.
     */
    var partId: Int = -1

    override fun initView() {
        viewBinding.ivBack.onSingleClick(1000, false) { finish() }
        viewBinding.tvStartReview.onSingleClick(1000, false) {
            requestSpokenQuestions()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.questionsInfo.observe(this) {
            val questions = it.list
            // A null or empty list only shows a toast; the page stays open and nothing is
            // launched.
            if (questions.isNullOrEmpty()) {
                hideLoading()
                ToastUtils.showShort("题目数据异常")
                return@observe
            }
            //获取上一次答题记录
            val newQuestions = resolveQuestions(it.questionSort, questions)
            hideLoading()
            // With a non-empty input, resolveQuestions returns either the whole list or a tail
            // that starts at a match, so this holds whenever the earlier check passed.
            if (newQuestions.isNotEmpty()) {
                Intent(this, SpokenAnswerActivity::class.java).also { intent ->
                    intent.putExtra(
                        "partId",
                        partId,
                    )
                    intent.putExtra("questions_info", GsonUtils.toJson(newQuestions))
                    startActivity(intent)
                }
                // Closes this page after launching, so back from the answer screen skips it.
                finish()
            }
        }
    }

    override fun initData() {
        partId = intent.getIntentIntegerValue("partId")
    }

    /**
     * 处理下题目列表，根据上一次答题记录的序号，从最后一道匹配的题目开始截取题目列表
     */
    private fun resolveQuestions(
        sort: Int,
        questions: ArrayList<SpokenQuestionInfo>,
    ): List<SpokenQuestionInfo> {
        var newQuestions: List<SpokenQuestionInfo> = questions
        // findLast takes the last element whose sort matches. Example: sorts [1,2,3,4] with sort 3
        // gives index 2 and the tail [3,4]; with no match, the full list is returned unchanged.
        val lastQuestion = questions.findLast { it.sort == sort }
        if (lastQuestion != null) {
            val index = questions.indexOf(lastQuestion)
            // subList is a view backed by questions, not a copy.
            newQuestions = questions.subList(index, (questions.size))
        }
        return newQuestions
    }

    private fun requestSpokenQuestions() {
        showLoading()
        val params = HashMap<String, Any>()
        // The request carries only the part id under key "id".
        params["id"] = partId
        viewModel.requestSpokenQuestions(RequestParamsUtil.generateParams(params))
    }

    override fun setViewBinding() = ActivitySpokenReviewStartBinding.inflate(layoutInflater)

    override fun getPageName() = "口语复习开始页"

    override fun setViewModelClass() = SpokenReviewStartViewModel::class.java
}
