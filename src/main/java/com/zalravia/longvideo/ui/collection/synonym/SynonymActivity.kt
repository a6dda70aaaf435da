/*
 * Runs one synonym-replacement quiz item from a long-video collection: it plays the clip, shows
 * the subtitle choice and two answer cards after the first full playthrough, reports the chosen
 * answer and then opens the next item. Input arrives as JSON in the "videoInfo" intent extra. Its
 * text fields are decoded on an IO coroutine, and showVideoInfo then lays out subtitles and
 * answers on the main thread. SynonymVM LiveData drives the rest: videoData carries the prefetched
 * next item, videoRequestState and submitAnswerState decide when jumpNext may run, and the collect
 * results update the favorite icon. isAutoNext links these pieces, so a Next press made before
 * both requests are done completes later from the videoData or submitAnswerState observer.
 */
package com.zalravia.longvideo.ui.collection.synonym

import android.content.Intent
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PAUSE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.databinding.LayoutLearningVideoBinding
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.EncryptHelper
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.task.ITagTask
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.common.util.task.VideoLoopTask
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.ActivitySynonymBinding
import com.zalravia.longvideo.dialog.AnalysisDialog
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.dialog.CollectionFinishDialog
import com.zalravia.longvideo.dialog.CollectionQuitDialog
import com.zalravia.longvideo.dialog.FeedbackDialog
import com.zalravia.longvideo.dialog.LearningSettingDialog
import com.zalravia.longvideo.dialog.PracticeDialog
import com.zalravia.longvideo.dialog.ShareInformationDialog
import com.zalravia.longvideo.dialog.VideoSettingDialog
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.ui.collection.learning.CollectionLearningActivity
import com.zalravia.longvideo.utils.CountdownUtil
import com.zalravia.longvideo.utils.view.LearningViewUtil
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zalravia.common.R as CommonR
import com.zalravia.library_res.R as ResR

/**
 * Screen for a single quiz item. It uses the inherited viewBinding and viewModel, and keeps its
 * own playback, subtitle and answer flags below.
 */
class SynonymActivity : BaseActivity<ActivitySynonymBinding, SynonymVM>() {

    /**
     * Bound to the same root as viewBinding, so both bindings reach the same views. It is lateinit
     * and set in initView, so initClick must run after the bind.
     */
    lateinit var learningBinding: LayoutLearningVideoBinding

    private var videoInfo: VideoInfo? = null

    /**
     * Set true only when the play button is pressed while the player is not playing. Until then
     * videoLoop does nothing, so automatic replays after completion begin only after a manual
     * replay.
     */
    var isCanLoop = false

    /**
     * Replay counter. A "video_change_loop_count" event resets it to 0, the play button wraps it
     * to 0 at VideoUtils.getVideoLoopCount(), and after each queued loop task it takes the value
     * the task returns.
     */
    internal var currentLoopCount = 0

    /**
     * Sent as "isCaptions" with the submitted answer; controlSubtitleShow sets it to 1 when
     * subtitles are opened and 0 otherwise.
     */
    private var isCaptions = 0 //是否开启字幕提交答案

    /**
     * Set from a successful submit result and never cleared on this page. Once set, Next shows the
     * finish dialog instead of moving on.
     */
    private var isLast = false

    /**
     * While true, the first completion reveals the controls and the subtitle choice instead of
     * looping. onResume also auto-resumes only while this is true.
     */
    private var isFirstPlay = true

    /**
     * Marks that Next was requested before its data was ready, so the videoData observer performs
     * the jump itself once submitAnswerState is 2.
     */
    private var isAutoNext = false

    override var isFullScreen = true

    /**
     * Filled by the videoData observer. While null, jumpNext requests the item instead of
     * navigating.
     */
    private var nextVideoInfo: VideoInfo? = null

    /**
     * Makes sure the unanswered-replay event is logged at most once per page.
     */
    var isFirstEvent = true

    /**
     * Retry attempts after a play error. Clicks one and two call autoPlayVideo again (0→1, 1→2),
     * and the third click, with the value at 2, gives up and moves to the next item.
     */
    private var retryCount = 0

    /**
     * Both fonts are loaded in initData only when the video URL is present, so they must not be
     * read before that.
     */
    lateinit var subtitleFont: Typeface

    lateinit var answerFont: Typeface

    /**
     * Flipped by every switchLanguage call. true means the English subtitle block is the visible
     * one.
     */
    private var isSubtitleOpen = false

    /**
     * Guards so that each subtitle view is built at most once per page, however often the language
     * is toggled.
     */
    private var isBuildSubtitle = false

    private var isBuildChineseSubtitle = false

    /**
     * Chosen at random in showVideoInfo. It decides how the two answer texts are laid out, and it
     * is also used when the answer is resubmitted from Next.
     */
    var isResultBlur = false

    private var isShowTipsAlready = false

    var random = Random()

    /**
     * Loop tasks go through this queue one at a time. taskIndex is pre-incremented in addTask, so
     * the first tag is "1".
     */
    private val taskQueue = TaskQueue()
    private var taskIndex = 0

    /**
     * Separate from lifecycleScope. It has no dispatcher, so its coroutines start on
     * Dispatchers.Default, and SupervisorJob keeps one failed loop coroutine from cancelling the
     * others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    var learningSettingDialog: LearningSettingDialog? = null

    override var orientationFlag = 2

    override fun setViewBinding(): ActivitySynonymBinding {
        return ActivitySynonymBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: learningBinding must be bound before initClick wires listeners on it. The
     * score row is hidden because this page does not show it.
     */
    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        LearningViewUtil.init()
        learningBinding = LayoutLearningVideoBinding.bind(viewBinding.root)
        learningBinding.rlLearningScore.visibility = View.GONE
        initClick()

        // Gives this page instance a new preload slot. The same value is later passed to
        // setPlayPosition and to addPreloadTask for the next item.
        Constant.PRELOAD_POSITION++
        //全屏显示类型
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    /**
     * Wires every ViewModel result and app-wide event that this page reacts to. It must run before
     * the requests made in initData return.
     */
    override fun initViewModel() {
        super.initViewModel()
        viewModel.videoData.observe(this) {
            if (!it.videoUrl.isNullOrEmpty()) {
                // The next item's URL is queued for preload under this page's slot, so it is
                // already registered when the next page calls getPlayUrl.
                PreloadManager.getInstance(this@SynonymActivity).addPreloadTask(it.videoUrl, Constant.PRELOAD_POSITION)
                nextVideoInfo = it
                // The jump happens here only when the answer submit has reached state 2. Otherwise
                // the item is just stored and Next uses it later.
                if (isAutoNext&&viewModel.submitAnswerState.value==2) { //自动切换下一个
                    jumpNext()
                }
            } else {
                ToastUtils.showShort(getString(R.string.data_mistake))
                // State 3 hides the loading indicator through its observer and makes the Next
                // button issue the request again.
                viewModel.videoRequestState.value = 3
            }
        }
        viewModel.freeTimesFinishState.observe(this) {
            if (it) {
                // No free attempts are left. Dismissing the purchase dialog in any way closes this
                // page.
                val buyVipDialog = BuyVipDialog(
                    this@SynonymActivity,
                    CommonR.style.FullScreenDialogStyle
                )
                buyVipDialog.setOnDismissListener {
                    finish()
                }
                buyVipDialog.show()
            }
        }

        viewModel.reportTimesInfo.observe(this){
        }

        viewModel.submitAnswerResult.observe(this) {
            if(it.isSuccess){
                // A successful submit for the final item of the collection sets isLast.
                if(it.datas?.isLast == true){
                    isLast = true
                }
            }
        }

        viewModel.collectVideoData.observe(this) {
            if (it.isSuccess) {
                // Keeps stored in sync with the server so the next tap on the collect icon picks
                // the opposite action.
                videoInfo?.stored = "1"
                ToastUtils.showShort("收藏成功")
                learningBinding.ivLearningCollect.setImageResource(ResR.drawable.icon_favorite_success)
            }
        }

        viewModel.cancelCollectVideoData.observe(this) {
            if (it.isSuccess) {
                videoInfo?.stored = "0"
                ToastUtils.showShort("取消收藏成功")
                learningBinding.ivLearningCollect.setImageResource(ResR.drawable.icon_favorite)
            }
        }

        viewModel.videoRequestState.observe(this){
            // Loading is shown by Next, jumpNext and retryFailedJumpNext. Either request reaching
            // 2 or 3 hides it.
            if(it==2||it==3){
                controlShowLoading(false)
            }
        }

        viewModel.submitAnswerState.observe(this){
            if(it==2||it==3){
                controlShowLoading(false)
            }
            if (it==2&&isAutoNext&&nextVideoInfo!=null) {
                jumpNext()
            }
        }

        XEventBus.observe<Int>(this, "video_change_loop_count") {
            // Any change to the loop-count setting restarts the replay count.
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }

        XEventBus.observe<String>(this, "video_change_speed") {
            // The new speed is applied at once only while playing. The payload is a string passed
            // through toFloat, so a non-numeric value throws.
            if (viewBinding.videoPlayer.currentState == CURRENT_STATE_PLAYING) {
                viewBinding.videoPlayer.setSpeedPlaying(it.toFloat(), true)
            }
        }

        XEventBus.observe<String>(this, "buy_vip_success") {
            // Caches VIP status locally. Every later "is_vip" check then skips the times limit and
            // the reportTimes call.
            XKeyValue.putBoolean("is_vip", true)
        }
    }

    private fun controlShowLoading(isShowLoading: Boolean) {
        if (isShowLoading) showLoading() else hideLoading()
    }

    /**
     * Steps that run in parallel: playback starts from the raw URL right away, the text fields are
     * decoded in the background, and the next item is requested immediately.
     */
    override fun initData() {
        isShowTipsAlready =  XKeyValue.getBoolean("is_tips_show",false)
        videoInfo = GsonUtils.fromJson(intent.getStringExtra("videoInfo"), VideoInfo::class.java)
        // A null videoInfo also counts as empty here, so a missing or unparsable extra ends with
        // the error toast and finish.
        if (!videoInfo?.videoUrl.isNullOrEmpty()) {
            autoPlayVideo()
            answerFont = Typeface.createFromAsset(resources.assets, "inter_medium.otf")
            subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
            lifecycleScope.launch(Dispatchers.IO) {
                // Decoding changes the same videoInfo object in place. showVideoInfo must run
                // after it, because until then the answer and subtitle fields still hold encoded
                // text.
                decodeVideoInfo(videoInfo)
                withContext(Dispatchers.Main) {
                    showVideoInfo()
                }
            }
            requestVideo()
        } else {
            ToastUtils.showShort("视频信息异常")
            finish()
        }
    }

    private fun decodeVideoInfo(videoInfo: VideoInfo?) {
        // Each of the eight text fields is replaced by its EncryptHelper.decode result. A null
        // videoInfo makes every line a no-op.
        videoInfo?.cnanswer = EncryptHelper.decode(videoInfo?.cnanswer)
        videoInfo?.enanswer = EncryptHelper.decode(videoInfo?.enanswer)
        videoInfo?.cnanswerBlur = EncryptHelper.decode(videoInfo?.cnanswerBlur)
        videoInfo?.enanswerBlur = EncryptHelper.decode(videoInfo?.enanswerBlur)
        videoInfo?.cntext = EncryptHelper.decode(videoInfo?.cntext)
        videoInfo?.entext = EncryptHelper.decode(videoInfo?.entext)
        videoInfo?.enAnswerTran = EncryptHelper.decode(videoInfo?.enAnswerTran)
        videoInfo?.enAnswerBlurTran = EncryptHelper.decode(videoInfo?.enAnswerBlurTran)
    }


    private fun initClick() {
        // The first argument of onSingleClick is the debounce window in milliseconds. Taps inside
        // it after the first tap are ignored.
        learningBinding.ivLearningBack.onSingleClick(2000, false) {
            // The player is released before finish. The back key follows the same path through
            // onBackPressed.
            CollectionQuitDialog(this, {
                releaseMemory()
                finish()
            }, CommonR.style.FullScreenDialogStyle).show()
        }
        learningBinding.ivFeedback.onSingleClick(500, false) {
            val feedbackDialog = FeedbackDialog(this, videoInfo?.vid?:"", CommonR.style.FullScreenTransparentDialogStyle)
            feedbackDialog.show()
        }

        learningBinding.ivLearningSetting.onSingleClick(500, false) {
            learningSettingDialog = LearningSettingDialog(
                this,
                videoInfo,
                CommonR.style.FullScreenTransparentDialogStyle
            )
            learningSettingDialog?.show()
        }

        //分享
        learningBinding.ivShare.onSingleClick(1000, false) {
            // lid goes through toString on a nullable value, so a missing lid becomes the text
            // "null" in the link.
            val shareLongVideoUrl = ShareUtil.getShareLongVideoUrl(videoInfo?.lid.toString())
            val cover: String = videoInfo?.cover ?: ""
            val title: String = Constant.APP_NAME + " · 沉浸式看剧学英语：" + (videoInfo?.longVideoTitle ?: "")
            val description: String = Constant.APP_NAME + " - 海量视频轻松学"

            val informationDialog = ShareInformationDialog(
                this,
                shareLongVideoUrl,
                cover,
                title,
                description,
                98,
                CommonR.style.FullScreenDialogStyle
            )
            informationDialog.show()
        }

        //收藏
        learningBinding.ivLearningCollect.onSingleClick(500, false) {
            // "1" means already collected, so the same icon toggles between the collect and cancel
            // requests.
            if (videoInfo?.stored == "1") {
                cancelCollectVideo()
            } else {
                collectVideo()
            }
        }

        //跟练一下
        learningBinding.ivPractice.onSingleClick(1000, false) {
            val practiceDialog = PracticeDialog(this, GsonUtils.toJson(videoInfo))
            practiceDialog.show()
        }

        //解析
        learningBinding.ivAnalysis.onSingleClick(500, false) {
            val analysisDialog = AnalysisDialog(this, videoInfo?.vid?:"", CommonR.style.FullScreenDialogStyle)
            analysisDialog.show()
        }

        //暂停、重播
        learningBinding.ivVideoPlay.onSingleClick(1000, false) {
            // The replay event is counted only while the subtitle choice is still visible, which
            // means before any answer has started.
            if (isFirstEvent) {
                if (learningBinding.llChoiceSubtitle.visibility == View.VISIBLE) { //未选择状态点击
                    isFirstEvent = false
                    BuriedPointUtil.addBuriedPoint("app_unanswered_replay", "未开始答题重播视频")
                }
            }
            // Playing means pause. Any other state enables looping and replays from the start.
            // From the completed state, the counter first moves forward and wraps: with a limit of
            // 3, a count of 1 becomes 2, and a count of 3 becomes 0.
            if (viewBinding.videoPlayer.currentState == CURRENT_STATE_PLAYING) {
                pause()
            } else {
                isCanLoop = true
                if (viewBinding.videoPlayer.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                    if (currentLoopCount >= VideoUtils.getVideoLoopCount()) {
                        currentLoopCount = 0
                    } else {
                        currentLoopCount++
                    }
                }
                replay()
            }
        }

        //视频设置
        learningBinding.ivVideoSetting.onSingleClick(500, false) {
            val settingDialog = VideoSettingDialog(this, CommonR.style.FullScreenTransparentDialogStyle)
            settingDialog.show()
        }

        //开启字幕
        learningBinding.clOpenSubtitle.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("APP_VIDEO_STUDY_SELECT_CAPTION", "开启字幕答题")
            // Subtitles require VIP or at least one remaining free use. Non-VIP users spend one
            // use, which is reported through reportTimes.
            if (XKeyValue.getBoolean("is_vip") || XKeyValue.getInt("times") > 0) {
                controlSubtitleShow(true)
                // The answer countdown starts only after the subtitle choice is made. Both choice
                // buttons start it.
                startCountdown()
                if (!XKeyValue.getBoolean("is_vip")) {
                    viewModel.reportTimes()
                }
            } else {
                LearningViewUtil.showBuyVipDialog(this)
            }
        }

        //关闭字幕
        learningBinding.tvNotOpenSubtitle.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint("APP_VIDEO_STUDY_SELECT_NO_CAPTION", "不开启字幕答题")
            controlSubtitleShow(false)
            startCountdown()
        }

        //开启字幕
        learningBinding.ivShowSubtitle.onSingleClick(1000, false) {
            // Opens subtitles later during the question. It uses the same VIP or times check but
            // does not restart the countdown.
            if (XKeyValue.getBoolean("is_vip") || XKeyValue.getInt("times") > 0) {
                controlSubtitleShow(true)
                if (!XKeyValue.getBoolean("is_vip")) {
                    viewModel.reportTimes()
                }
            } else {
                LearningViewUtil.showBuyVipDialog(this)
            }

        }

        //提示次数
        learningBinding.tvRemainingTimes.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTimes, this)
        }

        //提示次数
        learningBinding.tvRemainingTime.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTime, this)
        }

        //答案类型切换
        learningBinding.ivAnswerType.onSingleClick(1000, false) {
            // Language 0 becomes 1 and 1 becomes 0. The icon always shows the language that is now
            // active, matching how showVideoInfo sets it.
            if (VideoUtils.getLanguage() == 0) {
                learningBinding.ivAnswerType.setImageResource(ResR.drawable.label_answer_english)
                VideoUtils.changeLanguage(1)
                controlShowAnswerByLanguage()
            } else {
                learningBinding.ivAnswerType.setImageResource(ResR.drawable.label_answer_chinese)
                VideoUtils.changeLanguage(0)
                controlShowAnswerByLanguage()
            }
        }

        //左侧答案点击
        learningBinding.rlLeftAnswer.onSingleClick(500, false) {
            controlAnswerShow(1)
        }

        //右侧答案点击
        learningBinding.rlRightAnswer.onSingleClick(500, false) {
            controlAnswerShow(2)
        }

        //长按切换语言
        learningBinding.ivSwitchLanguage.setOnTouchListener { _, event ->
            when (event?.action) {
                // Press-and-hold preview: on press, the subtitle block flips and the answers show
                // in the other language; on release, both flip back. Returning false leaves the
                // event unconsumed, so the view's own touch handling still runs.
                MotionEvent.ACTION_DOWN -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        switchLanguage()
                        // 1 - language: with language 0 the answers are shown as 1, and with 1
                        // they are shown as 0.
                        controlShowAnswerTranslate(if (VideoUtils.getLanguage() == 0) 1 else 0)
                    }
                }
                MotionEvent.ACTION_UP -> {
                    lifecycleScope.launch(Dispatchers.Main) {
                        switchLanguage()
                        controlShowAnswerTranslate(VideoUtils.getLanguage())
                    }
                }
            }
            false
        }

        //播放错误重试
        learningBinding.ivRetry.onSingleClick(800, false) {
            // The button is hidden after every click, and onPlayError shows it again if the new
            // attempt also fails.
            if (retryCount == 2) {
                retryFailedJumpNext()
            } else {
                retryCount++
                autoPlayVideo()
            }
            learningBinding.ivRetry.visibility = View.GONE
        }

        learningBinding.ivNext.onSingleClick(800, false) {
            // The last item ends the collection here, through the finish dialog instead of another
            // page.
            if (isLast) {
                val collectionFinishDialog = CollectionFinishDialog(this, videoInfo?.lid.toString(), videoInfo?.longVideoCover?:"", videoInfo?.longVideoTitle?:"", {
                    releaseMemory()
                    finish()
                }, CommonR.style.FullScreenDialogStyle)
                collectionFinishDialog.show()
            } else {
                // An immediate jump needs both the next item (videoRequestState 2) and the answer
                // submit (submitAnswerState 2). Otherwise the jump is deferred, and any request
                // that ended in state 3 is sent again.
                if(viewModel.videoRequestState.value==2&&viewModel.submitAnswerState.value==2){
                    jumpNext()
                }else{
                    isAutoNext = true
                    controlShowLoading(true)
                    if(viewModel.videoRequestState.value==3){
                        requestVideo()
                    }
                    // The resubmitted answer is 1 when LearningViewUtil.selectAnswer equals
                    // isResultBlur, and 0 otherwise. For example, selectAnswer true with
                    // isResultBlur false gives 0.
                    if(viewModel.submitAnswerState.value==3){
                        //先根据选中答案判断当前这个条目是否通过，在上报通过失败结果, 播放下一条
                        if (LearningViewUtil.selectAnswer) {
                            if (isResultBlur) {
                                submitAnswerResult(1)
                            } else {
                                submitAnswerResult(0)
                            }
                        } else {
                            if (isResultBlur) {
                                submitAnswerResult(0)
                            } else {
                                submitAnswerResult(1)
                            }
                        }
                    }
                }
            }
        }

    }

    internal fun replay() {
        // Restarts from the beginning. play() instead resumes from the current position.
        viewBinding.videoPlayer.replay()
        learningBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_course_video_pause)
    }

    private fun play() {
        viewBinding.videoPlayer.play()
        learningBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_course_video_pause)
    }

    private fun pause() {
        viewBinding.videoPlayer.onVideoPause()
        learningBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_video_play)
    }

    /**
     * Shows either the English subtitle block or the Chinese text, each built lazily at most once.
     * showVideoInfo calls it once, turning the English view on, and each hold of the language
     * button calls it twice. Any exception is caught and the views are left as they were.
     */
    fun switchLanguage() {
        try {
            if (isSubtitleOpen) {
                isSubtitleOpen = false
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                if (!isBuildChineseSubtitle) {
                    isBuildChineseSubtitle = true
                    learningBinding.tvChineseSubtitle.textSize = 15f
                    learningBinding.tvChineseSubtitle.text = videoInfo?.cntext
                }
                learningBinding.tvChineseSubtitle.visibility = View.VISIBLE
                learningBinding.tbSubtitle.visibility = View.GONE
            } else {
                isSubtitleOpen = true
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                learningBinding.tbSubtitle.visibility = View.VISIBLE
                learningBinding.tvChineseSubtitle.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }

    private fun jumpNext() {
        // Picks the page by the next item's videoType: 0 opens another instance of this screen and
        // any other value opens CollectionLearningActivity. The player is released before the new
        // page starts, and this page finishes afterwards.
        if (nextVideoInfo != null) { //自动切换下一个
            releaseMemory()
            if (nextVideoInfo?.videoType == 0) {
                startActivity(Intent(this, SynonymActivity::class.java).apply {
                    putExtra("videoInfo", GsonUtils.toJson(nextVideoInfo))
                })
                finish()
            } else {
                startActivity(Intent(this, CollectionLearningActivity::class.java).apply {
                    putExtra("videoInfo", GsonUtils.toJson(nextVideoInfo))
                })
                finish()
            }
        } else {
            // No next item yet: it is requested, and the videoData observer completes the jump
            // once it arrives.
            isAutoNext = true
            controlShowLoading(true)
            requestVideo()
        }
    }

    private fun retryFailedJumpNext() {
        isAutoNext = true
        // State 2 means the next item is already here, so the jump happens now. In state 1 loading
        // is shown and the pending result is awaited. In any other state the request is sent
        // again.
        if (viewModel.videoRequestState.value != 2) {
            if (viewModel.videoRequestState.value != 1) { //当前没有在请求中，重新发起请求
                controlShowLoading(true)
                requestVideo()
            } else { //请求进行中，等待结果
                controlShowLoading(true)
            }
        } else {
            jumpNext()
        }
    }

    //收藏
    private fun collectVideo() {
        // A missing vid is sent as an empty string.
        val map = hashMapOf<String, String>().apply {
            this["vid"] = videoInfo?.vid?:""
        }
        viewModel.collectVideo(RequestParamsUtil.generateStringParams(map))
    }

    //取消收藏
    private fun cancelCollectVideo() {
        val map = hashMapOf<String, String>().apply {
            this["vid"] = videoInfo?.vid?:""
        }
        viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(map))
    }

    //提交选择结果
    private fun submitAnswerResult(answer: Int) {
        // Values are mixed: answer goes as a string, while lang and isCaptions go as Ints. That is
        // why generateParams is used here instead of generateStringParams.
        val map = hashMapOf<String, Any>().apply {
            this["vid"] = videoInfo?.vid?:""
            this["lid"] = videoInfo?.lid?:""
            this["videoType"] = videoInfo?.videoType?:""
            this["answer"] = answer.toString()
            this["lang"] = VideoUtils.getLanguage()
            this["isCaptions"] = isCaptions
        }
        viewModel.submitAnswer(RequestParamsUtil.generateParams(map))
    }


    private fun autoPlayVideo() {
        // Called from initData and from retry, so each attempt sets the player up again with this
        // page's preload slot and the URL from PreloadManager.
        viewBinding.videoPlayer.setPlayTag("synonym")
        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)
        viewBinding.videoPlayer.setUp( PreloadManager.getInstance(this@SynonymActivity).getPlayUrl(videoInfo?.videoUrl), false, "学习")
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
            }

            // The first completion only reveals the controls and the subtitle choice. Every later
            // completion goes to videoLoop, which does nothing until isCanLoop is set.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                learningBinding.ivVideoPlay.setBackgroundResource(ResR.drawable.icon_video_play)
                if (isFirstPlay) {
                    learningBinding.llVideoControl.visibility = View.VISIBLE
                    learningBinding.llChoiceSubtitle.visibility = View.VISIBLE
                    isFirstPlay = false
                } else {
                    videoLoop()
                }
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
                // The retry button is the only way back from a play error on this page.
                learningBinding.ivRetry.visibility = View.VISIBLE
            }
        })
    }

     /**
      * The replay waits for the queued task's result on the background scope. It then switches to
      * Main to store the returned count and call replay, because both touch the player and the
      * views.
      */
     private fun videoLoop() {
        if (isCanLoop) {
            scope.launch {
                val task = addTask()
                val loopCount = task.await()
                withContext(Dispatchers.Main) {
                    currentLoopCount = loopCount
                    replay()
                }
            }
        }
    }


    private fun startCountdown() {
        // A null duration falls back to 15. When the countdown ends, controlAnswerShow gets
        // direction 3, while taps on the answer cards use 1 and 2.
        CountdownUtil.startCountdown(
            this,
            learningBinding,
            videoInfo?.duration ?: 15
        ) { controlAnswerShow(3) }
    }

    /**
     * Runs on Main after decoding. isResultBlur is picked before the answers are laid out, because
     * controlShowAnswerByLanguage depends on it.
     */
    fun showVideoInfo() {
        isResultBlur = random.nextBoolean()
        //设置提交次数
        if (XKeyValue.getBoolean("is_vip")) {
            learningBinding.tvRemainingTimes.visibility = View.GONE
            learningBinding.tvRemainingTime.visibility = View.GONE
        } else {
            // Both remaining-times labels show the same stored count. For VIP users they are
            // hidden instead.
            learningBinding.tvRemainingTimes.text = XKeyValue.getInt("times").toString()
            learningBinding.tvRemainingTime.text = XKeyValue.getInt("times").toString()
        }
        //答案语言
        if (VideoUtils.getLanguage() == 0) {
            learningBinding.ivAnswerType.setImageResource(ResR.drawable.label_answer_chinese)
        } else {
            learningBinding.ivAnswerType.setImageResource(ResR.drawable.label_answer_english)
        }
        //设置当前题目进度
        learningBinding.tvTopicProgress.text = "${videoInfo?.lIndex}/${videoInfo?.lTotal}"
        //设置收藏状态
        if (videoInfo?.stored == "1") {
            learningBinding.ivLearningCollect.setImageResource(ResR.drawable.icon_favorite_success)
        } else {
            learningBinding.ivLearningCollect.setImageResource(ResR.drawable.icon_favorite)
        }
        //字幕相关
        switchLanguage()
        //处理答案
        controlShowAnswerByLanguage()
    }

    private fun controlSubtitleShow(isOpenSubtitle: Boolean) {
        // Besides recording the choice, this call swaps the top icons for the answering stage:
        // feedback, share and progress appear and the settings icon is hidden.
        isCaptions = if (isOpenSubtitle) 1 else  0

        learningBinding.ivFeedback.visibility = View.VISIBLE
        learningBinding.ivShare.visibility = View.VISIBLE
        learningBinding.ivLearningSetting.visibility = View.GONE
        learningBinding.tvTopicProgress.visibility = View.VISIBLE
        LearningViewUtil.controlSubtitleShow(learningBinding, isOpenSubtitle)
    }

    private fun controlAnswerShow(direction: Int) {
        // The two callbacks route the result change and the answer submit back to this page, where
        // submitAnswerResult adds the vid, lid, language and caption flag.
        LearningViewUtil.controlAnswerShow(this, learningBinding, videoInfo, direction ,isResultBlur,
            {
                changeResult(it)
            }, {
                submitAnswerResult(it)
            })
    }


    private fun changeResult(direction: Int) {
        LearningViewUtil.changeResult(this, direction, learningBinding)
    }

    private fun controlShowAnswerByLanguage() {
        // Each answer card is built through buildLeftAnswer or buildRightAnswer, whose click
        // handlers call controlAnswerShow with side 1 or 2.
        LearningViewUtil.controlShowAnswerByLanguage(learningBinding, isResultBlur, videoInfo,
            { buildLeftAnswer(it) }, { buildRightAnswer(it) })
    }

    fun controlShowAnswerTranslate(language: Int) {
        LearningViewUtil.controlShowAnswerTranslate(learningBinding, isResultBlur, language, videoInfo,
            { buildLeftAnswer(it) }, { buildRightAnswer(it) })
    }

    private fun buildLeftAnswer(answer: String) {
        LearningViewUtil.buildLeftAnswer(this, learningBinding, answer) {
            controlAnswerShow(1)
        }
    }

    private fun buildRightAnswer(answer: String) {
        LearningViewUtil.buildRightAnswer(this, learningBinding, answer) {
            controlAnswerShow(2)
        }
    }

    private fun buildSubtitle(subtitle: String) {
        // The flag is set before building, so a failed build is not tried again.
        isBuildSubtitle = true
        LearningViewUtil.buildSubtitle(this, learningBinding, subtitle)
    }

    private fun requestVideo() {
        val map = hashMapOf<String, String>().apply {
            // Asks for the item after the current lid/vid. The result arrives through videoData.
            this["lid"] = videoInfo?.lid.toString()
            this["vid"] = videoInfo?.vid?:""
        }
        viewModel.requestVideo(RequestParamsUtil.generateStringParams(map))
    }

    //继续播放暂停的视频
    override fun onResume() {
        // Only the first playthrough is auto-resumed. After it has completed, a pause from onPause
        // stays paused until the user presses play.
        super.onResume()
        if (isFirstPlay && viewBinding.videoPlayer.currentState == CURRENT_STATE_PAUSE) {
            play()
        }
    }

    //暂停视频
    override fun onPause() {
        super.onPause()
        if (viewBinding.videoPlayer.currentState == CURRENT_STATE_PLAYING) {
            pause()
        }
    }


    //点击返回键处理
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The normal back action runs only if the user confirms in the quit dialog, after the
        // player is released.
        CollectionQuitDialog(this, {
            releaseMemory()
            super.onBackPressed()
        }, CommonR.style.FullScreenDialogStyle).show()
    }

    fun releaseMemory() {
        // Every path that leaves the page on purpose calls this: back, quit, the finish dialog and
        // jumpNext.
        LearningViewUtil.releaseMemory(viewBinding.videoPlayer, learningBinding.ivShotVideoComplete)
    }

    override fun onDestroy() {
        // The countdown and popups are stopped, and the preload entry for this page's own URL is
        // dropped. The entry for the next item stays for the page that plays it.
        CountdownUtil.stopCountDownAndRelease()
        PreloadManager.getInstance(this).removePreloadTask(videoInfo?.videoUrl)
        WordPopWindowManager.close()
        scope.cancel()
        super.onDestroy()
    }
    override fun getPageName(): String {
        return "长视频同义替换答题页面"
    }

    private suspend fun addTask(): ITagTask {
        // Each task takes a snapshot of the current loop count and the duration, with 0 when
        // duration is null. A later change to currentLoopCount does not reach a task that is
        // already queued.
        val task = VideoLoopTask((++taskIndex).toString(), currentLoopCount, videoInfo?.duration ?: 0)
        taskQueue.enqueue(task)
        return task
    }

    override fun setViewModelClass() = SynonymVM::class.java

}
