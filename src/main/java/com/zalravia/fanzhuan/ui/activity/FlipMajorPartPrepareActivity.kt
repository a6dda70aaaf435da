/*
 * Shows the course handouts of one unit as a list, and tapping an item opens its web page. The
 * unit number comes from the launching intent and drives every request to requestUnitWebResource:
 * the first load, an error retry and pull-to-refresh. Results arrive through two LiveData
 * observers. List data replaces the adapter contents, and error pages go to a shared empty view
 * that also offers a retry. That empty view is created while the list is set up, so states
 * reported before then are not shown.
 */
package com.zalravia.fanzhuan.ui.activity

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalravia.common.base.adapter.getBaseQuickAdapter
import com.zalravia.common.base.adapter.setQuickAdapterDSL
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.QMUIFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.ActivityFlipMajorPartPrepareBinding
import com.zalravia.fanzhuan.viewmodel.PartListViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.UnitPartPrepareBean
import com.qmuiteam.qmui.layout.QMUILinearLayout

/**
 * 阶段列表-课程讲义
 **/
class FlipMajorPartPrepareActivity : CommonVMActivity<PartListViewModel>() {


    /**
     * Stays empty until initData reads it from the intent, and is reused for every later reload.
     */
    var mUnitNo: String = "" //单元 key:唯一Id
    private lateinit var binding: ActivityFlipMajorPartPrepareBinding
    var mEmptyView: QMUIEmptyViewCustom? = null
    /**
     * Backing list handed to the adapter; later loads swap its contents through replaceData.
     */
    val mRecycleViewData = ArrayList<UnitPartPrepareBean>()

    override fun setPageName() = "阶段列表-课程讲义"


    override fun getLayoutView(): View? {
        binding = ActivityFlipMajorPartPrepareBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        //topbar
        binding.topbar.apply {
            tvTopbarTitle.text = "课程讲义";
        }

        //请求错误提示view
        mViewModel.errorPageResponse.observe(this) {
            mEmptyView?.show(it.pageType, it.errorStr) {
                // The retry callback requests the same unit again.
                mViewModel.requestUnitWebResource(mUnitNo)
            }
        }

        //观察列表数据
        mViewModel.requestUnitWebResource.observe(this) {
            // A null list leaves the current items untouched; a non-null list, even an empty one,
            // replaces them.
            it.list?.let { list -> binding.rcvList.getBaseQuickAdapter<UnitPartPrepareBean?>()?.replaceData(list) }
            it.list?.let { list ->
                if (list.size == 0) {
                    mEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_DATA)
                }
            }
        }

        initRecycleView()
    }

    override fun initData() {
        mUnitNo = getIntentStingValue(intent, INTENTKEY_UNIT_NO)
        mViewModel.requestUnitWebResource(mUnitNo)
    }

    /**
     * 初始化列表control
     */
    fun initRecycleView() {
        //下拉刷新
        binding.splRefresh.apply {
            setColorSchemeColors(ContextCompat.getColor(this@FlipMajorPartPrepareActivity, com.zalravia.library_res.R.color.themeColor))
            setOnRefreshListener {
                mViewModel.requestUnitWebResource(mUnitNo)
                //600ms后结束刷新动画
                this@FlipMajorPartPrepareActivity.postDelayed({
                    binding.splRefresh.isRefreshing = false
                }, 600)
            }
        }

        //列表
        binding.rcvList.apply {
            setBottomPlayerVisibilityView(this)
            layoutManager = LinearLayoutManager(this@FlipMajorPartPrepareActivity)
        }.setQuickAdapterDSL<UnitPartPrepareBean>(R.layout.flip_act_partprepare_rcv_item, mRecycleViewData) {

            conver { helper, item ->
                helper.getView<QMUILinearLayout>(R.id.qmui_ll_bg).apply {
                    QMUIFactory.setRadiusAndShadow(
                        this@FlipMajorPartPrepareActivity, this, 10, 6,
                    )
                }

                helper.setText(R.id.tv_until_num, item.partKeyName.toString());

                helper.setText(R.id.tv_title, item.partKeyNameEn.toString());

            }

            setOnItemClickListener { adapter, view, position ->
                val url = binding.rcvList.getBaseQuickAdapter<UnitPartPrepareBean>()!!.data[position].url
                if (url != null) {
                    RouteFactory.goWeb(url)
                };
            }
        }.apply {
            //打开加载更多功能
            setEnableLoadMore(true)
            // Stored in the field so the observers can reach it; until this runs their safe calls
            // show nothing.
            mEmptyView = QMUIEmptyViewCustom(this@FlipMajorPartPrepareActivity, true)
            setEmptyView(mEmptyView)
        }
    }

}
