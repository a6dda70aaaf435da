/*
 * Shows the report screen for a spoken-practice unit. initData reads partId from the intent and
 * asks the view model for the result. When the report LiveData emits, the observers in
 * initViewModel fill the page; when errorPageResponse emits, they show an error view that offers a
 * retry. A type of 0 shows collected words and key sentences parsed from one JSON string. Any
 * other type hides those sections and merges the sentences parsed from each JSON string in
 * keySentences. Both branches then set the study time and rate and hide the error view.
 */
package com.zalravia.longvideo.ui.spoken.report

import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.config.getIntentIntegerValue
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.library_model.bean.SpokenSentenceInfo
import com.zalravia.longvideo.adapter.SpokenReportSentenceAdapter
import com.zalravia.longvideo.adapter.SpokenReportWordAdapter
import com.zalravia.longvideo.adapter.SpokenReviewSentenceAdapter
import com.zalravia.longvideo.databinding.ActivitySpokenReportBinding
import androidx.recyclerview.widget.LinearLayoutManager
import java.lang.reflect.Type

/**
 * @Description 口语学习报告页
 */
class SpokenReportActivity: BaseActivity<ActivitySpokenReportBinding, SpokenReportViewModel>() {

    // 传过来的口语单元id
    var partId = -1

    // 复习报告中的重点句子
    var reviewSentenceList = ArrayList<SpokenSentenceInfo>()

    override fun initView() {
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Each emission also posts a refresh event for the spoken unit list, so that list is
        // refreshed whenever a report arrives.
        viewModel.spokenReportInfo.observe(this) {
            XEventBus.post("refresh_spoken_list", "刷新口语单元列表")
            // 0 为学习报告，其余为复习报告
            if (it.type == 0) {
                viewBinding.tvReportTitle.text = "学习报告"
                // 收藏单词
                val collectedWords = it.collectedWords
                // A null word list and an empty one both take the empty-state path.
                if (collectedWords.isNullOrEmpty()) {
                    viewBinding.rvReportWords.visibility = View.GONE
                    viewBinding.emptyWords.show(QMUIEmptyViewCustom.EMPTY_TYPE_NO_DATA)
                    // 设置无数据提示文字
                    viewBinding.emptyWords.setDesc("你没有收藏单词哦~")
                    viewBinding.emptyWords.visibility = View.VISIBLE
                } else {
                    viewBinding.rvReportWords.layoutManager = LinearLayoutManager(this)
                    viewBinding.rvReportWords.adapter = SpokenReportWordAdapter(this, collectedWords)
                    viewBinding.rvReportWords.visibility = View.VISIBLE
                    viewBinding.emptyWords.visibility = View.GONE
                }
                // TypeToken keeps the generic element type, so Gson builds SpokenSentenceInfo
                // items rather than maps.
                val sentenceType: Type = object : TypeToken<List<SpokenSentenceInfo>>() {}.type
                val sentenceStr: List<SpokenSentenceInfo> =
                    Gson().fromJson(it.keySentence, sentenceType)
                // 重点句子
                viewBinding.rvReportSentences.layoutManager = LinearLayoutManager(this)
                viewBinding.rvReportSentences.adapter =
                    SpokenReportSentenceAdapter(this, sentenceStr)
            } else {
                viewBinding.tvReportTitle.text = "复习报告"

                viewBinding.tvSentenceTitle.visibility = View.GONE
                viewBinding.cvReportSentences.visibility = View.GONE
                viewBinding.tvCollectedWords.visibility = View.GONE
                viewBinding.rvReportWords.visibility = View.GONE

                viewBinding.rvReportReviewSentences.visibility = View.VISIBLE
                viewBinding.tvReviewSentenceTitle.visibility = View.VISIBLE
                // 复习报告中的重点句子
                var reviewStr: List<SpokenSentenceInfo>
                // When keySentences is null or empty, the review sentence list is made visible but
                // gets no adapter.
                if (!it.keySentences.isNullOrEmpty()) {
                    // Each entry is a separate JSON array whose items are appended in order, e.g.
                    // entries holding 2 and 3 sentences give a list of 5.
                    it.keySentences!!.forEach {
                        val sentenceType: Type = object : TypeToken<List<SpokenSentenceInfo>>() {}.type
                        reviewStr = Gson().fromJson(it, sentenceType)
                        reviewSentenceList.addAll(reviewStr)
                    }
                    viewBinding.rvReportReviewSentences.layoutManager = LinearLayoutManager(this)
                    viewBinding.rvReportReviewSentences.adapter =
                        SpokenReviewSentenceAdapter(this, reviewSentenceList)
                }
            }
            // Study time is followed by a " min" suffix at half scale, e.g. 12 renders as "12 min"
            // with a smaller unit.
            viewBinding.tvStudyDuration.buildSpannableString {
                addText(it.studyTime.toString())
                addText(" min") {
                    scale = 0.5f
                }
            }
            viewBinding.rate.progress = it.rate.toFloat()
            // The percentage label truncates rather than rounds: a rate of 87.9 shows as "87%".
            viewBinding.rate.text = "${it.rate.toDouble().toInt()}%"
            viewBinding.emptySpokenReport.visibility = View.GONE
        }
        viewModel.errorPageResponse.observe(this) {
            // The error view's retry action sends the same request again with the stored partId.
            viewBinding.emptySpokenReport.show(it.pageType, it.errorStr) {
                requestSpokenResult()
            }
            viewBinding.emptySpokenReport.visibility = View.VISIBLE
        }
    }

    override fun initData() {
        // partId starts at -1 and is replaced by the intent's "partId" value before the first
        // request.
        partId = intent.getIntentIntegerValue("partId")

        requestSpokenResult()
    }

    private fun requestSpokenResult() {
        // Only the unit id goes into the parameter map, which RequestParamsUtil turns into the
        // string the view model sends as a JSON body.
        val params: MutableMap<String, Any> = HashMap()
        params["id"] = partId
        viewModel.requestSpokenResult(RequestParamsUtil.generateParams(params))
    }

    override fun setViewBinding(): ActivitySpokenReportBinding =
        ActivitySpokenReportBinding.inflate(layoutInflater)

    override fun setViewModelClass(): Class<SpokenReportViewModel> =
        SpokenReportViewModel::class.java

    override fun immersionBar() {
    }

    override fun getPageName(): String = "学习报告页"
}
