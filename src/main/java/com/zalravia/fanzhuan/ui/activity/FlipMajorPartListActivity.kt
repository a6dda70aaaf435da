/*
 * Shows one unit's course catalogue: a collapsing header with the unit cover and title, a list of
 * parts that opens the download page for a chosen part key, a short discussion list, and an
 * offline download control. Views are built in initView; initVMObserve registers the LiveData
 * observers; initData asks for unit info; each onResume refreshes questions, parts and study
 * state. A download runs in this order: onClick, warnNotWifi, loadDataByType,
 * startDownloadResource, the unitResourceUrl observer, downLoadResource, downLoadSuccess (unzip),
 * downloadVideoResource, the unitVideoResourceUrl observer, then downLoadVideoResource for each
 * video until updateDownloadRecord. All steps share mIsDownloading, mLocalResource, the LitePal
 * record keyed by unitNo and the files under FILENAME_BASEPATH/<version>.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.tencent.bugly.crashreport.CrashReport
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.*
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.service.LoungerStudyReportService
import com.zalravia.common.util.DownloadUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.HttpUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.MD5Utils
import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.ZipUtil
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.MajorPartListtRcyAdapter
import com.zalravia.fanzhuan.adapter.QuestionListAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityMajorPartListBinding
import com.zalravia.fanzhuan.programcontent.IProgramContentFactory
import com.zalravia.fanzhuan.ui.dialog.CourseCouponDialog
import com.zalravia.fanzhuan.viewmodel.PartListViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.PartInfoBean
import com.zalravia.library_model.bean.PartKeyBean
import com.zalravia.library_model.bean.SysQuestionListBean
import com.zalravia.library_model.bean.SysQuestionListDatas
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.db.UnitCourseDownloadResource
import com.zalravia.library_model.eventbus.EventSYSQuestionComplete
import com.zalravia.library_model.lanren_entity.CategoryProgramContentEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.litepal.LitePal

/**
 * 主修课 - 课程目录
 */
class FlipMajorPartListActivity : CommonActivity(), View.OnClickListener {

    /**
     * Built lazily, so the dialog is created only when the courseCoupon observer gets a bean with
     * a routeUrl.
     */
    private val courseCouponDialog: CourseCouponDialog by lazy { CourseCouponDialog(this) }
    /**
     * Background for the top bar once the header is fully collapsed. The Palette step in the unit
     * info observer replaces it with the cover's dominant colour and falls back to this value when
     * no swatch is found.
     */
    var titleBarColor = Color.parseColor("#D7B15E")
    private lateinit var binding: FlipActivityMajorPartListBinding

    var mAdapter: QuestionListAdapter? = null
    var mUnitNo = ""
    var mPartNos = ""
    /**
     * Filled from the study situation response. When it is 0, the back arrow and the back key show
     * the leave warning. Any other value, including null before the response arrives, finishes the
     * page directly.
     */
    private var dakaFlag: Int? = null

    /**
     * 上课SYS列表
     */
    var mRecycleViewData: ArrayList<SysQuestionListBean>? = null
    var mHeadRcv: RecyclerView? = null
    var mHeadGoAnwser: TextView? = null
    var mHeadLLQAnum: LinearLayout? = null
    var mHeadTitle: TextView? = null
    var mFootViewMore: TextView? = null
    var mHeadRecycleViewData: ArrayList<PartInfoBean>? = null
    var mHeadAdapter: MajorPartListtRcyAdapter? = null

    /**
     * Data index of the discussion row whose like control was last tapped. The requestLike
     * observer reads it to update that row, so it must not change between the request and the
     * response.
     */
    var mPosition = 0
    /**
     * Index of the last clicked part in the header adapter. It is set by both the item and the
     * item child listeners.
     */
    var mHeadPosition = 0
    /**
     * Index into the clicked part's partKeyList, read from the tapped view's tag, or 0 when the
     * tag is not an integer.
     */
    var mHeadPartKeyPosition = 0
    /**
     * Page number sent with every question list request. Nothing in this class assigns it again,
     * so requests always ask for page 1.
     */
    var mPageNum = 1
    /**
     * Gson JSON of the latest non-null part list.
     */
    var mHeadPageData = ""

    var mHeadView: View? = null
    var mHeadViewHead: View? = null
    var mFootView: View? = null
    var mEmptyView: FlipQMUIEmptyViewCustom? = null
    var mHeadEmptyView: FlipQMUIEmptyViewCustom? = null
    var inflater: LayoutInflater? = null

    var viewModel: PartListViewModel? = null
    var questionListResponse: SysQuestionListDatas? = null
    var mUnitBean: UnitInfoBean? = null

    var mTitle = ""
    var mUnitResourceUrl = ""
    var mNeedRecord = "0"
    /**
     * Server resource version from unit info, or -1 when absent. It names the version subfolder
     * under FILENAME_BASEPATH and is sent with resource requests.
     */
    var mUnitResourceVersion = 0
    /**
     * Holds the unzip chain started by downLoadSuccess. A new run disposes the old one first;
     * download failure and onDestroy also dispose it.
     */
    internal var disposable: Disposable? = null
    /**
     * Version stored in the local download record. It stays -1 until checkUnitResourceExists finds
     * a single record, and while it is -1 the version comparison in the unit info observer is
     * skipped.
     */
    var mLocalResourceVersion = -1
    /**
     * The first unit info response runs checkUnitResourceExists just before the version
     * comparison, so that comparison sees the local version. Later onResume calls repeat the check
     * instead.
     */
    var isFirstEnter = true
    private var type: String? = null

    /**
     * Root folder "unitResource/<unitNo>" in the app file directory. Each resource version gets
     * its own subfolder inside it.
     */
    private var FILENAME_BASEPATH = ""
    /**
     * Zip path of the form <base>/<version>/<unitNo>.zip, set when a resource URL arrives.
     */
    private var FILENAME_RESOURCE_PATH = ""
    /**
     * Video URLs collected from the unpacked JSON by downloadVideoResource. File names assume the
     * i-th auth URL returned by the server belongs to the i-th URL here.
     */
    private var mVideoUrls = ArrayList<String>()
    /**
     * Number of videos finished in this session. It rises from download callbacks and is compared
     * with the auth URL count to decide when the record is complete. deleteResourceFile resets it
     * to 0.
     */
    @Volatile
    var downloadVideoCount = 0


    /**
     * 0 未下载
     * 1 下载中
     * 2 已下载
     * 3 视频资源下载中或未完成
     */
    var mIsDownloading = 0
    /**
     * LitePal record for this unit, or null if none is loaded. Its downloadVideoState is 1 when
     * everything is downloaded and 0 when the zip is unpacked but videos are still pending.
     * checkUnitResourceExists treats state 2 as videos in progress.
     */
    var mLocalResource: UnitCourseDownloadResource? = null

    /**
     * Keeps the inflated binding that the rest of the class reads, and returns its root as the
     * page content.
     */
    override fun getLayoutView(): View {
        binding = FlipActivityMajorPartListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initHeadView must run before initDiscussRecycleView, because the discussion adapter attaches
     * mHeadView as its header.
     */
    override fun initView(savedInstanceState: Bundle?) {
        inflater = LayoutInflater.from(this)
        immersive() //布局内容延伸至状态栏和导航栏
        setActionBarTransparent()

        // Uses the same dakaFlag rule as onKeyDown.
        binding.ivTopbarBack.setOnClickListener {
            if (dakaFlag == 0) showWarnStudyDialog() else finish()
        }
        mUnitNo = getIntentStingValue(intent, INTENTKEY_UNIT_NO)
        type = getIntentStingValue(intent, "type")
        // Depends on mUnitNo, so it has to come after the intent values are read.
        FILENAME_BASEPATH = FileUtil.getAppFileDir(applicationContext, "unitResource/$mUnitNo")

        binding.tvDownloadState.setOnClickListener(this)
        binding.ivTopbarRight.setOnClickListener(this)
        binding.ivTopbarRight1.setOnClickListener(this)
        binding.ivTopbarRight2.setOnClickListener(this)

        // A long press offers to clear the cache. When the unit folder exists, it deletes the
        // folder and the DB record and resets the button label. When the folder is missing, the
        // dialog only closes.
        binding.tvDownloadState.setOnLongClickListener {
            val dialog = CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("要清除该单元学习资源缓存么？")
                .setPositiveButton("确定") { dialog, which ->
                    if (File(FILENAME_BASEPATH).exists()) {
                        FileUtil.delete(FILENAME_BASEPATH)
                        deleteDownloadRecord()
                    }
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .create()
            dialog?.setCancelable(false)
            dialog?.show()
            // Returning true consumes the long press, so the normal click handler does not also
            // run.
            true
        }
        requestAudioFocus()
        initHeadView()
        initDiscussRecycleView()

        initAppbarLayout()

    }

    /**
     * The confirm button keeps the user on the page; only the negative button finishes the
     * activity.
     */
    private fun showWarnStudyDialog() {
        val context = this
        val dialog = CustomDialog.Builder(this)
            .setTitle("要暂时离开学习么？")
            .setMessage("今日打卡任务还没有完成哦~")
            .setPositiveButton("再学一会") { dialog, which ->
                dialog.dismiss()
            }
            .setNegativeButton("确定离开") { dialog, which ->
                dialog.dismiss()
                context.finish()
            }
            .create()
        dialog?.setCancelable(false)
        dialog?.show()
    }

    /**
     * 初始化AppbarLayout
     */
    private fun initAppbarLayout() {
        // fraction = |verticalOffset| / totalScrollRange. For example, a range of 300 and an
        // offset of -150 give 0.5, which sets the title alpha to 0.5. At 0 the title is hidden and
        // the bar is transparent; at 1 the title is shown and the bar takes titleBarColor.
        binding.appbarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            // 获取appBarLayout的最大滚动距离
            val totalScrollRange: Int = appBarLayout.getTotalScrollRange()
            val fraction = kotlin.math.abs(verticalOffset).toFloat() / totalScrollRange
            // 设置透明度
            if (binding.topbar != null) {
                if (fraction == 0f) {//叠加区域为0时说明处于最顶端
                    // The visibility checks mean the background is set only once per arrival at an
                    // end, not on every scroll tick.
                    if (binding.tvTopbarTitle.getVisibility() != View.GONE) {
                        binding.tvTopbarTitle.setVisibility(View.GONE)
                        binding.topbar.setBackgroundColor(
                            ContextCompat.getColor(this, com.zalravia.library_res.R.color.base_transparent)
                        ) //透明
                    }
                } else if (fraction == 1f) {//叠加区域超过最大时,说明处于最底端
                    if (binding.tvTopbarTitle.getVisibility() != View.VISIBLE || binding.tvTopbarTitle.getAlpha() != 1f) {
                        binding.tvTopbarTitle.setVisibility(View.VISIBLE)
                        binding.tvTopbarTitle.setAlpha(1f)
                        binding.topbar.setBackgroundColor(titleBarColor)
                    }
                } else {
                    // Between the two ends the title shows with the fraction as its alpha.
                    binding.tvTopbarTitle.setVisibility(View.VISIBLE)
                    binding.tvTopbarTitle.setAlpha(fraction)
                }
            }
        })
    }


    override fun initVMObserve() {
        // Every request goes through this ViewModel, and results come back through the LiveData
        // observed below, bound to this activity's lifecycle.
        viewModel = ViewModelProvider(this).get(PartListViewModel::class.java)
        viewModel?.apply {

            // An error fills both empty views. Retrying from the header reloads the part list and
            // unit info; retrying from the discussion list reloads only the questions.
            errorPageResponse?.observe(this@FlipMajorPartListActivity, Observer {
                mHeadEmptyView?.show(it.pageType, it.errorStr) {
                    viewModel?.requestPartListData(getRequestParams())
                    viewModel?.requestUnitInfo(getRequestParams())
                }
                mEmptyView?.show(it.pageType, it.errorStr) {
                    viewModel?.requestQuestionList(getQARequestParams())
                }
            })

            // 单元信息回调
            requestUnitInfo?.observe(this@FlipMajorPartListActivity, Observer { bean ->
                mUnitBean = bean
                // 是否展示单词
                val wordsFlag = bean.wordsFlag
                // The word list button appears only when wordsFlag is exactly 1.
                if (wordsFlag != 1) { binding.ivTopbarRight.visibility = View.GONE } else { binding.ivTopbarRight.visibility = View.VISIBLE }
                binding.tvTopbarTitle.text = bean.unitTitle
                // With unitNum 3 and unitTitle "Food" this gives "Unit 3 Food". When unitNum is
                // null or 0 it gives " Food", with a leading space.
                binding.tvTitle.text = (if ((bean.unitNum ?: 0) > 0) "Unit " + bean.unitNum else "") + " " + bean.unitTitle
                binding.tvDesc.text = bean.unitDesc
                this@FlipMajorPartListActivity.mUnitResourceVersion = bean.unitResourceVersion ?: -1
                if (isFirstEnter) {
                    checkUnitResourceExists()
                    isFirstEnter = false
                }
                // 资源版本升级替换
                if (mLocalResourceVersion >= 0) {
                    // 是否需要提示更新
                    if (this@FlipMajorPartListActivity.mUnitResourceVersion != mLocalResourceVersion) {
                        warnResourceUpdate()
                    }
                }

                // 上图加载
                Glide.with(this@FlipMajorPartListActivity).load(bean.unitCoverPic).into(binding.ivBgTop)
                // The cover bitmap is fetched with the blocking submit().get() on
                // Schedulers.single() instead of the main thread. The colour is then applied on
                // the main thread through observeOn.
                try {
                    // 图片取色
                    if (!bean.unitCoverPic.isNullOrEmpty()) {
                        val coverDisposable = Observable
                            .create<Bitmap> { emitter ->
                                emitter.onNext(
                                    Glide.with(this@FlipMajorPartListActivity)
                                        .asBitmap()
                                        .load(bean.unitCoverPic ?: "")
                                        .submit()
                                        .get()
                                )
                            }
                            .subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ bitmap ->
                                // 取封面主色作为标题栏背景色
                                titleBarColor = Palette.from(bitmap).generate().getDominantColor(titleBarColor)
                            }, { e ->
                                LogUtil.e(e.message ?: "ExecutionException")
                            })
                        HttpUtil.addDisposable(coverDisposable)
                    }
                } catch (e: Exception) {
                    LogUtil.e(e.message ?: "ExecutionException")
                }
            })
            // 问题列表
            requestQuestionList?.observe(this@FlipMajorPartListActivity, Observer {
                // Clears the empty view first, because the list is about to be refilled.
                questionListResponse = it
                mEmptyView?.hide()
                // A total of 12 gives "讨论区 (12)"; a total of 0 or null gives "讨论区 " with no count.
                mHeadTitle?.text = "讨论区 " + if ((it?.total ?: 0) > 0) "(" + it?.total + ")" else ""
                //添加数据
                val tempList = ArrayList<SysQuestionListBean>()
                // Only the first five questions are kept. Each question row (isHeader true) is
                // followed by its replies, flattened into one list, and every row carries the
                // question's createTime as parentcreateTime.
                it?.list?.forEachIndexed { index, sysQuestionListBean ->
                    //首页只展示前五条
                    if (index < 5) {
                        sysQuestionListBean.isHeader = true
                        sysQuestionListBean.parentcreateTime = sysQuestionListBean?.createTime
                        tempList.add(sysQuestionListBean)
                        sysQuestionListBean.replys?.forEachIndexed { index, bean ->
                            bean.isHeader = false // 只有第一条展示一级评论信息
                            bean.parentcreateTime = sysQuestionListBean?.createTime
                            // Sets the reply background type. A single reply gets 0. With several
                            // replies the first gets 1, the last gets 3 and any in between get 2,
                            // so three replies become 1, 2, 3.
                            if (sysQuestionListBean.replys!!.size == 1) {
                                bean.setItem_bg_type(0) // 当只有一条回复时 展示完整圆角背景
                            } else if (index == 0) {
                                bean.setItem_bg_type(1) // 当有多条回复时 仅第一条回复展示上半部分圆角
                            } else if (index == sysQuestionListBean.replys!!.size - 1) {
                                bean.setItem_bg_type(3) // 当有多条回复时 仅展示最后一条回复的底部圆角背景
                            } else {
                                bean.setItem_bg_type(2)
                            }
                            tempList.add(bean)
                        }
                    }
                }
                // When nothing is left to show, the no-data empty view appears and the "more"
                // footer becomes invisible.
                mAdapter?.replaceData(tempList)
                if (mAdapter?.getData() == null || (mAdapter?.getData()?.size ?: 0) == 0) {
                    mEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_DATA_SYS_QA)
                    mFootViewMore?.visibility = View.INVISIBLE
                } else {
                    mFootViewMore?.visibility = View.VISIBLE
                }
            })

            // 点赞
            requestLike?.observe(this@FlipMajorPartListActivity, Observer {
                // Toggles the like locally instead of reloading. For example, isSelfLike 1 with
                // likeSize 4 becomes 0 with 3, and the reverse adds one.
                val data: SysQuestionListBean? = mAdapter?.getData()?.get(mPosition)
                if (data?.isSelfLike == 1) {
                    data.isSelfLike = 0
                    data.likeSize = data.likeSize!!.minus(1)
                } else {
                    data?.isSelfLike = 1
                    data?.likeSize = data?.likeSize!!.plus(1)
                }
                LogUtil.e("mPosition:$mPosition")
                // Adapter view positions count header views but mPosition is a data index, so the
                // header count is added to find the row's views.
                val iv_dianzan = mAdapter?.getViewByPosition(mPosition + (mAdapter?.headerLayoutCount?:0), R.id.iv_dianzan) as ImageView
                val tv_dianzan_num = mAdapter?.getViewByPosition(mPosition + (mAdapter?.headerLayoutCount?:0), R.id.tv_dianzan_num) as TextView
                // Rows that cannot be liked always show the grey disabled icon. Likeable rows show
                // the selected or the normal icon depending on isSelfLike.
                if (data?.isCanLike != 1) {
                    tv_dianzan_num.setTextColor(ContextCompat.getColor(this@FlipMajorPartListActivity, com.zalravia.library_res.R.color.base_text_color_gray_8d8d))
                    iv_dianzan.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_enable)
                } else {
                    if (data.isSelfLike == 1) {
                        tv_dianzan_num.setTextColor(ContextCompat.getColor(this@FlipMajorPartListActivity, com.zalravia.library_res.R.color.themeColorDark))
                        iv_dianzan.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_selected)
                    } else {
                        tv_dianzan_num.setTextColor(ContextCompat.getColor(this@FlipMajorPartListActivity, com.zalravia.library_res.R.color.base_text_color_gray_8d8d))
                        iv_dianzan.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_normol)
                    }
                }
                // A count of 0 is shown as empty text instead of "0".
                tv_dianzan_num.text = if ((data?.likeSize ?: 0) > 0) (data?.likeSize ?: 0).toString() else ""
            })

            // 阶段列表
            requestPartListData?.observe(this@FlipMajorPartListActivity, Observer {
                // A null list leaves the previous rows in place; only an empty adapter brings up
                // the header empty view.
                if (it.list != null) {
                    mHeadAdapter?.replaceData(it.list!!)
                    val gson = Gson()
                    val part = gson.toJson(it.list)
                    mHeadPageData = part
                }
                if (mHeadAdapter?.getData() == null || (mHeadAdapter?.getData()?.size ?: 0) == 0) {
                    mHeadEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_DATA)
                }
            })

            // Each auth URL is matched to mVideoUrls by index, and any index past mVideoUrls is
            // skipped. The file name is the MD5 of the original URL plus ".mp4" in the version
            // folder.
            unitVideoResourceUrl?.observe(this@FlipMajorPartListActivity) {
                if (it.authUrls.isNotEmpty()) {
                    // 下载视频
                    downloadVideoCount = 0
                    //遍历去下载
                    it.authUrls.forEachIndexed { index, authUrlBean ->
                        val folderNamePath = FILENAME_BASEPATH + "/" + mUnitResourceVersion
                        if (!File(folderNamePath).exists()) {
                            File(folderNamePath).mkdirs()
                        }
                        if (mVideoUrls.isNotEmpty() && index >= 0 && index < mVideoUrls.size) {
                            val tempStr = folderNamePath + "/" + MD5Utils.encryptToMD5(mVideoUrls[index], false)
                            val savePath = "$tempStr.mp4"
                            val parentPath = folderNamePath
                            // Writing to "<md5>temp.mp4" and renaming on success means the final
                            // name only ever points to a complete file.
                            val savePathTemp = "$tempStr" + "temp.mp4" //先下载到临时文件,下载完成后再改名

                            downLoadVideoResource(
                                this@FlipMajorPartListActivity,
                                authUrlBean,
                                savePathTemp,
                                savePath,
                                parentPath,
                                it.authUrls.size
                            )
                        }
                    }
                }
            }

            // 下载阶段素材
            unitResourceUrl?.observe(this@FlipMajorPartListActivity) {
                // An empty resource URL is reported and the page closes one second later.
                if (it.unitResourceUrl.isNotEmpty()) {
                    mUnitResourceUrl = it.unitResourceUrl
                    val folderNamePath = FILENAME_BASEPATH + "/" + mUnitResourceVersion
                    if (!File(folderNamePath).exists()) {
                        File(folderNamePath).mkdirs()
                    }
                    // The zip sits inside the version folder, and downLoadSuccess unpacks it next
                    // to itself.
                    FILENAME_RESOURCE_PATH = "$folderNamePath/${mUnitNo}.zip"

                    downLoadResource(
                        this@FlipMajorPartListActivity,
                        it.unitResourceUrl,
                        FILENAME_RESOURCE_PATH,
                        folderNamePath
                    )

                } else {
                    showErrorAndClosePage("资源地址有误")
                }
            }
            // 查询学习情况回调
            requestQueryStudySituation?.observe(this@FlipMajorPartListActivity) {
                // Only dakaFlag is kept from the study situation response.
                dakaFlag = it?.dakaFlag
            }

            // The coupon dialog opens only when the bean has a routeUrl.
            courseCoupon?.observe(this@FlipMajorPartListActivity) { couponBean ->
                if (couponBean?.routeUrl != null) {
                    courseCouponDialog.setData(couponBean)
                    courseCouponDialog.show()
                }

            }
        }

    }

    /**
     * Only unit info is requested here; the part and question lists are loaded in onResume.
     */
    override fun initData() {
        viewModel?.requestUnitInfo(getRequestParams())
    }

    override fun onResume() {
        super.onResume()

        // For every package except "com.zalravia.one", background study reporting is switched on at
        // each resume.
        if (packageName != "com.zalravia.one") {
            // 后台学习
            LoungerStudyReportService.controlStudyReport(this@FlipMajorPartListActivity, true)
        }
        // Each resume reloads the questions and parts, so entries added on other pages appear on
        // return.
        viewModel?.requestQuestionList(getQARequestParams())
        viewModel?.requestPartListData(getRequestParams())

        viewModel?.requestQueryStudySituation()

        // The first check happens in the unit info observer; this covers returns from later pages.
        if (!isFirstEnter) {
            checkUnitResourceExists()
        }

        // The coupon is requested only when the intent type is "tyk".
        if (type == "tyk") {
            viewModel?.getExperienceCourseCoupon()
        }
    }

    /**
     * 资源小版本检测
     * 两个版本校验
     * 1.文件夹内是否有数据 有数据看 需要记录是否下载成功，下载成功时检测本次学习的单元是否下载过，未下载时需要将本次数据存入数据库记录
     * 2.文件夹内无数据时提示并删除本地资源及下载记录
     */
    private fun checkDownloadResourceChange(parentPath: String, isDownloadSuccess: Boolean) {
        // parentPath is the version folder. If it has files and the download succeeded, an offline
        // entry is saved unless one with prefix equal to unitNo already exists. If the folder is
        // empty or missing, a toast is shown and all unit files and the record are removed.
        val file = File(parentPath)
        if (file.exists()) {
            val files: Array<File> = file.listFiles() ?: arrayOf()
            // 解压成功 需要记录解压资源 到课程离线记录中
            if (files.isNotEmpty()) {
                if (isDownloadSuccess) {
                    // 查询本地离线资源是否有重复课程
                    var isExist = false
                    // A null list from the factory is treated as empty. Duplicates are judged only
                    // by prefix.
                    var mOffLineData = IProgramContentFactory.getInstance().get().allWithoutPrefix
                    if (mOffLineData == null) {
                        mOffLineData = arrayListOf()
                    }
                    if (mOffLineData.isNotEmpty()) {
                        mOffLineData.forEach {
                            if (it.prefix == mUnitBean?.unitNo) {
                                isExist = true
                            }
                        }
                    }
                    if (!isExist) {
                        // 保存
                        saveOffLineRecord()
                    }
                }
            } else {
                showToast(this@FlipMajorPartListActivity, "本地下载资源不存在，请重新下载")
                // 删除文件夹（删除的是 资源所在素材包的文件夹）
                deleteResourceFile()
            }
        } else {
            showToast(this@FlipMajorPartListActivity, "本地下载资源不存在，请重新下载")
            deleteResourceFile()
        }
    }

    /**
     * Delivered on the main thread when a question is completed elsewhere, and it reloads the
     * discussion list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventBus: EventSYSQuestionComplete) {
        viewModel?.requestQuestionList(getQARequestParams())
    }


    /**
     * 删除资源文件
     */
    fun deleteResourceFile() {
        // Clears the unit's files only when the base folder exists. The counter reset and record
        // deletion always run, which sets the button back to "下载".
        if (File(FILENAME_BASEPATH).exists()) {
            FileUtil.deleteDirectoryFiles(FILENAME_BASEPATH)
        }
        downloadVideoCount = 0
        deleteDownloadRecord()
    }

    /**
     * 非WIFI警告
     */
    fun warnNotWifi(downloadType: Int) {
        // With no network, only a toast is shown. On mobile data, a dialog asks first unless
        // AppConfig.isAllowDownloadWithOutWifi is set; confirming sets that flag, so later
        // downloads skip the dialog. Wi-Fi, or the flag already set, goes straight to loading.
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isMobile(this) && !AppConfig.isAllowDownloadWithOutWifi) {
                val builder = CustomDialog.Builder(this)
                builder.setMessage("当前非WIFI环境，继续此操作可能会消耗较多流量？")
                builder.setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                builder.setPositiveButton("确定") { dialog, which ->
                    AppConfig.isAllowDownloadWithOutWifi = true
                    loadDataByType(downloadType)
                    dialog.dismiss()
                }

                builder.create().show()
            } else {
                // WIFI 环境
                loadDataByType(downloadType)
            }
        } else {
            showToast(this, "当前无网络，无法下载")
        }
    }

    /**
     * @param downloadType 1 下载资源  2 下载视频资源(单独下载提示框)
     */
    fun loadDataByType(downloadType: Int) {
        // Type 1 starts the full zip download. Any other type only downloads videos again,
        // reparsing the JSON already unpacked in the current version folder.
        if (downloadType == 1) {
            showToast(this, "开始下载，请保持手机在前台运行")
            startDownloadResource()
        } else {
            downloadVideoResource(
                FILENAME_BASEPATH + "/" + mUnitResourceVersion,
                2
            )
        }
    }

    /**
     * 检测到版本号有升级 删除本地资源
     */
    fun warnResourceUpdate() {
        // Both buttons delete the unit files and record; "重新下载" then restarts the download through
        // warnNotWifi(1).
        val builder = CustomDialog.Builder(this)
        builder.setMessage("检测到学习内容已更新，是否重新下载？")
        builder.setNegativeButton("删除缓存") { dialog, which ->
            deleteResourceFile()
            dialog.dismiss()
        }
        builder.setPositiveButton("重新下载") { dialog, which ->
            deleteResourceFile()
            dialog.dismiss()
            // 重新下载
            warnNotWifi(1)
        }
        val dialog = builder.create()
        // The first back key press, not a repeat, closes the dialog and the page.
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dialog.dismiss()
                this@FlipMajorPartListActivity.finish()
            }
            // Returning false lets the dialog's own key handling still run.
            false
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 问题列表Head
     */
    fun initHeadView() {
        // Inflated with clTop only for layout parameters (attach false). It is attached later as
        // the discussion adapter's header.
        mHeadView = inflater?.inflate(R.layout.flip_partlist_rcv_head_view, binding.clTop, false)
        mHeadTitle = mHeadView?.findViewById(R.id.tv_title_)
        mHeadGoAnwser = mHeadView?.findViewById(R.id.tv_go_tiwen)
        mHeadLLQAnum = mHeadView?.findViewById(R.id.ll_qa_num)
        mHeadRcv = mHeadView?.findViewById(R.id.rcv_headview)
        mHeadGoAnwser?.setOnClickListener(this)
        // Builds the part list inside this header.
        initHeadRecycleView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_download_state -> {
                // States 1 and 3 mean a download is in progress and 2 means finished. From state
                // 0, a record with downloadVideoState 0 downloads only videos (type 2); otherwise
                // the full package is downloaded (type 1).
                if (mIsDownloading == 1 || mIsDownloading == 3) {
                    showToast(this, "正在下载中")
                } else if (mIsDownloading == 2) {
                    showToast(this, "资源已下载")
                } else { // 下载前需要判断当前是否有网
                    if (NetworkUtils.isConnected(this)) {
                        if (mLocalResource?.downloadVideoState == 0) {
                            warnNotWifi(2)
                        } else {
                            warnNotWifi(1)
                        }
                    } else {
                        showToast(this, "当前无网络，无法下载")
                    }
                }
            }
            R.id.tv_go_tiwen -> RouteFactory.goQuestionAsk(mUnitNo)
            // 单词表
            R.id.iv_topbar_right -> mStartActivity(
                FlipUnitWordsActivity::class.java,
                mutableListOf(
                    INTENTKEY_UNIT_NO to mUnitNo,
                    INTENTKEY_TITLE to binding.tvTopbarTitle.text.toString()
                )
            )
            // 预备页
            R.id.iv_topbar_right1 -> mStartActivity(
                FlipMajorPartPrepareActivity::class.java, mutableListOf(
                    INTENTKEY_UNIT_NO to mUnitNo
                )
            )
            // 测评结果
            R.id.iv_topbar_right2 -> mStartActivity(
                FlipStudyReportActivity::class.java, mutableListOf(
                    INTENTKEY_UNIT_NO to mUnitNo
                )
            )
            // 问题列表
            R.id.tv_foot_more -> mStartActivity(
                FlipQuestionListActivity::class.java, mutableListOf(
                    INTENTKEY_UNIT_NO to mUnitNo
                )
            )
        }
    }

    /**
     * toast,并关闭页面
     */
    fun showErrorAndClosePage(msg: String) {
        // Logs the message, shows a toast, writes it into the description, reports it to Bugly and
        // finishes the page 1000 ms later.
        LogUtil.e(msg)
        showToast(this, msg)
        binding.tvDesc.text = msg
        CrashReport.postCatchedException(Throwable(msg))
        postDelayed({
            this@FlipMajorPartListActivity.finish()
        }, 1000)
    }

    /**
     * 开始下载
     */
    fun startDownloadResource() {
        // The state is set before the request, so repeated taps get "正在下载中" while the URL is being
        // fetched.
        mIsDownloading = 1
        viewModel?.requestResource(getResourceParams(mUnitNo))
    }


    /**
     * 获取入参
     */
    fun getResourceParams(unitNo: String): JSONObject {
        val params: JSONObject = JSONObject()
        params.put("unitNo", unitNo)
        // The version sent here is the one that names the target folder.
        params.put("unitResourceVersion", mUnitResourceVersion)
        return params
    }

    /**
     * 获取入参
     */
    fun getVideoResourceParams(videoUrls: List<String>): JSONObject {
        val params: JSONObject = JSONObject()
        // Sends the collected URLs as an array under "urls".
        params.put("urls", videoUrls.toTypedArray())
        return params
    }

    /**
     * 学习资源下载
     */
    private fun downLoadResource(
        context: Context,
        url: String,
        savePath: String,
        parentPath: String
    ) {
        // On success the zip is unpacked. On failure all unit files and the record are removed,
        // any unzip in progress is disposed, and the toast on the UI thread says whether the cause
        // was no network.
        DownloadUtil.get().download(
            url,
            savePath,
            object : DownloadUtil.OnDownloadListener {
                override fun onDownloadSuccess(file: File) {
                    downLoadSuccess(savePath, parentPath)
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception) {
                    deleteResourceFile()
                    val currentDisposable = disposable
                    if (currentDisposable != null && !currentDisposable.isDisposed) {
                        currentDisposable.dispose()
                    }
                    runOnUiThread {
                        if (!NetworkUtils.isConnected(context)) {
                            showToast(this@FlipMajorPartListActivity, "当前无网络，无法下载")
                        } else {
                            showToast(this@FlipMajorPartListActivity, "下载失败")
                        }
                    }

                }
            }
        )
    }

    /**
     * 素材包视频 下载
     */
    private fun downLoadVideoResource(
        context: Context,
        videoUrl: String,
        tempPath: String,
        savePath: String,
        parentPath: String,
        videoCounts: Int
    ) {
        // Downloads one video to tempPath and, on success, renames it to savePath.
        DownloadUtil.get().download(
            videoUrl,
            tempPath,
            object : DownloadUtil.OnDownloadListener {

                override fun onDownloadSuccess(file: File) {
                    // 下载完成后将临时文件改为正式文件名
                    File(tempPath).renameTo(File(savePath))
                    // Each finished video adds one. With three videos, the third success brings
                    // the count to 3 and marks the record complete. A failed video does not count,
                    // so the record stays at state 0.
                    downloadVideoCount++
                    if (videoCounts == downloadVideoCount) {
                        updateDownloadRecord()
                    }
                }

                override fun onDownloading(progress: Int) {
                }

                override fun onDownloadFailed(e: Exception) {
                    // Only the partial temp file is removed; videos already finished stay.
                    if (File(tempPath).exists()) {
                        FileUtil.delete(tempPath)
                    }
                    runOnUiThread {
                        showToast(context, "下载失败")
                    }
                }
            }
        )
    }

    /**
     * 保存离线数据
     */
    internal fun saveOffLineRecord() {
        // Builds one offline entry: prefix is unitNo, type is -99, icon and title come from the
        // course, download_count is the number of finished videos, and count is the resource
        // version.
        val downloadBean = CategoryProgramContentEntity.DatasBean()
        downloadBean.setPrefix(mUnitBean?.unitNo)
        downloadBean.setType(-99)
        downloadBean.setIcon_img(mUnitBean?.coursePic)
        downloadBean.setTitle(mUnitBean?.courseTitle)
        downloadBean.setDownload_count(downloadVideoCount)
        downloadBean.setCount(mUnitResourceVersion)
        val downloadList: ArrayList<CategoryProgramContentEntity.DatasBean> = arrayListOf()
        downloadList.add(downloadBean)
        // 保存到数据库
        IProgramContentFactory.getInstance().get().setList(downloadList)
    }

    /**
     * 下载成功处理方法
     */
    private fun downLoadSuccess(savePath: String, parentPath: String) {

        // Disposes any earlier unzip before starting another.
        val currentDisposable = disposable
        if (currentDisposable != null && !currentDisposable.isDisposed) {
            currentDisposable.dispose()
        }
        // Unzips on the io scheduler into the zip's own folder. zipFail becomes an RxJava error,
        // which reaches showErrorAndClosePage on the main thread.
        disposable = Observable
            .create<Any> { emitter ->
                val unZipFolderPath = File(savePath).parent
                ZipUtil.Unzip(savePath, unZipFolderPath, object : ZipUtil.ZipListen {
                    override fun zipStart() {
                    }

                    override fun zipProgress(progress: Int) {
                    }

                    override fun zipSuccess() {
                        // 有视频时记为待下载视频，否则记为下载完成
                        val hasVideo = downloadVideoResource(parentPath, 1)
                        saveDownloadRecord(savePath, parentPath, if (hasVideo) 0 else 1)
                        emitter.onNext(true)
                        emitter.onComplete()
                    }

                    override fun zipFail() {
                        emitter.onError(Throwable("资源解压异常"))
                    }
                })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ },
                { showErrorAndClosePage(it.message ?: "资源解压异常") })
    }

    /**
     * 下载视频资源
     * return true 有视频地址，false无
     */
    fun downloadVideoResource(parentPath: String, downloadType: Int): Boolean {
        // Cleared first, so a second run does not add the same URLs twice. Only top-level ".json"
        // files in parentPath are scanned.
        mVideoUrls.clear()
        val folder = File(parentPath)
        val dataJsons: MutableList<File> = ArrayList()
        folder.listFiles()?.forEachIndexed { index, file ->
            if (file.name.endsWith(".json")) {
                dataJsons.add(file)
            }
        }
        // 1.获取文件夹下相关json 并获取视频地址
        if (dataJsons.isNotEmpty()) {
            dataJsons.forEach { json ->
                val jsonStr: String = FileUtil.getStringFromFile(json)
                // A plain substring test skips files that cannot hold any video section before the
                // JSON is parsed.
                if (jsonStr.contains("video_learn")) { // 若json 包含视频地址
                    // The file is expected to be an array of objects, each with a "sectionValue"
                    // array. Sections whose questionType is "video_learn" give their non-empty
                    // video_learn.videoUrl.
                    val array = JSONObject.parseArray(jsonStr).toJavaList(JSONObject::class.java)
                    // 1.获取 videoUrl
                    array.forEach {
                        if (it != null && it.containsKey("sectionValue")) {
                            val sectionArray = it.getJSONArray("sectionValue").toJavaList(JSONObject::class.java)
                            sectionArray.forEach { section ->
                                if (section.containsKey("questionType") &&
                                    section.getString("questionType") == "video_learn"
                                ) {
                                    val videoLearn = section.getJSONObject("video_learn")
                                    if (videoLearn != null) {
                                        if (videoLearn.containsKey("videoUrl")) {
                                            if (StringUtils.isNotEmpty(videoLearn.getString("videoUrl"))) {
                                                mVideoUrls.add(videoLearn.getString("videoUrl"))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // When URLs were found, the state is set to 3 and signed URLs are requested, and the
            // method returns true. Otherwise it returns false and the state is left unchanged.
            if (mVideoUrls.isNotEmpty()) {
                mIsDownloading = 3
                viewModel?.requestVideoResource(getVideoResourceParams(mVideoUrls))
                return true
            }
        }
        return false
    }

    /**
     * With a known record, only downloadVideoState is updated, for every row with this unitNo.
     * Otherwise a new row is saved with the paths and version and kept in mLocalResource. It can
     * be called from the unzip thread, so the label change is posted to the UI thread.
     */
    fun saveDownloadRecord(savePath: String, parentPath: String, downloadState: Int) {
        if (mLocalResource != null) {
            val saveResource = UnitCourseDownloadResource().apply {
                this.downloadVideoState = downloadState
            }
            saveResource.updateAll("unitNo = ?", mUnitNo)
            mLocalResource?.downloadVideoState = downloadState
        } else {
            // 本地保存
            val saveResource = UnitCourseDownloadResource().apply {
                this.unitNo = mUnitNo
                this.saveDownloadResourceParentPath = parentPath
                this.saveDownloadResourcePath = savePath
                this.saveDownloadResourceVersion = mUnitResourceVersion
                this.downloadVideoState = downloadState
            }
            saveResource.save()
            mLocalResource = saveResource
        }
        if (downloadState == 1) {
            mIsDownloading = 2
            runOnUiThread {
                binding.tvDownloadState.text = "已下载"
            }
        }
    }

    /**
     * The DB row is always set to state 1, but the in-memory state and label change only while the
     * activity is alive.
     */
    fun updateDownloadRecord() {
        val saveResource = UnitCourseDownloadResource().apply {
            this.downloadVideoState = 1
        }
        saveResource.updateAll("unitNo = ?", mUnitNo)
        if (!isFinishing && !isDestroyed) {
            mLocalResource?.downloadVideoState = 1
            mIsDownloading = 2
            runOnUiThread {
                binding.tvDownloadState.text = "已下载"
            }
        }
    }

    /**
     * 删除下载记录
     */
    private fun deleteDownloadRecord() {
        // Removes every record for this unit, forgets the cached record and resets the state and
        // label to not downloaded.
        LitePal.deleteAll(UnitCourseDownloadResource::class.java, "unitNo = ?", mUnitNo)
        mLocalResource = null
        mIsDownloading = 0
        runOnUiThread {
            binding.tvDownloadState.text = "下载"
        }
    }

    /**
     * 讨论列表
     */
    private fun initDiscussRecycleView() {
        // item 外布局
        mFootView = inflater?.inflate(R.layout.flip_partlist_rcv_footview_foot, binding.clTop, false)
        // Tapping "more" opens the full question list through onClick.
        mFootViewMore = mFootView?.findViewById(R.id.tv_foot_more)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList()

        // The adapter is backed by mRecycleViewData, but replaceData later fills it with the
        // flattened rows.
        mAdapter = QuestionListAdapter(
            R.layout.flip_act_sys_question_list_rcv_item_parent,
            mRecycleViewData!!
        )
        binding.rcvList?.setLayoutManager(linearLayoutManager)
        binding.rcvList?.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mAdapter?.bindToRecyclerView(binding.rcvList)
        mAdapter?.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(this@FlipMajorPartListActivity)
        mAdapter?.setEmptyView(mEmptyView!!)
        //添加HeadView
        mAdapter?.setHeaderView(mHeadView)
        mAdapter?.setFooterView(mFootView)
        // Keeps the header and footer visible while the empty view is shown, so the catalogue
        // stays on screen when there are no questions.
        mAdapter?.setHeaderFooterEmpty(true, true)
        mFootViewMore?.setOnClickListener(this)
        // 加载更多
        mAdapter?.setEnableLoadMore(false)
        //item内部控件监听
        mAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            if (OnClickUtils.isOnDoubleClick(view)) return@OnItemChildClickListener
            // Stored before the request, so the requestLike observer updates this same row.
            mPosition = position
            val data: SysQuestionListBean? = mAdapter?.getData()?.get(mPosition)
            when (view.id) {
                R.id.iv_dianzan, R.id.tv_dianzan_num -> // 点赞
                    if (data?.isCanLike == 1) {
                        viewModel?.requestLike(getRequestLikeParams(data?.id ?: ""))
                    } else {
                        showToast(this, "该消息暂不支持点赞")
                    }
            }
        })
    }

    /**
     * 课程目录recycleview
     */
    private fun initHeadRecycleView() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // Nested scrolling is disabled because this list is itself inside the outer list's header.
        mHeadRcv?.setNestedScrollingEnabled(false)
        mHeadRecycleViewData = ArrayList()
        mHeadRcv?.setLayoutManager(linearLayoutManager)
        mHeadAdapter = MajorPartListtRcyAdapter(mHeadRecycleViewData!!)

        mHeadEmptyView = FlipQMUIEmptyViewCustom(this@FlipMajorPartListActivity)
        mHeadAdapter?.setEmptyView(mHeadEmptyView!!)

        mHeadRcv?.setAdapter(mHeadAdapter)
        // Expands all items at once so part keys are shown without a tap.
        mHeadAdapter?.expandAll()
        mHeadAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            if (OnClickUtils.isOnDoubleClick(view)) {
            } else {
                mHeadPosition = position
                val data: PartInfoBean? = mHeadAdapter?.getData()?.get(mHeadPosition)
                // 权限监测
                if (data?.status == 0) {
                    showToast(this, "别急，要耐心按解步骤锁学习喔！")
                } else {
                    showRequestPermissionDialog(
                        this,
                        {
                            if (data != null) {
                                data.partKeyList?.firstOrNull()?.let { starDownLoadPage(data, it) }
                            }
                        },
                        { showToast(this, "未获取权限，无法进入学习") }
                    )
                }
            }
        })

        mHeadAdapter?.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            mHeadPosition = position
            LogUtil.d("position:" + position + "  mHeadPartKeyPosition:" + mHeadPartKeyPosition + " ")
            val data: PartInfoBean? = mHeadAdapter?.getData()?.get(mHeadPosition)
            try {
                // The child view's tag holds the index of its part key within the part.
                mHeadPartKeyPosition = view.tag.toString().toInt()
            } catch (e: Exception) {
                mHeadPartKeyPosition = 0
                e.printStackTrace()
            }
            val partKeyBean: PartKeyBean? = mHeadAdapter?.getData()?.get(mHeadPosition)?.partKeyList?.get(mHeadPartKeyPosition)
            // Only partKeyStatus 1 can be opened; other values show the wait message.
            if (partKeyBean?.partKeyStatus == 1) {
                showRequestPermissionDialog(
                    this,
                    {
                        if (data != null) {
                            starDownLoadPage(data, partKeyBean)
                        }
                    },
                    { showToast(this, "未获取权限，无法进入学习") }
                )
            } else {
                showToast(this, "别急，要耐心按解步骤锁学习喔")
            }
        })
    }

    /**
     * 上课头部列表item 打开上课预备-》下载页
     */
    fun starDownLoadPage(obj: PartInfoBean, partKeyBean: PartKeyBean) {
        // Joins the partNo of every listed part with commas, so parts P1, P2, P3 give "P1,P2,P3".
        // The later loops build the Chinese and English part names the same way.
        mPartNos = ""
        mHeadAdapter?.data?.forEachIndexed { index, partInfoBean ->
            if (index < mHeadAdapter?.data!!.size - 1) { //加逗号
                mPartNos = mPartNos + partInfoBean.partNo + ","
            } else { //最后一个不加
                mPartNos = mPartNos + partInfoBean.partNo
            }
        }
        val mPartKeyNames = StringBuilder()
        // Part key names come only from the clicked part.
        obj.partKeyList?.forEachIndexed { index, partKeyBean ->
            if (index < obj.partKeyList?.size!! - 1) { //加逗号
                mPartKeyNames.append(partKeyBean?.partKeyName + ",")
            } else { //最后一个不加
                mPartKeyNames.append(partKeyBean?.partKeyName)
            }
        }

        val mPartNames = StringBuilder()
        val mPartNamesEn = StringBuilder()
        mHeadAdapter?.data?.forEachIndexed { index, partInfoBean ->
            if (index < mHeadAdapter?.data!!.size - 1) { //加逗号
                mPartNames.append(partInfoBean.partNameCn + ",")
            } else { //最后一个不加
                mPartNames.append(partInfoBean.partNameCn)
            }

            if (index < mHeadAdapter?.data!!.size - 1) { //加逗号
                mPartNamesEn.append(partInfoBean.partNameEn + ",")
            } else { //最后一个不加
                mPartNamesEn.append(partInfoBean.partNameEn)
            }
        }

        mStartActivityWithMapParams(
            FlipDownloadResouceActivity::class.java, hashMapOf(
                INTENTKEY_UNIT_NO to mUnitNo,
                INTENTKEY_COURSE_NO to (mUnitBean?.courseNo ?: ""),
                INTENTKEY_UNIT_RESOURCE_Version to mUnitResourceVersion.toString(),
                INTENTKEY_PARTKEY to (partKeyBean.partKeyName ?: ""),
                INTENTKEY_PART_KEY_NAMES to mPartKeyNames.toString(),
                INTENTKEY_PART_CN_NAMES to mPartNames.toString(),
                INTENTKEY_PART_EN_NAMES to mPartNamesEn.toString(),
                INTENTKEY_PART_NO to (obj.partNo ?: ""),
                INTENTKEY_UNIT_TYPE to UnitType.SYS,
                INTENTKEY_PART_NOs to mPartNos,
                INTENTKEY_COURSE_TYPE to (type ?: "")
            ).apply {
                // Passes download states 1 to 3 as "isLoading"; state 0 leaves the key out.
                if (mIsDownloading == 1) {
                    this.put("isLoading", "1")
                } else if (mIsDownloading == 2) {
                    this.put("isLoading", "2")
                } else if (mIsDownloading == 3) {
                    this.put("isLoading", "3")
                }
                // The resource URL is only known after a download has been requested on this page.
                if (StringUtils.isNotEmpty(mUnitResourceUrl)) {
                    this.put(INTENTKEY_URL, mUnitResourceUrl)
                }
            }

        )
    }

    /**
     * Only a single matching record is used. State 1 marks the unit downloaded and checks the
     * folder; state 2 sets state 3 and checks the folder without saving an offline entry; any
     * other state means not downloaded. With more than one record, none of the fields is changed.
     */
    private fun checkUnitResourceExists() {
        val result = LitePal.where("unitNo = ?", mUnitNo).find(UnitCourseDownloadResource::class.java)
        if (result != null && result.size > 0) {
            if (result.size == 1) {
                mLocalResource = result[0]
                mLocalResourceVersion = result[0].saveDownloadResourceVersion
                if (result[0].downloadVideoState == 1) {
                    mIsDownloading = 2
                    binding.tvDownloadState.text = "已下载"
                    checkDownloadResourceChange(result[0].saveDownloadResourceParentPath, true)
                } else if (result[0].downloadVideoState == 2) {
                    mIsDownloading = 3
                    binding.tvDownloadState.text = "下载"
                    checkDownloadResourceChange(result[0].saveDownloadResourceParentPath, false)
                } else {
                    mIsDownloading = 0
                    binding.tvDownloadState.text = "下载"
                }
            }
        } else {
            mIsDownloading = 0
            binding.tvDownloadState.text = "下载"
        }
    }

    /**获取入参信息 */
    fun getRequestParams(): JSONObject {
        val params = JSONObject()
        params.put("unitNo", mUnitNo)
        return params
    }

    /**点赞入参构建 */
    fun getRequestLikeParams(recordId: String): JSONObject {
        val params = JSONObject()
        params.put("recordId", recordId)
        return params
    }

    /**
     * Question list parameters: unitNo plus the page number.
     */
    fun getQARequestParams(): JSONObject {
        val params = JSONObject()
        params.put("unitNo", mUnitNo)
        params.put("pageNum", mPageNum)
        return params
    }


    /**
     * 使当前页面支持EventBus
     * @return true 页面支持EventBus，否则不支持
     */
    override fun EventBusEnabled(): Boolean {
        // Registers this page with EventBus, so onMessageEvent receives question completion
        // events.
        return true
    }


    override fun onStop() {
        super.onStop()
        // Stops audio that the question list may have started when this page leaves the
        // foreground.
        FlipQuestionListActivity.SYSQAstopPalyAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the coupon dialog so it does not outlive the activity.
        if (courseCouponDialog.isShowing) courseCouponDialog.dismiss()

        // Disposes any unzip chain still running.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key follows the same dakaFlag rule as the arrow and always consumes the
            // event.
            if (dakaFlag == 0) {
                showWarnStudyDialog();
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun setPageName(): String {
        // Page name for this activity: the major course part list.
        return "主修课-阶段列表"
    }

}
