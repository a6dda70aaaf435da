/*
 * Shows the offline-downloaded units of one course in a swipeable list, and lets the user open a
 * unit or delete it with a swipe. initData sets up a VirtualLayoutManager whose DelegateAdapter
 * holds a header text view first and the unit list second, so every adapter position is one ahead
 * of its data index. Rows come from the local ProgramInfoTable store, filtered by the course
 * number from the intent and ordered by unitNum. Deleting removes the stored row through
 * InterestLessonUtil, refreshes the header count, then posts an empty ProgramInfoTable on
 * EventBus.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.zalravia.common.base.adapter.RecyclerDelegateAdapter
import com.zalravia.common.base.adapter.RecyclerViewHolder
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.util.BytesUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.common.util.Utils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.widget.CustomFontTextView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActOfflineDownloadBinding
import com.zalravia.fanzhuan.util.InterestLessonUtil
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.factory.DataBaseFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * descript：离线课程列表
 */
@Route(path = RouteConfig.L_OFFLINE_COURSE_LIST_ROUTE)
class FlipOfflineCourseListActivity : CommonVMActivity<ApiViewModel>() {

    private val TAG = "OfflineCourse"
    /**
     * Created in initView; when it is null, deleteUnitNo gets a null count, which is not 0, so the
     * row is still removed from the list.
     */
    private var interestLessonUtil: InterestLessonUtil? = null

    private lateinit var binding: FlipActOfflineDownloadBinding
    private var delegateAdapter: DelegateAdapter? = null
    private var recyclerAdapter: RecyclerDelegateAdapter<ProgramInfoTable>? = null
    /**
     * Header view returned by getTitleView; its text holds the resource count and is rewritten
     * after each delete.
     */
    private var totalTitle: AppCompatTextView? = null

    /**
     * Turns on EventBus registration for this activity; onEvent below is its subscriber and
     * ignores the String it receives.
     */
    override fun EventBusEnabled() = true

    @Subscribe
    fun onEvent(info: String) {

    }

    override fun getLayoutView(): View {
        binding = FlipActOfflineDownloadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        interestLessonUtil = InterestLessonUtil.withActivity(activity = this)
    }

    override fun initData() {
        //recyclerView布局管理
        val virtualLayoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        binding.mSwipeRecyclerView.setLayoutManager(virtualLayoutManager)
        //删除键的处理
        initSwipeRecyclerViewMenu()
        binding.mSwipeRecyclerView.setAdapter(delegateAdapter)

        // Adding the header adapter first gives it adapter position 0, so unit rows start at
        // position 1.
        totalTitle = getTitleView()
        //单元内容
        val layoutHelper = LinearLayoutHelper()
        recyclerAdapter = object : RecyclerDelegateAdapter<ProgramInfoTable>(this, layoutHelper, R.layout.flip_item_offline_course) {
            override fun bindData(holder: RecyclerViewHolder?, info: ProgramInfoTable?, position: Int) {
                // With unitNum 3 and unitTitle "Colors" this shows "Unit 3: Colors"; a null info
                // shows "Unit null: null".
                holder?.getAppCompatText(R.id.tv_title)?.text = "Unit ${info?.unitNum}: ${info?.unitTitle}"
                //文件大小
                val mpaSize = info?.resourceSize
                // A missing resourceSize counts as 0 bytes before BytesUtil.bytes2kb turns it into
                // the size text.
                holder?.getAppCompatText(R.id.tv_mpa_size)?.text = "共${BytesUtil.bytes2kb(mpaSize?.toLong() ?: 0L)}"
            }
        }

        //根据资源类型进行判断
        recyclerAdapter?.setOnItemClickListener { _, position ->
            //快速点击的处理
            if (ViewUtils.isFastDoubleClick()) return@setOnItemClickListener
            // Subtracts the header row to get a data index, so position 1 maps to index 0;
            // position 0 stays 0.
            val pos = if (position > 0) position - 1 else position
            val itemTable: ProgramInfoTable? = recyclerAdapter?.getItem(pos)
            // Types 1 and 2 open the lesson page with the flag false or true; type 3 opens
            // resourceUrl, or an empty string if it is null, in a web page titled with the unit
            // title; other types do nothing.
            when (itemTable?.resourceType) {
                1 -> {
                    RouteFactory.goLessonInterest(false,itemTable?.unitNo)
                }

                2 -> {
                    RouteFactory.goLessonInterest(true,itemTable?.unitNo)
                }

                3 -> {
                    RouteFactory.goWeb(itemTable?.resourceUrl ?: "",
                        itemTable.unitTitle)
                }

                else -> {
                }
            }
        }
        // Added after the header adapter, so the units always render below the title.
        delegateAdapter?.addAdapter(recyclerAdapter!!)

        // Loads data last, once the header and list adapter exist to receive the count and the
        // rows.
        initDBData()
    }

    //头部标题
    private fun getTitleView(): AppCompatTextView {
        // The same 15dp padding is used on all four sides of the header.
        val padding = resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_15)
        val tvTitle = CustomFontTextView(this)
        tvTitle.apply {
            textSize = 14f
            setTextColor(ContextCompat.getColor(this@FlipOfflineCourseListActivity, com.zalravia.library_res.R.color.base_text_color_black_333))
            paint.isFakeBoldText = true
            setPadding(padding, padding, padding, padding)
            setBackgroundColor(ContextCompat.getColor(this@FlipOfflineCourseListActivity, com.zalravia.library_res.R.color.color_fcfc))
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Wraps the single header view as a one-item sub-adapter laid out linearly.
        val simpleAdapter = DelegateAdapter.simpleAdapter(tvTitle, LinearLayoutHelper())
        delegateAdapter?.addAdapter(simpleAdapter)
        return tvTitle
    }

    /**
     * 初始化recyclerView的item删除事件 使用的swipeRecyclerView
     **/
    private fun initSwipeRecyclerViewMenu() {
        // 1. 创建菜单：
        binding.mSwipeRecyclerView.setSwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
            //position 0 是顶部标题，不显示删除
            if (position > 0) {
                // Only positions above 0 get a delete button, so the header row can never be
                // swiped to delete.
                val deleteItem = SwipeMenuItem(this).apply {
                    setBackgroundColor(ContextCompat.getColor(this@FlipOfflineCourseListActivity, com.zalravia.library_res.R.color.color_red))
                    setText("删除")
                    setTextSize(16)
                    setWidth(resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_70))
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    setTextColor(ContextCompat.getColor(this@FlipOfflineCourseListActivity, com.zalravia.library_res.R.color.base_text_color_white))
                }
                rightMenu.addMenuItem(deleteItem) // 添加一个按钮到右侧菜单。
            }
        }
        // 2. 菜单点击监听
        binding.mSwipeRecyclerView.setOnItemMenuClickListener { menuBridge: SwipeMenuBridge, position: Int ->
            menuBridge.closeMenu()
            //删除数据
            Log.e(TAG, "点击删除数据 adapterPosition = $position")
            // Adapter position 2 becomes data index 1, which matches the header offset.
            deleteUnitNo(position -1) // 规则与SwipeMenuCreator中的一致
        }

    }


    private fun initDBData() {
        // This course number decides which stored rows belong to this list.
        val courseId = intent.getIntentStingValue(INTENTKEY_COURSE_NO)
        val title = intent.getIntentStingValue(INTENTKEY_TITLE)
        binding.topbar.tvTopbarTitle.text = "离线中心-$title"

        // Reads every stored row. An empty store shows the empty view and leaves the header text
        // unset. If rows exist but none match the course, the list stays visible and reads
        // "共0个资源".
        val listData = DataBaseFactory.findData(ProgramInfoTable::class.java)
        if (ListUtil.isEmpty(listData)) {
            loadEmptyView(true)
        } else {
            loadEmptyView(false)
            val listFilter = Utils.filter(listData!!, object : Utils.Predicate<ProgramInfoTable> {
                override fun apply(t: ProgramInfoTable): Boolean = t.courseNo == courseId
            })
            totalTitle?.text = "共${listFilter.size}个资源"
            // Utils.sort orders the matching rows by unitNum before they are added.
            recyclerAdapter?.addAll(Utils.sort(listFilter, object : Utils.Arrange<ProgramInfoTable> {
                override fun arrange(t: ProgramInfoTable): Int = t.unitNum
            }))
        }
    }

    /**
     * 加载空页面 & swipRecyclerView
     */
    private fun loadEmptyView(isEmptyView: Boolean = false) {
        // Exactly one of the empty view and the list is visible at any time.
        if (isEmptyView) {
            binding.mEmptyView.visibility = View.VISIBLE
            binding.mSwipeRecyclerView.visibility = View.GONE
        } else {
            binding.mEmptyView.visibility = View.GONE
            binding.mSwipeRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 根据位置  删除标题 数据源
     * @param position 位置
     */
    private fun deleteUnitNo(position: Int) {
        val instanceData: ProgramInfoTable? = recyclerAdapter?.getItem(position)
        if (instanceData != null) {
            // num is the count returned by deleteProgramInfoTable. 0 means nothing was removed, so
            // a toast appears and both the row and the header count stay as they were.
            val num = interestLessonUtil?.deleteProgramInfoTable(instanceData)
            Log.e(TAG, "删除指定数据：num = $num")
            if (num == 0) {
                ViewUtils.showToast("删除数据失败~")
                return
            }
            recyclerAdapter?.remove(position)
        }

        // Counts only the unit adapter, not the header. A null adapter falls back to 1, so the
        // empty view is not shown. For example, deleting one of 3 rows sets the text to 2;
        // reaching 0 takes the else branch.
        val totalCount = recyclerAdapter?.getItemCount() ?: 1
        Log.e(TAG, "总共的数据：totalCount = $totalCount")
        if (totalCount > 0) {
            totalTitle?.text = "共${totalCount}个资源"
        } else {
            // The header was the first adapter added, so removing the first adapter removes it.
            delegateAdapter?.removeFirstAdapter() //移除顶部标题
            loadEmptyView(true)
        }
        // Reached after a successful delete, or when no item was found at the position; a failed
        // delete has already returned and posts nothing.
        EventBus.getDefault().post(ProgramInfoTable())

    }

    override fun setPageName(): String {
        // Page name string returned for this screen.
        return "离线课程列表-翻转"
    }
}
