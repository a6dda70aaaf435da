/*
 * Plays one learning video full screen, then lets the user choose whether to show subtitles,
 * answer a two-choice question, and move on to the next video by starting a new instance of this
 * same screen. initData parses the video from the intent extra and starts playback at once. It
 * then loads the user from the database and asks the view model for the following video, while the
 * observers in initViewModel react to the view model's LiveData and to event-bus messages. Going
 * to the next video needs both the next-video request (videoRequestState) and the answer
 * submission (submitAnswerState) to reach 2. The flags isClickNext and isAutoNext remember a
 * pending request, so whichever response arrives last performs the jump. Most view building is
 * passed to LearningViewUtil, and loop replays are queued through a TaskQueue on a separate
 * coroutine scope.
 */
package com.zalravia.one.module.custom

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenResumed

import cc.taylorzhang.singleclick.onSingleClick

import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.vo.common.bean.UserInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.databinding.LayoutLearningVideoBinding
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.EncryptHelper
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.task.ITagTask
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.common.util.task.VideoLoopTask
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.dialog.AnalysisDialog
import com.zalravia.longvideo.dialog.BuyVipDialog
import com.zalravia.longvideo.dialog.LearningSettingDialog
import com.zalravia.longvideo.dialog.PracticeDialog
import com.zalravia.longvideo.dialog.VideoSettingDialog
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.ui.readfollow.ReadFollowActivity
import com.zalravia.longvideo.utils.CountdownUtil
import com.zalravia.longvideo.utils.view.LearningViewUtil
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityCustomLearningBinding
import com.zalravia.one.module.ranking.RankingActivity

import java.util.HashMap
import java.util.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomLearningActivity : BaseActivity<ActivityCustomLearningBinding, CustomLearningViewModel>() {

    /**
     * The video on this screen, parsed from the "videoInfo" extra. Its answer and text fields are
     * replaced in place with their decoded values in initData, before anything is displayed.
     */
    private var videoInfo: VideoInfo? = null

    /**
     * JSON of the next video delivered by the view model. jumpNext hands it to the new instance as
     * its extra, so it stays empty until videoData emits a non-empty URL.
     */
    private var videoInformation = ""

    /**
     * Set once retries have run out. The next videoData emission then jumps straight away, without
     * waiting for the answer submission.
     */
    private var isAutoNext = false
    /**
     * Set when the user taps next before both requests have finished. Each response observer then
     * checks the other request's state and jumps once both are at 2.
     */
    var isClickNext = false

    /**
     * Replays counted so far. The play button compares it with VideoUtils.getVideoLoopCount(), and
     * each VideoLoopTask receives a snapshot of it taken when the task is queued.
     */
    var currentLoopCount = 0

    /**
     * The English subtitle and the Chinese text are each built once and afterwards only shown or
     * hidden. isSubtitleOpen flips on every switchLanguage call.
     */
    private var isBuildSubtitle = false
    private var isBuildChineseSubtitle = false
    private var isSubtitleOpen = false

    /**
     * Chosen at random for each video in showVideoInfo. It decides which submitted value, 0 or 1,
     * matches the user's choice, and it is passed to every answer-layout helper.
     */
    var isResultBlur = false

    /**
     * Preload slot for this screen, copied from the global counter after initView increments it,
     * so each new instance takes the next slot.
     */
    private var currentPosition = 0

    /**
     * Manual retries made after a play error. The retry button gives up and moves to the next
     * video once this has reached 2.
     */
    private var retryCount = 0

    /**
     * True until the first playback completes. The first completion reveals the subtitle choice
     * instead of looping, and onResume resumes paused playback only while this is still true.
     */
    private var isFirstPlay = true
    /**
     * Keeps the "replay before answering" analytics event to at most one per screen.
     */
    var isFirstEvent = true

    /**
     * 1 when subtitles were opened and 0 otherwise. It is sent as isCaptions with the answer.
     */
    private var isCaptions = 0

    private var userInfo: UserInfo? = null

    /**
     * Counter that gives each queued loop task a distinct tag.
     */
    private var taskIndex = 0
    private val taskQueue = TaskQueue()
    /**
     * Scope used only for loop tasks. SupervisorJob keeps one failed child from cancelling the
     * others. The scope is cancelled only at destroy, so videoLoop guards its UI work with
     * whenResumed.
     */
    private val scope = CoroutineScope(SupervisorJob())

    lateinit var learningBinding: LayoutLearningVideoBinding

    var random = Random()

    private var isShowTipsAlready = false

    var learningSettingDialog: LearningSettingDialog? = null

    /**
     * Becomes true only after the user presses play or replay. Until then, automatic completions
     * never trigger videoLoop's replay.
     */
    var isCanLoop = false

    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        // Binds the shared learning layout to the same root view, so both bindings address views
        // in one hierarchy.
        learningBinding = LayoutLearningVideoBinding.bind(viewBinding.root)
        LearningViewUtil.init()
        initClick()
        // Incrementing before copying gives each instance a position one higher than the previous
        // screen's.
        Constant.PRELOAD_POSITION++
        currentPosition = Constant.PRELOAD_POSITION
        val fromAsset: Typeface = Typeface.createFromAsset(resources.assets, "inter_bold.otf")
        // The score switcher creates its text views from this factory. Each one uses the bundled
        // bold font at 14sp, centred, with 22px horizontal padding.
        learningBinding.tsLearningScore.setFactory {
            val textView = TextView(this)
            textView.typeface = fromAsset
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_58))
            textView.gravity = Gravity.CENTER
            textView.setPadding(22, 0, 22, 0)
            textView
        }
        // The show type is a static player setting shared by every player, so it is written only
        // when it differs from SCREEN_TYPE_FULL.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // When the next video arrives, it is queued for preloading at this screen's slot and kept
        // as JSON. An empty URL shows an error and sets the state to 3, which makes the next
        // button request again.
        viewModel.videoData.observe(this) {
            if (!TextUtils.isEmpty(it.videoUrl)) {
                PreloadManager.getInstance(this).addPreloadTask(it.videoUrl, currentPosition)
                videoInformation = GsonUtils.toJson(it)
                if (isAutoNext) {
                    jumpNext()
                } else {
                    // Without auto-next, the jump happens only if next was already tapped and the
                    // answer is at 2. If the answer is still pending, the submitAnswerResult
                    // observer performs the jump instead.
                    if (isClickNext && viewModel.submitAnswerState.value == 2) {
                        jumpNext()
                    }
                }
            } else {
                ToastUtils.showShort(getString(R.string.data_mistake))
                viewModel.videoRequestState.value = 3
            }
        }

        viewModel.freeTimesFinishState.observe(this) {
            if (it) {
                val buyVipDialog = BuyVipDialog(this, R.style.FullScreenDialogStyle)
                buyVipDialog.show()
            }
        }

        // On success the score text and the stored score are always updated. The coin total is
        // updated only when msg matches the fixed string checked here. A missing score falls back
        // to 0 before the user is saved to the database.
        viewModel.submitAnswerResult.observe(this) {
            if (it.isSuccess) {
                learningBinding.tsLearningScore.setText(it.datas?.totalOneScore.toString())
                if (it.datas?.msg == "正确") {
                    userInfo?.oneCoin = it.datas?.totalCoin ?: 0
                }
                userInfo?.oneScore = it.datas?.totalOneScore ?: 0L
                userInfo?.let { user -> DataBaseUtil.updateUserInfo(user) }
                // Mirror of the check in videoData: the jump happens here when next was tapped and
                // the video request already reached 2.
                if (isClickNext) {
                    if (viewModel.videoRequestState.value == 2) {
                        jumpNext()
                    }
                }
            }
        }

        // The stored flag "1" or "0" is changed only after the server replies, and the collect
        // button reads that flag to decide whether to collect or cancel.
        viewModel.collectVideoData.observe(this) {
            if (it.isSuccess) {
                videoInfo?.stored = "1"
                ToastUtils.showShort("收藏成功")
                learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite_success)
            }
        }

        viewModel.cancelCollectVideoData.observe(this) {
            if (it.isSuccess) {
                videoInfo?.stored = "0"
                ToastUtils.showShort("取消收藏成功")
                learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite)
            }
        }

        // A refreshed user, for example after a VIP purchase, redraws the header and requests a
        // fresh next video. That request replaces videoInformation when it returns.
        viewModel.userInfoData.observe(this) {
            if (it != null) {
                userInfo = it
                showUserInfo()
                viewModel.requestVideo(RequestParamsUtil.generateStringParams(HashMap()))
            }
        }

        // Whichever request reaches 2 or 3 first hides the loading dialog that the next button
        // shows.
        viewModel.videoRequestState.observe(this) {
            if (it == 2 || it == 3) {
                controlShowLoading(false)
            }
        }

        viewModel.submitAnswerState.observe(this) {
            if (it == 2 || it == 3) {
                controlShowLoading(false)
            }
        }

        // With read-follow uses remaining, the read-follow screen opens. Otherwise the user is
        // routed to the VIP purchase page with an analytics event.
        viewModel.readFollowTimesData.observe(this) {
            if (it.remaining > 0) {
                jumpReadFollow()
            } else {
                BuriedPointUtil.addBuriedPoint(
                    "app_video_answer_reading_vip",
                    "学习页面点击跟读_进入VIP页面"
                )
                RouteFactory.goBuyVip("ReadFollow")
            }
        }

        // Any change to the loop setting resets the replay counter, so counting starts again under
        // the new limit.
        XEventBus.observe<Int>(this, "video_change_loop_count") { count ->
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }

        // A new speed is applied at once only while the video is playing. The event string is
        // parsed with toFloat.
        XEventBus.observe<String>(this, "video_change_speed") { speed ->
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                viewBinding.videoPlayer.setSpeedPlaying(speed.toFloat(), true)
            }
        }

        // Both events re-fetch the user, which runs the userInfoData observer and from there a new
        // video request.
        XEventBus.observe<String>(this, "buy_vip_success") {
            viewModel.requestUserInfo()
        }

        XEventBus.observe<String>(this, "refresh_user_info") {
            viewModel.requestUserInfo()
        }
    }

    /**
     * A dialog is shown only when none exists, so repeated next taps don't stack loading dialogs.
     */
    private fun controlShowLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            if (loadingDialog == null) {
                showLoading()
            }
        } else {
            hideLoading()
        }
    }

    override fun initData() {
        // Reads the tips flag from key-value storage, defaulting to false.
        isShowTipsAlready = XKeyValue.getBoolean("is_tips_show", false)
        videoInfo = GsonUtils.fromJson(intent.getStringExtra("videoInfo"), VideoInfo::class.java)
        // Playback starts before the IO work, so the video does not wait for the database or
        // decoding.
        autoPlayVideo()
        // The user query and field decoding run on IO. The first video request, which passes true
        // as its second argument, and the drawing of the header and answers happen on Main only
        // after decoding, so the views never see encoded text.
        lifecycleScope.launch(Dispatchers.IO) {
            userInfo = DataBaseUtil.queryUserInfo()
            decodeVideoInfo(videoInfo)
            withContext(Dispatchers.Main) {
                viewModel.requestVideo(RequestParamsUtil.generateStringParams(HashMap()), true)
                showUserInfo()
                showVideoInfo()
            }
        }
    }

    /**
     * VIP users have both remaining-times labels hidden. Others see the "times" value from
     * key-value storage in both labels. The score always comes from userInfo.
     */
    fun showUserInfo() {
        if (userInfo?.vipflag == 1) {
            learningBinding.tvRemainingTimes.visibility = View.GONE
            learningBinding.tvRemainingTime.visibility = View.GONE
        } else {
            learningBinding.tvRemainingTimes.text = XKeyValue.getInt("times").toString()
            learningBinding.tvRemainingTime.text = XKeyValue.getInt("times").toString()
        }
        learningBinding.tsLearningScore.setText(userInfo?.oneScore.toString())
    }

    /**
     * Overwrites each encoded text field with its decoded value. A null videoInfo turns every line
     * into a no-op.
     */
    private fun decodeVideoInfo(videoInfo: VideoInfo?) {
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
        // Releases the player and its frame before finishing. The 2000 ms guard blocks double
        // taps.
        learningBinding.ivLearningBack.onSingleClick(2000, false) {
            releaseMemory()
            finish()
        }

        // Creates a new settings dialog on every tap and keeps only the latest one in
        // learningSettingDialog.
        learningBinding.ivLearningSetting.onSingleClick(500, false) {
            learningSettingDialog =
                LearningSettingDialog(this, videoInfo, R.style.FullScreenTransparentDialogStyle)
            learningSettingDialog?.show()
        }

        // Chooses collect or cancel from the stored flag. The icon changes only in the observers,
        // after the server confirms.
        learningBinding.ivLearningCollect.onSingleClick(500, false) {
            if (videoInfo?.stored == "1") {
                cancelCollectVideo()
            } else {
                collectVideo()
            }
        }

        learningBinding.ivPractice.onSingleClick(1000, false) {
            val practiceDialog = PracticeDialog(this, GsonUtils.toJson(videoInfo))
            practiceDialog.show()
        }

        learningBinding.rlLearningScore.onSingleClick(500, false) {
            startActivity(Intent(this, RankingActivity::class.java))
        }

        // One button toggles pause, play and replay depending on the player's current state.
        learningBinding.ivVideoPlay.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint(
                "app_video_answer_watch_again",
                "答题页面重新播放"
            )
            if (isFirstEvent) {
                if (learningBinding.llChoiceSubtitle.visibility == View.VISIBLE) {
                    isFirstEvent = false
                    BuriedPointUtil.addBuriedPoint(
                        "app_unanswered_replay",
                        "未开始答题重播视频"
                    )
                }
            }
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                pause()
            } else {
                // Any press that resumes playback allows later automatic completions to loop.
                isCanLoop = true
                if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    // With a loop setting of 2, replays after completion move the counter 0→1→2,
                    // and the next press resets it to 0.
                    if (currentLoopCount >= VideoUtils.getVideoLoopCount()) {
                        currentLoopCount = 0
                    } else {
                        currentLoopCount++
                    }
                    replay()
                } else {
                    play()
                }
            }
        }

        learningBinding.ivVideoSetting.onSingleClick(500, false) {
            val videoSettingDialog =
                VideoSettingDialog(this, R.style.FullScreenTransparentDialogStyle)
            videoSettingDialog.show()
        }

        learningBinding.rlEnterCollection.onSingleClick(2000, false) {
            RouteFactory.goPageWithScheme("one:///longVideo/collectionVideo?lid=${videoInfo?.lid}")
        }

        // Toggles the answer language between 0 and 1, sets the matching label, then rebuilds the
        // answers in that language.
        learningBinding.ivAnswerType.onSingleClick(1000, false) {
            if (VideoUtils.getLanguage() == 0) {
                VideoUtils.changeLanguage(1)
                learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_english)
                controlShowAnswerByLanguage()
            } else {
                VideoUtils.changeLanguage(0)
                learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_chinese)
                controlShowAnswerByLanguage()
            }
        }

        // Subtitles are allowed for VIPs or when "times" is above 0. Only non-VIP users report a
        // use. The answer countdown starts either way once subtitles open.
        learningBinding.clOpenSubtitle.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint(
                "APP_VIDEO_STUDY_SELECT_CAPTION",
                "开启字幕答题"
            )
            if (userInfo?.vipflag == 1 || XKeyValue.getInt("times") > 0) {
                controlSubtitleShow(true)
                startCountdown()
                if (userInfo?.vipflag != 1) {
                    viewModel.reportTimes()
                }
            } else {
                LearningViewUtil.showBuyVipDialog(this)
            }
        }

        // Answering without subtitles starts the countdown and uses up no times.
        learningBinding.tvNotOpenSubtitle.onSingleClick(1000, false) {
            BuriedPointUtil.addBuriedPoint(
                "APP_VIDEO_STUDY_SELECT_NO_CAPTION",
                "不开启字幕答题"
            )
            controlSubtitleShow(false)
            startCountdown()
        }

        // Opening subtitles later through this icon uses the same rule but does not restart the
        // countdown.
        learningBinding.ivShowSubtitle.onSingleClick(1000, false) {
            if (userInfo?.vipflag == 1 || XKeyValue.getInt("times") > 0) {
                controlSubtitleShow(true)
                if (userInfo?.vipflag != 1) {
                    viewModel.reportTimes()
                }
            } else {
                LearningViewUtil.showBuyVipDialog(this)
            }
        }

        learningBinding.tvRemainingTimes.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTimes, this)
        }

        learningBinding.tvRemainingTime.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTime, this)
        }

        // Direction 1 is the left answer and 2 the right. The countdown's timeout passes 3.
        learningBinding.rlLeftAnswer.onSingleClick(500, false) {
            controlAnswerShow(1)
        }

        learningBinding.rlRightAnswer.onSingleClick(500, false) {
            controlAnswerShow(2)
        }

        // Pressing shows the translated answers (1) and releasing restores them (0). Each edge
        // also calls switchLanguage, which flips the subtitle view. Returning false leaves the
        // touch unconsumed.
        learningBinding.ivSwitchLanguage.setOnTouchListener { _, motionEvent ->
            when (motionEvent?.action) {
                MotionEvent.ACTION_DOWN -> {
                    switchLanguage()
                    controlShowAnswerTranslate(1)
                }

                MotionEvent.ACTION_UP -> {
                    switchLanguage()
                    controlShowAnswerTranslate(0)
                }
            }
            return@setOnTouchListener false
        }

        learningBinding.ivAnalysis.onSingleClick(500, false) {
            BuriedPointUtil.addBuriedPoint(
                "app_video_answer_analysis",
                "学习页面点击解析"
            )
            // Opens the analysis dialog for this video's vid, or an empty string when it is
            // missing.
            val dialog = AnalysisDialog(this, videoInfo?.vid ?: "", R.style.FullScreenDialogStyle)
            dialog.show()
        }

        learningBinding.ivRetry.onSingleClick(800, false) {
            // Example: the first two taps raise the count to 1 and then 2 and reload this same
            // video. The third tap finds 2 and moves to the next video.
            if (retryCount == 2) {
                retryFailedJumpNext()
            } else {
                retryCount++
                autoPlayVideo()
            }
            learningBinding.ivRetry.visibility = View.GONE
        }

        learningBinding.ivNext.onSingleClick(800, false) {
            BuriedPointUtil.addBuriedPoint(
                "app_video_answer_next", "点击下个视频"
            )
            // Jumps at once only when both requests are at 2. Otherwise it marks next as pending,
            // shows loading, and re-sends any request left at 3.
            if (viewModel.videoRequestState.value == 2 && viewModel.submitAnswerState.value == 2) {
                jumpNext()
            } else {
                isClickNext = true
                controlShowLoading(true)
                if (viewModel.videoRequestState.value == 3) {
                    viewModel.requestVideo(RequestParamsUtil.generateStringParams(HashMap()))
                }
                if (viewModel.submitAnswerState.value == 3) {
                    // The resubmitted value is 1 when selectAnswer equals isResultBlur and 0
                    // otherwise. For example, selected with blur gives 1, and unselected without
                    // blur also gives 1.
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

    /**
     * play, replay and pause each set the play-button icon to match the player.
     */
    fun replay() {
        viewBinding.videoPlayer.replay()
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    private fun play() {
        viewBinding.videoPlayer.play()
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    private fun pause() {
        viewBinding.videoPlayer.onVideoPause()
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
    }

    /**
     * Each call flips isSubtitleOpen. The open branch shows the Chinese text and the other shows
     * the English subtitle, building each view at most once. Exceptions are reported as an
     * analytics event instead of escaping.
     */
    private fun switchLanguage() {
        try {
            if (isSubtitleOpen) {
                BuriedPointUtil.addBuriedPoint(
                    "app_video_answer_subtitle_on",
                    "开启字幕"
                )
                isSubtitleOpen = false
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext.orEmpty())
                }
                if (!isBuildChineseSubtitle) {
                    isBuildChineseSubtitle = true
                    learningBinding.tvChineseSubtitle.text = videoInfo?.cntext
                }
                learningBinding.tvChineseSubtitle.visibility = View.VISIBLE
                learningBinding.tbSubtitle.visibility = View.GONE
            } else {
                BuriedPointUtil.addBuriedPoint(
                    "app_video_answer_subtitle_off",
                    "关闭字幕"
                )
                isSubtitleOpen = true
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext.orEmpty())
                }
                learningBinding.tbSubtitle.visibility = View.VISIBLE
                learningBinding.tvChineseSubtitle.visibility = View.GONE
            }
        } catch (e: Exception) {
            BuriedPointUtil.addBuriedPoint("学习模式字幕开关异常", e.message.toString())
        }
    }

    /**
     * Replaces this screen with a new instance carrying the next video's JSON. The player is
     * released first so two players don't run at once.
     */
    private fun jumpNext() {
        releaseMemory()
        val intent = Intent(this, CustomLearningActivity::class.java)
        intent.putExtra("videoInfo", videoInformation)
        startActivity(intent)
        finish()
    }

    /**
     * Opens read-follow on top of this screen without finishing it, passing the current video as
     * JSON.
     */
    private fun jumpReadFollow() {
        BuriedPointUtil.addBuriedPoint(
            "app_video_answer_reading",
            "学习页面点击跟读_可以进入跟读页面"
        )
        val intent = Intent(this, ReadFollowActivity::class.java)
        intent.putExtra("videoInfo", GsonUtils.toJson(videoInfo))
        startActivity(intent)
    }

    /**
     * If the next video is ready, it jumps. Otherwise isAutoNext lets the videoData observer jump
     * later. When the state is 1, it only shows loading and waits rather than sending another
     * request.
     */
    private fun retryFailedJumpNext() {
        if (viewModel.videoRequestState.value == 2) {
            jumpNext()
        } else {
            isAutoNext = true
            if (viewModel.videoRequestState.value != 1) {
                controlShowLoading(true)
                viewModel.requestVideo(RequestParamsUtil.generateStringParams(HashMap()))
            } else {
                controlShowLoading(true)
            }
        }
    }

    /**
     * Both collect calls send just the vid, empty when there is no video.
     */
    fun collectVideo() {
        val map = HashMap<String, Any>()
        map["vid"] = videoInfo?.vid ?: ""
        viewModel.collectVideo(RequestParamsUtil.generateStringParams(map))
    }

    fun cancelCollectVideo() {
        val map = HashMap<String, Any>()
        map["vid"] = videoInfo?.vid ?: ""
        viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(map))
    }

    /**
     * Sends the answer value as a string together with the current language and isCaptions. Unlike
     * the other requests, it uses generateParams.
     */
    private fun submitAnswerResult(answer: Int) {
        val map = HashMap<String, Any>()
        map["vid"] = videoInfo?.vid ?: ""
        map["answer"] = answer.toString()
        map["lang"] = VideoUtils.getLanguage()
        map["isCaptions"] = isCaptions
        viewModel.submitAnswer(RequestParamsUtil.generateParams(map))
    }

    private fun autoPlayVideo() {
        // The URL goes through the preload manager, so a copy preloaded by the previous screen can
        // be used.
        viewBinding.videoPlayer.setUp(
            PreloadManager.getInstance(this).getPlayUrl(videoInfo?.videoUrl),
            false,
            "学习"
        )
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()
        // The callback is set again on every retry, so only the latest one reacts to completion
        // and errors.
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
                // The first completion reveals the subtitle choice and the controls. Later
                // completions go to videoLoop.
                if (isFirstPlay) {
                    learningBinding.llChoiceSubtitle.visibility = View.VISIBLE
                    learningBinding.llVideoControl.visibility = View.VISIBLE
                    isFirstPlay = false
                } else {
                    videoLoop()
                }
            }

            // A play error shows the retry button, which calls this method again.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
                learningBinding.ivRetry.visibility = View.VISIBLE
            }
        })
    }

    private fun videoLoop() {
        // Queues a task and waits for its loop result off the main thread. The replay runs only
        // while the screen is resumed and the player is still completed, so a user action in
        // between is not overridden. A result of 1 replays without counting, 2 counts and replays,
        // and any other value stops.
        if (isCanLoop) {
            scope.launch {
                val taskMessage = addTask()
                val loopCount = taskMessage.await()
                withContext(Dispatchers.Main) {
                    val lifecycle = this@CustomLearningActivity.lifecycle
                    lifecycle.whenResumed {
                        if (loopCount == 1) {
                            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                replay()
                            }
                        } else if (loopCount == 2) {
                            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                currentLoopCount++
                                replay()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The countdown runs for the video duration, or 0 when that is missing. When it finishes, it
     * shows the answer as direction 3, the timeout case.
     */
    private fun startCountdown() {
        learningBinding.countdownProgress.visibility = View.VISIBLE
        CountdownUtil.startCountdown(
            this,
            learningBinding,
            videoInfo?.duration ?: 0
        ) { controlAnswerShow(3) }
    }

    fun showVideoInfo() {
        // isResultBlur is drawn before any answer is built, so every builder for this video sees
        // the same value.
        isResultBlur = random.nextBoolean()
        if (VideoUtils.getLanguage() == 0) {
            learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_chinese)
        } else {
            learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_english)
        }
        if (videoInfo?.stored == "1") {
            learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite_success)
        } else {
            learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite)
        }
        if (videoInfo?.lid != null) {
            if (ImmersionBar.hasNotchScreen(this)) {
                val height = ImmersionBar.getNotchHeight(this)
                val layoutParams =
                    learningBinding.tvEnterCollection.layoutParams as RelativeLayout.LayoutParams
                // The collection label is moved clear of the notch. For example, an 80px notch
                // gives a start margin of 96px.
                layoutParams.marginStart = height + 16
                learningBinding.tvEnterCollection.layoutParams = layoutParams
            }
            learningBinding.rlEnterCollection.visibility = View.VISIBLE
        }
        // On the first call isSubtitleOpen is false, so the English subtitle is shown and the flag
        // becomes true.
        switchLanguage()
        controlShowAnswerByLanguage()
    }

    private fun controlSubtitleShow(isOpenSubtitle: Boolean) {
        isCaptions = if (isOpenSubtitle) 1 else 0
        // Records isCaptions before the helper switches the views, so a later submission sends the
        // choice.
        LearningViewUtil.controlSubtitleShow(learningBinding, isOpenSubtitle)
    }

    private fun controlAnswerShow(direction: Int) {
        // The helper receives callbacks to change the shown result and to submit the answer value
        // it works out.
        LearningViewUtil.controlAnswerShow(
            this,
            learningBinding,
            videoInfo,
            direction,
            isResultBlur,
            { changeResult(it) },
            { submitAnswerResult(it) }
        )
    }

    private fun changeResult(direction: Int) {
        LearningViewUtil.changeResult(this, direction, learningBinding)
    }

    private fun controlShowAnswerByLanguage() {
        // Both language methods pass the left and right builders, so the helper decides which text
        // goes on which side.
        LearningViewUtil.controlShowAnswerByLanguage(
            learningBinding,
            isResultBlur,
            videoInfo,
            { buildLeftAnswer(it) },
            { buildRightAnswer(it) }
        )
    }

    private fun controlShowAnswerTranslate(language: Int) {
        LearningViewUtil.controlShowAnswerTranslate(
            learningBinding,
            isResultBlur,
            language,
            videoInfo,
            { buildLeftAnswer(it) },
            { buildRightAnswer(it) }
        )
    }

    private fun buildLeftAnswer(answer: String) {
        // Tapping a built answer selects that side through controlAnswerShow.
        LearningViewUtil.buildLeftAnswer(this, learningBinding, answer) { controlAnswerShow(1) }
    }

    private fun buildRightAnswer(answer: String) {
        LearningViewUtil.buildRightAnswer(this, learningBinding, answer) { controlAnswerShow(2) }
    }

    private fun buildSubtitle(subtitle: String) {
        // Marks the subtitle as built, so switchLanguage afterwards only toggles visibility.
        isBuildSubtitle = true
        LearningViewUtil.buildSubtitle(this, learningBinding, subtitle)
    }

    override fun onResume() {
        super.onResume()
        VOStudyReportService.controlStudyReport(this, true)
        // Resumes automatically only before the first completion. After that, playback resumes
        // only through the user or videoLoop.
        if (isFirstPlay && viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            play()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses only while playing, so completed or errored states are left unchanged.
        if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            pause()
        }
    }

    override fun onBackPressed() {
        // Releases the player before the default back handling finishes the screen.
        releaseMemory()
        super.onBackPressed()
    }

    private fun releaseMemory() {
        // Hands the player, with the completion frame view, to the helper.
        LearningViewUtil.releaseMemory(
            viewBinding.videoPlayer,
            learningBinding.ivShotVideoComplete
        )
    }

    override fun onDestroy() {
        // Stops the countdown, drops this video's preload task and closes any word popup before
        // the base teardown.
        CountdownUtil.stopCountDownAndRelease()
        PreloadManager.getInstance(this).removePreloadTask(videoInfo?.videoUrl)
        WordPopWindowManager.close()
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun addTask(): ITagTask {
        // Tags run "1", "2" and so on. The loop count is a snapshot taken at enqueue time, so
        // later changes don't affect a queued task, and the duration falls back to 0.
        val taskTag = (++taskIndex).toString()
        val loopCount = currentLoopCount
        val duration = videoInfo?.duration ?: 0
        val task = VideoLoopTask(taskTag, loopCount, duration)
        taskQueue.enqueue(task)
        return task
    }

    override var isFullScreen: Boolean = true

    override var orientationFlag: Int = 2

    /**
     * Inflates the page layout, which the learning binding then reuses in initView.
     */
    override fun setViewBinding(): ActivityCustomLearningBinding {
        return ActivityCustomLearningBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "学习页面"
    }

    override fun setViewModelClass(): Class<CustomLearningViewModel> {
        return CustomLearningViewModel::class.java
    }
}
