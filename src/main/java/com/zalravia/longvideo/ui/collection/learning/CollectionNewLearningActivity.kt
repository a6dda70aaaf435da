/*
 * Plays a long video one subtitle line at a time and pauses after each line so the learner can
 * study it. The view model supplies the video info and the parsed subtitles. The activity preloads
 * and starts the player, seeks to the saved line, and a progress listener pauses playback once the
 * position passes that line's end time. While paused it shows the Chinese text, tappable English
 * word chips and controls to replay, loop or move to the next line. srtInfoList, srtEndTimeList
 * and currentSrtPosition are shared state that must stay aligned by index. Loop replays wait on a
 * queued task inside a coroutine, and free users spend a stored "times" allowance to reveal
 * subtitles.
 */
package com.zalravia.longvideo.ui.collection.learning

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.whenResumed
import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.constant.Constant
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.rAndwPerms
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.task.ITagTask
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.common.util.task.VideoLoopTask
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.library_model.bean.CollectionNewVideoBean
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.ActivityCollectionLearningBinding
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.dialog.CollectionFinishDialog
import com.zalravia.longvideo.dialog.CollectionQuitDialog
import com.zalravia.longvideo.dialog.FeedbackDialog
import com.zalravia.longvideo.dialog.LearningSettingDialog
import com.zalravia.longvideo.dialog.PracticeDialog
import com.zalravia.longvideo.dialog.ShareInformationDialog
import com.zalravia.longvideo.dialog.VideoSettingDialog
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.ui.collection.CollectionNewVm
import com.zalravia.longvideo.utils.view.LearningViewUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.ijk.media.player.IjkMediaPlayer
import kotlin.text.Regex
import com.zalravia.common.R as CommonR
import com.zalravia.library_res.R as ResR

@Route(path = RouteConfig.LONG_NEW_VIDEO)
class CollectionNewLearningActivity: BaseActivity<ActivityCollectionLearningBinding, CollectionNewVm>() {

    /**
     * Subtitle lines for the current video, indexed by currentSrtPosition; replaced whenever
     * srtBean emits.
     */
    private var srtInfoList = listOf<LrcBean.MessageBean>()

    /**
     * End time of each subtitle line after DateUtil.getGapTime, in the same order as srtInfoList,
     * so index i of both lists describes the same line.
     */
    private var srtEndTimeList = listOf<Long>()

    /**
     * Gate for doNeedPause; playNext clears it while it seeks and restarts, so the end-of-line
     * check can't fire against a stale position in between.
     */
    private var isNeedCheckProgress = true

    /**
     * When true, reaching the end of a line starts videoLoop instead of refreshing the subtitle
     * panel; the play button sets it and next clears it.
     */
    var isCanLoop = false

    /**
     * Repeat counter for the current line, passed into each VideoLoopTask; reset by playNext and
     * by the "video_change_loop_count" event.
     */
    var currentLoopCount = 0

    /**
     * Lesson id from the intent; it is converted with toInt when reported, which throws
     * NumberFormatException for non-numeric text.
     */
    private var lid: String? = null

    /**
     * Second binding over the same root view as viewBinding, assigned in initView; doNeedPause and
     * playNext read it, so they must not run before initView.
     */
    private lateinit var binding: ActivityCollectionLearningBinding

    /**
     * Font for the English word chips, loaded from assets in initView and read in every chip built
     * by buildSubtitle.
     */
    lateinit var subtitleFont: Typeface

    private val taskQueue = TaskQueue()

    /**
     * SupervisorJob keeps one failed loop coroutine from cancelling later ones launched in this
     * scope; no dispatcher is given, so work starts on Dispatchers.Default.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Running tag for VideoLoopTask, incremented per task and reset to 0 by playNext.
     */
    private var taskIndex = 0

    /**
     * Most recent loop coroutine, kept so playNext can cancel a pending replay of the old line.
     */
    private var job: Job? = null

    /**
     * Endless shake on the next button, kept so hideControlView and releaseMemory can stop it.
     */
    private var nextAnim: YoYo.YoYoString? = null

    private var quitDialog: CollectionQuitDialog? = null

    /**
     * Time of the last accepted word tap, used for the 500 ms tap debounce in buildSubtitle.
     */
    private var clickWordTime = 0L

    private var videoInfo: CollectionNewVideoBean? = null

    /**
     * Index of the line being studied; initialised from the video's vid when info arrives and
     * advanced by playNext.
     */
    private var currentSrtPosition = 0

    override fun setViewBinding(): ActivityCollectionLearningBinding {
        return ActivityCollectionLearningBinding.inflate(layoutInflater)
    }

    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        // Player options are set on the shared GSYVideoManager before any setUp, so they apply to
        // the playback started later.
        initIjkPlayer()
        // 设置字体样式
        subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
        binding = ActivityCollectionLearningBinding.bind(viewBinding.root)
        // Stored language setting: 0 English only, 1 bilingual, 2 Chinese only, as mapped by
        // changeLanguageType.
        changeLanguageType(XKeyValue.getInt("long_video_subtitle_language"))
        // Show type is a global GSYVideoType setting; it is forced to SCREEN_TYPE_FULL here and again in
        // initData.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
        initClick()
        // Only non-VIP users see the remaining count of subtitle reveals.
        if (XKeyValue.getBoolean("is_vip")) {
            viewBinding.tvRemainingTime.visibility = View.GONE
        } else {
            viewBinding.tvRemainingTime.text = "${XKeyValue.getInt("times")}"
        }
    }

    private fun initIjkPlayer() {
        // Requests accurate seeking, so seeks to a line's start time land on that time; every
        // replay and line change relies on seeking.
        val optionModel = VideoOptionModel(
            IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1
        )
        val optionModelList: MutableList<VideoOptionModel> = ArrayList()
        optionModelList.add(optionModel)
        GSYVideoManager.instance().optionModelList = optionModelList
    }

    /**
     * Values outside 0 to 2 match no branch and leave the subtitle views as they were.
     */
    private fun changeLanguageType(languageType: Int) {
        when (languageType) {
            0 -> {
                viewBinding.tvSubtitleChinese.visibility = View.GONE
                viewBinding.tbSubtitleEnglish.visibility = View.VISIBLE
                viewBinding.spaceSubtitle.visibility = View.GONE
                viewBinding.ivCollectionSubtitleState.setImageResource(R.drawable.icon_english)
            }
            1 -> {
                viewBinding.tvSubtitleChinese.visibility = View.VISIBLE
                viewBinding.tbSubtitleEnglish.visibility = View.VISIBLE
                viewBinding.spaceSubtitle.visibility = View.VISIBLE
                viewBinding.ivCollectionSubtitleState.setImageResource(R.drawable.icon_bilingual)
            }
            2 -> {
                viewBinding.tvSubtitleChinese.visibility = View.VISIBLE
                viewBinding.tbSubtitleEnglish.visibility = View.GONE
                viewBinding.spaceSubtitle.visibility = View.GONE
                viewBinding.ivCollectionSubtitleState.setImageResource(R.drawable.icon_chinese)
            }
        }
    }

    override fun initData() {
        lid = intent.getIntentStingValue("lid")
        // Reports progress at once with currentSrtPosition still 0, before any video info has
        // arrived.
        viewModel.reportStudyProgress(lid, currentSrtPosition)
        VOStudyReportService.controlStudyReport(this, true, lid?.toInt())
        // The detail request runs only after storage permissions are granted; refusing closes the
        // page.
        showRequestPermissionDialog({
            viewModel.getDetail(lid ?: "")
        }, {
           finishAfterTransition()
        }, rAndwPerms)
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initViewModel() {
        super.initViewModel()
        // Each emission preloads the URL and then starts playback; an empty URL shows a toast but
        // autoPlayVideo still runs.
        viewModel.videoInfo.observe(this) {
            videoInfo = it
            LogUtils.i("vid::${videoInfo?.vid}")
            if (!TextUtils.isEmpty(it.videoUrl)) {
                PreloadManager.getInstance(this).addPreloadTask(it.videoUrl, Constant.PRELOAD_POSITION)
            } else {
                ToastUtils.showShort(getString(R.string.data_mistake))
            }
            currentSrtPosition = if (it.vid.isNullOrEmpty()) 0 else (it.vid ?: "0").toInt()
            autoPlayVideo()
        }

        // Free uses are used up: the VIP purchase dialog closes this page when it is dismissed.
        viewModel.freeTimesFinishState.observe(this) {
            if (it) {
                BuyVipDialog(this, CommonR.style.FullScreenDialogStyle).apply {
                    setOnDismissListener {
                        finish()
                    }
                }.show()
            }
        }

        viewModel.srtBean.observe(this) {
            srtInfoList = it.list_message
            // Built in the same pass as srtInfoList so both lists have equal length; doNeedPause
            // and onPrepared index them with one position.
            srtEndTimeList = it.list_message.map { msg ->
                DateUtil.getGapTime(msg.time_end).toLong()
            }
            LogUtils.i(srtInfoList)
        }

        // Keeps the persisted allowance and the on-screen counter in step with the server's
        // remaining count.
        viewModel.reportTimesInfo.observe(this) {
            XKeyValue.putInt("times", it.remainTime)
            viewBinding.tvRemainingTime.text = "${it.remainTime}"
        }

        XEventBus.observe(this, "video_change_loop_count") { _: Int ->
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }

        // A new speed takes effect only while the player is in CURRENT_STATE_PLAYING; otherwise the event is
        // ignored.
        XEventBus.observe(this, "video_change_speed") { speed: String ->
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                viewBinding.videoPlayer.setSpeedPlaying(speed.toFloat(), true)
            }
        }

        XEventBus.observe(this, "buy_vip_success") { _: String ->
            XKeyValue.putBoolean("is_vip", true)
        }

    }

    private fun autoPlayVideo() {
        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)
        viewBinding.videoPlayer.setPlayTag("collectionLearning")
        // The URL goes through PreloadManager so playback can reuse the data preloaded in the
        // videoInfo observer.
        viewBinding.videoPlayer.setUp(PreloadManager.getInstance(this).getPlayUrl(videoInfo?.videoUrl ?: ""),  false, "长视频")
        viewBinding.videoPlayer.isNeedOrientationUtils = false
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()

        // Called on each progress tick; doNeedPause decides from the position whether the current
        // line has ended.
        viewBinding.videoPlayer.currentPlayer.setGSYVideoProgressListener { _, _, currentPosition, _ ->
            LogUtils.i("currentPosition::$currentPosition")
            doNeedPause(currentPosition)
        }

        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                viewBinding.learningLoading.visibility = View.GONE
                if (currentSrtPosition == 0 || currentSrtPosition >= srtEndTimeList.size) {
                    return
                }
                viewBinding.videoPlayer.seekTo(
                    DateUtil.getGapTime(srtInfoList[currentSrtPosition].time_start).toLong()
                )
            }

            //播放结束后触发
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                viewBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_video_play)
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
            }
        })
    }

    /**
     * Pauses once playback passes the current line's end. Example: end 12500 and tick position
     * 12600 gives a pause, then either the study panel or a loop.
     */
    private fun doNeedPause(currentPosition: Long) {
        val longValue = srtEndTimeList.getOrNull(currentSrtPosition) ?: return
        if (currentPosition > longValue && isNeedCheckProgress) {
            LogUtils.i("needPause::$longValue" + "   currentPosition" + "::$currentPosition")
            pause()
            showControlView()
            // In study mode the panel gets the line's texts, and the counter shows e.g. "3/20" for
            // position 2 of 20 lines.
            if (!isCanLoop) {
                binding.tvSubtitleChinese.text = srtInfoList[currentSrtPosition].chinese
                val subtitles = srtInfoList[currentSrtPosition].english
                buildSubtitle(subtitles)
                binding.tvTopicProgress.text = (currentSrtPosition + 1).toString() + "/" + srtEndTimeList.size
            }
            // In loop mode the panel is left as is and videoLoop schedules the next repeat.
            if (isCanLoop) {
                videoLoop()
            }
        }
    }

    /**
     * Splits on single spaces, so "Hello, world" gives chips "Hello," and "world". An empty
     * subtitle leaves the previous chips and listener in place.
     */
    private fun buildSubtitle(subtitle: String) {
        if (!TextUtils.isEmpty(subtitle)) {
            val subtitles = subtitle.split(" ".toRegex()).toTypedArray()
            viewBinding.tbSubtitleEnglish.setAdapter(object : TagAdapter<String?>(subtitles) {
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    val tv = LayoutInflater.from(parent.context)
                        .inflate(CommonR.layout.item_subtitle_word, null)
                        .findViewById<AppCompatTextView>(CommonR.id.tv_subtitle_word)
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.gravity = Gravity.CENTER
                    params.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                    tv.layoutParams = params
                    tv.setTextColor(
                        ContextCompat.getColor(
                            parent.context,
                            CommonR.color.base_text_color_white
                        )
                    )
                    tv.textSize = 16f
                    tv.typeface = subtitleFont
                    tv.text = t
                    return tv
                }
            })

            // Taps within 500 ms of the last accepted one are ignored; an accepted tap highlights
            // the chip and looks up its word. The listener returns false.
            viewBinding.tbSubtitleEnglish.setOnTagClickListener { view, position, parent ->
                if (System.currentTimeMillis() - clickWordTime > 500) {
                    clickWordTime = System.currentTimeMillis()
                    view.setBackgroundResource(R.drawable.yellow_bg)
                    clickWord(subtitles[position], view)
                }
                false
            }
        }
    }

    /**
     * A word made only of letters is looked up as is. Otherwise only letters and apostrophes are
     * kept, so "don't," becomes "don't" and "Hello!" becomes "Hello".
     */
    private fun clickWord(word: String, showView: View) {
        if (Regex("[a-zA-Z]+").matches(word)) {
            WordPopWindowManager.show(this, showView, word)
        } else {
            var targetWord = ""
            word.toCharArray().forEach {
                if (it.toString().matches(Regex("[a-zA-Z]+"))) {
                    targetWord += it
                } else if (it.toString() == "'") {
                    targetWord += it
                }

            }
            WordPopWindowManager.show(this, showView, targetWord)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initClick() {
        // Back goes through onBackPressed, which asks for confirmation through the quit dialog.
        viewBinding.ivBack.onSingleClick(2000, false) {
            onBackPressed()
        }
        viewBinding.ivFeedback.onSingleClick(500, false) {
            FeedbackDialog(this, videoInfo?.vid ?: "", CommonR.style.FullScreenTransparentDialogStyle).show()
        }
        viewBinding.ivLearningSetting.onSingleClick(500, false) {
            LearningSettingDialog(this, VideoInfo(vid = videoInfo?.vid ?: "", cover = videoInfo?.cover ?: ""), CommonR.style.FullScreenTransparentDialogStyle).show()
        }
        viewBinding.ivShare.onSingleClick(1000, false) {
            ShareInformationDialog(
                this,
                videoInfo?.videoUrl ?: "",
                videoInfo?.cover ?: "",
                Constant.APP_NAME + " · " + "沉浸式看剧学英语" + "：" + "${videoInfo?.longVideoTitle ?: ""}",
                "${Constant.APP_NAME} - 海量视频轻松学",
                98,
                CommonR.style.FullScreenDialogStyle
            ).show()
        }
        // Needs loaded subtitles; passes the lesson and video info as JSON together with the line
        // currently shown.
        viewBinding.ivPractice.onSingleClick(1000, false) {
            if (srtInfoList.isEmpty()) {
                return@onSingleClick
            }
            PracticeDialog(this, GsonUtils.toJson(
                VideoInfo(vid = videoInfo?.vid, cover = videoInfo?.cover, videoUrl = videoInfo?.videoUrl,
                    lessonId = lid?.toInt())), srtInfoList[currentSrtPosition]).show()
        }
        // Revealing subtitles costs one use for non-VIPs. With zero left the buy dialog opens
        // instead, and reportTimes' reply refreshes the counter through reportTimesInfo.
        viewBinding.ivShowSubtitle.onSingleClick(1000, false) {
            if (!XKeyValue.getBoolean("is_vip") && XKeyValue.getInt("times") <= 0) {
                LearningViewUtil.showBuyVipDialog(this)
                return@onSingleClick
            }
            viewBinding.rlShowSubtitle.visibility = View.GONE
            viewBinding.rlCollectionSubtitle.visibility = View.VISIBLE

            if (!XKeyValue.getBoolean("is_vip")) {
                viewModel.reportTimes()
            }
        }

        viewBinding.tvRemainingTime.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(viewBinding.tvRemainingTime, this)
        }
        viewBinding.ivCollectionSubtitleState.onSingleClick(500, false) {
            // 字幕语言切换：英文 -> 双语 -> 中文 -> 英文
            when (XKeyValue.getInt("long_video_subtitle_language")) {
                1 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 2)

                }
                0 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 1)
                }
                2 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 0)
                }
            }
            // Unknown stored values match no branch, so the setting and the views stay unchanged.
            changeLanguageType(XKeyValue.getInt("long_video_subtitle_language"))
        }
        // Resuming turns on loop mode. From CURRENT_STATE_PAUSE the counter steps up and wraps: with
        // videoLoopCount 3 it goes 0, 1, 2, 3, then back to 0. The line then replays from its
        // start.
        viewBinding.ivVideoPlay.onSingleClick(1000, false) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                pause()
            } else {
                isCanLoop = true
                if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                    if (currentLoopCount >= VideoUtils.videoLoopCount) {
                        currentLoopCount = 0
                    } else {
                        currentLoopCount++
                    }
                }
                replay()
            }
        }
        viewBinding.rlCollectionTopic.onSingleClick(1000, false) {

        }
        viewBinding.ivVideoSetting.onSingleClick(1000, false) {
            VideoSettingDialog(this, CommonR.style.FullScreenTransparentDialogStyle).show()
        }
        viewBinding.tvTopicClose.onSingleClick(500, false) {
            // Slides the topic panel right by its own width over 500 ms, hides it and brings the
            // controls back.
            val animation = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
            )
            animation.duration = 500
            viewBinding.rlCollectionTopic.startAnimation(animation)
            viewBinding.rlCollectionTopic.visibility = View.GONE
            showControlView()
        }

        // On the last line, next opens the finish dialog, whose action releases the player and
        // closes the page; otherwise it moves on one line.
        viewBinding.ivNext.onSingleClick(2000, false) {
            isCanLoop = false
            if (srtEndTimeList.isNotEmpty() && srtEndTimeList.lastIndex == currentSrtPosition) {
                CollectionFinishDialog(this, lid ?: "", videoInfo?.cover ?: "", videoInfo?.longVideoTitle ?: "", {
                    releaseMemory()
                    finishAfterTransition()
                }, CommonR.style.FullScreenDialogStyle).show()
                return@onSingleClick
            }
            playNext()
        }
    }

    private fun playNext() {
        // Clamps at the last index. Example: with 20 lines, position 18 moves to 19 and stays 19
        // on later calls.
        currentSrtPosition = if (currentSrtPosition == srtEndTimeList.lastIndex) srtEndTimeList.lastIndex else currentSrtPosition + 1
        // Progress is reported for each new line except the last one.
        if (currentSrtPosition != srtEndTimeList.lastIndex) {
            viewModel.reportStudyProgress(lid, currentSrtPosition)
        }
        isNeedCheckProgress = false
        isCanLoop = false
        taskIndex = 0
        currentLoopCount = 0
        // Cancels a pending loop coroutine so it can't later seek back to the previous line.
        job?.let {
            if (it.isActive) {
                it.cancel()
            }
        }
        binding.videoPlayer.run {
            // Seek-on-start makes the restarted player begin at the new line's start time.
            currentPlayer.setSeekOnStart(DateUtil.getGapTime(srtInfoList[currentSrtPosition].time_start).toLong())
            play()
            hideControlView()
        }
        // Turned back on right after play is issued, so the new line's end time is checked from
        // then on.
        isNeedCheckProgress = true
    }


    /**
     * A paused player restarts on return: loop mode replays the line from its start, otherwise
     * playback continues from where it stopped.
     */
    override fun onResume() {
        super.onResume()
        if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            if (isCanLoop) {
                replay()
            } else {
                play()
            }
        }
    }

    private fun showControlView() {
        viewBinding.rlCollectionControl.visibility = View.VISIBLE
        viewBinding.ivNext.visibility = View.VISIBLE
        // repeat(YoYo.INFINITE) shakes the next button with no end; showControlView stops the stored shake
        // and replaces the reference on each call.
        nextAnim?.stop()
        nextAnim = YoYo.with(Techniques.Shake)
            .duration(5000)
            .repeat(YoYo.INFINITE)
            .playOn(viewBinding.ivNext)
    }

    private fun hideControlView() {
        viewBinding.rlCollectionControl.visibility = View.GONE
        // Restores the reveal button and hides the subtitle panel, so each new line needs another
        // reveal through ivShowSubtitle.
        viewBinding.rlShowSubtitle.visibility = View.VISIBLE
        viewBinding.rlCollectionSubtitle.visibility = View.GONE
        nextAnim?.stop()
    }

    /**
     * Called by the finish and quit dialogs and again by onDestroy, so it can run more than once.
     * Errors from stopping the animation or taking the snapshot are swallowed, and the player is
     * always released.
     */
    fun releaseMemory() {
        try {
            nextAnim?.let {
                if (it.isRunning) {
                    it.stop()
                }
            }
            // Takes a snapshot of the current frame into ivShotVideoComplete before release, so
            // the last picture stays on screen.
            viewBinding.videoPlayer.taskShotPic {bitmap ->
                viewBinding.ivShotVideoComplete.setImageBitmap(bitmap)
                viewBinding.ivShotVideoComplete.visibility = View.VISIBLE
            }
        } catch (e: Exception) {

        }
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    /**
     * Hides next and replays the current line from its start; with no subtitles only the icon
     * changes.
     */
    fun replay() {
        viewBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_course_video_pause)
        viewBinding.ivNext.visibility = View.GONE
        if (srtEndTimeList.isNotEmpty()) {
            viewBinding.videoPlayer.seekTo(DateUtil.getGapTime(srtInfoList[currentSrtPosition].time_start).toLong())
            play()
        }
    }

    private fun play() {
        viewBinding.videoPlayer.play()
        viewBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_course_video_pause)
    }

    private fun pause() {
        viewBinding.videoPlayer.onVideoPause()
        viewBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_video_play)
    }

    /**
     * Enqueues a VideoLoopTask and suspends until its result, then on the main thread waits for
     * the resumed state before acting. Result 1 replays, result 2 counts a repeat and replays,
     * both only if the player is still in CURRENT_STATE_PAUSE; other results do nothing.
     */
    private fun videoLoop() {
        if (isCanLoop) {
            job = scope.launch {
                val task = withContext(Dispatchers.Main) { addTask() }
                val complete = task.await()
                withContext(Dispatchers.Main) {
                    lifecycle.whenResumed {
                        if (complete == 1) {
                            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                                replay()
                            }
                        } else if (complete == 2) {
                            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                                currentLoopCount++
                                replay()
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun addTask(): ITagTask {
        taskIndex += 1
        // The tag is the running taskIndex; the task also gets the current repeat count and the
        // video's duration, or 0 when it is unknown.
        val task = VideoLoopTask(taskIndex.toString(), currentLoopCount, videoInfo?.duration ?: 0)
        taskQueue.enqueue(task)
        return task
    }

    /**
     * Back only shows the quit dialog; confirming it releases the player and then runs the default
     * back behaviour.
     */
    override fun onBackPressed() {
        quitDialog = CollectionQuitDialog(this, {
            releaseMemory()
            super.onBackPressed()
        }, CommonR.style.FullScreenDialogStyle)
        quitDialog?.show()
    }

    /**
     * Releases the player and dismisses any quit dialog still showing before the activity is
     * destroyed.
     */
    override fun onDestroy() {
        releaseMemory()
        quitDialog?.dismiss()
        scope.cancel()
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "分类新学习页面"
    }

    override fun setViewModelClass(): Class<CollectionNewVm> {
        return CollectionNewVm::class.java
    }
}
