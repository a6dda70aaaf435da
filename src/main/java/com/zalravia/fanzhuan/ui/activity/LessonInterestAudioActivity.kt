/*
 * Plays a lesson's audio while a scrolling subtitle list follows the playback position, and lets
 * the user seek, loop a line, change speed, share, download and look up words. initData registers
 * the player and headset receivers, builds the list, then either takes a locally stored
 * ProgramInfoTable or fetches one through the view model. showProgramInfo parses the subtitles
 * into lrcBean, fills the adapter and calls play, which feeds an AudioModel to the AudioPlayer
 * singleton. Player status broadcasts drive the controller view and start or stop a 500 ms
 * runnable that pushes the current position into the controller. Non-user progress updates come
 * back through progressChanged to move the highlighted line. The flags isFirst, isComplete,
 * isLooping and isSelectWord are shared by these callbacks and gate what taps and completions do.
 */
package com.zalravia.fanzhuan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.SeekBar
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSONObject
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.zalravia.common.audio.AbstractAudioBroadcastReceiver
import com.zalravia.common.audio.AudioModel
import com.zalravia.common.audio.AudioPlayer
import com.zalravia.common.base.mvvm.CommonVMActivity
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.bean.ShareParams
import com.zalravia.common.config.INTENTKEY_UNIT_NO
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.http.NetWorkConfig
import com.zalravia.common.http.repository.ApiViewModel
import com.zalravia.common.receiver.HeadsetBroadcastReceiver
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
import com.zalravia.fanzhuan.databinding.FlipActLessonInterestAudioBinding
import com.zalravia.fanzhuan.util.InterestLessonUtil
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.widget.LessonQueryWordPopupBuilder
import com.zalravia.fanzhuan.widget.ShareDialog
import com.zalravia.library_model.db.ProgramInfoTable
import com.zalravia.library_model.db.UnitWordsTab

@Route(path = RouteConfig.LESSON_INTEREST_AUDIO_ROUTE)
class LessonInterestAudioActivity : CommonVMActivity<ApiViewModel>() {

    /**
     * Assigned in getLayoutView, so that method must run before initView, initData or any receiver
     * callback touches the views.
     */
    lateinit var binding: FlipActLessonInterestAudioBinding
    private val TAG = "LessonAudio"

    /**
     * Passed to updateSelectItemSuccess on every selection. It is cleared after the first
     * successful update and reset from initLrcBeanToStart after subtitles load and after playback
     * completes.
     */
    private var isFirst = true

    private var recyclerAdapter: LessonInterestAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    private var layoutManager: VirtualLayoutManager? = null
    private var lrcBean: LrcBean? = null
    var mProgramInfoTable: ProgramInfoTable? = null

    /**
     * Mirrors the controller's loop toggle. When true, passing the end of the current line seeks
     * back to its start, and completion restarts from that line instead of ending.
     */
    private var isLooping = false
    /**
     * Set when playback completes. While true, list taps are ignored, and the next play click
     * clears the item colours and re-enables previous and next before restarting.
     */
    private var isComplete = false
    /**
     * True from a word long-press until disposeWordInfo. It makes list taps close the word popup
     * instead of seeking, and lets word responses that arrive after the reset be dropped.
     */
    var isSelectWord = false

    /**
     * Created without a looper, so it uses the thread that constructs the activity; the runnable
     * therefore updates the controller on that thread.
     */
    private val handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            // Samples the player position each tick. A value of -1 is skipped, so the controller
            // keeps its last progress.
            val progress: Int = AudioPlayer.getInstance().currentPosition.toInt()

            //设置progress
            if (progress != -1) {
                binding.controller.setProgress(progress)
            }

            // Reposts itself every 500 ms until startAudio, pauseAudio, onCompleted, onError, a
            // non-started status or onDestroy removes it.
            handler.postDelayed(this, 500)
        }
    }


    /*************************************************    耳机插拔    **********************************************/

    private val headsetBroadcastReceiver =
        HeadsetBroadcastReceiver(object : HeadsetBroadcastReceiver.CallBack {
            override fun headsetConnect() {

            }

            override fun headsetLost() {
                // Unplugging the headset pauses playback and stops the progress ticks.
                pauseAudio()
            }
        })

    /*************************************************    音频播放接口相关回调    **********************************************/

    private val audioBroadcastReceiver: AbstractAudioBroadcastReceiver =
        object : AbstractAudioBroadcastReceiver() {
            override fun onInitSource(audioModel: AudioModel?) {

            }

            override fun onPrepared() {
                binding.controller.setIsPlay(true)
            }

            override fun onCompleted() {
                val startTime = lrcBean?.start_time
                // start_time belongs to the currently selected line. It is null until subtitles
                // have loaded, and then looping cannot restart the line.
                val startPosition = startTime?.let { DateUtil.getGapTime(it) }
                Log.i(TAG, "---onCompleted: startTime = $startPosition, isLooping = $isLooping")
                // With looping on, completion seeks back to the current line's start and updates
                // the controller to match, so the end-of-lesson reset below is skipped.
                if (startPosition != null && isLooping) {
                    startAudio(startPosition, true)
                    binding.controller.setProgress(startPosition)
                    return
                }
                handler.removeCallbacks(runnable)
                binding.controller.setIsPlay(false)
                // Returns the subtitle state to its start. The result becomes isFirst, defaulting
                // to true when no helper exists.
                isFirst = interestLessonUtil?.initLrcBeanToStart(lrcBean) ?: true
                isComplete = true
                // Previous and next stay disabled until CLICK_PLAY sees isComplete and re-enables
                // them.
                binding.controller?.setPreviousNextClickable(false, false)
            }

            override fun onBufferingUpdate(i: Int) {

            }

            override fun onAudioStatus() {
                val status = AudioPlayer.getInstance().audioStatus
                Log.e(TAG, "status : $status")

                when (status) {
                    // Only STARTED clears loading, applies no-text mode for lessons whose
                    // subtitles have no text, and starts the progress ticks. Every status other
                    // than STARTED and INITIALIZED stops them.
                    AudioPlayer.AudioStatus.STARTED -> {
                        binding.controller?.setIsLoading(false)

                        //设置无文字模式
                        interestLessonUtil?.let {
                            binding.controller?.setIsNoText(it.isNoText(lrcBean))
                        }
                        binding.controller.setIsPlay(true)
                        handler.post(runnable)
                    }
                    AudioPlayer.AudioStatus.INITIALIZED -> {
                        binding.controller.setIsPlay(true)
                    }
                    else -> {
                        binding.controller.setIsPlay(false)
                        handler.removeCallbacks(runnable)
                    }
                }
            }

            override fun onError(errorCode: Int, extra: Int) {
                Log.i(TAG, "音频播放异常: what: $errorCode , extra: $extra")
                handler.removeCallbacks(runnable)
                binding.controller.setIsPlay(false)

                binding.controller?.apply {
                    // Error code -1001 gets the network-unavailable toast and keeps previous and
                    // next enabled. Any other code disables them and shows the generic failure
                    // toast.
                    if (errorCode == -1001) setPreviousNextClickable(true, true)
                    else setPreviousNextClickable(false, false)
                }

                ViewUtils.showBlackStyleToast(if (errorCode == -1001) "当前网络不可用" else "音频播放失败~")
            }
        }

    /***************************************************  流程 ****************************************************/

    var interestLessonUtil: InterestLessonUtil? = null

    override fun setPageName(): String {
        return "兴趣课-音频播放"
    }

    override fun getLayoutView(): View {
        binding = FlipActLessonInterestAudioBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initView(savedInstanceState: Bundle?) {
        // The helper is created before initData runs, because initData uses it to look up
        // downloaded resources.
        interestLessonUtil = InterestLessonUtil.withActivity(this)

        binding.topbar.ivBtnBack.setOnClickListener { onBackPressed() }
        binding.topbar.ivBtnRight.visibility = View.VISIBLE
        // Ignores rapid repeat taps. Sharing needs mProgramInfoTable, which is set by either load
        // path; without it only an error toast is shown.
        binding.topbar.ivBtnRight.setOnClickListener {
            if (ViewUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (mProgramInfoTable != null) {
                val unitNo: String? = intent.getStringExtra(INTENTKEY_UNIT_NO)
                val shareParams = ShareParams()
                shareParams.title = mProgramInfoTable?.unitTitle ?: ""
                shareParams.content =
                    "我正在学习" + getString(com.zalravia.common.R.string.app_name) + "系统课程"
                shareParams.url =
                    NetWorkConfig.h5Url + "/#/flipped/share?unitNo=" + unitNo + "&appId=lanren"
                shareParams.url_img =
                    mProgramInfoTable?.courseCoverPic.toString()
                showShareDialog(shareParams, unitNo ?: "")
            } else {
                showToast(getString(com.zalravia.common.R.string.share_params_error))
            }

        }

        initControllerView()
    }


    override fun initData() {
        // Registered before any playback starts, so status, completion and error broadcasts reach
        // the controller. Both receivers are unregistered in onDestroy.
        AbstractAudioBroadcastReceiver.registerReceiver(this, audioBroadcastReceiver)

        HeadsetBroadcastReceiver.registerAudioNosyReceiver(this, headsetBroadcastReceiver)

        layoutManager = VirtualLayoutManager(this)
        // The delegate adapter hosts a single LessonInterestAdapter, which is laid out by a linear
        // helper from getRecycleDelegateAdapter.
        delegateAdapter = DelegateAdapter(layoutManager)
        layoutManager?.let {
            binding.recyclerView.layoutManager = it
        }

        delegateAdapter?.let {
            binding.recyclerView.adapter = it
        }

        recyclerAdapter = getRecycleDelegateAdapter()

        delegateAdapter?.addAdapter(recyclerAdapter)


        val unitNo: String? = intent.getStringExtra(INTENTKEY_UNIT_NO)

        // A separate player used only for single-word pronunciation, so the lesson stream in
        // AudioPlayer is not replaced.
        playerInstance = PlayerInstance.withActivity(this)

        //查询本地是否已下载资源
        val downLoadProgramInfo = interestLessonUtil?.getDownLoadProgramInfo(unitNo ?: "")
        Log.e(TAG, "数据库是否有 unitNo = $unitNo 的数据资源 --> $downLoadProgramInfo")
        // A locally stored program plays from its media file path (isLocal true) and marks the
        // controller as downloaded. Otherwise the program is fetched by unitNo and played from
        // resourceUrl.
        if (downLoadProgramInfo == null) {
            queryProgramInfo(unitNo ?: "")
        } else {
            mProgramInfoTable = downLoadProgramInfo
            binding.controller.setDownLoaded(true)
            showProgramInfo(downLoadProgramInfo, true)
        }
    }

    /**
     * 控制滚动 ，当弹出单词解析弹窗时禁止滚动 recyclerView
     *
     */
    private fun setScrollEnable(enable: Boolean) {
        // The layout manager's flag is the inverse of enable. It is turned off while a word is
        // being looked up, so the list cannot scroll under the popup.
        layoutManager?.setNoScrolling(!enable)
    }

    /**
     * 更改状态
     */
    private fun initControllerView() {
        binding.controller.setOnControllerClickListener(object :
            PlayerControllerView.OnControllerClickListener {

            override fun onStateClick(status: ClickStateMode?) {
                when (status) {
                    ClickStateMode.CLICK_PREVIOUS -> playPrevious()
                    ClickStateMode.CLICK_PAUSE -> pauseAudio()
                    ClickStateMode.CLICK_PLAY -> {
                        // After completion, the first play click clears highlight colours and
                        // re-enables previous and next. startAudio with defaults then calls play
                        // rather than seeking.
                        if (isComplete) {
                            interestLessonUtil?.clearItemColor(recyclerAdapter)
                            isComplete = false
                            binding.controller?.setPreviousNextClickable(true, true)
                        }
                        startAudio()
                    }
                    ClickStateMode.CLICK_NEXT -> playNext()
                    else -> {}
                }
            }

            override fun onLooperClick(isLoop: Boolean) {
                isLooping = isLoop
            }
        })

        binding.controller.setOnExpandClickListener(object :
            PlayerControllerView.OnExpandViewClickListener {
            override fun onTransformClick(transformMode: TransformMode) {

                // The mode is stored on lrcBean for the adapter to render and in shared
                // preferences, so showProgramInfo restores it on the next load.
                // notifyDataSetChanged redraws every row in the new mode.
                lrcBean?.transformMode = transformMode
                SharedPreferencesUtils.putTransformMode(this@LessonInterestAudioActivity,transformMode)
                recyclerAdapter?.notifyDataSetChanged()
            }

            override fun onRepeatClick() {
                // Repeat-reading needs parsed subtitles. Playback is paused before routing so
                // audio does not run behind the new screen.
                if (lrcBean == null) {
                    ViewUtils.showBlackStyleToast("数据未解析完成,请稍等~")
                    return
                }
                binding.controller.setIsPlay(false)
                pauseAudio()
                RouteFactory.goRepeatRead(lrcBean)
            }

            override fun onDownLoadClick() {
                interestLessonUtil?.downloadResource(
                    lrcBean,
                    object : InterestLessonUtil.OnSaveAsyncToDBResultListener {
                        // The result is applied inside runOnUiThread, so the controller and toast
                        // are updated on the main thread whatever thread reports it.
                        override fun saveAsyncResult(isSuccess: Boolean) {
                            val msg = if (isSuccess) "下载成功" else "下载失败"
                            runOnUiThread {
                                binding.controller.setDownLoaded(isSuccess)
                                ViewUtils.showBlackStyleToast(msg)
                            }
                        }
                    })

            }

            override fun onSpeedClick(speed: Double) {
                // Records whether the player was paused, stopped or completed before setSpeed. In
                // that case pause is applied again afterwards, so a speed change leaves a
                // non-playing player paused.
                val isPause = (AudioPlayer.getInstance().audioStatus
                        == AudioPlayer.AudioStatus.PAUSED || AudioPlayer.getInstance().audioStatus
                        == AudioPlayer.AudioStatus.STOPPED || AudioPlayer.getInstance().audioStatus
                        == AudioPlayer.AudioStatus.COMPLETED)
                Log.e("AudioPlayer", "isPause: $isPause")
                AudioPlayer.getInstance().setSpeed(speed.toFloat())
                if (isPause) {
                    pauseAudio()
                }
            }
        })

        binding.controller.setOnSeekBarChangeListener(object :
            PlayerControllerView.OnSeekBarChangeListener {

            /**
             * 开始滑动 进度
             *
             */
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Dragging pauses playback and stops the ticks, so the timer does not overwrite
                // the thumb while it moves.
                pauseAudio()
            }

            /**
             * 滑动过程中 更改进度
             *
             */
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // User drags are handled only on release. Programmatic progress changes, such as
                // the timer ticks, go to progressChanged.
                if (fromUser) {
                    return
                }
                progressChanged(progress)

            }

            /**
             * 结束滑动
             *
             */
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks to the released thumb position, or 0 with no seek bar. It then highlights
                // the line containing that position with isSeekTo false, so no second seek
                // happens.
                val progress = seekBar?.progress ?: 0
                startAudio(progress, true)

                //更新已选 progress ，并转为 recyclerView position
                val position =
                    interestLessonUtil?.findProgressIndexByListMessage(lrcBean, progress)

                if (position != null) {
                    updateSelectItem(position)
                }
            }
        })

        // Initial mode only. showProgramInfo replaces it with the saved mode once subtitles load.
        binding.controller.setTransformMode(TransformMode.TRANSFORM_DEFAULT)
    }

    /**
     * 播放上一个
     *
     */
    private fun playPrevious() {
        val position: Int? = lrcBean?.currentPosition?.minus(1)
        if (position != null) {
            updateSelectItem(if (position < 0) 0 else position, true)
        }
    }

    /**
     * 播放下一个
     *
     */
    private fun playNext() {
        // Clamped at the last line, e.g. with 10 lines and currentPosition 9, 10 > 9 selects 9
        // again. Assumes list_message is non-null whenever lrcBean is set.
        val position: Int? = lrcBean?.currentPosition?.plus(1)
        if (position != null) {
            if (position > lrcBean?.list_message?.size?.minus(1)!!)
                updateSelectItem(lrcBean?.list_message?.size!! - 1, true)
            else
                updateSelectItem(position, true)
        }
    }

    /**
     * 滑动过程中 更改进度
     *
     * @param progress
     */
    private fun progressChanged(progress: Int) {

        //更改控制器 进度
        binding.controller.setSeeBarText(progress)

        // The current line's bounds are converted with getGapTime into the same scale as progress
        // and the seek position.
        val startTimeMills: Int? = lrcBean?.start_time?.let { DateUtil.getGapTime(it) }
        val endTimeMills: Int? = lrcBean?.end_time?.let { DateUtil.getGapTime(it) }
        val position: Int? = lrcBean?.currentPosition

        // Without subtitles or a current line, only the seek-bar text is updated.
        if (startTimeMills == null || endTimeMills == null || position == null) return

        //当前属于上一个item 时间区间 内
        if (startTimeMills != null && endTimeMills != null && position != null && startTimeMills <= progress && progress < endTimeMills) {
            updateSelectItem(position)
            return
        }

        //当前时间 超出了 当前item 的高亮显示区域 则 直接更新到下一个item
        if (startTimeMills != null && endTimeMills != null && position != null && progress >= endTimeMills) {
            //如果开启了单句循环，则跳转到 start_time 的time
            if (isLooping) {
                // With looping, reaching the line end jumps back. For example, end 8000 and
                // progress 8100 seek to 5000 and set the controller to 5000.
                startAudio(startTimeMills, true)
                binding.controller.setProgress(startTimeMills)
                return
            }
            // Advances one line only if a next line exists. For example, with 10 lines at position
            // 9, 10 is not below 10, so the last line stays highlighted.
            if (lrcBean?.list_message != null && lrcBean?.list_message!!.isNotEmpty() && position + 1 < (lrcBean?.list_message?.size
                    ?: 0)
            ) {
                updateSelectItem(position + 1)
            }

            return
        }
        //直接找到 position 定位
        val newPosition = interestLessonUtil?.findProgressIndexByListMessage(lrcBean, progress)
        // Reached only when progress is before the current line's start, e.g. after jumping
        // backwards; the line is then looked up across the whole list.
        if (newPosition != null) {
            updateSelectItem(newPosition)
        }
    }

    override fun onBackPressed() {
        // Pauses before leaving, so the shared player does not keep sounding after the screen
        // closes.
        pauseAudio()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // Stops the ticks and unregisters both receivers before stopping and releasing the
        // singleton player. Pending downloads are then disposed.
        handler.removeCallbacks(runnable)
        AbstractAudioBroadcastReceiver.unregisterReceiver(this, audioBroadcastReceiver)
        HeadsetBroadcastReceiver.unRegisterReceiver(this, headsetBroadcastReceiver)
        AudioPlayer.getInstance().stop()
        AudioPlayer.getInstance().release()
        DownloadUtil.get().destroyDisposable()
        super.onDestroy()
    }

    /**
     * 开始音频播放
     *
     */

    private fun startAudio(position: Int = 0, isSeek: Boolean = false) {
        // Both paths clear the ticks; the STARTED status broadcast reposts them. With isSeek the
        // player is only told to seekTo and play is not called here.
        handler.removeCallbacks(runnable)
        Log.i(TAG, "startAudio----: position = $position ,isSeek = $isSeek")
        if (isSeek) {
            AudioPlayer.getInstance().seekTo(position)
        } else {
            AudioPlayer.getInstance().play()
        }
    }

    /**
     * 暂停音频播放
     *
     */
    private fun pauseAudio() {
        Log.i(TAG, "pauseAudio------:")
        handler.removeCallbacks(runnable)
        // Ticks are removed first, so the controller stops moving even before the paused status
        // arrives.
        AudioPlayer.getInstance().pause()
    }

    /**
     * 功能区代码
     *
     */

    private fun getRecycleDelegateAdapter(): LessonInterestAdapter {

        val linearLayoutHelper = LinearLayoutHelper()
        // Item taps pass these guards in order: still loading, no-text lesson, playback complete,
        // open word lookup, rapid double tap.
        val adapter = LessonInterestRecyclerAdapter(this, linearLayoutHelper, binding.recyclerView)
        adapter.setOnItemClickListener { view, position ->

            //未解析完成，禁止点击
            if (binding.controller.isLoading()) {
                return@setOnItemClickListener
            }

            //空文本，禁止点击
            if (interestLessonUtil?.isNoText(lrcBean) == true) {
                return@setOnItemClickListener
            }

            //播放结束后,禁止点击
            if (isComplete) {
                return@setOnItemClickListener
            }

            //如果有词弹框显示，关闭弹窗
            if (isSelectWord) {
                // With a lookup active, a tap closes the popup, whose dismiss listener runs
                // disposeWordInfo. If the popup is not showing yet, the tap resets the lookup
                // state directly.
                if (popupBuilder?.isShowing == true) {
                    popupBuilder?.dismiss()
                } else {
                    disposeWordInfo()
                }
                return@setOnItemClickListener
            }
            if (ViewUtils.isFastDoubleClick()) return@setOnItemClickListener

            // A tap selects the line and seeks to its time_start.
            updateSelectItem(position, isSeekTo = true)
        }

        adapter.setOnItemLongClickListener(object :
            LessonInterestAdapter.OnItemLongClickListener {
            override fun onItemLongPress(word: String) {
                // onItemLongPressBefore has already paused playback. A word freezes scrolling and
                // starts a lookup, while an empty long-press simply resumes.
                isSelectWord = true
                setScrollEnable(false)
                queryWordInfo(word)
            }

            override fun onItemLongPressEmpty() {
                startAudio()
            }

            override fun onItemLongPressBefore() {
                //长按前暂停播放
                pauseAudio()
            }
        })
        return adapter
    }

    /**
     * 点击选择、播放、滑动恢复
     *
     */
    private fun updateSelectItem(position: Int, isSeekTo: Boolean = false) {
        //更新控制器颜色和recyclerView item 颜色
        val updateItemSuccess =
            interestLessonUtil?.updateSelectItemSuccess(lrcBean, position, recyclerAdapter, isFirst)
                ?: return

        if (!updateItemSuccess) return
        isFirst = false

        val item = recyclerAdapter?.getItem(position)
        val timeStart = item?.time_start

        //播放音频
        if (item != null && isSeekTo && timeStart != null) {
            val startPosition = DateUtil.getGapTime(timeStart)
            Log.i(TAG, "updateSelectItem  startPosition = $startPosition")
            pauseAudio()
            startAudio(startPosition, true)
        }
    }

    /**
     * 根据 unitNo 获取音频等资源信息
     *
     */
    private fun queryProgramInfo(unitNo: String) {
        val json = JSONObject()
        // Loading shows the loading text and puts the controller in loading mode. Null data,
        // errors and failures all go to loadDataFailure with a message.
        json["unitNo"] = unitNo
        val modelLiveData = mViewModel?.queryProgramInfo(json)
        modelLiveData?.observe(this) { resource ->
            resource.handler(object : OnCallBack<ProgramInfoTable>(false) {

                override fun onLoading(showMessage: String?) {
                    super.onLoading(showMessage)
                    binding.tvLoading.text = "加载中..."
                    binding.tvLoading.visibility = View.VISIBLE
                    binding.controller.setIsLoading(true)
                }

                override fun onSuccess(data: ProgramInfoTable?) {
                    super.onSuccess(data)
                    // Stored even when null, which leaves sharing unavailable.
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
                        error?.message ?: "网络加载失败,请稍后重试~"
                    )
                }

                override fun onFailure(msg: String?) {

                    interestLessonUtil?.loadDataFailure(
                        binding.tvLoading,
                        binding.controller,
                        msg
                    )
                }
            })
        }
    }

    /**
     * 组装音频信息进行播放
     *
     */
    private fun play(info: ProgramInfoTable, isLocal: Boolean = false) {
        // Clears the completion state for the new source. Speed is reset to 1.0 on every source,
        // and startAudio with defaults calls play rather than seek.
        isComplete = false

        val audioModel = AudioModel().apply {
            // A downloaded program uses its local media path and is flagged as cached; otherwise
            // the remote resourceUrl is streamed.
            audioUrl = if (isLocal) info.mediaFilePath else info.resourceUrl
            duration = info.resourceLength
            imgUrl = info.courseCoverPic
            subTitle = info.courseTitle
            title = info.unitTitle
            isCache = isLocal // 是否为本地音乐
        }
        AudioPlayer.getInstance().setSpeed(1.0f)
        AudioPlayer.getInstance().setSource(audioModel)
        startAudio()
    }

    /**
     * 解析并显示 音频信息
     *
     */
    fun showProgramInfo(info: ProgramInfoTable, isLocal: Boolean = false) {
        // Stamps the current user on the program. The seek-bar maximum is resourceLength, on the
        // same scale as the getGapTime values compared with progress.
        info.userNo = DBUtil.getUserNo()
        binding.controller?.setMaxProgress(info.resourceLength)

        //解析字幕
        LrcUtils.getLrcBean(false, info.unitNo, info.lrcUrl, object : LrcUtils.OnLrcBeanLoadListener {
            override fun onLoadLrcSuccess(lrc: LrcBean) {
                lrcBean = lrc
                lrcBean?.programInfo = info
                //转换模式
                val transformMode = SharedPreferencesUtils.getTransformMode(this@LessonInterestAudioActivity)
                lrcBean?.transformMode = transformMode
                binding.controller?.setTransformMode(transformMode)


                binding.topbar?.tvTitle?.text = "Unit " + info.unitNum + ": " + info.unitTitle

                recyclerAdapter?.setLrcBeanData(lrcBean)

                //更新 recyclerView
                if (lrc.list_message.isNotEmpty()) {
                    recyclerAdapter?.addAll(lrc.list_message)
                    isFirst = interestLessonUtil?.initLrcBeanToStart(lrcBean) ?: true
                }
                play(info, isLocal)
            }

            override fun onLoadLrcFailure() {
                runOnUiThread {
                    interestLessonUtil?.loadDataFailure(
                        binding.tvLoading,
                        binding.controller,
                        "解析字幕失败"
                    )
                    play(info, isLocal)
                }
            }
        })

    }

    /**
     * 请求 单词 信息
     *
     */


    var popupBuilder: LessonQueryWordPopupBuilder.Builder? = null
    var playerInstance: PlayerInstance? = null

    private fun queryWordInfo(word: String) {
        val requestJson = JSONObject()
        requestJson["word"] = word
        val modelLiveData = mViewModel?.queryWordInfo(requestJson)
        modelLiveData?.observe(
            this@LessonInterestAudioActivity
        ) { resource ->
            resource.handler(object : OnCallBack<UnitWordsTab>(false) {
                override fun onSuccess(info: UnitWordsTab?) {
                    super.onSuccess(info)
                    // Ignores responses once isSelectWord was cleared, so a late reply cannot
                    // reopen the popup after disposeWordInfo.
                    if (info != null && isSelectWord) {
                        val wordAudioUrl = interestLessonUtil?.getWordAudioUrl(info)
                        // The builder is created once per lookup and nulled by disposeWordInfo. A
                        // popup that is already showing has its content updated instead of being
                        // shown again.
                        if (popupBuilder == null) {
                            popupBuilder = LessonQueryWordPopupBuilder.Builder(this@LessonInterestAudioActivity)
                                .setWordInfo(wordAudioUrl)
                                .setOnAudioPlayListener {
                                    // Word audio goes through playerInstance, leaving the paused
                                    // lesson source in AudioPlayer untouched.
                                    val audioUrl = it.wordAudioUrl
                                    if (audioUrl != null && !TextUtils.isEmpty(audioUrl)) {
                                        playerInstance?.startPlay(audioUrl, null)
                                    }
                                }.setCancelable(false)
                                .setOnCollectListener { builder, it ->
                                    interestLessonUtil?.queryCollect(
                                        it!!,
                                        CollectWordResultListener(builder)
                                    )
                                }
                                .setOnSearchListener {
                                    RouteFactory.goWeb(
                                        interestLessonUtil?.getSearchWordUrl(it.word),
                                        ""
                                    )
                                }
                                .setOnCopyListener {
                                    ViewUtils.copyToClipboard(
                                        this@LessonInterestAudioActivity,
                                        it.word
                                    )
                                }
                                .setOnDismissListener {
                                    disposeWordInfo()
                                }
                        }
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
     * 重置单词弹框 状态
     *
     */
    fun disposeWordInfo() {
        // Undoes a word lookup: clears the flag, re-enables scrolling, removes the text selection,
        // resumes lesson audio, dismisses the popup and drops the builder, so the next lookup
        // builds a new one.
        isSelectWord = false
        setScrollEnable(true)
        recyclerAdapter?.removeSelectTextHelper(true)
        startAudio()
        if (popupBuilder?.isShowing == true) {
            popupBuilder?.dismiss()
        }
        popupBuilder = null
    }

    /**
     * 根据 unitNo 获取分享资源
     *
     */
    private fun queryXQKSharePageInfo(unitNo: String) {
        val json = JSONObject()
        json["unitNo"] = unitNo
        val modelLiveData = mViewModel?.queryXQKSharePageInfo(json)
        // The result goes to XqkSharePageInfoCallBack along with the unit number.
        modelLiveData?.observe(this) { resource ->
            resource.handler(XqkSharePageInfoCallBack(this, unitNo))
        }
    }

    /**
     * 组装分享参数 展示分享弹框
     *
     */
    private var shareDialog: QMUIBottomSheet? = null

    fun showShareDialog(shareParams: ShareParams, unitNo: String) {
        // Audio pauses while sharing. The dialog is built on first use and reused afterwards, and
        // its dismiss listener resumes playback through startAudio.
        pauseAudio()
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
                .setShareParams(shareParams)
                .setShowOption(ShareDialog.ShowOption.SHOW_OPTION_ALL)
                .setOnShareResultListener(
                    ShareResultListener(unitNo, this@LessonInterestAudioActivity)
                )
                .setOnDismissListener {
                    startAudio()
                }.create()
        }
        shareDialog?.show()
    }


}
