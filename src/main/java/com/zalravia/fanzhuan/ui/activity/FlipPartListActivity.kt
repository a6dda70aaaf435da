/*
 * Shows one unit's list of parts, with a collapsing header for the unit info and an optional
 * explanation-audio bar pinned at the bottom. initView reads the unit number from the intent and
 * builds the list. initData fetches the voice data once. onResume refetches the part list and the
 * unit info every time the screen returns. The observers in initVMObserve fill the views from
 * ViewModel LiveData, and playback state comes back as EventBus events that drive the bottom bar,
 * the progress ring and the cover rotation. Tapping an unlocked part stops audio and opens the
 * resource download screen with every part number of the unit.
 */
package com.zalravia.fanzhuan.ui.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setActionBarTransparent
import com.drake.statusbar.statusPadding
import com.google.android.material.appbar.AppBarLayout
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.config.INTENTKEY_COURSE_NO
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_PART_NO
import com.zalravia.common.config.INTENTKEY_PART_NOs
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.config.INTENTKEY_UNIT_RESOURCE_Version
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.util.BytesUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.adapter.PartListtRcyAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityPartListBinding
import com.zalravia.fanzhuan.services.FlipMediaService
import com.zalravia.fanzhuan.services.MediaServiceIntentUtil
import com.zalravia.fanzhuan.viewmodel.PartListViewModel
import com.zalravia.library_model.bean.EmptyPageBean
import com.zalravia.library_model.bean.PartInfoBean
import com.zalravia.library_model.bean.UnitInfoBean
import com.zalravia.library_model.bean.UnitVoiceBean
import com.zalravia.library_model.eventbus.EventRefreshVoiceMediaUI
import com.zalravia.library_res.R
import kotlin.math.abs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlipPartListActivity : CommonVMActivity<PartListViewModel>(), View.OnClickListener {

    private lateinit var binding: FlipActivityPartListBinding

    var mAdapter: PartListtRcyAdapter? = null
    var mEmptyView: FlipQMUIEmptyViewCustom? = null//空白view

    //头部view
    var headView: View? = null

    var voiceHeadView: View? = null
    var foot_icon: ImageView? = null

    var foot_title: TextView? = null
    var foot_desc: TextView? = null

    var inflater: LayoutInflater? = null
    /**
     * Backing list handed to the adapter in initRecycleView; later data arrives through
     * replaceData rather than through this field.
     */
    var mRecycleViewData: ArrayList<PartInfoBean>? = null
    var mUnitBean: UnitInfoBean? = null
    var mUnitVoiceBean: UnitVoiceBean? = null
    /**
     * Created for each voice emission; it spins the bottom cover image and is paused or resumed by
     * play-state events.
     */
    var rotateAnimation: ObjectAnimator? = null


    var mUnitNo = ""
    var mPartNos = ""
    var mPageNum = 1
    /**
     * Adapter position of the last tapped part, recorded inside the permission-granted callback.
     */
    var mPosition = 0
    /**
     * Stays -1 until unit info supplies a version; starDownLoadPage does nothing while it is -1.
     */
    var mUnitResourceVersion = -1

    override fun getLayoutView(): View {
        binding = FlipActivityPartListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        immersive()
        setActionBarTransparent()
        binding.toolBar.statusPadding()
        inflater = LayoutInflater.from(this)
        // Called before any views are built or requests are made.
        requestAudioFocus()

        // Inflated before initRecycleView, which attaches it as the adapter's first header.
        headView = inflater?.inflate(com.zalravia.fanzhuan.R.layout.flip_act_partlist_rcv_headview, null)

        val params = intent.getStringExtra(INTENTKEY_UNIT_NO)
        // A missing or empty unit number ends the screen immediately, so every later request can
        // rely on mUnitNo being set.
        if (params.isNullOrEmpty()) {
            showToast("无效参数")
            finish()
            return
        }
        mUnitNo = params

        binding.topbar.ivTopbarRight.setImageResource(R.drawable.svg_flip_courselist_topbar_vacabulary)
        binding.topbar.ivTopbarRight1.setImageResource(R.drawable.svg_flip_icon_partist_report)
        binding.topbar.ivTopbarRight.setOnClickListener(this)
        binding.topbar.ivTopbarRight1.setOnClickListener(this)
        binding.ivBottomClose.setOnClickListener(this)

        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->

            var scrllPercent = abs(verticalOffset).toFloat() / layout.getTotalScrollRange().toFloat()
            binding.toolBar.background = null

            if (binding.toolBar != null) {
                // The toolbar title is hidden when the bar is fully expanded and shown when it is
                // fully collapsed. In between, it shows with its alpha following the percent, so a
                // partial collapse of 0.5 draws it half transparent.
                if (scrllPercent == 0f) {
                    if (binding.topbar.tvTopbarTitle.visibility != View.GONE) {
                        binding.topbar.tvTopbarTitle.visibility = View.GONE
                    }
                } else if (scrllPercent == 1f) {
                    if (binding.topbar.tvTopbarTitle.visibility != View.VISIBLE) {
                        binding.topbar.tvTopbarTitle.visibility = View.VISIBLE
                    }
                    binding.topbar.tvTopbarTitle.alpha = 1f

                } else {
                    binding.topbar.tvTopbarTitle.visibility = View.VISIBLE
                    binding.topbar.tvTopbarTitle.alpha = scrllPercent
                }
            }
        })

        initRecycleView()


    }

    override fun initVMObserve() {
        // On a request error the empty view shows the page type and message, and its retry button
        // reissues both the part-list and the unit-info requests.
        mViewModel.errorPageResponse.observe(this, { bean: EmptyPageBean ->
            mEmptyView?.show(
                bean.pageType,
                bean.errorStr
            ) { v: View? ->
                mViewModel.requestPartListData(requestPartListDataParams())
                mViewModel.requestUnitInfo(requestPartListDataParams())
            }
        })

        mViewModel.requestUnitVioce.observe(this, {
            if (it != null) {
                mUnitVoiceBean = it
                // The progress ring's maximum is the voice length (0 if absent), so the positions
                // from type-1 events are measured against it.
                binding.circleProgressBar.maxValue = it.explainVoiceLength ?: 0
                // The play checkbox sends a start command with the voice URL when checked and a
                // pause command when unchecked; an absent URL becomes an empty string.
                binding.cbPaly.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        MediaServiceIntentUtil.playingmusic(
                            this,
                            FlipMediaService.STARTPLAY_MUSIC,
                            it.explainVoiceUrl ?: ""
                        )

                    } else {
                        MediaServiceIntentUtil.playingmusic(
                            this,
                            FlipMediaService.PAUSE_MUSIC,
                            it.explainVoiceUrl ?: ""
                        )
                    }


                }
                // A second header holding the voice card is inflated for each emission and handed
                // to setHeaderView after headView.
                voiceHeadView = inflater?.inflate(com.zalravia.fanzhuan.R.layout.flip_act_partlist_rcv_foot_view, null)
                foot_icon = voiceHeadView?.findViewById(com.zalravia.fanzhuan.R.id.iv_icon) // 头像
                val cl_item_voice: ConstraintLayout? =
                    voiceHeadView?.findViewById(com.zalravia.fanzhuan.R.id.cl_item_voice) // 跳转到h5使用
                foot_title = voiceHeadView?.findViewById(com.zalravia.fanzhuan.R.id.tv_foot_title) // 标题
                foot_desc = voiceHeadView?.findViewById(com.zalravia.fanzhuan.R.id.tv_foot_desc) //描述

                binding.tvLongtime.text = DateUtil.getGapTime(it.explainVoiceLength?:0) // 长度
                binding.tvBottomTitle?.text = it.unitTitle
                // The bottom bar and the header voice card both open FlipUnitVoiceActivity with
                // the whole voice bean, but only when explainH5Url is non-empty; otherwise they
                // show a toast.
                binding.llBottomMedia.setOnClickListener { _ ->

                    if (!TextUtils.isEmpty(it.explainH5Url)) {
                        val bd = Intent(this, FlipUnitVoiceActivity::class.java)
                        bd.putExtra(INTENTKEY_PARAM, it)
                        startActivity(bd)
                    } else {
                        showToast("播放页面地址无效")
                    }
                }
                cl_item_voice?.setOnClickListener { _ ->
                    if (!TextUtils.isEmpty(it.explainH5Url)) {
                        val bd = Intent(this, FlipUnitVoiceActivity::class.java)
                        bd.putExtra(INTENTKEY_PARAM, it)
                        startActivity(bd)
                    } else {
                        showToast("播放页面地址无效")
                    }
                }

                Glide.with(this).load(it.explainPicUrl).into(foot_icon!!)
                Glide.with(this).load(it.explainPicUrl).into(binding.ivBottomIcon)
                foot_title?.text = it.unitTitle
                // Duration and size share one line, separated by three tab characters.
                foot_desc?.text =
                    DateUtil.getGapTime(it.explainVoiceLength ?: 0) + "\t\t\t" + BytesUtil.bytes2kb(
                        it.explainVoiceSize ?: 0
                    )
                mAdapter?.setHeaderView(voiceHeadView)
                mAdapter?.setHeaderAndEmpty(true)

                //动画部分，旋转
                rotateAnimation =
                    ObjectAnimator.ofFloat(binding.ivBottomIcon, "rotation", 0f, 360f)
                        .setDuration(3000)
                // A repeat count of -1 means the 3000 ms turn loops forever, and the linear
                // interpolator keeps the speed constant.
                rotateAnimation?.repeatCount = -1
                rotateAnimation?.interpolator = LinearInterpolator()
                rotateAnimation?.start()

            }
        })

        mViewModel.requestPartListData.observe(this, { datas ->
            mAdapter?.let {
                // Each response replaces the whole list, and loadMoreEnd then marks that no
                // further pages follow.
                it.replaceData(datas.list!!)
            }
            mAdapter?.loadMoreEnd()

        })
        mViewModel.requestUnitInfo.observe(this, {
            mUnitBean = it
            // The vocabulary icon is visible only when wordsFlag is exactly 1. Any other value,
            // including null, makes it INVISIBLE, so its space in the top bar stays reserved.
            if (it.wordsFlag != 1) {
                binding.topbar.ivTopbarRight.visibility = View.INVISIBLE
            } else {
                binding.topbar.ivTopbarRight.visibility = View.VISIBLE
            }

            binding.topbar.tvTopbarTitle.text = it.unitTitle
            // With unitNum 3 and title "Hello" this gives "Unit 3 Hello"; a null or non-positive
            // number leaves just a leading space before the title.
            binding.tvTitle.text =
                "${if ((it.unitNum ?: 0) > 0) "Unit ${it.unitNum}" else ""} ${it.unitTitle}"
            binding.tvDesc.text = it.unitDesc
            binding.tvLabel.text = it.unitLevel
            // A null version falls back to -1, which keeps downloads blocked.
            mUnitResourceVersion = it.unitResourceVersion ?: -1

            Glide.with(this).load(it.unitCoverPic).into(binding.ivBgTop)

        })
    }

    override fun onClick(v: View?) {
        // Repeated taps are dropped before any branch runs.
        if (OnClickUtils.isOnDoubleClick(v)) {
            return
        }
        when (v) {
            binding.topbar.ivTopbarRight1 -> {
                mStartActivity(
                    FlipStudyReportActivity::class.java,
                    mutableListOf(INTENTKEY_UNIT_NO to mUnitNo)
                )
            }
            binding.topbar.ivTopbarRight -> {
                // 生词
                MediaServiceIntentUtil.playingmusic(this, FlipMediaService.STOP_MUSIC)
                mStartActivity(
                    FlipUnitWordsActivity::class.java,
                    mutableListOf(
                        INTENTKEY_UNIT_NO to mUnitNo,
                        INTENTKEY_TITLE to binding.topbar.tvTopbarTitle.text.toString()
                    )
                )
            }
            binding.ivBottomClose -> {
                MediaServiceIntentUtil.playingmusic(this, FlipMediaService.STOP_MUSIC)
                hideBottomMadia()
            }
        }
    }


    fun showBottomMadia() {

        // The bar appears only once voice data exists. Content gets 50 dp of bottom padding so the
        // list's last rows are not covered, and the bar slides up over 200 ms.
        if (binding.clBottom.getVisibility() != View.VISIBLE && mUnitVoiceBean != null) {
            binding.colContent.setPadding(0, 0, 0, QMUIDisplayHelper.dpToPx(50))
            binding.clBottom.setVisibility(View.VISIBLE)
            val slide: YoYo.AnimationComposer =
                YoYo.with(Techniques.SlideInUp)
                    .duration(200)
                    .repeat(0)
                    .onEnd { }
            slide.playOn(binding.clBottom)
        }

    }

    fun hideBottomMadia() {

        // Undoes showBottomMadia by removing the padding and collapsing the bar; calling it while
        // already gone does nothing.
        if (binding.clBottom.getVisibility() != View.GONE) {
            binding.colContent.setPadding(0, 0, 0, QMUIDisplayHelper.dpToPx(0))
            binding.clBottom.setVisibility(View.GONE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventRefreshVoiceMediaUI) {
        // Type 1 carries a progress position, type 2 a play state, and type 3 asks for the bar to
        // be hidden; types 1 and 2 also make sure the bar is showing.
        when (event.type) {
            1 -> { //进度条
                showBottomMadia()
                binding.circleProgressBar.setProgress(event.position ?: 0, true)
            }
            2 -> {//播放状态
                showBottomMadia()
                // Setting the checkbox here also fires the listener registered in initVMObserve,
                // which sends the matching start or pause command.
                binding.cbPaly.setChecked(event.isPaly ?: false)
                // Animator pause and resume exist only from API 19, so older devices keep the
                // checkbox update but skip the rotation change.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return
                }
                if (event.isPaly == true) { //如果需要播放动画
                    rotateAnimation?.resume()
                } else {
                    rotateAnimation?.pause()
                }
            }
            3 -> {//隐藏控件
                hideBottomMadia()
            }
        }
    }


    private fun initRecycleView() {

        val mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRecycleViewData = ArrayList<PartInfoBean>()

        //设置recycleview
        binding.rcvList.layoutManager = mLinearLayoutManager
        mAdapter = PartListtRcyAdapter(mRecycleViewData!!)
        mAdapter!!.bindToRecyclerView(binding.rcvList)
        // Load-more is also switched off explicitly below, so the list always shows a single page.
        mAdapter!!.disableLoadMoreIfNotFullPage()
        mEmptyView = FlipQMUIEmptyViewCustom(this)
        mAdapter?.setEmptyView(mEmptyView!!)
        mAdapter?.setHeaderView(headView)
        // With this flag the header stays visible while the empty view is shown.
        mAdapter?.setHeaderAndEmpty(true)
        mAdapter?.setEnableLoadMore(false)

        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (OnClickUtils.isOnDoubleClick(view)) { return@setOnItemClickListener}
            // The tap is handled only after the permission dialog succeeds; a failure shows its
            // message as a toast.
            this@FlipPartListActivity.showRequestPermissionDialog({
                mPosition = position
                val item = mAdapter?.data?.get(position)
                // Status 0 marks a locked part, which only shows a hint; any other status starts
                // the download flow.
                if (item?.status == 0) { //锁定情况提示
                    showToast("别急，要耐心按解步骤锁学习喔！")
                } else {
                    starDownLoadPage(item!!)
                }

            }, {

                showToast(it)
            })
        }
    }

    fun starDownLoadPage(obj: PartInfoBean) {
        // Nothing happens until unit info has delivered a resource version.
        if (mUnitResourceVersion == -1) {
            return
        }
        mPartNos = "" //初始
        //参数部分
        if (mAdapter != null) {
            if (mAdapter!!.data != null) {
                // Builds a comma-separated list of every part in the adapter, not just the tapped
                // one; for parts A, B and C this gives "A,B,C", with no trailing comma.
                for ((index, item) in mAdapter!!.data.withIndex()) {
                    if (index < mAdapter!!.data.size - 1) {
                        mPartNos = mPartNos + item.partNo + ","
                    } else {
                        mPartNos = mPartNos + item.partNo
                    }

                }
            }
        }
        // Playback is stopped before leaving so the download screen starts without audio running.
        MediaServiceIntentUtil.playingmusic(this@FlipPartListActivity, FlipMediaService.STOP_MUSIC)
        val map = HashMap<String, String>()

        map[INTENTKEY_UNIT_NO] = mUnitNo
        map[INTENTKEY_COURSE_NO] = mUnitBean?.courseNo ?: ""
        // The version is passed as text, so 3 becomes "3".
        map[INTENTKEY_UNIT_RESOURCE_Version] = "" + mUnitResourceVersion
        map[INTENTKEY_PART_NO] = obj.partNo ?: ""
        map[INTENTKEY_PART_NOs] = mPartNos
        mStartActivityWithMapParams(FlipDownloadResouceActivity::class.java, map)
    }

    /**
     * Runs once per creation, whereas the list and unit info are refreshed in onResume.
     */
    override fun initData() {
        // 上面的语音
        mViewModel.requestUnitVioce(requestPartListDataParams())
    }

    /**
     * A fresh JSON object carrying only unitNo is built for each request, so no call shares one
     * mutable body with another.
     */
    private fun requestPartListDataParams(): JSONObject {
        val obj = JSONObject()
        obj["unitNo"] = mUnitNo
        return obj
    }

    override fun onResume() {
        super.onResume()
        // Refetching on every resume keeps lock states and unit info current after returning from
        // the download or study screens.
        mViewModel.requestPartListData(requestPartListDataParams())
        mViewModel.requestUnitInfo(requestPartListDataParams())
    }

    override fun onDestroy() {
        super.onDestroy()
        // The endless rotation is cancelled and the media service is closed, so neither outlives
        // this screen.
        rotateAnimation?.cancel()
        MediaServiceIntentUtil.playingmusic(this, FlipMediaService.CLOSE_SERVICE)
    }

    override fun setPageName(): String {
        return "辅修-阶段列表"
    }

    /**
     * Returns true so this screen takes part in the base class's event bus handling, which the
     * onMessageEvent subscriber depends on.
     */
    override fun EventBusEnabled(): Boolean {
        return true
    }

}
