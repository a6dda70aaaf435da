/*
 * Lists offline-downloaded lessons, grouped by course and read from the local database. initData
 * sets up a vertical list, the swipe delete menu and the adapter, then calls queryDBData.
 * queryDBData loads every ProgramInfoTable row, toggles the empty view and hands the rows to
 * filterDBDataByCourseNo, which builds one map per courseNo for the adapter to bind. Tapping a row
 * routes to that course's lesson list, and swiping deletes the course's rows and removes the row.
 * A ProgramInfoTable event clears the adapter and reloads from the database.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.layout.IQMUILayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.zalravia.common.base.adapter.RecyclerAdapter
import com.zalravia.common.base.adapter.RecyclerViewHolder
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.util.BytesUtil
import com.zalravia.common.util.ListUtil
import com.zalravia.common.util.ViewUtils
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipActOfflineDownloadBinding
import com.zalravia.fanzhuan.util.InterestLessonUtil
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.factory.DataBaseFactory
import org.greenrobot.eventbus.Subscribe

/**
 * @description 离线中心页面
 */
@Route(path = RouteConfig.L_OFFLINE_CENTER_ROUTE)
class FlipOfflineCenterActivity : CommonVMActivity<ApiViewModel>() {

    private val TAG = "OfflineCenter"

    /**
     * Assigned in getLayoutView, which must run before initView or initData touch any view.
     */
    private lateinit var binding: FlipActOfflineDownloadBinding

    /**
     * Holds the dp_10 dimension in pixels and is set in initView.
     */
    private var dp10: Int? = null
    /**
     * Created in initView and used by deleteCourse to remove a course's rows from the database.
     */
    private var interestLessonUtil: InterestLessonUtil? = null

    override fun getLayoutView(): View {
        binding = FlipActOfflineDownloadBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topbar.tvTopbarTitle.text = "离线中心"

        dp10 = resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_10)
        interestLessonUtil = InterestLessonUtil.withActivity(this)
    }

    override fun initData() {
        //纵向列表
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.mSwipeRecyclerView.layoutManager = linearLayoutManager
        //初始化侧滑的菜单
        initSwipeRecyclerViewMenu()

        //适配器
        initRecyclerAdapter()

        //从数据库中获取已下载的数据
        queryDBData()
    }

    /**
     * Each item is a map built by filterDBDataByCourseNo with the keys courseCoverPic,
     * courseTitle, totalSize (an Int), courseList and courseNo.
     */
    private var recyclerAdapter: RecyclerAdapter<Map<String, Any>>? = null

    private fun initRecyclerAdapter() {
        recyclerAdapter = object : RecyclerAdapter<Map<String, Any>>(this, R.layout.flip_item_offline_center) {
            override fun bindData(holder: RecyclerViewHolder?, item: Map<String, Any>?, position: Int) {
                val backView: View? = holder?.getView(R.id.rl_background)
                if (backView is IQMUILayout) {
                    // When the row background is a QMUI layout, its corners are rounded to 5dp and
                    // it gets a 6dp shadow at 0.3 alpha.
                    backView.setRadiusAndShadow(QMUIDisplayHelper.dpToPx(5), QMUIDisplayHelper.dpToPx(6), 0.3f)
                }
                //课程封面图
                val iv_cover: AppCompatImageView? = holder?.getAppCompatImage(R.id.iv_cover)
                val courseCoverPic: String? = item?.get("courseCoverPic")?.toString()
                ImageLoadFactory.display(this@FlipOfflineCenterActivity, courseCoverPic, iv_cover)

                //课程标题
                holder?.getAppCompatText(R.id.tv_title)?.setText(item?.get("courseTitle")?.toString())

                //课程总大小
                val totalSize: Int = item?.get("totalSize") as Int
                // totalSize is the sum of resourceSize over the course's rows, formatted by
                // BytesUtil.bytes2kb after the "共" prefix.
                holder?.getAppCompatText(R.id.tv_mpa_size)?.setText("共" + BytesUtil.bytes2kb(totalSize))

                //该课程所有的数量
                val courseList: List<ProgramInfoTable> = item?.get("courseList") as List<ProgramInfoTable>
                // Shows the number of downloaded lessons grouped under this course.
                holder?.getAppCompatText(R.id.tv_download_count)?.setText("已下载：" + courseList.size)
            }
        }

        // The fast double-click guard drops rapid repeat taps, so the route opens only once per
        // burst.
        recyclerAdapter?.setOnItemClickListener { v, positiion ->
            if (ViewUtils.isFastDoubleClick()) return@setOnItemClickListener

            //跳转到对应的离线课程列表
            val item: Map<String, Any>? = recyclerAdapter?.getItem(positiion)
            val courseNo: String? = item?.get("courseNo")?.toString()
            val courseTitle: String? = item?.get("courseTitle")?.toString()
            // The capacity of 2 matches the two extras, course number and title, that the offline
            // course list page receives.
            val bundle = Bundle(2)
            bundle.putString(INTENTKEY_COURSE_NO, courseNo)
            bundle.putString(INTENTKEY_TITLE, courseTitle)
            RouteFactory.go("/go/offlineCourseList", bundle)
        }
        binding.mSwipeRecyclerView.adapter = recyclerAdapter
    }

    /**
     * 初始化侧滑的菜单
     */
    private fun initSwipeRecyclerViewMenu() {
        // Every view type gets one right-side delete item, 70dp wide and full row height, and no
        // left menu.
        val swipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val deleteItem = SwipeMenuItem(this)
            deleteItem.setImage(com.zalravia.library_res.R.drawable.svg_flip_offline_delete)
            deleteItem.setWidth(resources.getDimensionPixelOffset(com.zalravia.library_res.R.dimen.dp_70))
            deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            rightMenu.addMenuItem(deleteItem)
        }

        //点击删除数据
        val swipeMenuItemClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            Log.e(TAG, "点击删除数据 adapterPosition = $adapterPosition")
            // adapterPosition indexes the adapter's current list, and deleteCourse uses it to look
            // up the course's courseNo.
            deleteCourse(adapterPosition)
        }

        binding.mSwipeRecyclerView.setSwipeMenuCreator(swipeMenuCreator)
        binding.mSwipeRecyclerView.setOnItemMenuClickListener(swipeMenuItemClickListener)
    }

    /**
     * 从数据库读取到对应的数据
     */
    private fun queryDBData() {
        // Reads every downloaded row with no filtering, so grouping by course happens in
        // filterDBDataByCourseNo.
        val dataList: List<ProgramInfoTable> = DataBaseFactory.findData(ProgramInfoTable::class.java)
        Log.e(TAG, "dataList = " + dataList.size)
        // An empty result shows the empty view and leaves the adapter as it is.
        if (ListUtil.isEmpty(dataList)) {
            loadEmptyView(true)
        } else {
            loadEmptyView(false)
            //对数据进行处理
            filterDBDataByCourseNo(dataList)
        }
    }

    /**
     * 对从数据库读取到的数据进行分类，根据 courseNo
     */
    private fun filterDBDataByCourseNo(dataList: List<ProgramInfoTable>) {
        //查找条件
        val courseNoList: MutableList<String> = ArrayList()
        // tempNo holds the last added courseNo, so consecutive rows of the same course skip the
        // contains scan, while contains still catches a course seen earlier. For example, rows A,
        // A, B, A give courseNoList [A, B] in first-seen order.
        var tempNo = "-1"
        for (bean in dataList) {
            if (!TextUtils.equals(tempNo, bean.courseNo) && !courseNoList.contains(bean.courseNo)) {
                courseNoList.add(bean.courseNo)
                tempNo = bean.courseNo
            }
        }

        //重新组合
        val list: MutableList<Map<String, Any>> = ArrayList()
        // For each course the whole dataList is scanned again, so the work grows with courses
        // times rows. For example, two rows of course A with sizes 100 and 250 give a totalSize of
        // 350 and a courseList of two.
        for (courseNo in courseNoList) {
            val courseNoMap: MutableMap<String, Any> = LinkedHashMap()
            val courseList: MutableList<ProgramInfoTable> = ArrayList()
            var totalSize = 0
            for (bean in dataList) {
                if (TextUtils.equals(courseNo, bean.courseNo)) {
                    // These keys are overwritten for each matching row, so the last row of the
                    // course supplies the cover and title.
                    courseNoMap["courseCoverPic"] = bean.courseCoverPic
                    courseNoMap["courseTitle"] = bean.courseTitle
                    totalSize += bean.resourceSize
                    courseList.add(bean)
                }
            }
            courseNoMap["totalSize"] = totalSize
            courseNoMap["courseList"] = courseList
            courseNoMap["courseNo"] = courseNo
            list.add(courseNoMap)
        }
        Log.e(TAG, "courseNoMap = " + list.size)
        // addAll appends to the list, so a reload must clear the adapter first, as onEvent does,
        // or rows would be duplicated.
        recyclerAdapter?.addAll(list)
    }

    /**
     * 无数据时显示的布局
     */
    private fun loadEmptyView(isEmptyView: Boolean = false) {
        // Exactly one of the empty view and the list is visible at a time.
        if (isEmptyView) {
            //无数据
            binding.mEmptyView.visibility = View.VISIBLE
            binding.mSwipeRecyclerView.visibility = View.GONE
        } else {
            //有数据
            binding.mEmptyView.visibility = View.GONE
            binding.mSwipeRecyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * 删除数据
     */
    private fun deleteCourse(adapterPosition: Int) {
        //获取位置对应的 courseNo
        val item: Map<String, Any>? = recyclerAdapter?.getItem(adapterPosition)
        val courseNo: String? = item?.get("courseNo").toString()
        // deleteProgramInfoTable removes the course's rows, and its returned count decides whether
        // the list row is removed or a failure toast is shown.
        val num: Int? = interestLessonUtil?.deleteProgramInfoTable(courseNo)
        Log.e(TAG, "删除指定数据：num = " + num)
        //删除是否成功
        if (num != 0) {
            //成功了则移除集合当中对应位置的
            recyclerAdapter?.remove(adapterPosition)
            //然后再判断集合是否为空，空的话显示默认视图
            loadEmptyView(recyclerAdapter?.isEmpty == true)
        } else {
            ViewUtils.showToast("删除数据失败~")
        }
    }

    /**
     * 接收到事件，刷新页面数据
     */
    @Subscribe
    fun onEvent(info: ProgramInfoTable?) {
        // Any non-null ProgramInfoTable event triggers a full reload from the database, and a null
        // event is ignored.
        Log.e(TAG, "接收到事件: info = " + (info != null))
        if (info != null) {
            // Clearing first keeps the appending addAll in filterDBDataByCourseNo from duplicating
            // courses.
            if (recyclerAdapter?.isEmpty == false) {
                recyclerAdapter?.clear()
            }
            queryDBData()
        }
    }

    /**
     * Returns true to enable EventBus for this page, so that onEvent can receive ProgramInfoTable
     * events.
     */
    override fun EventBusEnabled(): Boolean {
        return true
    }

    override fun setPageName(): String {
        return "离线中心-翻转"
    }

}
