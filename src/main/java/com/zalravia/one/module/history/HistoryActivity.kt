/*
 * Shows a paged, pull-to-refresh list of RankingStudyInfo records that it gets from
 * HistoryViewModel. Refresh sets pageNum to 1 and load-more increments it, and both then call
 * requestStudyInfoList. The observer in initViewModel checks the pageNum carried in each response
 * to decide whether to replace the list or append to it, and then ends the matching refresh or
 * load-more animation. A failed request ends the animation too, and a failed load-more steps
 * pageNum back.
 */
package com.zalravia.one.module.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.gyf.immersionbar.ImmersionBar
import com.vo.common.bean.RankingStudyInfo
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.one.R
import com.zalravia.one.adapter.StudyInfoAdapter
import com.zalravia.one.databinding.ActivityHistoryBinding

class HistoryActivity : BaseActivity<ActivityHistoryBinding, HistoryViewModel>() {

    /**
     * Created only when the first non-empty page 1 arrives; it wraps studyInfoList itself, so each
     * change to that list must be followed by a notify call.
     */
    private var studyInfoAdapter: StudyInfoAdapter? = null

    /**
     * The page sent with the next request, counted from 1; the empty-result branch reads this
     * field rather than the response's page number.
     */
    private var pageNum = 1

    /**
     * Cleared and refilled in place, never reassigned, because the adapter keeps a reference to
     * this instance.
     */
    private var studyInfoList = ArrayList<RankingStudyInfo>()

    override fun initView() {
        viewBinding.ivBack.onSingleClick(1000, false) {
            finish()
        }

        // Blocks touches on the list while a refresh or load-more request is outstanding.
        viewBinding.refreshStudyInfo.setDisableContentWhenRefresh(true)
        viewBinding.refreshStudyInfo.setDisableContentWhenLoading(true)

        viewBinding.refreshStudyInfo.setOnRefreshListener {
            pageNum = 1
            requestStudyInfoList()
        }
        viewBinding.refreshStudyInfo.setOnLoadMoreListener {
            pageNum += 1
            requestStudyInfoList()
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel.studyInfoListData.observe(this) {
            if (it?.list.isNullOrEmpty().not()) {
                viewBinding.emptyHistory.visibility = View.INVISIBLE
                // Page 1 replaces the contents; any other page is appended to the end.
                if (it?.pageNum == 1) {
                    studyInfoList.clear()
                    studyInfoList.addAll(it?.list!!)
                    if (studyInfoAdapter == null) {
                        viewBinding.rcvStudyInfo.layoutManager =
                            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                        studyInfoAdapter = StudyInfoAdapter(this, studyInfoList)
                        viewBinding.rcvStudyInfo.adapter = studyInfoAdapter
                    } else {
                        studyInfoAdapter?.notifyDataSetChanged()
                    }
                    viewBinding.refreshStudyInfo.finishRefresh()
                } else {
                    // Taken before addAll so it marks where the new rows start, e.g. with 10 rows
                    // shown and a 5-row page this gives notifyItemRangeInserted(10, 5).
                    val itemCount = studyInfoList.size
                    studyInfoList.addAll(it?.list!!)
                    studyInfoAdapter?.notifyItemRangeInserted(
                        itemCount,
                        it?.list!!.size
                    )
                    viewBinding.refreshStudyInfo.finishLoadMore()
                }
            } else {
                // An empty first page means there is no data at all, so the empty view is shown;
                // an empty later page only stops further load-more.
                if (pageNum == 1) {
                    studyInfoList.clear()
                    studyInfoAdapter?.notifyDataSetChanged()
                    viewBinding.emptyHistory.show(QMUIEmptyViewCustom.EMPTY_TYPE_NO_DATA)
                    viewBinding.emptyHistory.visibility = View.VISIBLE
                    viewBinding.refreshStudyInfo.finishRefreshWithNoMoreData()
                } else {
                    viewBinding.refreshStudyInfo.finishLoadMoreWithNoMoreData()
                }
            }
        }
        viewModel.errorPageResponse.observe(this) {
            // A failed load-more goes back to the last loaded page; either animation ends as
            // failed.
            if (viewBinding.refreshStudyInfo.isLoading) {
                pageNum--
                viewBinding.refreshStudyInfo.finishLoadMore(false)
            }
            viewBinding.refreshStudyInfo.finishRefresh(false)
        }
    }

    override fun initData() {
        // First load, with pageNum still at its initial 1.
        requestStudyInfoList()
    }

    private fun requestStudyInfoList() {
        val requestStudyInfo = HashMap<String, String>()
        // The page number is the only request parameter; RequestParamsUtil turns the map into the
        // string the ViewModel sends.
        requestStudyInfo["pageNum"] = pageNum.toString()
        viewModel.requestStudyInfoList(RequestParamsUtil.generateStringParams(requestStudyInfo))
    }

    override fun immersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarColor(R.color.white)
            .titleBar(viewBinding.rlHistoryTitle)
            .statusBarDarkFont(true, 0.2f)
            .init()
    }

    override fun setViewBinding(): ActivityHistoryBinding {
        return ActivityHistoryBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "历史记录"
    }

    override fun setViewModelClass(): Class<HistoryViewModel> {
        return HistoryViewModel::class.java
    }


}
