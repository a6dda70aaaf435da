/*
 * Shows one course's units as a paged list under a collapsing header whose colors come from the
 * course cover. On the first resume it asks the view model for course info. That observer fills
 * the header and starts page one of the unit list, and each unit-list result is merged into the
 * adapter while mPageNum moves forward for load-more. Later resumes refresh only the last tapped
 * unit and the one after it through requestUnitDetailData. Taps in the list and on the "last
 * studied" bar go by unitStatus and courseType to a web page, a login, a toast or a part-list
 * screen.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.android.material.appbar.AppBarLayout
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.repository.HttpRoutePushFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.qmui_expande.PopupWindowWithMask
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.ColorUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.WechatUtil
import com.zalravia.common.util.paseTenThousand
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.FlipUnitListtRcyAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityUnitListBinding
import com.zalravia.fanzhuan.util.FlipAppUtil
import com.zalravia.fanzhuan.util.IntentUtil
import com.zalravia.fanzhuan.viewmodel.UnitListActViewModel
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.CourseTeacherBean
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.bean.UnitListDatas

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.math.abs

/**
 * description: 课程单元列表。
 */
class FlipUnitListActivity : CommonActivity() {

    /**
     * Assigned in getLayoutView and read by every other method, so the view must be built before
     * initView or any observer runs.
     */
    private lateinit var binding: FlipActivityUnitListBinding
    var viewModel: UnitListActViewModel? = null
    var inflater: LayoutInflater? = null
    var headView: View? = null
    var mAdapter: FlipUnitListtRcyAdapter? = null
    /**
     * Backing list handed to the adapter when it is created; later pages reach the adapter through
     * replaceData and addData.
     */
    var mRecycleViewData: ArrayList<UnitInfoBean>? = null
    var mEmptyView: FlipQMUIEmptyViewCustom? = null
    var mCourseNo: String = ""
    /**
     * Page to request next. It starts at 1, is overwritten by the server's page number in
     * changeUnitListData, and is then raised by one in the unit-list observer.
     */
    var mPageNum: Int = 1
    /**
     * Data index of the last tapped unit. onResume fetches this unit and the next one again,
     * because their status may have changed on the screen that was opened.
     */
    var mClickPos: Int = 0
    var mCourseInfoBean: CourseInfoBean? = null
    var mCourseTeacherBean: CourseTeacherBean? = null
    /**
     * Toolbar color used once the header is fully collapsed; the cover palette replaces this
     * default when it finishes.
     */
    var titleBarColor: Int = Color.parseColor("#D7B15E")
    /**
     * Stays true until the first onResume, which loads course info instead of refreshing units.
     */
    var isFrist: Boolean = true
    var mVipPopup: PopupWindowWithMask? = null // vip升级弹窗

    override fun getLayoutView(): View {
        binding = FlipActivityUnitListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive()
        setActionBarTransparent()
        // Course number sent as courseNo in every request built by requestUnitListDataParams.
        this.mCourseNo = getIntentStingValue(intent, INTENTKEY_COURSE_NO)
        inflater = LayoutInflater.from(this)
        // Inflated without being attached. initRecycleView makes it the adapter header, and the
        // course-info observer may later show its add-teacher row.
        headView = inflater?.inflate(R.layout.flip_act_unitlist_rcv_headview, binding.colContent, false)

        // 加老师
        binding.tvAddTeacher?.setOnClickListener {
            // The teacher's WeChat number is copied before the dialog opens, so the dialog's
            // button only has to open WeChat. A missing teacher bean copies an empty string.
            AppUtil.putStringToClipboard(
                this,
                mCourseTeacherBean?.classTeacherWechatNum ?: ""
            )
            showGoWechatDialog()
        }
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //verticalOffset代表着顶部的偏移量
            val alpha = abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            // alpha is the offset divided by the total range: verticalOffset -300 with
            // totalScrollRange 600 gives 0.5 and fades the title to half. At 0 the title hides and
            // the toolbar turns transparent. At 1 (offset -600) the title shows and the toolbar
            // takes titleBarColor. The visibility checks make those two branches act only when the
            // state changes.
            if (binding.toolbar != null) {
                if (alpha == 0.0f) {
                    if (binding.topbar.tvTopbarTitle.visibility != View.GONE) {
                        binding.topbar.tvTopbarTitle.visibility = View.GONE
                        val bgColor = ContextCompat.getColor(this, com.zalravia.common.R.color.base_transparent)
                        binding.toolbar.setBackgroundColor(bgColor)
                    }
                } else if (alpha == 1f) {
                    if (binding.topbar.tvTopbarTitle.visibility != View.VISIBLE || binding.topbar.tvTopbarTitle.alpha != 1f) {
                        binding.topbar.tvTopbarTitle.visibility = View.VISIBLE
                        binding.topbar.tvTopbarTitle.alpha = 1f
                        binding.toolbar.setBackgroundColor(titleBarColor)
                    }
                } else {
                    binding.topbar.tvTopbarTitle.visibility = View.VISIBLE
                    binding.topbar.tvTopbarTitle.alpha = alpha
                }
            }
        })
        // Must run after headView is inflated, because initRecycleView installs headView as the
        // adapter header.
        initRecycleView()
    }


    override fun initVMObserve() {
        // onResume's requests go through viewModel, so they do nothing until this line has created
        // it.
        viewModel = ViewModelProvider(this).get(UnitListActViewModel::class.java)
        viewModel?.errorPageResponse?.observe(this) { bean: EmptyPageBean ->
            // empty error 页面类型
            mAdapter?.loadMoreFail()
            mEmptyView?.show(bean.pageType, bean.errorStr, {
                viewModel?.requestCourseInfo(requestUnitListDataParams())
                viewModel?.requestLastStudyInfo(requestUnitListDataParams())
            })
        }
        viewModel?.requestUnitListData?.observe(this) { datas: UnitListDatas ->
            if (!mCourseInfoBean?.courseIntroduction.isNullOrEmpty()) {
                // When the course has an introduction, page 1 gets an extra first entry titled
                // 课程导论 with unitNum 0 and status 1, so a tap on it opens the introduction page.
                // Page 1 is only requested from the course-info observer, so mCourseInfoBean is
                // already set here.
                if (datas.pageNum == 1) {
                    val introductionUnit = UnitInfoBean()
                    introductionUnit.courseIntroduction = mCourseInfoBean?.courseIntroduction
                    introductionUnit.unitStatus = 1
                    introductionUnit.unitNum = 0
                    introductionUnit.unitTitle = "课程导论"
                    datas.list?.add(0, introductionUnit)
                }
            }
            changeUnitListData(datas)
            // Runs after changeUnitListData copies the server page number, so the next request
            // asks for the following page: after page 1 arrives, mPageNum is 2.
            mPageNum++
        }

        // Replaces each returned unit in place by matching unitNo. The inner return@forEach ends
        // the scan after the first match and moves on to the next returned bean.
        viewModel?.requestUnitDetailData?.observe(this) { datas: UnitListDatas ->
            datas.list?.forEach { bean ->
                if ((mAdapter?.data?.size ?: 0) > 0) {
                    for (index in 0 until (mAdapter?.data?.size ?: 0)) {
                        if (bean.unitNo == mAdapter?.data?.get(index)?.unitNo) {
                            mAdapter?.data?.set(index, bean)
                            // 这里有一个刷新某一个item的性能优化方案。就是判断这个刷新的item是否是当前可见，如果不可见则不刷新
                            val endPos =
                                (binding.rcvList.layoutManager as LinearLayoutManager)
                                    .findLastVisibleItemPosition()
                            // Adapter positions count the header. With one header, the unit at
                            // data index 3 is item 4, and it is redrawn only if 4 is at or before
                            // the last visible position.
                            if (index + (mAdapter?.headerLayoutCount ?: 0) <= endPos) {  // 只需要控制endPos
                                mAdapter?.notifyItemChanged(index + (mAdapter?.headerLayoutCount ?: 0))
                            }
                            return@forEach
                        }
                    }
                }
            }
        }

        // A null bean hides the bottom bar. Otherwise the bar shows the unit number, and its
        // button repeats the list's routing, but only for a logged-in user, and it asks for audio
        // focus before opening an introduction page.
        viewModel?.requestLastStudyInfo?.observe(this) { bean: UnitInfoBean? ->
            if (bean != null) {
                binding.llBottom.visibility = View.VISIBLE
                binding.tvLastDesc.text = "上次学习: Unit${bean?.unitNum}"
                binding.tvLastGostudy.setOnClickListener {
                    if (DBUtil.isLogin()) {
                        if (!bean.courseIntroduction.isNullOrEmpty()) {
                            requestAudioFocus()
                            IntentUtil.startWebActivity(this, bean.courseIntroduction ?: "", bean.unitTitle)
                        } else {
                            // Status 0 opens the VIP page, or login when signed out. Status -1
                            // shows the lock reason or a default hint. Any other status opens the
                            // unit's screen by course type.
                            if (bean.unitStatus == 0) {
                                // 购买vip
                                if (DBUtil.isLogin()) {
                                    IntentUtil.startWebActivity(
                                        this,
                                        ApiConfig.instance.HTML_Flipped_VIP + "?sourceAd=lanren_app_flipped_course_unit",
                                        null,
                                        TalkingDataUtil.EVENTID_VIP_SOURCE_FlipUnitList
                                    )
                                } else {
                                    RouteFactory.goLogin()
                                }
                            } else if (bean.unitStatus == -1) {
                                showToast(
                                    this,
                                    bean?.unitLockReason ?: "别急，你还有课程未完成，要循序渐进地学习喔"
                                )
                            } else {
                                var intent = Intent()
                                if (bean.courseType == CourseInfoBean.COURSETYPE_ZHUXIU) {
                                    intent.setClass(this, FlipMajorPartListActivity::class.java)
                                    intent.putExtra(INTENTKEY_UNIT_NO, bean?.unitNo)
                                    startActivity(intent)
                                } else if (bean.courseType == CourseInfoBean.COURSETYPE_FUXIU) {
                                    intent.putExtra(INTENTKEY_UNIT_NO, bean?.unitNo)
                                    intent.setClass(this, FlipPartListActivity::class.java)
                                    startActivity(intent)
                                } else if (bean.courseType == CourseInfoBean.COURSETYPE_XINGQU) {
                                    HttpRoutePushFactory.withActivity(this).pushInterestLesson(bean.unitNo ?: "")
                                }
                            }

                        }
                    } else {
                        RouteFactory.goLogin()

                    }
                }
            } else {
                binding.llBottom.visibility = View.GONE
            }
        }

        // Storing the course info first matters because the unit-list observer reads its
        // introduction. The page-1 list request is fired here with the current mPageNum.
        viewModel?.requestCourseInfo?.observe(this) { mCourseInfoBean: CourseInfoBean ->
            this.mCourseInfoBean = mCourseInfoBean
            viewModel?.requestUnitListData(requestUnitListDataParams(true))

            binding.topbar.tvTopbarTitle.text = mCourseInfoBean.courseTitle
            binding.tvTitle.text = mCourseInfoBean.courseTitle
            binding.tvDesc.text = mCourseInfoBean.courseDesc
            binding.tvLabel.text = mCourseInfoBean.courseShowLevel
            binding.tvLabe2.text = FlipAppUtil.getCourseTypeDesc(mCourseInfoBean.courseType ?: 1)
            // The study count is formatted by paseTenThousand before the 人学习 suffix.
            binding.tvLearningNum.text = "${mCourseInfoBean.studyCount?.let { paseTenThousand(it) }} 人学习"

            // The add-teacher header row appears only when the stored flippedVipLevel is above 0
            // and the course is a major or minor one. Nothing here hides it again.
            val vipLevel = DBUtil.getPresentCustomData()?.flippedVipLevel ?: 0
            if (vipLevel > 0 && (mCourseInfoBean.courseType == CourseInfoBean.COURSETYPE_ZHUXIU || mCourseInfoBean.courseType == CourseInfoBean.COURSETYPE_FUXIU)) {
                // 显示我要加老师
                val ll_head_add_teacher: LinearLayout? = headView?.findViewById(R.id.ll_head_add_teacher)
                ll_head_add_teacher?.visibility = View.VISIBLE
                ll_head_add_teacher?.setOnClickListener {
                    // 加老师
                    RouteFactory.goWeb(ApiConfig.instance.HTML_JOIN_WECHAT, "", TalkingDataUtil.EVENTID_VIP_SOURCE_Other_AddTeacher)
                }
            }
            // The cover is shown at once, then fetched a second time as a Bitmap for the palette.
            ImageLoadFactory.display(this, mCourseInfoBean.courseCoverPic, binding.ivCover)
            try {
                if (!mCourseInfoBean.courseCoverPic.isNullOrEmpty()) {
                    // Glide's submit().get() blocks, so the fetch runs on Schedulers.single(). The
                    // bitmap is delivered on the main thread, drawn again into ivCover and
                    // sampled.
                    val observable: Observable<Bitmap> =
                        Observable.create<Bitmap> { emitter ->
                            emitter.onNext(
                                Glide.with(this)
                                    .asBitmap()
                                    .load(
                                        mCourseInfoBean?.courseCoverPic
                                            ?: ""
                                    )
                                    .submit()
                                    .get()
                            )

                        }
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())


                    val disposable = observable.subscribe({ bitmap: Bitmap ->
                        Glide.with(this).load(bitmap).into(binding.ivCover)
                        // Palette generation is asynchronous. The dominant swatch, or the fallback
                        // when there is none, is darkened by ColorUtil.getDarkerColor and paired
                        // with ColorUtil.getGradient's end color. The pair is painted left to
                        // right on ivBgTop, and the darker color is kept as titleBarColor.
                        Palette.from(bitmap).generate { palette: Palette? ->
                            val rgb =
                                palette?.dominantSwatch?.rgb ?: Color.parseColor("#279E86")
                            val color = ColorUtil.getDarkerColor(rgb)
                            val colorEnd = ColorUtil.getGradient(color)
                            // Only later full collapses use this. A toolbar that is already
                            // painted keeps the old color until the title visibility changes
                            // again.
                            titleBarColor = color
                            // 创建渐变背景
                            val colors = intArrayOf(
                                color,
                                colorEnd
                            )
                            val gradientDrawable = GradientDrawable(
                                GradientDrawable.Orientation.LEFT_RIGHT,
                                colors
                            )
                            binding.ivBgTop.setImageDrawable(gradientDrawable)
                        }
                    }, { e: Throwable ->
                        LogUtil.e(e.message ?: "ExecutionException")
                    })
                    // The subscription is handed to HttpUtil, which keeps it alongside the other
                    // disposables it collects.
                    HttpUtil.addDisposable(disposable)
                }

            } catch (e: Exception) {
                LogUtil.e(e?.message ?: "ExecutionException")
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Load-more is switched off during setup; every resume turns it back on.
        mAdapter?.setEnableLoadMore(true)
        // Last-study info is reloaded on every resume, so the bottom bar reflects progress made on
        // other screens.
        viewModel?.requestLastStudyInfo(requestUnitListDataParams())
        if (isFrist) {
            isFrist = false
            viewModel?.requestCourseInfo(requestUnitListDataParams())
        } else {
            if (mCourseInfoBean?.courseType != CourseInfoBean.COURSETYPE_XINGQU) {
                // 请求刷新 数据
                val unitNos = JSONArray()
                // With 5 units and mClickPos 3, indices 3 and 4 are sent. With mClickPos 4, only
                // index 4 is sent. A position past the end sends an empty array. Interest courses
                // skip this refresh.
                if ((mAdapter?.data?.size ?: 0) - 1 >= mClickPos) {
                    unitNos.add(mAdapter?.data!![mClickPos].unitNo.toString())
                }
                if ((mAdapter?.data?.size ?: 0) - 1 > mClickPos) {
                    unitNos.add(mAdapter?.data!![mClickPos + 1].unitNo.toString())
                }
                viewModel?.requestUnitDetailData(unitNos)
            }
        }
    }

    private fun initRecycleView() {
        val llm = LinearLayoutManager(this)
        llm.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList()
        binding.rcvList.layoutManager = llm
        mAdapter = FlipUnitListtRcyAdapter(mRecycleViewData!!)
        mAdapter?.bindToRecyclerView(binding.rcvList)
        // With no argument, this works on the RecyclerView bound on the line above.
        mAdapter?.disableLoadMoreIfNotFullPage()

        mEmptyView = FlipQMUIEmptyViewCustom(this)
        mAdapter?.emptyView = mEmptyView
        mAdapter?.setHeaderView(headView)
        // Keeps the header visible while the empty view is shown, without a footer.
        mAdapter?.setHeaderFooterEmpty(true, false)
        mAdapter?.setEnableLoadMore(false)
        mAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, viewReal, position ->
            if (ViewUtils.isFastDoubleClick()) return@OnItemClickListener
            mClickPos = position
            val bean = mAdapter?.data?.get(position)
            // The introduction is checked first, so the added 课程导论 entry always opens its web page
            // whatever its status.
            if (!bean?.courseIntroduction.isNullOrEmpty()) {
                IntentUtil.startWebActivity(this, bean?.courseIntroduction ?: "", bean?.unitTitle)
            } else {
                if (bean?.unitStatus == 0) {
                    if (DBUtil.isLogin()) {
                        IntentUtil.startWebActivity(
                            this,
                            ApiConfig.instance.HTML_Flipped_VIP + "?sourceAd=lanren_app_flipped_course_unit",
                            null,
                            TalkingDataUtil.EVENTID_VIP_SOURCE_FlipUnitList
                        )
                    } else {
                        RouteFactory.goLogin()
                    }
                } else if (bean?.unitStatus == -1) {
                    showToast(
                        this,
                        bean?.unitLockReason ?: "别急，你还有课程未完成，要循序渐进地学习喔"
                    )
                } else {
                    val intent = Intent()
                    if (bean?.courseType == CourseInfoBean.COURSETYPE_ZHUXIU) {
                        intent.setClass(this, FlipMajorPartListActivity::class.java)
                        intent.putExtra(INTENTKEY_UNIT_NO, bean?.unitNo)
                        startActivity(intent)
                    } else if (bean?.courseType == CourseInfoBean.COURSETYPE_FUXIU) {
                        intent.setClass(this, FlipPartListActivity::class.java)
                        intent.putExtra(INTENTKEY_UNIT_NO, bean?.unitNo)
                        startActivity(intent)
                    } else if (bean?.courseType == CourseInfoBean.COURSETYPE_XINGQU) {
                        HttpRoutePushFactory.withActivity(this)
                            .pushInterestLesson(bean.unitNo ?: "")
                    }
                }
            }
        }

        mAdapter?.setOnItemChildClickListener { adapter, viewReal, position ->

        }


        mAdapter?.setOnLoadMoreListener(
            BaseQuickAdapter.RequestLoadMoreListener {
                // Sends mPageNum, which already points past the last page received.
                viewModel?.requestUnitListData(requestUnitListDataParams(true))
            }, binding.rcvList
        )


        // Hands the list to the base class's bottom-player handling, which bottomPalyerViewEnable
        // turns on.
        setBottomPlayerVisibilityView(binding.rcvList)
    }


    /**
     * 获取课程列表请求参数
     */
    private fun requestUnitListDataParams(needpage: Boolean = false): JSONObject {
        // pageNum is added only when needpage is true, so course-info, last-study and retry
        // requests carry courseNo alone.
        val obj = JSONObject()
        obj.put("courseNo", mCourseNo)
        if (needpage) obj.put("pageNum", mPageNum)
        return obj
    }

    /**
     * 设置成功的UI视图
     */
    fun changeUnitListData(datas: UnitListDatas) {
        mAdapter?.loadMoreComplete()
        // A missing or zero page number leaves mPageNum as it is. Page 1 replaces all data, so a
        // reload drops old units; other pages are appended.
        if (datas.pageNum != null && datas.pageNum != 0) mPageNum = datas.pageNum!!
        if (datas.pageNum == 1) {
            datas.list?.let {
                mAdapter?.replaceData(it)
            }
        } else {
            datas.list?.let {
                mAdapter?.addData(it)
            }
        }
        // Compared before the observer raises mPageNum: page 2 of 2 ends load-more, page 1 of 3
        // does not. A null pages counts as 0, which always ends load-more.
        if (mPageNum >= (datas?.pages ?: 0)) mAdapter?.loadMoreEnd()
        // Also runs after a successful page that leaves the adapter empty.
        if (mAdapter?.data.isNullOrEmpty()) {
            mEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_DATA)
        }
    }

    /**
     * 显示我的VIP 弹窗
     */
    fun showBuyVipPopup() {
        // The popup is built once and reused; later calls only show it again if it is hidden.
        if (mVipPopup == null) {
            mVipPopup = PopupWindowWithMask(this)
            mVipPopup?.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            mVipPopup?.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            val inflater = LayoutInflater.from(this)
            // Inflated against a throwaway ConstraintLayout so layout params resolve without
            // attaching the view.
            val rootView = inflater?.inflate(R.layout.flip_base_buyvip, ConstraintLayout(this), false)
            val iknow = rootView?.findViewById<TextView>(R.id.tv_commit)
            val ivclose = rootView?.findViewById<ImageView>(R.id.iv_close)
            val cl_content = rootView?.findViewById<ConstraintLayout>(R.id.cl_content)
            // The confirm button dismisses first, then opens the VIP page or login. The close icon
            // and the content background only dismiss.
            iknow?.setOnClickListener {
                mVipPopup?.dismiss()

                if (DBUtil.isLogin()) {
                    IntentUtil.startWebActivity(
                        this,
                        ApiConfig.instance.HTML_Flipped_VIP + "?sourceAd=lanren_app_flipped_course_unit",
                        null,
                        TalkingDataUtil.EVENTID_VIP_SOURCE_FlipUnitList
                    )
                } else {
                    RouteFactory.goLogin()
                }
            }
            ivclose?.setOnClickListener {
                mVipPopup?.dismiss()
            }
            cl_content?.setOnClickListener {
                mVipPopup?.dismiss()
            }

            mVipPopup?.setContentView(rootView)
            mVipPopup?.setOnDismissListener(PopupWindow.OnDismissListener {

            })
            // Anchored to the decor view with MATCH_PARENT size, so the masked popup covers the
            // screen.
            mVipPopup?.showAsDropDown(window.decorView)

        } else {
            if (mVipPopup?.isShowing != true) {
                mVipPopup?.showAsDropDown(window.decorView)
            }
        }
    }

    /**
     *  弹窗提示前往微信添加老师
     */
    fun showGoWechatDialog() {
        // The title states that the number was already copied. The positive button opens WeChat
        // through WechatUtil's API, and both buttons dismiss the dialog.
        CustomDialog.Builder(this).apply {
            setTitle("已复制老师微信号")
                .setGravity(Gravity.CENTER)
            setMessage("前往微信添加老师获取必备配套材料")
            setPositiveButton("去添加") { dialog, which ->
                WechatUtil.getWxApi().openWXApp()
                dialog.dismiss()
            }
            setNegativeButton("取消") { dialog, which ->
                dialog.dismiss()
            }
        }.create().show()
    }

    /**
     * Turns on the bottom player that setBottomPlayerVisibilityView attaches to the list.
     */
    override fun bottomPalyerViewEnable(): Boolean {
        return true
    }

    /**
     * Page name returned to the base class for this screen.
     */
    override fun setPageName(): String? {
        return "主辅修-单元列表"
    }
}
