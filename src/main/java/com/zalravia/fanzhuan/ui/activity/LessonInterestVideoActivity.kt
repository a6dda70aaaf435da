/*
 * Plays an interest-lesson video next to a scrolling list of its subtitle lines, keeping the
 * player view, a separate controller bar and the list selection in step. initData either reuses a
 * locally stored ProgramInfoTable or requests one from the view model; showProgramInfo then loads
 * the LrcBean subtitles, fills the adapter and calls play. While playing, a Handler runnable
 * copies the player position into the controller every 500 ms. The controller's progress callback
 * (progressChanged) then moves the highlighted line forward or loops it. Shared flags such as
 * isComplete, isFirst, isFromUser and isSelectWord decide what startVideo, item clicks and seek
 * callbacks may do. Long-pressing a word pauses playback and opens a word popup; closing word mode
 * resumes the video.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zalravia.common.R
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.bean.ShareParams
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.receiver.HeadsetBroadcastReceiver
import com.zalravia.common.statusbar.StatusBarHelper
import com.zalravia.common.util.AppUtil
import com.zalravia.common.util.DBUtil
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.DownloadUtil
import com.zalravia.common.util.LrcUtils
import com.zalravia.common.util.SharedPreferencesUtils
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.PlayerControllerView
import com.zalravia.common.widget.config.ClickStateMode
import com.zalravia.common.widget.config.TransformMode
import com.zalravia.fanzhuan.adapter.LessonInterestAdapter
import com.zalravia.fanzhuan.databinding.FlipActLessonInterestVideoBinding
import com.zalravia.fanzhuan.util.InterestLessonUtil
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.widget.LessonQueryWordPopupBuilder
import com.zalravia.fanzhuan.widget.ShareDialog
import com.zalravia.library_ijkplayer.listener.OnFullScreenListener
import com.zalravia.library_ijkplayer.listener.OnLifeCycleListener
import com.zalravia.library_ijkplayer.listener.OnScreenTouchListener
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab
import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 *@Function: 兴趣课-视频播放页
 */
@Route(path = RouteConfig.LESSON_INTEREST_VIDEO_ROUTE)
class LessonInterestVideoActivity : CommonVMActivity<ApiViewModel>() {

    private val TAG = "LessonVideo"
    internal lateinit var binding: FlipActLessonInterestVideoBinding

    internal var interestLessonUtil: InterestLessonUtil? = null
    /**
     * Passed to updateSelectItemSuccess; set back to the result of initLrcBeanToStart after
     * subtitles load and on completion (true when the util is null), and cleared after the first
     * successful selection.
     */
    private var isFirst = true
    private var recyclerAdapter: LessonInterestAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var title: AppCompatTextView? = null
    /**
     * Height in pixels given back to the top layout when leaving full screen; filled in initView,
     * which setFullScreenStatus relies on through its non-null assertion.
     */
    private var dp212: Int? = 0
    private var lrcBean: LrcBean? = null
    internal var mProgramInfoTable: ProgramInfoTable? = null
    /**
     * Limits the playback-error toast to one per visit; onResume sets it back to true and the
     * first error clears it.
     */
    @Volatile
    private var isFirstLoadVideo = true
    /**
     * Set while the player's own seek bar is dragged by the user; while true, controller progress
     * callbacks skip progressChanged until a successful updateSelectItem clears it.
     */
    private var isFromUser = false
    /**
     * Last speed picked in the controller; startVideo puts it back on the player whenever the
     * player's speed differs.
     */
    private var speed: Double = 1.0
    /**
     * When true, progressChanged seeks back to the start of the current line instead of moving to
     * the next one.
     */
    private var isLooping = false

    /**
     * True while a long-pressed word is being looked up; item clicks then only close word mode,
     * and lookup results that arrive after it is cleared are dropped.
     */
    internal var isSelectWord = false
    internal var playerInstance: PlayerInstance? = null
    /**
     * Set by the completion listener; while true, startVideo returns early unless called with
     * canReset, item clicks are ignored and previous/next are disabled.
     */
    private var isComplete = false

    private val handler = Handler()
    /**
     * Re-posts itself every 500 ms for as long as it stays queued; playStatus posts it, and
     * pauseStatus, completion, startVideo and onDestroy remove it, so it only ticks during
     * playback.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (binding.mPlayerView != null) {
                val progress = binding.mPlayerView.curPosition
                binding.controller.setProgress(progress)
            }
            handler.postDelayed(this, 500)
        }
    }

    /**
     * Registered in initData and unregistered in onDestroy; losing the headset pauses without
     * marking the pause as done by hand.
     */
    private val headsetBroadcastReceiver =
        HeadsetBroadcastReceiver(object : HeadsetBroadcastReceiver.CallBack {
            override fun headsetLost() {
                // 耳机断开,停止播放
                pauseVideo()
            }

            override fun headsetConnect() {
            }
        })

    override fun setPageName(): String {
        return "兴趣课-视频播放"
    }

    override fun getLayoutView(): View {
        binding = FlipActLessonInterestVideoBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarHelper.translucent(this, false)
        StatusBarHelper.setStatusBarDarkMode(this)
        // Every later call goes through this helper with safe calls, so a null helper makes those
        // steps silently do nothing.
        interestLessonUtil = InterestLessonUtil.withActivity(this)
        // Read once here so that leaving full screen can restore the original top-layout height.
        dp212 = resources.getDimensionPixelOffset(R.dimen.dp_212)
        initVideoPlayer()
        initControllerView()
        // The overlay icon only acts when the video is stopped; canReset lets it restart after
        // completion by clearing the finished highlight first.
        binding.ivPlayStatus.setOnClickListener {
            if (!binding.mPlayerView.isPlaying) {
                startVideo(canReset = true, canPlay = true)
            }
        }
    }

    override fun initData() {
        HeadsetBroadcastReceiver.registerAudioNosyReceiver(this, headsetBroadcastReceiver)
        layoutManager = VirtualLayoutManager(this)
        delegateAdapter = DelegateAdapter(layoutManager)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = delegateAdapter

        // getTitleView adds its own one-item adapter as a side effect, so it must run after
        // delegateAdapter exists and before the subtitle adapter is added, which keeps the title
        // above the list.
        title = getTitleView()
        recyclerAdapter = getRecycleDelegateAdapter()
        delegateAdapter?.addAdapter(recyclerAdapter)

        val unitNo = intent.getStringExtra(INTENTKEY_UNIT_NO)
        playerInstance = PlayerInstance.withActivity(this)

        // 查询本地课程数据是否存在
        val downloadedInfo = interestLessonUtil?.getDownLoadProgramInfo(unitNo ?: "")
        Log.e(TAG, "数据库是否有 unitNo = $unitNo 的数据资源 --> $downloadedInfo")
        // A local record marks the lesson as downloaded and passes isDownLoadUrl = true, so play
        // uses the stored media file path instead of the remote resource URL.
        if (downloadedInfo != null) {
            mProgramInfoTable = downloadedInfo
            // 数据已经下载
            binding.controller?.setDownLoaded(true)
            // 显示本地下载过的课程数据
            showProgramInfo(downloadedInfo, true)
        } else {
            // 数据库里面没有
            queryProgramInfo(unitNo ?: "")
        }
    }

    private fun initVideoPlayer() {
        binding.mPlayerView.init(true)
        binding.mPlayerView.setVideoType(2)
        binding.mPlayerView.setmRlCEViewVisible(false)
        binding.mPlayerView.setmRlPlayVisibly(false)
        binding.mPlayerView.setmTvPlayBigVisibly(false)
        binding.mPlayerView.setmLlTopbarHandles(com.zalravia.library_res.R.drawable.svg_flip_share_white) {
            // Guards against a quick double tap opening the share sheet twice.
            if (ViewUtils.isFastDoubleClick()) {
                return@setmLlTopbarHandles
            }
            // Sharing needs the lesson record for title and cover; before it has loaded, only an
            // error toast is shown.
            if (null != mProgramInfoTable) {
                val unitNo = intent.getStringExtra(INTENTKEY_UNIT_NO)
                val params = ShareParams()
                val unitTitle: String = mProgramInfoTable?.getUnitTitle() ?: ""
                params.title = unitTitle
                params.content = "我正在学习" + getString(R.string.app_name) + "系统课程"
                params.url = NetWorkConfig.h5Url + "/#/flipped/share?unitNo=" + unitNo + "&appId=" + AppUtil.getAppShortName()
                params.url_img = "" + mProgramInfoTable?.courseCoverPic
                showShareDialog(params, unitNo ?: "")
            } else {
                showToast(this, getString(R.string.share_params_error))
            }
        }
        binding.mPlayerView.setmRlBackClickListener {
            onBackPressed()
        }
        // The player's play button toggles; when resuming, canReset clears a finished state so
        // playback can start over.
        binding.mPlayerView.setOnPlayClickListener {
            if (binding.mPlayerView.isPlaying) {
                pauseVideo()
            } else {
                startVideo(canReset = true)
            }
        }
        // Entering full screen hides the subtitle list and controller and stretches the top
        // layout; leaving restores both and the saved height.
        binding.mPlayerView.setOnFullScreenListener(object : OnFullScreenListener {
            override fun onExitFullScreen() {
                ViewUtils.showBlackStyleToast("退出全屏")
                binding.mPlayerView.setmRlPlayVisibly(false)
                setFullScreenStatus(false)
            }

            override fun onEnterFullScreen() {
                ViewUtils.showBlackStyleToast("进入全屏")
                binding.mPlayerView.setmRlPlayVisibly(true)
                setFullScreenStatus(true)
            }

        })
        binding.mPlayerView.setOnLifeCycleListener(object : OnLifeCycleListener {
            // Forwards the player's own pause flag, so a lifecycle pause keeps track of whether
            // the user had paused by hand.
            override fun onLifeCyclePause(isHandPause: Boolean) {
                pauseVideo(isHandPause)
            }

            // After a resume the video is only restarted if it was playing before.
            override fun onLifeCycleResume(isPlaying: Boolean, duration: Int) {
                if (isPlaying) {
                    startVideo()
                }
            }
        })
        binding.mPlayerView.setOnScreenTouchListener(object : OnScreenTouchListener {
            // Screen-touch callbacks here only update the overlay, controller state and hand-pause
            // flag; they don't call pause() or start() on the player.
            override fun onPauseVideo() {
                // 暂停状态显示
                pauseStatus()
                binding.mPlayerView.setHandPause(true)
            }

            override fun onResumeVideo() {
                // Same reset as the canReset branch in startVideo: drop the end-of-lesson
                // highlight and enable previous/next again.
                if (isComplete) {
                    interestLessonUtil?.clearItemColor(recyclerAdapter)
                    isComplete = false
                    binding.controller?.setPreviousNextClickable(true, true)
                }
                // 播放状态显示
                playStatus()
                binding.mPlayerView.setHandPause(false)
            }
        })
        binding.mPlayerView.setOnVideoSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only marks drags by the user; programmatic progress changes leave isFromUser
                // alone.
                if (fromUser) {
                    isFromUser = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pauseVideo()
            }

            // Seeks to where the drag ended (startVideo with canReset false, so nothing happens
            // after completion), then highlights the line covering that time without seeking
            // again.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val currentPosition: Int = binding.mPlayerView.curPosition
                startVideo(currentPosition, true, false)
                val index = interestLessonUtil?.findProgressIndexByListMessage(lrcBean, currentPosition)
                if (index != null) {
                    updateSelectItem(index)
                }
            }

        })
        binding.mPlayerView.setOnErrorListener(object : IMediaPlayer.OnErrorListener {
            override fun onError(player: IMediaPlayer?, what: Int, extra: Int): Boolean {
                // Errors pause playback and are reported by toast once per visit; returning true
                // tells the player the error was handled.
                pauseVideo()
                Log.e(TAG, "OnError: what = $what , extra = $extra")
                // 每次进入页面只提示一次
                if (isFirstLoadVideo) {
                    isFirstLoadVideo = false
                    ViewUtils.showBlackStyleToast("视频播放失败,请稍后重试~")
                }
                return true
            }
        })
        // Info errors are swallowed by reporting them as handled.
        binding.mPlayerView.setOnInfoErrorListener { true }
        // On completion the ticker stops, previous/next are disabled, the subtitle position is
        // reset to the start, and the play icon shows so a tap can restart with canReset.
        binding.mPlayerView.setOnCompletionListener {
            binding.controller.setIsPlay(false)
            handler.removeCallbacks(runnable)
            isComplete = true
            binding.controller?.setPreviousNextClickable(false, false)
            isFirst = interestLessonUtil?.initLrcBeanToStart(lrcBean) ?: true

            // 暂停状态显示
            binding.ivPlayStatus.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_video_status_play)
            binding.ivPlayStatus.visibility = View.VISIBLE
        }
    }

    private fun initControllerView() {

        binding.controller.setOnControllerClickListener(object : PlayerControllerView.OnControllerClickListener {
            override fun onStateClick(status: ClickStateMode?) {
                when (status) {
                    ClickStateMode.CLICK_PREVIOUS -> {
                        playPrevious()
                    }
                    ClickStateMode.CLICK_PLAY -> {
                        startVideo(canReset = true, canPlay = true)
                    }
                    ClickStateMode.CLICK_PAUSE -> {
                        // A pause from the controller counts as a pause by hand, unlike most other
                        // calls to pauseVideo.
                        pauseVideo(true)
                    }
                    ClickStateMode.CLICK_NEXT -> {
                        playNext()
                    }
                    else -> {}
                }
            }

            override fun onLooperClick(isLoop: Boolean) {
                isLooping = isLoop
            }
        })

        binding.controller.setOnExpandClickListener(object : PlayerControllerView.OnExpandViewClickListener {
            // Repeat-reading needs parsed subtitles, so it is refused until lrcBean is set.
            override fun onRepeatClick() {
                if (null == lrcBean) {
                    ViewUtils.showBlackStyleToast("数据未解析完成,请稍等~")
                    return
                }
                RouteFactory.goRepeatRead(lrcBean)
            }
            override fun onDownLoadClick() {
                interestLessonUtil?.downloadResource(lrcBean, object : InterestLessonUtil.OnSaveAsyncToDBResultListener {
                    override fun saveAsyncResult(isSuccess: Boolean) {
                        // The save result may arrive off the main thread, so view updates are
                        // posted to the UI thread.
                        runOnUiThread {
                            binding.controller?.setDownLoaded(isSuccess)
                            ViewUtils.showBlackStyleToast(if (isSuccess) "下载成功" else "下载失败")
                        }
                    }
                })
            }
            override fun onTransformClick(mode: TransformMode) {
                // The mode is stored in preferences, which showProgramInfo reads back on the next
                // load, and the list is fully redrawn to show it.
                lrcBean?.transformMode = mode
                SharedPreferencesUtils.putTransformMode(this@LessonInterestVideoActivity, mode)
                recyclerAdapter?.notifyDataSetChanged()
            }

            override fun onSpeedClick(_speed: Double) {
                // Whether the video was paused is read before changing speed; if it was,
                // pauseVideo runs afterwards so a speed change never leaves a paused video
                // playing.
                val pause: Boolean = !binding.mPlayerView.isPlaying
                binding.mPlayerView.setSpeed(_speed.toFloat())
                speed = _speed
                // This local value shadows the speed field and is only read back for logging.
                val speed: Float = binding.mPlayerView.getSpeed()
                Log.e(TAG, "获取语速 = $speed")
                if (pause) {
                    pauseVideo()
                }
            }
        })
        binding.controller.setOnSeekBarChangeListener(object : PlayerControllerView.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only progress set by the ticker reaches progressChanged; drags on either seek
                // bar are skipped, so a drag doesn't jump the subtitle selection line by line.
                if (!(fromUser || isFromUser)) {
                    progressChanged(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                pauseVideo()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Falls back to position 0 when no seek bar is passed, then seeks there and
                // highlights the matching line.
                val progress = seekBar?.progress ?: 0
                startVideo(progress, true, false)
                val index = interestLessonUtil?.findProgressIndexByListMessage(lrcBean, progress)
                if (index != null) {
                    updateSelectItem(index)
                }
            }
        })
        // A placeholder mode until showProgramInfo applies the one saved in preferences.
        binding.controller.setTransformMode(TransformMode.TRANSFORM_DEFAULT)
    }

    private fun setScrollEnable(isScroll: Boolean) {
        // The layout manager takes a no-scroll flag, so the argument is inverted.
        layoutManager?.setNoScrolling(!isScroll)
    }

    private fun playPrevious() {
        val position = lrcBean?.currentPosition
        if (position != null) {
            var pre = position.minus(1)
            if (pre < 0) {
                pre = 0
            }
            updateSelectItem(pre, true)
        }
    }

    private fun playNext() {
        val position = lrcBean?.currentPosition
        if (position != null) {
            var next = position.plus(1)
            val maxSize = lrcBean?.list_message?.size!!
            if (next > maxSize - 1) {
                next = maxSize - 1
            }
            updateSelectItem(next, true)
        }
    }

    /**
     * Compares the player position with the current line's start and end (converted by
     * DateUtil.getGapTime into the player's units). Example with start 5000 and end 8000: progress
     * 6000 reselects the same line without seeking; progress 8200 either seeks back to 5000 when
     * looping or selects the next line without seeking. Past the last line nothing changes.
     */
    private fun progressChanged(progress: Int) {
        binding.controller.setSeeBarText(progress)
        val startTime = lrcBean?.start_time
        val start = if (startTime != null) DateUtil.getGapTime(startTime) else null
        val endTime = lrcBean?.end_time
        val end = if (endTime != null) DateUtil.getGapTime(endTime) else null
        val position = lrcBean?.currentPosition
        if (start != null && end != null && position != null) {
            // until excludes the end, so a position exactly at the end counts as past the line.
            if (progress in start until end) {
                updateSelectItem(position, false)
            } else if (progress >= end) {
                if (isLooping) {
                    binding.mPlayerView.seekTo(start)
                    binding.controller.setProgress(start)
                } else {
                    val message = lrcBean?.list_message
                    if ((message != null) && message.isNotEmpty()) {
                        val next = position.plus(1)
                        if (next < (lrcBean?.list_message?.size ?: 0)) {
                            updateSelectItem(next, false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Defaults resume without seeking. Steps in order: clear the hand-pause flag, optionally reset
     * a finished state, stop if still finished, restart the ticker and playing UI, then, only if
     * canPlay, seek or start and reapply the chosen speed.
     */
    private fun startVideo(msc: Int = 0, isSeek: Boolean = false, canReset: Boolean = false, canPlay: Boolean = true) {
        Log.i(TAG, "startVideo:---")
        binding.mPlayerView.setHandPause(false)

        // Only callers that pass canReset may leave the finished state; the others hit the early
        // return below.
        if (canReset && isComplete) {
            interestLessonUtil?.clearItemColor(recyclerAdapter)
            isComplete = false
            binding.controller?.setPreviousNextClickable(true, true)
        }
        if (isComplete) {
            return
        }
        // The ticker is removed before playStatus posts it again, so repeated starts never leave
        // two copies running at twice the rate.
        handler.removeCallbacks(runnable)
        // 播放状态显示
        playStatus()

        // play passes canPlay = false, so the playing UI and ticker are set up without starting
        // the player.
        if (!canPlay) {
            return
        }

        // A seek goes through seekTo instead of start().
        if (isSeek) {
            binding.mPlayerView.seekTo(msc)
        } else {
            binding.mPlayerView.start()
        }
        if (binding.mPlayerView.getSpeed() != speed.toFloat()) {
            binding.mPlayerView.setSpeed(speed.toFloat())
        }
    }

    /**
     * Shows paused UI and records whether the user paused by hand before pausing; the player is
     * only told to pause if it is actually playing.
     */
    private fun pauseVideo(isHandPause: Boolean = false) {
        Log.i(TAG, "pauseVideo:--->  isHandPause = $isHandPause")
        // 暂停状态显示
        pauseStatus()
        binding.mPlayerView.setHandPause(isHandPause)
        if (binding.mPlayerView.isPlaying) {
            binding.mPlayerView.pause()
        }
    }

    private fun playStatus() {
        // Posting the ticker right away updates the controller progress without waiting the first
        // 500 ms.
        handler.post(runnable)
        binding.controller.setIsPlay(true)
        binding.ivPlayStatus.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_video_status_pause)
        binding.ivPlayStatus.visibility = View.GONE
    }

    private fun pauseStatus() {
        handler.removeCallbacks(runnable)
        binding.controller.setIsPlay(false)
        binding.ivPlayStatus.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_video_status_play)
        binding.ivPlayStatus.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Allows one more playback-error toast after each resume.
        isFirstLoadVideo = true
        Log.i(TAG, "onResume: ")
        binding.mPlayerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: ")
        binding.mPlayerView.onPause()
    }

    override fun onBackPressed() {
        // When the player view consumes the back press, the activity stays open.
        if (binding.mPlayerView.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Teardown: unregister the headset receiver, stop and release the player, stop the ticker,
        // then cancel pending downloads before the superclass runs.
        HeadsetBroadcastReceiver.unRegisterReceiver(this, headsetBroadcastReceiver)
        binding.mPlayerView.stop()
        binding.mPlayerView.onDestroy()
        handler.removeCallbacks(runnable)
        DownloadUtil.get().destroyDisposable()
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.mPlayerView.configurationChanged(newConfig)
    }

    private fun setFullScreenStatus(isFull: Boolean) {
        if (isFull) {
            binding.rlContent.visibility = View.GONE
            binding.controller.visibility = View.GONE
            binding.rlTopLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        } else {
            binding.rlContent.visibility = View.VISIBLE
            binding.controller.visibility = View.VISIBLE
            StatusBarHelper.translucent(this, false)
            binding.rlTopLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                dp212!!
            )
        }
    }

    /**
     * Builds the bold 19sp title text view with 15dp margins and adds it to delegateAdapter as its
     * own single-item adapter; play later writes the lesson title into it.
     */
    private fun getTitleView(): AppCompatTextView {
        val dp15: Int = resources.getDimensionPixelOffset(R.dimen.dp_15)
        val appCompatTextView = AppCompatTextView(this)
        appCompatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
        appCompatTextView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.base_text_color_black_333
            )
        )
        appCompatTextView.paint.isFakeBoldText = true
        val layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        layoutParams.setMargins(dp15, dp15, dp15, dp15)
        appCompatTextView.layoutParams = layoutParams
        val helper = LinearLayoutHelper()
        val simpleAdapter = DelegateAdapter.simpleAdapter(appCompatTextView, helper)
        delegateAdapter?.addAdapter(simpleAdapter)
        return appCompatTextView
    }

    private fun getRecycleDelegateAdapter(): LessonInterestAdapter {
        val helper = LinearLayoutHelper()
        // Item clicks pass through guards in order: loading, lessons with no text, a finished
        // lesson, word mode and double taps; only then is the line selected and the video seeked
        // to its start.
        val adapter = object : LessonInterestAdapter(this, helper, binding.recyclerView) {}
        adapter.setOnItemClickListener { view, position ->
            if (binding.controller.isLoading()) {
                return@setOnItemClickListener
            }
            if (interestLessonUtil?.isNoText(lrcBean) == true) {
                return@setOnItemClickListener
            }
            if (isComplete) {
                return@setOnItemClickListener
            }
            if (isSelectWord) {
                // In word mode a tap either closes the open popup or, when none is showing, leaves
                // word mode directly.
                if (popupBuilder?.isShowing == true) {
                    popupBuilder?.dismiss()
                } else {
                    disposeWordInfo()
                }
                return@setOnItemClickListener
            }
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            updateSelectItem(position, true)
        }

        adapter.setOnItemLongClickListener(object : LessonInterestAdapter.OnItemLongClickListener {
            // A long press pauses first; a hit on a word enters word mode, freezes list scrolling
            // and looks the word up, while a press on no word resumes playback.
            override fun onItemLongPressBefore() {
                pauseVideo()
            }

            override fun onItemLongPress(word: String) {
                isSelectWord = true
                setScrollEnable(false)
                queryWordInfo(word)
            }

            override fun onItemLongPressEmpty() {
                startVideo()
            }
        })

        return adapter
    }

    /**
     * The helper decides whether the selection is valid and applies it; on success the drag flag
     * and first-selection flag are cleared. With isSeekTo, the video is paused and then seeked to
     * the line's start, given in the same units as the player position.
     */
    private fun updateSelectItem(position: Int, isSeekTo: Boolean = false) {
        val isSuccess =
            interestLessonUtil?.updateSelectItemSuccess(lrcBean, position, recyclerAdapter, isFirst)
        if (isSuccess == true) {
            isFromUser = false
            isFirst = false
            val itemMessage = recyclerAdapter?.getItem(position)
            if (itemMessage != null) {
                if (isSeekTo) {
                    val start = itemMessage.getTime_start()
                    if (start != null) {
                        pauseVideo()
                        // canReset is false here, so selecting a line does not leave a finished
                        // state.
                        startVideo(DateUtil.getGapTime(start), true, false)
                    }
                }
            }
        }
    }

    /**
     * Fetches the lesson record for this unit number: loading shows a text and puts the controller
     * in its loading state, a record is shown through showProgramInfo, and a null record, error or
     * failure goes to loadDataFailure with a message.
     */
    private fun queryProgramInfo(unitNo: String) {
        val jsonObject = JSONObject()
        jsonObject["unitNo"] = unitNo
        mViewModel?.queryProgramInfo(jsonObject)?.observe(this) { resource ->
            resource.handler(object : OnCallBack<ProgramInfoTable>(false) {

                override fun onLoading(showMessage: String?) {
                    super.onLoading(showMessage)
                    binding.tvLoading.text = "加载中..."
                    binding.tvLoading.visibility = View.VISIBLE
                    binding.controller.setIsLoading(true)
                }

                override fun onSuccess(data: ProgramInfoTable?) {
                    super.onSuccess(data)
                    mProgramInfoTable = data
                    if (data != null) {
                        binding.tvLoading.visibility = View.GONE
                        showProgramInfo(data)
                    } else {
                        interestLessonUtil?.loadDataFailure(
                            binding.tvLoading,
                            binding.controller,
                            "数据为空~"
                        )
                    }
                }

                override fun onError(error: Throwable?) {
                    interestLessonUtil?.loadDataFailure(
                        binding.tvLoading,
                        binding.controller,
                        error?.message ?: "网络加载失败,请稍后重试"
                    )
                }

                override fun onFailure(msg: String?) {
                    interestLessonUtil?.loadDataFailure(binding.tvLoading, binding.controller, msg)
                }
            })
        }
    }

    /**
     * Reports a completed share for this unit; the response is not used.
     */
    private fun queryXQKSharePageInfo(unitNo: String) {
        val jsonObject = JSONObject()
        jsonObject["unitNo"] = unitNo
        mViewModel?.queryXQKSharePageInfo(jsonObject)
            ?.observe(this) { resource ->
                resource.handler(object : OnCallBack<Any>(false) {})
            }
    }

    /**
     * Built on the first word result and reused while it shows; disposeWordInfo sets it back to
     * null, so the next lookup builds a fresh popup.
     */
    internal var popupBuilder: LessonQueryWordPopupBuilder.Builder? = null
    private fun queryWordInfo(word: String?) {

        val jsonObject = JSONObject()
        jsonObject["word"] = word
        mViewModel?.queryWordInfo(jsonObject)?.observe(this) { resource ->
            resource.handler(object : OnCallBack<UnitWordsTab>(false) {
                override fun onSuccess(info: UnitWordsTab?) {
                    super.onSuccess(info)
                    // Results that come back after word mode has ended are ignored.
                    if (info != null && isSelectWord) {
                        val wordAudioUrl = interestLessonUtil?.getWordAudioUrl(info)
                        if (popupBuilder == null) {
                            popupBuilder =
                                LessonQueryWordPopupBuilder.Builder(this@LessonInterestVideoActivity)
                                    .setWordInfo(wordAudioUrl)
                                    .setOnAudioPlayListener { info ->
                                        val wordAudioUrl = info.getWordAudioUrl()
                                        // Empty or missing audio URLs are skipped, so the player
                                        // is only started with a real address.
                                        if (wordAudioUrl != null && !TextUtils.isEmpty(wordAudioUrl)) {
                                            playerInstance?.startPlay(
                                                wordAudioUrl, null
                                            )
                                        }
                                    }
                                    .setCancelable(false)
                                    .setOnCollectListener { builder, info ->
                                        interestLessonUtil?.queryCollect(
                                            info!!,
                                            object : InterestLessonUtil.OnCollectWordResultListener {
                                                override fun collectResult(isCollected: Boolean) {
                                                    builder.changeCollectState(isCollected)
                                                }
                                            })
                                    }
                                    .setOnSearchListener { info ->
                                        val url = interestLessonUtil?.getSearchWordUrl(info.getWord())
                                        RouteFactory.goWeb(url, "")
                                    }
                                    .setOnCopyListener { info ->
                                        // 复制到剪切板
                                        ViewUtils.copyToClipboard(this@LessonInterestVideoActivity, info.getWord())
                                    }
                                    .setOnDismissListener {
                                        // 关闭弹窗
                                        disposeWordInfo()
                                    }
                        }
                        // An open popup is updated with the new word; otherwise it is shown on the
                        // window's decor view.
                        if (popupBuilder?.isShowing == true) {
                            popupBuilder?.update(wordAudioUrl)
                        } else {
                            popupBuilder?.show(window.decorView)
                        }
                    }
                }
            })
        }
    }

    /**
     * Leaves word mode: turns list scrolling back on, removes the text selection, resumes playback
     * (without canReset, so a finished lesson stays finished), closes the popup and drops the
     * builder.
     */
    internal fun disposeWordInfo() {
        isSelectWord = false
        setScrollEnable(true)
        recyclerAdapter?.removeSelectTextHelper(true)
        startVideo()
        if (popupBuilder?.isShowing == true) {
            popupBuilder?.dismiss()
        }
        popupBuilder = null
    }

    private fun play(programInfo: ProgramInfoTable, isDownLoadUrl: Boolean = false) {
        // For unit number 3 titled "Hello", both the player and the list header show "Unit 3:
        // Hello".
        val title = "Unit " + programInfo.getUnitNum() + ": " + programInfo.getUnitTitle()
        binding.mPlayerView.setTitle(title)
        this.title?.text = title
        binding.mPlayerView.setVideoUrl(if (isDownLoadUrl) programInfo.getMediaFilePath() else programInfo.getResourceUrl())
        // isComplete is cleared before startVideo, otherwise its finished-state check would return
        // early.
        isComplete = false
        // Sets up the playing UI and ticker without calling start() on the player.
        startVideo(0, false, false, false)
        binding.controller.setIsLoading(false)
        // The no-text flag depends on lrcBean, so it is only passed to the controller when the
        // helper exists.
        val isNoText = interestLessonUtil?.isNoText(lrcBean)
        if (isNoText != null) {
            binding.controller.setIsNoText(isNoText)
        }
    }

    internal fun showProgramInfo(programInfo: ProgramInfoTable, isDownLoadUrl: Boolean = false) {
        // Stamps the record with the current user number before it is used.
        programInfo.userNo = DBUtil.getUserNo()
        // The controller's seek range comes from the lesson's resource length, set before
        // subtitles load.
        binding.controller.setMaxProgress(programInfo.getResourceLength())
        LrcUtils.getLrcBean(false, programInfo.getUnitNo(),programInfo.getLrcUrl(), object :
            LrcUtils.OnLrcBeanLoadListener{
            override fun onLoadLrcSuccess(bean: LrcBean) {
                // On success the subtitles keep a link to the lesson, take the saved display mode,
                // fill the list, reset the starting line when there are lines, and then the video
                // is set up.
                lrcBean = bean
                lrcBean?.programInfo = programInfo
                val transformMode = SharedPreferencesUtils.getTransformMode(this@LessonInterestVideoActivity)
                lrcBean?.transformMode = transformMode
                binding.controller?.setTransformMode(transformMode)

                recyclerAdapter?.setLrcBeanData(lrcBean)
                val message = bean.list_message
                if (message.isNotEmpty()) {
                    recyclerAdapter?.addAll(bean.list_message)
                    // 初始化选择播放item为第一个
                    isFirst = interestLessonUtil?.initLrcBeanToStart(lrcBean) ?: true
                }
                play(programInfo, isDownLoadUrl)
            }

            override fun onLoadLrcFailure() {
                // Failing to parse subtitles shows an error but still sets up the video without
                // them.
                runOnUiThread {
                    interestLessonUtil?.loadDataFailure(
                        binding.tvLoading,
                        binding.controller,
                        "解析字幕失败"
                    )
                    play(programInfo, isDownLoadUrl)
                }
            }
        })
    }

    /**
     * Built once with the first call's share parameters and unit number; later calls show the same
     * dialog.
     */
    private var shareDialog: QMUIBottomSheet? = null
    internal fun showShareDialog(shareParams: ShareParams?, unitNo: String) {
        // Sharing pauses the video; closing the dialog resumes it, and a successful share is
        // reported to the server.
        pauseVideo()
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
                .setShareParams(shareParams)
                .setShowOption(ShareDialog.ShowOption.SHOW_OPTION_ALL)
                .setOnShareResultListener(object : ShareDialog.OnShareResultListener {
                    override fun onShareSuccess() {
                        queryXQKSharePageInfo(unitNo)
                    }
                })
                .setOnDismissListener { startVideo() }
                .create()
        }
        shareDialog?.show()
    }
}
