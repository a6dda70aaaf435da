/*
 * Shows one discussion record with its paged replies, and lets the user like it, reply with text
 * and an optional recorded audio clip, preview its images, play its audio and delete the record or
 * a reply. initData asks the view model for the record. Its observer stores mPageData, builds the
 * header through initHeadViewData and only then asks for reply page 1. mPageNum is shared by
 * getRequestRecordListParams and the reply-list observer, and mPostion carries the selected reply
 * from an item click to reply building and deletion. Audio playback and pausing go through
 * FlipQuestionListActivity's static methods.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.ZoomMediaLoader
import com.zalravia.common.base.CommonActivity
import com.zalravia.common.config.INTENTKEY_SYS_FORMPUSH
import com.zalravia.common.config.INTENTKEY_SYS_RECORDID
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.factory.EventBusFactoty
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.AndroidBug5497Workaround
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.ImagePreviewLoader
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.parseDouble
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.QuestionInfoAdapter
import com.zalravia.fanzhuan.databinding.FlipActivitySysQuestionInfoBinding
import com.zalravia.fanzhuan.util.HttpRoutePushFactory
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.util.RecorderInstance
import com.zalravia.fanzhuan.viewmodel.QuestionInfoActViewModel
import com.zalravia.fanzhuan.widget.FlipSysQuestionInfoBottomDialog
import com.zalravia.library_model.bean.CourseInfoBean
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.EventRefreQuestionListAct
import com.zalravia.library_model.bean.ImagePerViewBean
import com.zalravia.library_model.bean.SysQuestionListBean

import java.io.File

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * The activity is its own click and refresh listener, so onClick tells its buttons apart by
 * comparing view identity against the binding.
 */
@Route(path = RouteConfig.F_ASK_DETAIL_ROUTE)
class FlipQuestionInfoActivity : CommonActivity(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {
    override fun getLayoutView(): View {
        // binding is lateinit, so every other method depends on this assignment running first;
        // reading it earlier throws.
        binding = FlipActivitySysQuestionInfoBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    override fun initVMObserve() {
        // ViewModelProvider(this) scopes the view model to this activity, so the LiveData observed
        // below outlive configuration changes.
        viewModel = ViewModelProvider(this).get(QuestionInfoActViewModel::class.java)
        viewModel?.let { vm ->
            vm.errorPageResponse?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    // A failed reply load-more goes back to the last loaded page and ends the
                    // loading state; the other requests that report here leave paging alone.
                    if (mAdapter?.isLoading == true) {
                        mPageNum--
                        mAdapter?.loadMoreFail()
                    }
                    mEmptyView?.show(it.pageType, it.errorStr) {
                        viewModel?.requestQuestionInfo(getRequestParams())
                    }
                })
            }
        }

        viewModel?.let { vm ->
            vm.requestQuestionInfo?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    // Replies are requested only after a record arrives, with isRefresh true so
                    // mPageNum restarts at 1; a null record shows the error page and no replies
                    // are loaded.
                    var bean = it.recordDetail
                    if (bean != null) {
                        mPageData = bean
                        initHeadViewData(mPageData!!)
                        viewModel?.requestReplyList(getRequestRecordListParams(true))
                    } else {
                        viewModel?.showErrorPage(EmptyPageBean("评论不存在"))
                    }

                    var barInfo = it.barInfo
                    // Elvis binds tighter than <= in Kotlin, so a null unitStatus counts as 0 and
                    // hides the bar, as does an empty title or unitNo.
                    if (barInfo?.unitTitle.isNullOrEmpty() || barInfo?.unitNo.isNullOrEmpty()
                        || barInfo?.unitStatus ?: 0 <= 0
                    ) {
                        binding.llTopPush.visibility = View.GONE
                    } else {
                        binding.llTopPush.visibility = View.VISIBLE
                        binding.tvPushContent.text = barInfo?.unitTitle

                        binding.llTopPush.setOnClickListener { v ->
                            val intent = Intent()
                            // courseType picks the destination; any other value, including null
                            // (compared as ""), makes the bar click do nothing.
                            if (CourseInfoBean.COURSETYPE_ZHUXIU == (barInfo?.courseType ?: "")) {
                                intent.setClass(this@FlipQuestionInfoActivity, FlipMajorPartListActivity::class.java)
                                intent.putExtra(INTENTKEY_UNIT_NO, barInfo?.unitNo)
                                startActivity(intent)
                            } else if (CourseInfoBean.COURSETYPE_FUXIU == (barInfo?.courseType
                                    ?: "")
                            ) {
                                intent.setClass(this@FlipQuestionInfoActivity, FlipPartListActivity::class.java)
                                intent.putExtra(INTENTKEY_UNIT_NO, barInfo?.unitNo)
                                startActivity(intent)
                            } else if (CourseInfoBean.COURSETYPE_XINGQU == (barInfo?.courseType
                                    ?: "")
                            ) {
                                barInfo?.run {
                                    HttpRoutePushFactory.withActivity(this@FlipQuestionInfoActivity)
                                        .pushInterestLesson(unitNo ?: "")
                                }

                            }
                        }
                    }

                })
            }
        }

        viewModel?.let { vm ->
            vm.requestReplyList?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    // Page 1 replaces the rows, and a null or empty page 1 clears them; later pages
                    // append, and a null or empty later page leaves the adapter untouched.
                    if (it?.list != null && it.list!!.size > 0) {
                        if (mPageNum == 1)
                            mAdapter?.replaceData(it.list!!)
                        else
                            mAdapter?.addData(it.list!!)
                    } else if (mPageNum == 1)
                        mAdapter?.replaceData(emptyList())

                    // A null pages counts as 1. With pages = 3, mPageNum 2 allows another load,
                    // while mPageNum 3 ends loading.
                    if (mPageNum < (it.pages ?: 1))
                        mAdapter?.loadMoreComplete()
                    else
                        mAdapter?.loadMoreEnd()

                    changeReplyTitle()
                    checkRcvEmptyStatus()
                })
            }
        }

        viewModel?.let { vm ->
            vm.requestCommitAnswer?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    // The newly committed reply goes to data index 0, so it appears first, right
                    // below the header.
                    mAdapter?.addData(0, it)
                    changeReplyTitle()
                })
            }
        }
        viewModel?.let { vm ->
            vm.requestLike?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    var bean = mPageData
                    if (bean != null) {
                        // The like state is flipped locally, and the response value is not read. A
                        // null or non-1 isSelfLike becomes liked with likeSize + 1, otherwise
                        // unliked with likeSize - 1; likeSize must not be null here.
                        if (bean.isSelfLike == null || bean.isSelfLike != 1) {
                            bean.isSelfLike = 1
                            bean.likeSize = bean.likeSize!! + 1
                        } else {
                            bean.isSelfLike = 0
                            bean.likeSize = bean.likeSize!! - 1
                        }
                        // isLike = true makes initHeadViewData refresh only the like views instead
                        // of rebuilding the header.
                        initHeadViewData(bean, true)
                    }
                })
            }
        }
        viewModel?.let { vm ->
            vm.requestDeleteRecord?.run {
                observe(this@FlipQuestionInfoActivity, Observer {
                    // Deleting the record itself closes the screen and posts an event for the list
                    // screen. Any other id is taken to be the reply at mPostion, which the delete
                    // child click stored before the dialog opened.
                    if (it == mPageData?.id) {
                        finish()
                        EventBusFactoty.post(EventRefreQuestionListAct(true))
                    } else {
                        mAdapter?.remove(mPostion)
                        mPostion = -1
                        changeReplyTitle()
                        checkRcvEmptyStatus()
                    }
                })
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance takes the new record id and push flag and reloads; intent must not be
        // null here.
        mRecordId = getIntentStingValue(intent!!, INTENTKEY_SYS_RECORDID)
        mFromMsgFlag = getIntentStingValue(intent, INTENTKEY_SYS_FORMPUSH)
        viewModel?.requestQuestionInfo(getRequestParams())
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.topbar.tvTopbarTitle.text = "讨论详情"

        // Both extras are read before initData, because getRequestParams sends them.
        mRecordId = getIntentStingValue(intent, INTENTKEY_SYS_RECORDID)
        mFromMsgFlag = getIntentStingValue(intent, INTENTKEY_SYS_FORMPUSH)

        inflater = LayoutInflater.from(this)
        mRecordInstance = RecorderInstance.withActivity(this@FlipQuestionInfoActivity)
        mPlayInstance = PlayerInstance.withActivity(
            this@FlipQuestionInfoActivity
        )
        binding.ivDubBtn.setOnClickListener(this)
        binding.tvReply.setOnClickListener(this)
        binding.tvSendReply.setOnClickListener(this)

        requestAudioFocus()
        // If reading the loader throws, the preview library is set up with ImagePreviewLoader; if
        // one already exists, it is kept.
        try {
            ZoomMediaLoader.getInstance().loader
        } catch (e: Exception) {
            ZoomMediaLoader.getInstance().init(ImagePreviewLoader())
        }

        // The bottom sheet is created once and reused, so its page state survives between
        // openings.
        if (mBottomSheet == null) {
            mBottomSheet = FlipSysQuestionInfoBottomDialog(this, com.zalravia.common.R.style.sys_question_bottom_dialog)
        }

        initRecycleView()
        initRefreshLayout()
    }

    override fun initData() {


        viewModel?.requestQuestionInfo(getRequestParams())
    }

    override fun onClick(v: View?) {
        if (OnClickUtils.isOnDoubleClick(v)) return
        // Both the dub button and the reply field toggle the bottom sheet, showing it from the
        // tapped view or dismissing it if it is open.
        if (v == binding.ivDubBtn || v == binding.tvReply) {
            if (mBottomSheet == null || !mBottomSheet!!.isShowing) {
                mBottomSheet?.show(v!!)
            } else {
                mBottomSheet?.dismiss()
            }
        } else if (v == binding.tvSendReply) {
            // 发送留言
            sendUploadAndCommit()
        }
    }

    fun sendUploadAndCommit() {
        // The request is built from the current reply text, duration and file, so it must come
        // before the fields are cleared below; the File object is passed before the reference is
        // dropped.
        viewModel?.requestCommitAnswer(getRequestRecordParams(), mPresentDubFile)

        binding.tvReply.text = ""
        mDubTime = "00:00"
        mPresentDubFile = null
        // The sheet returns to its dub page, the shared player is paused, and the reply field
        // loses any compound drawable, ready for the next reply.
        mBottomSheet!!.BOTTOM_PAGE_NOW = mBottomSheet!!.BOTTOM_PAGE_DUB
        FlipQuestionListActivity.SYSQApausePalyAudio()
        binding.tvReply.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

    }

    override fun onStop() {
        super.onStop()
        // Playback is shared through FlipQuestionListActivity, so it is paused when this screen is
        // no longer visible.
        FlipQuestionListActivity.SYSQApausePalyAudio()
    }

    private fun initRecycleView() {
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rcvList.layoutManager = mLayoutManager
        binding.rcvList.setHasFixedSize(true)
        // Nested scrolling is turned off so the list does not drive nested-scroll parents such as
        // the refresh layout.
        binding.rcvList.isNestedScrollingEnabled = false
        mRecycleViewData = ArrayList()
        mAdapter = QuestionInfoAdapter(
            R.layout.flip_act_sys_question_info_rcv_item,
            mRecycleViewData!!
        )

        mAdapter?.bindToRecyclerView(binding.rcvList)
        // Keeps load-more from firing while the loaded rows do not fill the screen.
        mAdapter?.disableLoadMoreIfNotFullPage()

        mEmptyView = FlipQMUIEmptyViewCustom(this)
        // The custom empty view is shown through the adapter; setHeaderAndEmpty(true) in
        // initHeadViewData keeps the header visible alongside it.
        mAdapter?.emptyView = mEmptyView
        mAdapter?.setEnableLoadMore(true)

        // Tapping a reply makes it the reply target: mPostion is stored, and foucuseEditText sets
        // the "reply to" hint and opens the sheet.
        mAdapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, mPostion: Int ->
            if (OnClickUtils.isOnDoubleClick(view)) return@setOnItemClickListener
            this.mPostion = mPostion
            var bean = mAdapter?.data?.get(mPostion)
            foucuseEditText()
        }

        // Only the delete child view acts; its position is stored so the delete observer can
        // remove that row after the server confirms.
        mAdapter?.setOnItemChildClickListener { adapter, view, mPostion ->
            if (OnClickUtils.isOnDoubleClick(view)) return@setOnItemChildClickListener
            this.mPostion = mPostion
            val bean = mAdapter?.data?.get(mPostion)
            if (view.id == R.id.tv_delete) {
                showDeleteItemConfirmDialog(bean?.id ?: "", false)
            }
        }
        // The default isRefresh false increments mPageNum before the next page is requested.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            viewModel?.requestReplyList(getRequestRecordListParams())
        }, binding.rcvList)

    }

    fun changeReplyTitle() {
        // The count comes from the loaded adapter rows, not from the server's replySize. With 5
        // rows it shows 5, and with 0 it shows nothing; before the header exists, tv_head_title is
        // null and nothing happens.
        tv_head_title?.run { text = "全部回复  ${(if ((mAdapter?.data?.size ?: 0) > 0) (mAdapter?.data?.size ?: 0) else "")}" }
        // This rebuilds the description as "time · N条回复" from the loaded row count, replacing the
        // replySize text set when the header was built.
        tv_parent_dec?.run {
            text = "${DateUtil.paseSysTimeRule(mPageData?.createTime?.toLong())} · ${
                if ((mAdapter?.data?.size ?: 0) > 0)
                    (mAdapter?.data?.size ?: 0).toString() + "条"
                else ""
            }回复"
        }
    }

    fun checkRcvEmptyStatus() {
        // When no rows are loaded, the no-data empty view appears, and its retry reloads the
        // record and so also reply page 1.
        if (mAdapter?.data == null || (mAdapter?.data!!.size == 0)) {
            mEmptyView?.show(EmptyPageBean.EMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV) {
                viewModel?.requestQuestionInfo(getRequestParams())
            }
        }
    }

    /**
     * Deletion also uses this builder, so both requests send only a recordId key.
     */
    fun getRequestLikeParams(recordId: String): JSONObject {
        return JSONObject().apply {
            put("recordId", recordId)
        }
    }

    override fun onRefresh() {
        // The spinner is hidden at once rather than on response; the reload resets replies to page
        // 1 through the record observer. The reply selected before no longer names a loaded row,
        // so the reply goes to the record again.
        binding.splRefresh.isRefreshing = false
        mPostion = -1
        viewModel?.requestQuestionInfo(getRequestParams())
    }

    fun getRequestParams(): JSONObject {
        return JSONObject().apply {
            put("recordId", mRecordId)
            put("fromMsgFlag", mFromMsgFlag)
        }
    }

    var mPageNum: Int = 1
    /**
     * isRefresh true resets to page 1, anything else increments first; after page 1, a load-more
     * asks for pageNum 2. A null argument throws.
     */
    fun getRequestRecordListParams(isRefresh: Boolean? = false): JSONObject {
        if (isRefresh!!)
            mPageNum = 1
        else
            mPageNum++
        return JSONObject().apply {
            put("recordId", mRecordId)
            put("pageNum", mPageNum)
        }
    }

    fun getRequestRecordParams(): JSONObject {
        return JSONObject().apply {
            // Reply target fields are sent only when a reply is selected (mPostion is not -1) and
            // rows exist; otherwise the reply goes to the record itself.
            if (mPostion != -1 && (mAdapter?.data?.size ?: 0) > 0) {
                put("replyUserId", mAdapter?.data?.get(mPostion)?.userId)
                put("replyNickname", mAdapter?.data?.get(mPostion)?.nickname)
            }
            put("recordId", mRecordId)
            put("text", binding.tvReply.text.toString())
            // Only the duration string goes in the JSON, and only when the recorded file exists;
            // the file itself is passed separately to requestCommitAnswer.
            if (mPresentDubFile != null && mPresentDubFile!!.exists()) {
                put("audios", mDubTime)
            }
        }
    }

    var mTotalPages: Int = 1
    private lateinit var binding: FlipActivitySysQuestionInfoBinding

    var inflater: LayoutInflater? = null
    var mAdapter: QuestionInfoAdapter? = null
    var mEmptyView: FlipQMUIEmptyViewCustom? = null
    var mRecycleViewData: ArrayList<SysQuestionListBean>? = null
    var viewModel: QuestionInfoActViewModel? = null
    var mRecordInstance: RecorderInstance? = null
    var mPlayInstance: PlayerInstance? = null
    var mRecordId: String = ""
    var headView: View? = null
    var mPageData: SysQuestionListBean? = null
    var tv_head_title: TextView? = null
    var tv_parent_dec: TextView? = null
    /**
     * Sent as fromMsgFlag with every record request; "0" is used until an intent supplies a value.
     */
    var mFromMsgFlag: String = "0"
    /**
     * -1 means no reply is selected, so replies and hints target the record itself.
     */
    var mPostion: Int = -1
    var isLastContent: Boolean = true
    private fun initRefreshLayout() {
        binding.splRefresh.setOnRefreshListener(this)
        // The refresh spinner uses the app theme colour.
        binding.splRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                com.zalravia.library_res.R.color.themeColor
            )
        )
    }

    /**
     * The duration string and recorded file for the pending reply; sendUploadAndCommit sends them
     * and then resets them to "00:00" and null.
     */
    var mDubTime: String? = ""
    private var mBottomSheet: FlipSysQuestionInfoBottomDialog? = null
    var mPresentDubFile: File? = null

    fun foucuseEditText(isBottomSheet: Boolean? = true) {
        // Replying opens only when the record allows it (isCanReply == 1) and at least one reply
        // row is loaded; otherwise the text and hint are simply cleared.
        if (mPageData?.isCanReply != null && mPageData?.isCanReply == 1 && (mAdapter?.data?.size
                ?: 0) > 0
        ) {
            if (this.mPostion != -1) {
                var bean = mAdapter?.data?.get(this.mPostion)
                binding.tvReply.text = ""
                binding.tvReply.hint = "回复 ${bean?.nickname}："
            } else {
                binding.tvReply.text = ""
                binding.tvReply.hint = ""
            }

            // The header build passes false, so loading data never pops the sheet open by itself.
            if (isBottomSheet!!)
                mBottomSheet?.show()
        } else {
            binding.tvReply.text = ""
            binding.tvReply.hint = ""
        }

    }

    fun initHeadViewData(pageData: SysQuestionListBean, isLike: Boolean? = false) {
        // For a like update, the whole header build is skipped and only the like views at the end
        // are refreshed.
        if (!isLike!!) {
            // The header view is inflated once and reused on later loads; its image and audio
            // containers are emptied before refilling.
            if (headView == null)
                headView = inflater?.inflate(R.layout.flip_rcv_head_sys_question_info, null)

            mAdapter?.setHeaderView(headView)
            mAdapter?.setHeaderAndEmpty(true)
            tv_head_title = headView?.findViewById(R.id.tv_head_title)
            tv_parent_dec = headView?.findViewById(R.id.tv_parent_dec)
            val tv_parent_delete: TextView? = headView?.findViewById(R.id.tv_parent_delete)
            val tv_parent_content: TextView? = headView?.findViewById(R.id.tv_parent_content)
            val gl_images: GridLayout? = headView?.findViewById(R.id.gl_images)
            val ll_parent_audios: LinearLayout? = headView?.findViewById(R.id.ll_parent_audios)
            headView?.let { v ->
                val tv_parent_name: TextView? = v.findViewById(R.id.tv_parent_name)
                tv_parent_name?.let { tv -> tv.text = pageData.nickname ?: "" }
            }
            ImageLoadFactory.display(
                this,
                pageData.headPort,
                com.zalravia.common.R.mipmap.ic_userhead_boy,
                headView?.findViewById(R.id.iv_parent_headview)
            )

            foucuseEditText(false)
            headView?.let { v ->
                v.setOnClickListener {
                    this.mPostion = -1
                    foucuseEditText()
                }
            }

            // Clearing first keeps repeated loads, such as refresh or onNewIntent, from stacking
            // duplicate images and audio rows; both views must exist in the header layout.
            gl_images!!.removeAllViews()
            ll_parent_audios!!.removeAllViews()
            // The cannot-reply notice is shown unless isCanReply is exactly 1; INVISIBLE keeps its
            // space in the layout.
            if (pageData.isCanReply == null || pageData.isCanReply != 1) {
                binding.tvUncanReplay.visibility = View.VISIBLE
            } else {
                binding.tvUncanReplay.visibility = View.INVISIBLE
            }

            tv_parent_content?.let { tv -> tv.text = pageData.text ?: "" }
            if (pageData.text.isNullOrEmpty() && tv_parent_content != null) {
                tv_parent_content.visibility = View.GONE
            }
            tv_parent_dec?.run {
                // At build time the count is the server's replySize; changeReplyTitle later
                // replaces it with the loaded row count.
                text = "${DateUtil.paseSysTimeRule(pageData.createTime?.toLong())} · ${
                    if ((pageData.replySize ?: 0) > 0)
                        pageData.replySize.toString() + "条"
                    else ""
                }回复"
            }

            tv_parent_delete?.let { v ->
                v.setOnClickListener {
                    // This passes the record's own id, which the delete observer matches against
                    // mPageData.id to close the screen.
                    showDeleteItemConfirmDialog(pageData.id!!, true)
                }
            }
            if (pageData.isCanDelete == null || pageData.isCanDelete != 1) {
                tv_parent_delete?.visibility = View.GONE
            } else {
                tv_parent_delete?.visibility = View.VISIBLE
            }

            if (pageData.imagesList != null && pageData.imagesList!!.size > 0) {
                gl_images.visibility = View.VISIBLE
                // Rows are the image count divided by 3, rounded up. 7 images give 3 rows and 9
                // cells, and cells 7 and 8 are skipped by the bounds check below.
                val num = if (pageData.imagesList!!.size % 3 > 0)
                    ((pageData.imagesList!!.size / 3) + 1) else pageData.imagesList!!.size / 3
                for (i in 0 until num) {
                    for (j in 0 until 3) {
                        val index = (3 * i) + j
                        inflater?.inflate(
                            R.layout.flip_rcv_item_sys_question_image,
                            gl_images,
                            false
                        ).let { v ->
                            val iv_image: ImageView = v as ImageView
                            // A cell past the last image returns after inflating, and its view is
                            // never added to the grid.
                            if ((pageData.imagesList!!.size - 1) < index)
                                return@let

                            ImageLoadFactory.displayWithRound(
                                this,
                                pageData.imagesList!![index],
                                3,
                                com.zalravia.common.R.drawable.shape_image_loading_bg,
                                iv_image
                            )
                            // Each listener captures its own index, so the preview opens at the
                            // tapped image.
                            iv_image.setOnClickListener { this.initHeadViewDataImage(
                                iv_image,
                                pageData.imagesList!!,
                                index
                            ) }

                            gl_images.addView(v)
                        }
                    }
                }
            } else {
                gl_images.visibility = View.GONE
            }

            if (pageData.audioList != null && pageData.audioList!!.size > 0) {
                ll_parent_audios.visibility = View.VISIBLE
                pageData.audioList!!.forEach { item ->
                    inflater?.inflate(
                        R.layout.flip_rcv_item_sys_question_record,
                        ll_parent_audios,
                        false
                    ).let { v ->
                        val ll_item_audios: LinearLayout? = v?.findViewById(R.id.ll_item_audios)
                        val iv_item_record_audio: GifImageView? =
                            v?.findViewById(R.id.iv_item_record_audio)
                        val iv_item_dub_time: TextView? = v?.findViewById(R.id.iv_item_dub_time)
                        // Every row starts with the static play icon; a GifDrawable on it later
                        // signals that clip is playing, as checked in initHeadViewDataAudio.
                        iv_item_record_audio?.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_play_dub)
                        // Each entry is split on "||": the first part is the playback URL, and the
                        // last is seconds. A last part of "12.5" becomes 12500 ms for getGapTime;
                        // an entry without a separator shows no duration.
                        val audioParams = item.split("||")
                        if (audioParams.size > 1) {
                            iv_item_dub_time?.text =
                                DateUtil.getGapTime(
                                    (parseDouble(audioParams.last()) * 1000).toInt()
                                )
                        } else {
                            iv_item_dub_time?.text = ""
                        }

                        ll_item_audios?.run {
                            setOnClickListener {
                            initHeadViewDataAudio(
                                iv_item_record_audio,
                                audioParams
                            ) }
                        }

                        ll_parent_audios.addView(v)
                    }
                }
            } else {
                ll_parent_audios.visibility = View.GONE
            }

        }

        // This like section runs on both full builds and like-only refreshes, so the click handler
        // always captures the latest pageData.
        val tv_dianzan_num: TextView? = headView?.findViewById(R.id.tv_dianzan_num)
        val iv_dianzan: ImageView? = headView?.findViewById(R.id.iv_dianzan)

        iv_dianzan?.let { v ->
            v.setOnClickListener {
                // Liking is sent only when isCanLike is exactly 1; otherwise a toast explains that
                // it is not supported.
                if (pageData.isCanLike != null && pageData.isCanLike == 1) {
                    viewModel?.requestLike(
                        getRequestLikeParams(pageData.id ?: "")
                    )
                } else {
                    showToast(this, "该消息暂不支持点赞")
                }
            }
        }
        tv_dianzan_num?.let {
            // The count is blank when zero or null, with a leading space either way.
            it.text =
                " ${if ((pageData.likeSize ?: 0) > 0) pageData.likeSize ?: 0 else ""}"
        }

        // There are three looks: liking disabled (gray, disabled icon), allowed but not liked
        // (gray, normal icon), and liked (dark theme colour, selected icon).
        if (pageData.isCanLike == null || pageData.isCanLike != 1) {
            tv_dianzan_num?.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.zalravia.library_res.R.color.base_text_color_gray_8d8d
                )
            )
            iv_dianzan?.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_enable)
        } else {
            if (pageData.isSelfLike == null || pageData.isSelfLike != 1) {
                tv_dianzan_num?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.zalravia.library_res.R.color.base_text_color_gray_8d8d
                    )
                )
                iv_dianzan?.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_normol)
            } else {
                tv_dianzan_num?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        com.zalravia.library_res.R.color.themeColorDark
                    )
                )
                iv_dianzan?.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_selected)
            }
        }
    }

    private fun initHeadViewDataImage(mImageView: ImageView, list: List<String>, i: Int) {
        // Taps on an image that has no drawable yet are ignored.
        if (mImageView.drawable == null) return
        val imageInfo = ArrayList<ImagePerViewBean>().apply { clear() }
        // Every URL becomes a preview item with an empty Rect as its bounds, in the same order as
        // the grid.
        list.mapIndexed { index, s ->
            val rect = Rect()
            ImagePerViewBean(s).apply {
                setBounds(rect)
                imageInfo.add(this)
            }

        }

        // The preview opens at the tapped image, with single-fling on, drag-to-exit off and a
        // numeric page indicator.
        val builder = GPreviewBuilder.from(this)
            .setData(imageInfo)
            .setCurrentIndex(i)
            .setSingleFling(true)
            .setDrag(false)//是否开启拖拽退出
            .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
        builder.start()
    }

    private fun initHeadViewDataAudio(
        view: GifImageView?,
        audioParams: List<String>
    ) {
        // A GifDrawable on the icon means this clip is playing, so a tap pauses it. Otherwise,
        // only a first part starting with "http" is played; split always returns at least one
        // element, so first() has a value.
        if (view?.drawable is GifDrawable) {
            FlipQuestionListActivity.SYSQApausePalyAudio()
        } else {
            if (audioParams.first().startsWith("http")) {
                FlipQuestionListActivity.SYSQAstartPalyAudio(
                    view!!,
                    audioParams.first()
                )
            }
        }
    }

    fun showDeleteItemConfirmDialog(recordId: String, isHead: Boolean? = false) {
        // Playback is paused before the dialog opens; confirming sends the delete with the given
        // id, and the observer then decides whether to close the screen or remove a row.
        FlipQuestionListActivity.SYSQApausePalyAudio()
        CustomDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确定要删除该消息吗？")
            .setPositiveButton(
                "确定"
            ) { dialog, which ->
                dialog.dismiss()
                viewModel?.requestDeleteRecord(getRequestLikeParams(recordId))
            }
            .setNegativeButton(
                "取消"
            ) { dialog, which -> }.create().show()
    }

    override fun setPageName(): String {
        return "讨论详情-翻转"
    }

    var bug5497Workaround: AndroidBug5497Workaround? = null

    override fun onDestroy() {
        super.onDestroy()
        // The safe call makes this a no-op while bug5497Workaround is null.
        bug5497Workaround?.destory()
    }
}
