/*
 * Runs a read-after practice screen: it turns the lesson's sentence list from the intent into
 * selectable rows, plays each row's slice of one shared source audio, records the user reading the
 * row, and stores the evaluation result and recording on that row. Data arrives through
 * initpageDatas, which runs from initData and again whenever the VIP-info observer fires, and
 * which also prepares the IjkMediaPlayer. Row clicks set mPresenterIndex, and every view lookup,
 * playback and recording step acts on the row at that index, so it must be updated before those
 * calls. Source playback seeks to the row's start and starts, and the player's buffering-end
 * callback schedules pasueMediaPlayerTask to stop at the row's end, with timestamp holding a
 * resume point. The recorder reports through the OnRecordListener callbacks, and
 * cancelPrsentBubEvent makes them drop the tone and result of a recording that was cancelled.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.Manifest
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.utils.TextUtils
import com.alibaba.fastjson.JSON
import com.apkfuns.logutils.LogUtils
import com.google.gson.Gson
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.config.INTENTKEY_PARAM
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom
import com.zalravia.common.record.OnRecordListener
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.NetworkUtil
import com.zalravia.common.util.NetworkUtils
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.adapter.FlipProgramReadAfterRcyAdapter
import com.zalravia.fanzhuan.databinding.FlipActivityProgramReadAfterBinding
import com.zalravia.fanzhuan.util.FlipAppUtil
import com.zalravia.library_model.bean.SentenceResult
import com.zalravia.library_model.bean.SysPracticeBean

import java.io.File

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 兴趣课跟读
 */
@Route(path = RouteConfig.F_REPEAT_READ_ROUTE)
class FlipProgramReadAfterActivity : CommonVMActivity<CommonViewModel>(),
    SwipeRefreshLayout.OnRefreshListener, OnRecordListener {

    /**
     * Stays true until the VIP-info observer overwrites it; when false, only the first row is
     * unlocked and the selected row follows mPresenterIndex instead of the intent's position.
     */
    var mIsVip: Boolean = true
    /**
     * Only delegates to the interface's default; unlike showError, it does not reset the row's
     * recording views.
     */
    override fun onRecordFailed(msg: String?) {
        super<OnRecordListener>.onRecordFailed(msg)
    }

    override fun setPageName(): String {
        return "兴趣课跟读-翻转"
    }

    /**
     * Created in initRecycleView and also used by the error observer to show an error page whose
     * retry re-requests VIP info.
     */
    var mEmptyView: FlipQMUIEmptyViewCustom? = null
    private lateinit var binding: FlipActivityProgramReadAfterBinding
    var mLinearLayoutManager: LinearLayoutManager? = null

    var mAdapter: FlipProgramReadAfterRcyAdapter? = null
    var inflater: LayoutInflater? = null
    var mTitle: String = "";

    /**
     * Receives the row flagged as selected each time the list is rebuilt.
     */
    private var baseMessageEntity: SysPracticeBean? = null;

    /**
     * Row whose status value currently reflects source playback; setReoucePlayerBtnStatus swaps it
     * and resets the previous row to stop, and the play, pause and resume checks compare against
     * it.
     */
    var mPresentPlayBean: SysPracticeBean? = null;

    /**
     * Index of the current row; all getViewByPosition lookups, the recording file name and stored
     * evaluation results use it.
     */
    var mPresenterIndex: Int = 0;

    /**
     * Plays the user's own recording; created in initView and released in onDestroy.
     */
    private var mediaUserDubPlayer: MediaPlayer? = null;

    /**
     * The same list instance is handed to the adapter, so clearing and refilling it followed by a
     * notify updates the list; it is created in initRecycleView, which must run before
     * initpageDatas.
     */
    var mRecycleViewData: ArrayList<SysPracticeBean>? = null;

    /**
     * Resume position in milliseconds inside the source audio; 0 means play from the row's
     * time_start. It is set on pause and reset to 0 by the pause task or by switching rows.
     */
    private var timestamp: Long = 0

    /**
     * Taken from the intent's program info, preferring mediaFilePath and falling back to
     * resourceUrl.
     */
    private var mAudioResoucepath: String = ""

    var FILENAME_BASEPATH = "";

    private var audioBytes: ByteArray? = null

    private var mediaPlayer: IjkMediaPlayer? = null

    /**
     * Makes the recorder reset and listener registration happen only on the first granted record
     * tap.
     */
    var isFirstPassPermission = true

    val mPerms = arrayOf(
        Manifest.permission.RECORD_AUDIO,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    );

    /**
     * False until the first BUFFERING_END, which belongs to the silent warm-up after prepare; only
     * later buffering events update row status and schedule the auto-pause.
     */
    var enbalePlayResouce = false;
    /**
     * Set when recording starts and joined in showEvaluationData into the row's dubFile; the name
     * depends only on the row index, e.g. row 3 gives dum_fragment_3.mp3, so re-recording a row
     * reuses the same file name.
     */
    private var fileName = "";
    private var filePath = "";

    /**
     * The binding is assigned here, so every later use of binding depends on this running before
     * initView.
     */
    override fun getLayoutView(): View? {
        binding = FlipActivityProgramReadAfterBinding.inflate(layoutInflater)
        return binding.root;
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.inflater = LayoutInflater.from(this)
        this.mediaUserDubPlayer = MediaPlayer()

        mTitle = intent.getStringExtra(INTENTKEY_TITLE)?:""

        // The directory name appends the user number, so each user's recordings land in a separate
        // folder.
        FILENAME_BASEPATH = FileUtil.getExternalStorageDir("userReadAfterDub" + DBUtil.getUserNo());

        binding.topbar.tvTopbarTitle.text = "语音跟读"

        // The list and its backing data must exist before any data load fills them.
        initRecycleView()
        initRefreshLayout()

        requestAudioFocus();
    }

    /**
     * Releases the recorder singleton, obtains a fresh one bound to this lifecycle and registers
     * this activity for its callbacks; it runs before the first startRecord so results reach this
     * screen.
     */
    fun resetTencentRecordUtil() {
        TencentRecordInstance.releaseInstance()
        TencentRecordInstance.getInstance(lifecycle).addListener(this@FlipProgramReadAfterActivity)
        TencentRecordInstance.getInstance(lifecycle).needShowErrorToast(true)
    }

    override fun initVMObserve() {

        // Each VIP-info result rebuilds the whole list with the new VIP state; the non-null
        // assertion throws if a null bean is delivered.
        mViewModel?.requestUserVipInfo?.observe(this, Observer { userInfoBean ->
            mIsVip = FlipAppUtil.isVip(userInfoBean!!)

            initpageDatas()
        })

        mViewModel.errorPageResponse.observe(this, Observer { errorBean ->
            mEmptyView?.show(
                errorBean.pageType,
                errorBean.errorStr
            ) {
                //重新请求数据
                mViewModel?.requestUserVipInfo()
            }
        })
    }

    /**
     * Builds the rows from the intent's LrcBean; the cast throws if the extra is missing. For a
     * VIP with currentPosition 2, row 2 is selected and mPresenterIndex becomes 2; for a non-VIP,
     * the row at the existing mPresenterIndex (0 at first) is selected and every row after the
     * first shows a lock.
     */
    fun initpageDatas() {
        val bean: LrcBean =
            intent.getSerializableExtra(INTENTKEY_PARAM) as LrcBean
        var url = ""
        if (TextUtils.isEmpty(bean.programInfo.mediaFilePath)) {
            url = bean.programInfo.resourceUrl
        } else {
            url = bean.programInfo.mediaFilePath
        }
        mAudioResoucepath = url;

        var presenterPos = bean.currentPosition
        // A position of -1 falls back to the first row.
        if (presenterPos == -1) presenterPos = 0
        LogUtil.d("mAudioResourcePath:${mAudioResoucepath} \n presenterPos:${presenterPos}")

        val data = bean.list_message
        // The list is cleared first because this method runs from both initData and the VIP
        // observer; without it rows would be duplicated.
        mRecycleViewData?.clear()

        // The source player is only prepared when online; otherwise handlePlayResouce creates it
        // on the first play tap.
        if (NetworkUtils.isConnected(this@FlipProgramReadAfterActivity)) {
            initResourceMediaPlayer()
        }

        data?.forEachIndexed { index, it ->
            val data = SysPracticeBean().apply {
                this.wordEn = it.english
                this.wordCn = it.chinese
                this.time_start = it.time_start
                this.time_end = it.time_end
                if (mIsVip && presenterPos == index) {
                    this.isSelecte = true
                    mPresenterIndex = presenterPos
                } else {
                    this.isSelecte = !mIsVip && mPresenterIndex == index
                }
                // Non-VIP users see a lock on every row except index 0.
                this.showVipLock = index > 0 && !mIsVip
            }
            mRecycleViewData?.add(data)

            // isSelecte is always assigned just above, so the assertion holds.
            if (data.isSelecte!!)
                baseMessageEntity = data
        }
        mAdapter?.notifyDataSetChanged()

        // The 150 ms delay lets the list lay out the new rows before scrolling to the current one.
        postDelayed({
            rcvScollToPosition(mPresenterIndex, binding.rcvList)
        }, 150)
    }

    override fun initData() {
        //进行逻辑操作
        initpageDatas()
        // The rows stay unlocked (mIsVip starts true) until the VIP info says otherwise.
        mViewModel?.requestUserVipInfo()
    }

    private fun initRecycleView() {
        mLinearLayoutManager = LinearLayoutManager(this)
        mRecycleViewData = arrayListOf()
        binding.rcvList.apply {
            layoutManager = mLinearLayoutManager
        }
        mAdapter = FlipProgramReadAfterRcyAdapter(
            mRecycleViewData!!
        ).apply {
            bindToRecyclerView(binding.rcvList);
            disableLoadMoreIfNotFullPage();
            mEmptyView = FlipQMUIEmptyViewCustom(this@FlipProgramReadAfterActivity)
            setEmptyView(mEmptyView);
            setEnableLoadMore(false);

            setOnItemClickListener { adapter, view, position ->
                //条目点击事件
                LogUtil.d("position:" + position)
                // Repeated taps within the double-click window are ignored.
                if (OnClickUtils.isOnDoubleClick(view)) return@setOnItemClickListener
                val item = mAdapter?.data?.get(position)


                //播放源音频
                if (mPresenterIndex != position) {
                    timestamp = 0
                    pauseAllMediaPlayer()
                    // The cancel flag is raised and recording stopped while mPresenterIndex still
                    // points at the old row, so the old row's views are restored and its stop tone
                    // and evaluation result are discarded.
                    if (TencentRecordInstance.getInstance(lifecycle).isRecording) {
                        cancelPrsentBubEvent = true
                        handleDubRecord(false)
                    }

                    mPresenterIndex = position
                    mAdapter?.data?.forEachIndexed { index, regularSpoken ->
                        regularSpoken.isSelecte = false
                    }
                    mAdapter?.data!![position].isSelecte = true
                    mAdapter?.notifyDataSetChanged()

                    // The posted task scrolls to the new row and starts its source audio.
                    postDelayed(rcvItemScollToTopTask, 150)
                }
            }

            setOnItemChildClickListener { adapter, view, position ->
                //子控件点击事件
                if (OnClickUtils.isOnDoubleClick(view)) return@setOnItemChildClickListener
                // Set before dispatch so each branch below works on the tapped row.
                mPresenterIndex = position
                when (view.id) {

                    R.id.iv_dub_gif -> {
                        //结束录音
                        handleDubRecord(false)
                    }
                    R.id.iv_play -> {
                        //播放原音频
                        pauseUserDubMediaPlayer()
                        handlePlayResouce()
                    }
                    R.id.tv_result_source -> {
                        //播放配音
                        pauseAllMediaPlayer()
                        handlePlayDubSource()
                    }
                    R.id.iv_dub -> {
                        //权限判断，录制声音
                        showRequestPermissionDialog({
                            if (isFirstPassPermission) {
                                resetTencentRecordUtil()
                                isFirstPassPermission = false
                            }

                            val item = mAdapter?.data?.get(mPresenterIndex)
                            pauseAllMediaPlayer()
                            handleDubRecord(true, item?.wordEn)
                        }, {
                            showToast(it)
                        })
                    }
                }
            }
        }
    }

    /**
     * 暂停所有音频
     */
    fun pauseAllMediaPlayer() {
        pauseUserDubMediaPlayer()
        pauseSourceMediaPlayer()
    }

    fun pauseSourceMediaPlayer() {
        // Acts only while some row's status is not stop; the pause task is posted with no delay,
        // so it runs on a later main-loop pass.
        if (mPresentPlayBean != null && mPresentPlayBean?.status?.value != ReoucePlayerBtnStatus_Stop) {
            postDelayed(pasueMediaPlayerTask, 0)
        }
    }

    /**
     * Values written into a row's status: 0 stop, 1 playing, 2 loading.
     */
    var ReoucePlayerBtnStatus_Stop = 0
        private set
    val ReoucePlayerBtnStatus_Playing = 1
    val ReoucePlayerBtnStatus_Loading = 2

    /**
     * 暂停自己的录音文件
     */
    fun pauseUserDubMediaPlayer() {
        // If the current row is bound, its result label, hidden during playback, is made visible
        // again before pausing.
        if (mediaUserDubPlayer?.isPlaying == true) {
            if (mAdapter?.getViewByPosition(
                    mPresenterIndex, R.id.tv_result_source
                ) != null
            ) {
                (mAdapter?.getViewByPosition(
                    mPresenterIndex, R.id.tv_result_source
                ) as TextView).visibility = View.VISIBLE
            }
            mediaUserDubPlayer?.pause()
        }
    }

    /**
     * Looks up four views of the current row; if any is not bound, the cast of null throws, is
     * caught and logged, and nothing changes. Starting plays a cue tone and begins recording once
     * it finishes; stopping ends an active recording and restores the idle views and hint.
     */
    fun handleDubRecord(
        isStart: Boolean,
        englishStr: String? = ""
    ) {
        try {
            val ivDubGif = mAdapter?.getViewByPosition(
                mPresenterIndex,
                R.id.iv_dub_gif
            ) as ImageView
            val llSelected =
                mAdapter?.getViewByPosition(
                    mPresenterIndex,
                    R.id.ll_selected
                ) as ConstraintLayout

            val ivDub = mAdapter?.getViewByPosition(
                mPresenterIndex,
                R.id.iv_dub
            ) as ImageView

            val tvDubDesc = mAdapter?.getViewByPosition(
                mPresenterIndex,
                R.id.tv_dub_desc
            ) as TextView


            LogUtils.tag("TAG_LSY_").d(isStart)
            if (isStart) {
                //开始录音
                MediaPlayer.create(this, R.raw.action_down).apply {
                    setOnCompletionListener {
                        runOnUiThread(Runnable {
                            ivDubGif.visibility = View.VISIBLE
                            llSelected.visibility = View.INVISIBLE

                            tvDubDesc.text = "点击水波纹，结束录音";

                            fileName = "dum_fragment_" + mPresenterIndex + ".mp3";
                            filePath = FILENAME_BASEPATH;
                            TencentRecordInstance.getInstance(lifecycle).startRecord(englishStr ?: "", fileName, filePath)
                        })
                        it.stop()
                        it.release()
                    }
                }.start()
            } else {
                //结束录音
                if (TencentRecordInstance.getInstance(lifecycle).isRecording) {
                    TencentRecordInstance.getInstance(lifecycle).stopRecord()
                }

                ivDubGif.visibility = View.INVISIBLE
                llSelected.visibility = View.VISIBLE

                tvDubDesc.text = "点击话筒，开始跟读练习";
            }
        } catch (e: java.lang.Exception) {
            LogUtils.tag("TAG_LSY_").d(e)
            e.printStackTrace()
        }
    }

    /**
     * Plays the current row's saved recording; it returns early when the row has no recording yet,
     * hiding the result label while playing and showing it again on completion.
     */
    fun handlePlayDubSource() {
        try {
            val tvResultSource =
                mAdapter?.getViewByPosition(
                    mPresenterIndex,
                    R.id.tv_result_source
                ) as TextView
            val item = mAdapter?.data?.get(mPresenterIndex)
            if (item == null || item.dubFile == null) {
                return
            }

            // reset returns the player to its idle state so a new data source can be set even
            // after earlier playback.
            mediaUserDubPlayer?.reset()
            mediaUserDubPlayer?.setDataSource(item?.dubFile?.path)
            mediaUserDubPlayer?.prepareAsync()
            mediaUserDubPlayer?.setOnPreparedListener {
                mediaUserDubPlayer?.start()
                tvResultSource.visibility = View.INVISIBLE
            }
            mediaUserDubPlayer?.setOnCompletionListener {
                tvResultSource.visibility = View.VISIBLE
            }

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //如果点击的是不同item,则将之前item的status设置为停止状态，再更新当前item的status
    fun setReoucePlayerBtnStatus(status: Int) {
        LogUtil.e("setReoucePlayerBtnStatus======1")
        val preItem = mAdapter?.data?.get(mPresenterIndex)
        if (mPresentPlayBean != preItem) {
            mPresentPlayBean?.status?.value = ReoucePlayerBtnStatus_Stop
            mPresentPlayBean = preItem
        }
        preItem?.status?.value = status
    }

    private val rcvItemScollToTopTask = Runnable {
        rcvScollToPosition(mPresenterIndex, binding.rcvList)

        handlePlayResouce()
    }

    /**
     * Toggles source playback of the current row. Example: time_start 12000 and time_end 15000 ms;
     * pausing at 13200 stores about 13205 to 13210, and the next tap on the same row resumes
     * there, after which the auto-pause fires about 1793 ms later.
     */
    private fun handlePlayResouce() {
        if (!NetworkUtil.isNetworkConnected()) {
            showToast(getString(com.zalravia.common.R.string.net_error))
            return
        }
        if (mediaPlayer == null) {
            initResourceMediaPlayer()
        }
        checkAudioResoucepath()

        // Drops any auto-pause still pending from an earlier segment so it cannot cut this one
        // short.
        binding.rcvList.removeCallbacks(pasueMediaPlayerTask)
        val item = mRecycleViewData?.get(mPresenterIndex)
        //在item状态没发生改变的情况下，点击播放按钮的进度相当于恢复上一次的进度。由云端下发的start_time表示下一个需要播放Item的开始位置
        val time_start: Long = DateUtil.getTimeMillis(item?.time_start)
        val time_end: Long = DateUtil.getTimeMillis(item?.time_end)
        LogUtil.e("time_start:${time_start}  time_end:${time_end}  timestamp:${timestamp}")
        val itemJson = JSON.toJSON(item)
        LogUtil.d(itemJson)

        // Already playing this row with an active status means this tap pauses; the resume point
        // is read 100 ms later, plus 5 to 10 ms.
        if(mediaPlayer?.isPlaying == true&&mPresentPlayBean?.status?.value != ReoucePlayerBtnStatus_Stop&&item == mPresentPlayBean){
            pauseSourceMediaPlayer()
            postDelayed(
                {
                    timestamp = (mediaPlayer!!.currentPosition + (5..10).random()).toLong()
                }, 100
            )
            return
        }

        if (item != mPresentPlayBean) timestamp = 0
        //item状态没发生改变时候，相当于恢复播放，否则为重新播放
        if (item == mPresentPlayBean && timestamp != 0L) {
            mediaPlayer!!.start()
            mediaPlayer!!.seekTo(timestamp)
        } else {
            mediaPlayer!!.start()
            mediaPlayer!!.seekTo(time_start)
        }
    }

    /**
     * Schedules the pause at the row's end, measured from the resume point or from the start; e.g.
     * start 12000, end 15000 and no resume point gives a 3000 ms delay.
     */
    fun StartPasueMediaPlayerTask() {
        binding.rcvList.removeCallbacks(pasueMediaPlayerTask)
        val item = mRecycleViewData?.get(mPresenterIndex)
        //在item状态没发生改变的情况下，点击播放按钮的进度相当于恢复上一次的进度。由云端下发的start_time表示下一个需要播放Item的开始位置
        val time_start: Long = DateUtil.getTimeMillis(item?.time_start)
        val time_end: Long = DateUtil.getTimeMillis(item?.time_end)
        LogUtil.e("time_start:${time_start} === time_end:${time_end} === timestamp:${timestamp}")
        //item状态没发生改变时候，相当于恢复播放，否则为重新播放
        if (item == mPresentPlayBean && timestamp != 0L) {
            postDelayed(pasueMediaPlayerTask, time_end - timestamp)
        } else {
            postDelayed(pasueMediaPlayerTask, time_end - time_start)
        }
    }

    /**
     * Clears the resume point, pauses the source, and marks the current row stopped, swapping
     * mPresentPlayBean if the current row has changed.
     */
    private val pasueMediaPlayerTask = Runnable {
        timestamp = 0
        mediaPlayer?.pause()
        setReoucePlayerBtnStatus(ReoucePlayerBtnStatus_Stop)
    }

    /**
     * Creates the source player on mAudioResoucepath and registers its callbacks; an exception
     * leaves mediaPlayer null. Errors from either the error or info listener post the pause task
     * and show a toast.
     */
    private fun initResourceMediaPlayer() {
        try {
            // An existing player is stopped, released and dropped before a new one is created.
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayer = null
            }
            mediaPlayer = IjkMediaPlayer()
            initMediaPlayerOption()

            IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_DEBUG)
            checkAudioResoucepath()
            // Every occurrence of "https" in the path is replaced with "http", not only the
            // scheme.
            mediaPlayer!!.setDataSource(mAudioResoucepath.replace("https", "http")) // 本地文件或网络文件

            mediaPlayer!!.setOnPreparedListener(IMediaPlayer.OnPreparedListener { mp ->
                LogUtil.d("音频已准备就绪")
                // Warm-up after prepare: plays from 500 ms and pauses half a second later, which
                // produces the first buffering cycle ignored via enbalePlayResouce.
                runOnUiThread {
                    mediaPlayer!!.start()
                    mediaPlayer!!.seekTo(500)

                    postDelayed({
                        mediaPlayer!!.pause()
                    }, 500)
                }
            })
            mediaPlayer!!.prepareAsync()
            mediaPlayer!!.setOnCompletionListener(IMediaPlayer.OnCompletionListener { mp ->
                LogUtil.d("音频播放完成")
            })
            mediaPlayer!!.setOnErrorListener(IMediaPlayer.OnErrorListener { mp, what, extra ->
                postDelayed(pasueMediaPlayerTask, 0)
                showToast("音频播放失败，请重试")
                return@OnErrorListener true
            })
            mediaPlayer!!.setOnBufferingUpdateListener(
                IMediaPlayer.OnBufferingUpdateListener { iMediaPlayer, i ->
                    if (i == 100) LogUtil.d("首次缓冲结束")
                })

            // Returns true for every code, reporting each info event as handled.
            mediaPlayer!!.setOnInfoListener(IMediaPlayer.OnInfoListener { mp, what, extra ->
                LogUtil.d("setOnInfoListener：${what}")
                when (what) {
                    IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        //显示音频加载状态
                        LogUtil.d("开始缓冲")
                        if (enbalePlayResouce) {
                            setReoucePlayerBtnStatus(ReoucePlayerBtnStatus_Loading)
                        }
                    }
                    IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        //结束音频卡顿动画
                        LogUtil.d("缓冲结束")
                        if (enbalePlayResouce) {
                            setReoucePlayerBtnStatus(ReoucePlayerBtnStatus_Playing)
                            // Each later buffering end marks the row playing and schedules its
                            // auto-pause, so every start-and-seek from handlePlayResouce arms the
                            // pause timer here.
                            StartPasueMediaPlayerTask()
                        } else {
                            enbalePlayResouce = true
                        }

                    }
                    IMediaPlayer.MEDIA_INFO_UNKNOWN,
                    IMediaPlayer.MEDIA_ERROR_UNKNOWN,
                    IMediaPlayer.MEDIA_ERROR_SERVER_DIED,
                    IMediaPlayer.MEDIA_ERROR_TIMED_OUT,
                    IMediaPlayer.MEDIA_ERROR_IO,
                    IMediaPlayer.MEDIA_ERROR_UNSUPPORTED,
                    IMediaPlayer.MEDIA_ERROR_MALFORMED,
                    IMediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK -> {
                        //音频播放报错
                        LogUtil.e("加载错误:" + what)
                        postDelayed(pasueMediaPlayerTask, 0)
                        showToast("音频播放失败，请重试(" + what + ")")
                    }
                }
                true
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            mediaPlayer = null
        }
    }

    /**
     * Options are applied before setDataSource and prepareAsync; with start-on-prepared 0 the
     * player waits after preparing, and the warm-up starts it by hand.
     */
    private fun initMediaPlayerOption() {
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "opensles",
            1
        )
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "overlay-format",
            IjkMediaPlayer.SDL_FCC_RV32.toLong()
        )
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "http-detect-range-support",
            1
        )
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "min-frames",
            100
        ) //数字越大预加载越多
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "start-on-prepared",
            0
        ) // 准备好就开始播放了 否则暂停
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "enable-accurate-seek",
            1
        )
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_CODEC,
            "skip_loop_filter",
            48
        ) //设置是否开启环路过滤: 0开启，画面质量高，解码开销大，48关闭，画面质量差点，解码开销小
        mediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1) // 开启变速不变调声音同步
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "analyzemaxduration",
            100L
        ) // 播放前的探测时间,加快打开视频的速度
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT,
            "probesize",
            10240
        ) // 设置探测的数据量,不要太大会影响打开的速度和直播的流畅性，直播会丢帧
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "framedrop",
            5
        ) // 解码跟不上时丢帧
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "reconnect",
            5
        ) // 重连
        mediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzeduration", 1)
        mediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1) // 开启硬解码
        mediaPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1) // 开启硬解码旋转
        mediaPlayer?.setOption(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER,
            "mediacodec-handle-resolution-change",
            1
        ) // 开启硬解码宽高
    }

    fun checkAudioResoucepath() {
        // Only shows a toast; callers continue with the empty path.
        if (mAudioResoucepath.length == 0) {
            showToast("音频资源有误")
        }
    }

    override fun onRefresh() {
        // Pull-to-refresh is disabled in initRefreshLayout; if triggered anyway, the spinner is
        // cleared at once.
        binding.splRefresh.isRefreshing = false
    }

    private fun initRefreshLayout() {
        binding.splRefresh.isEnabled = false
        binding.splRefresh.setOnRefreshListener(this)
        binding.splRefresh.setColorSchemeColors(ContextCompat.getColor(this, com.zalravia.library_res.R.color.themeColor));
    }


    fun showErrorPage(type: Int) {
        mEmptyView?.show(type)
    }

    /**
     * Set when a recording is cancelled by a row switch or onPause; onStopRecord then skips the
     * end tone, and showEvaluationData discards one result and clears the flag.
     */
    var cancelPrsentBubEvent = false

    //录音结束时播放提示音，取消当前录音时除外
    override fun onStopRecord() {
        if (!cancelPrsentBubEvent) {
            MediaPlayer.create(this, R.raw.action_up).apply {
                setOnCompletionListener {
                    it.stop()
                    it.release()
                }
            }.start()
        }
    }

    override fun onStartRecord() {
    }

    override fun showVolumeChanged(volume: Int) {
    }

    /**
     * Parses the result JSON with Gson into a SentenceResult, stores it and the recorded file on
     * the row at mPresenterIndex at callback time, and refreshes only that row.
     */
    override fun showEvaluationData(recordSetting: RecordSetting, result: String?) {
        LogUtils.tag("TAG_LSY_").d(result)
        if (!cancelPrsentBubEvent) {
            val item = mAdapter?.data?.get(mPresenterIndex)
            //评测结果
            val rwResult: SentenceResult? =
                Gson().fromJson(result, SentenceResult::class.java)
            clearAudioBytes()
            item?.dubResult = rwResult
            item?.dubFile = File(filePath + "/" + fileName)
            LogUtil.d("refreshNotifyItemChanged:" + mPresenterIndex)

            mAdapter?.notifyItemChanged(mPresenterIndex)
        } else {
            cancelPrsentBubEvent = false
        }
    }

    /**
     * The recorder reports end of speech; the row views are reset on the main thread.
     */
    override fun showEndOfSpeech() {
        runOnUiThread {
            handleDubRecord(false)
        }
    }

    /**
     * Shows the error and resets the row's recording views on the main thread.
     */
    override fun showError(error: String) {
        runOnUiThread {
            showToast(error)
            handleDubRecord(false)
        }
    }

    private fun clearAudioBytes() {
        if (audioBytes != null) {
            audioBytes = null
        }
    }

    /**
     * Pending scroll and pause tasks are removed so they cannot touch the released players; the
     * recorder listener is removed and recording stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        removeCallbacks(rcvItemScollToTopTask)
        removeCallbacks(pasueMediaPlayerTask)
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaUserDubPlayer?.stop()
        mediaUserDubPlayer?.release()

        TencentRecordInstance.getInstance(lifecycle).removeListener(this)
        TencentRecordInstance.getInstance(lifecycle).stopRecord()
    }

    override fun onPause() {
        super.onPause()

        // Leaving the screen pauses all audio and cancels any active recording, marking it so its
        // result is discarded.
        pauseAllMediaPlayer()
        if (TencentRecordInstance.getInstance(lifecycle).isRecording) {
            cancelPrsentBubEvent = true
            handleDubRecord(false)
        }
    }
}
