/*
 * Runs one round of a two-player video quiz room. It plays the round's clip, then starts a
 * countdown and lets the local user pick the left or right answer, submits the pick, and polls the
 * room until the next round or the final result arrives. initData parses the room JSON from the
 * intent, starts playback and fills the player panels, and the first time the clip finishes the
 * polling and the timer start. Replies come back through ArenaLearningViewModel LiveData observers
 * registered in initViewModel, which update scores, open the countdown or result dialogs, or close
 * the page. The timer, video player and dialogs are shared state that releaseMemory tears down
 * before the page leaves or moves to the next round.
 */
package com.zalravia.one.module.arena.arenalearning

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.vo.common.bean.ArenaRoomInfo
import com.vo.common.bean.ArenaVideoInfo
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.one.R
import com.zalravia.one.custom.dialog.ArenaAnswerCountdownDialog
import com.zalravia.one.custom.dialog.ArenaResultDialog
import com.zalravia.one.custom.dialog.LeaveRoomDialog
import com.zalravia.one.databinding.ActivityArenaLearningBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ArenaLearningActivity : BaseActivity<ActivityArenaLearningBinding, ArenaLearningViewModel>() {
    private var arenaAnswerCountdownDialog: ArenaAnswerCountdownDialog? = null
    /**
     * Current room snapshot. The roomInfo observer replaces it when a later round arrives, and
     * jumpNext forwards that newer value.
     */
    lateinit var roomInfo: ArenaRoomInfo
    var leaveRoomDialog: LeaveRoomDialog? = null
    var arenaResultDialog: ArenaResultDialog? = null
    /**
     * Clip of the round this page was opened with. Unlike roomInfo, it is not replaced when a
     * later round arrives.
     */
    lateinit var videoInfo: ArenaVideoInfo
    /**
     * Remaining answer time in hundredths of a second, counted down by timerTask. It is also the
     * countdown bar's progress value.
     */
    var learningProgress: Int = 0
    /**
     * Set when the room reports status 5 or 6, and passed to ArenaResultDialog.
     */
    private var isRunAway = false
    /**
     * Decides which side holds the right answer: true puts en_answer on the left, false puts it on
     * the right. showVideoInfo picks it at random once per page.
     */
    var isResultBlur: Boolean = false
    /**
     * Local user's score as last drawn by showPlayerInfo. showAirplane adds new points to it for
     * display only.
     */
    var currentScore: Int = 0
    /**
     * startCountdown sets this to two thirds of the starting progress and secondNode to one third;
     * a 10 s clip (1000) gives 666 and 333.
     */
    var firstNode: Int = 0
    var userNo = ""
    var roomId = ""
    /**
     * Toggled by every switchSubtitleLanguage call; it is true while the English line is the one
     * shown.
     */
    private var isSubtitleOpen = false
    /**
     * Guard so each subtitle view gets its text and size only once per page;
     * isBuildChineseSubtitle does the same for the Chinese line.
     */
    private var isBuildSubtitle = false
    private var isAnswer = false
    /**
     * Round number this page was opened for. A room reply with a higher rounds value means the
     * next round is ready.
     */
    private var currentRound = 0
    /**
     * PreloadManager slot used for the next round's clip, taken from the global counter in
     * initView.
     */
    private var currentPosition: Int = 0
    /**
     * Win streak, seeded from the server in showRoomInfo and raised locally on each correct pick.
     */
    private var streakRound = 0
    private var subtitleTextSize: Float = 0F
    /**
     * Only the first time the clip finishes does the answer phase start; later completions come
     * from replays.
     */
    private var isFirstPlay = true
    private var isBuildChineseSubtitle = false
    var secondNode: Int = 0
    var screenWidth: Int = 0
    /**
     * True when the local user created the room, so creater fills the left panel and other fills
     * the right; false swaps them.
     */
    private var currentPlayer = true

    private var chineseSubtitleTextSize = 0F

    /**
     * Shared request map holding only roomId, reused by queryRoomInfo and leaveRoom.
     */
    val params = HashMap<String, String>()
    /**
     * Fires every 20 ms on the Timer thread and moves to the main thread to touch views. Each tick
     * removes 2, so 100 units drain per second: a 10 s clip starts at 1000 and reaches 0 after 500
     * ticks.
     */
    private val timerTask = object : TimerTask() {
        override fun run() {
            lifecycleScope.launch(Dispatchers.Main) {
                // Ticks already queued on the main thread can run after the timer was cancelled.
                // Stopping when timer is null keeps them from moving the bar or firing the timeout
                // a second time.
                if (timer == null) return@launch
                learningProgress -= 2
                // Reaching zero cancels and clears the timer before the timeout path, so
                // controlAnswerShow(3) runs once.
                if (learningProgress <= 0) {
                    timer?.cancel()
                    timer = null
                    viewBinding.arenaCountdownProgress.progress = 0
                    //答题超时
                    controlAnswerShow(3)
                } else {
                    viewBinding.arenaCountdownProgress.progress = learningProgress
                }
            }
        }
    }
    /**
     * Created with the page and set to null once cancelled; it is never rebuilt, so startCountdown
     * can schedule only while it is still non-null.
     */
    var timer: Timer? = Timer()
    var random = Random()
    override var isFullScreen = true
    override var orientationFlag = 2

    override fun initView() {
        //导航栏透明，且延伸到状态栏和导航栏区域
        immersive()
        //隐藏导航栏,隐藏状态栏
        setNavigationBar(false)
        setFullscreen(true)
        // Default round avatars, shown until showPlayerInfo loads the real head images.
        Glide.with(this).load(R.mipmap.icon_one_round).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaLeftLearningAvatar)
        Glide.with(this).load(R.mipmap.icon_one_round).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaRightLearningAvatar)
        initClick()
        screenWidth = resources.displayMetrics.widthPixels
        // Each page instance raises the global counter and keeps its own value, so successive
        // rounds use different preload positions.
        Constant.PRELOAD_POSITION++
        currentPosition = Constant.PRELOAD_POSITION
        val userInfo = DataBaseUtil.queryUserInfo()
        userNo = userInfo?.userNo ?: ""
        // GSYVideoType holds the show type statically, so it is set only when it differs.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A successful submit marks the local answer done and, for a positive score, plays the
        // +score animation. A failed submit changes nothing on screen.
        viewModel.submitAnswerResult.observe(this) {
            if (it.isSuccess) {
                isAnswer = true
                viewBinding.tvAnswerLeftState.text = "完成答题！"
                it.datas?.let { answerResult ->
                    if (answerResult.score > 0) {
                        showAirplane(answerResult.score)
                    }
                }
            }
        }
        // Opens the result dialog with the room id and whether the room ended by status 5 or 6.
        viewModel.arenaResult.observe(this) {
            it?.let {
                if (it.isSuccess) {
                    it.datas?.let {
                        BuriedPointUtil.addBuriedPoint("app_room_result", "房间页面展示结果")
                        arenaResultDialog = ArenaResultDialog(this, it, roomId, isRunAway, R.style.FullScreenTransparentDialogStyle)
                        arenaResultDialog?.show()
                    }
                }
            }
        }
        // Room polling loop: each reply either ends the page, asks for the result, starts the next
        // round, or schedules another poll. A failed reply is retried after 3 s.
        viewModel.roomInfo.observe(this) {
            if (it.isSuccess) {
                it.datas?.let {
                    // Status -2 closes the page the same way leaveRoom does, but with a toast and
                    // without the exit request to the server.
                    if (it.status == -2) {
                        ToastUtils.showShort(R.string.already_leave_room)
                        releaseMemory()
                        XEventBus.post("refresh_arena_info", "刷新竞技场信息")
                        leaveRoomDialog?.dismiss()
                        arenaResultDialog?.dismiss()
                        finish()
                        return@let
                    }
                    // Status 5 or 6 stops the countdown and requests the result; no further poll
                    // is scheduled from here.
                    if (it.status == 5 || it.status == 6) {
                        isRunAway = true
                        timer?.cancel()
                        timer = null
                        requestArenaResult()
                        return@let
                    }
                    // Status 3 or 4 shows the final opponent score when both players are present,
                    // marks both sides done, and requests the result without polling again.
                    if (it.status == 3 || it.status == 4) {
                        if (it.creater != null && it.other != null) {
                            showPlayerScore(it)
                        }
                        viewBinding.tvAnswerLeftState.text = "完成答题！"
                        viewBinding.tvAnswerRightState.text = "完成答题！"
                        requestArenaResult()
                        return@let
                    }
                    // A rounds value above this page's round means the server moved on. The branch
                    // stores the new snapshot for jumpNext, preloads its clip into this page's
                    // slot, and shows the countdown dialog, scheduling no further poll.
                    if (currentRound < it.rounds) {
                        roomInfo = it
                        showPlayerScore(it)
                        viewBinding.tvAnswerLeftState.text = "完成答题！"
                        viewBinding.tvAnswerRightState.text = "完成答题！"
                        PreloadManager.getInstance(this).addPreloadTask(it.currVideo.auth_video_url, currentPosition)
                        arenaAnswerCountdownDialog = ArenaAnswerCountdownDialog(this, R.style.FullScreenTransparentDialogStyle)
                        arenaAnswerCountdownDialog?.show()
                    } else {
                        // Same round still running. Once the opponent's answerflag is non-zero,
                        // the right panel is marked done and its score refreshed, then the room is
                        // polled again after 1 s. The opponent is other when the local user
                        // created the room, creater otherwise.
                        if (currentPlayer) {
                            if (it.other.answerflag != 0) {
                                viewBinding.tvAnswerRightState.text = "完成答题！"
                                showPlayerScore(it)
                            }
                        } else {
                            if (it.creater.answerflag != 0) {
                                viewBinding.tvAnswerRightState.text = "完成答题！"
                                showPlayerScore(it)
                            }
                        }
                        // The wait sleeps on the IO dispatcher so the main thread stays free; the
                        // query itself goes back to Main.
                        lifecycleScope.launch(Dispatchers.IO) {
                            Thread.sleep(1000)
                            withContext(Dispatchers.Main) { queryRoomInfo() }
                        }
                    }
                }
            } else {
                lifecycleScope.launch(Dispatchers.IO) {
                    Thread.sleep(3000)
                    withContext(Dispatchers.Main) {
                        queryRoomInfo()
                    }
                }
            }
        }
        // A room state of 3 from the view model triggers one extra poll after 1 s.
        viewModel.roomState.observe(this) {
            if (it == 3) {
                lifecycleScope.launch(Dispatchers.IO) {
                    Thread.sleep(1000)
                    withContext(Dispatchers.Main) { queryRoomInfo() }
                }
            }
        }
    }

    override fun initData() {
        // roomInfo and videoInfo must be set before autoPlayVideo and the UI setup, since both are
        // lateinit and read there. The JSON comes from the "roomInfo" extra, which jumpNext also
        // writes.
        roomInfo = GsonUtils.fromJson(intent.getStringExtra("roomInfo"), ArenaRoomInfo::class.java)
        roomId = roomInfo.roomId
        videoInfo = roomInfo.currVideo
        params["roomId"] = roomId
        autoPlayVideo()
        // Dispatchers.Main posts this block, so the subtitle, answer and panel setup run after
        // initData returns rather than inline.
        lifecycleScope.launch(Dispatchers.Main) {
            showVideoInfo()
            showRoomInfo()
        }
        VOStudyReportService.controlStudyReport(this, true)
    }

    /**
     * Sizes both round bars from the round count at 13 dp per earlier round; for example, round 4
     * gives (4 - 1) * 13 = 39 dp, while round 7 uses a fixed 81 dp. A null count leaves the bars
     * untouched.
     */
    private fun showAnswerProgress(rounds: Int?) {
        rounds?.let {
            if (it == 7) {
                var layoutParams = viewBinding.ivLeftProgress.layoutParams
                layoutParams.width = DisplayUtil.dp2px(81f)
                viewBinding.ivLeftProgress.layoutParams = layoutParams
                layoutParams = viewBinding.ivRightProgress.layoutParams
                layoutParams.width = DisplayUtil.dp2px(81f)
                viewBinding.ivRightProgress.layoutParams = layoutParams

                viewBinding.ivLeftProgress.visibility = View.VISIBLE
                viewBinding.ivRightProgress.visibility = View.VISIBLE
            } else {
                var layoutParams = viewBinding.ivLeftProgress.layoutParams
                layoutParams.width = DisplayUtil.dp2px(((it - 1) * 13).toFloat())
                viewBinding.ivLeftProgress.layoutParams = layoutParams
                layoutParams = viewBinding.ivRightProgress.layoutParams
                layoutParams.width = DisplayUtil.dp2px(((it - 1) * 13).toFloat())
                viewBinding.ivRightProgress.layoutParams = layoutParams

                viewBinding.ivLeftProgress.visibility = View.VISIBLE
                viewBinding.ivRightProgress.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills avatars, nicknames and scores with the local user on the left, and records the local
     * score in currentScore for showAirplane.
     */
    private fun showPlayerInfo(arenaRoomInfo: ArenaRoomInfo) {
        val creater = arenaRoomInfo.creater
        val other = arenaRoomInfo.other
        if (currentPlayer) {
            Glide.with(this).load(creater.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaLeftLearningAvatar)
            Glide.with(this).load(other.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaRightLearningAvatar)
            viewBinding.tvArenaLeftNickname.text = creater.nickname
            viewBinding.tvArenaRightNickname.text = other.nickname
            viewBinding.tvLeftScore.text = creater.score.toString()
            viewBinding.tvRightScore.text = other.score.toString()

            currentScore = creater.score
        } else {
            Glide.with(this).load(other.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaLeftLearningAvatar)
            Glide.with(this).load(creater.headImg).apply(RequestOptions.bitmapTransform(CircleCrop())).into(viewBinding.ivArenaRightLearningAvatar)
            viewBinding.tvArenaLeftNickname.text = other.nickname
            viewBinding.tvArenaRightNickname.text = creater.nickname
            viewBinding.tvLeftScore.text = other.score.toString()
            viewBinding.tvRightScore.text = creater.score.toString()

            currentScore = other.score
        }
    }

    /**
     * Refreshes only the opponent's score on the right; showAirplane updates the local score on
     * the left instead.
     */
    private fun showPlayerScore(arenaRoomInfo: ArenaRoomInfo) {
        if (currentPlayer) {
            viewBinding.tvRightScore.text = arenaRoomInfo.other.score.toString()
        } else {
            viewBinding.tvRightScore.text = arenaRoomInfo.creater.score.toString()
        }
    }

    /**
     * Sends the shared params map, which holds roomId only; replies arrive through the roomInfo
     * observer.
     */
    private fun queryRoomInfo() {
        viewModel.queryRoomInfo(RequestParamsUtil.generateStringParams(params))
    }

    /**
     * Builds its own map with the same roomId; the reply arrives through the arenaResult observer.
     */
    private fun requestArenaResult() {
        val params = HashMap<String, String>()
        params["roomId"] = roomId
        viewModel.requestArenaResult(RequestParamsUtil.generateStringParams(params))
    }

    /**
     * Derives round, side and streak from roomInfo before drawing the panels, since showPlayerInfo
     * depends on currentPlayer.
     */
    private fun showRoomInfo() {
        currentRound = roomInfo.rounds
        currentPlayer = roomInfo.creater.userNo == userNo
        streakRound = if (currentPlayer) roomInfo.creater.successive else roomInfo.other.successive

        showPlayerInfo(roomInfo)
        // Round counters (out of a fixed 7) and bars are shown only when the clip has a URL;
        // otherwise a data error toast appears. Round 1 hides the bars, and later rounds size them
        // through showAnswerProgress.
        if (!TextUtils.isEmpty(roomInfo.currVideo.auth_video_url)) {
            viewBinding.tvLeftAnswerCount.text = "${roomInfo.rounds}/7"
            viewBinding.tvRightAnswerCount.text = "${roomInfo.rounds}/7"
            if (roomInfo.rounds == 1) {
                viewBinding.ivLeftProgress.visibility = View.GONE
                viewBinding.ivRightProgress.visibility = View.GONE
            } else {
                showAnswerProgress(roomInfo.rounds)
            }
        } else
            ToastUtils.showShort(getString(R.string.data_mistake))
    }

    private fun initClick() {
        // The back icon opens LeaveRoomDialog rather than leaving directly.
        viewBinding.ivArenaLearningBack.onSingleClick(500, false) {
            BuriedPointUtil.addBuriedPoint("app_room_back", "房间页面点击返回")
            leaveRoomDialog = LeaveRoomDialog(this)
            leaveRoomDialog?.show()
        }
        viewBinding.ivLearningReplay.onSingleClick(500, false) { replay() }
        // A left tap is direction 1 and a right tap is direction 2; the timer's timeout uses 3.
        viewBinding.rlLearningLeftAnswer.onSingleClick(500, false) { controlAnswerShow(1) }
        viewBinding.rlLearningRightAnswer.onSingleClick(500, false) { controlAnswerShow(2) }
        // Pressing and releasing each toggle the subtitle, so the Chinese line shows only while
        // the button is held and English returns on release. Returning false leaves the touch
        // unconsumed.
        viewBinding.ivSwitchLanguage.setOnTouchListener { _, event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> lifecycleScope.launch(Dispatchers.Main) { switchSubtitleLanguage() }
                MotionEvent.ACTION_UP -> lifecycleScope.launch(Dispatchers.Main) { switchSubtitleLanguage() }
            }
            return@setOnTouchListener false
        }
        // Retry runs autoPlayVideo again, which sets up the source and the callback once more.
        viewBinding.ivRetry.onSingleClick(800, false) { autoPlayVideo() }
    }

    /**
     * The callback shows the replay button again when the replay finishes, since isFirstPlay is
     * false by then.
     */
    private fun replay() {
        viewBinding.videoPlayer.replay()
        viewBinding.ivLearningReplay.visibility = View.INVISIBLE
    }

    /**
     * Flips between the English line (tvArenaSubtitle) and the Chinese line (tvChineseSubtitle).
     * The first call, from showVideoInfo, opens English, and each later call swaps. Text and size
     * are filled lazily through the build flags, and any exception is logged as a tracking event
     * rather than thrown.
     */
    internal fun switchSubtitleLanguage() {
        try {
            if (isSubtitleOpen) {
                isSubtitleOpen = false
                //处理单语言资源的情况，默认展示的是英文字幕
                if (!isBuildSubtitle) {
                    isBuildSubtitle = true
                    viewBinding.tvArenaSubtitle.textSize = subtitleTextSize
                    viewBinding.tvArenaSubtitle.text = videoInfo.en_text
                    viewBinding.tvChineseSubtitle.textSize = subtitleTextSize - 1
                }
                // Chinese text is filled only the first time the Chinese line is shown.
                if (!isBuildChineseSubtitle) {
                    isBuildChineseSubtitle = true
                    viewBinding.tvChineseSubtitle.textSize = chineseSubtitleTextSize
                    viewBinding.tvChineseSubtitle.text = videoInfo.cn_text
                }
                //切换显示
                viewBinding.tvChineseSubtitle.visibility = View.VISIBLE
                viewBinding.tvArenaSubtitle.visibility = View.GONE
            } else {
                isSubtitleOpen = true
                if (!isBuildSubtitle) {
                    isBuildSubtitle = true
                    viewBinding.tvArenaSubtitle.textSize = subtitleTextSize
                    viewBinding.tvArenaSubtitle.text = videoInfo.en_text
                }
                //切换显示
                viewBinding.tvChineseSubtitle.visibility = View.GONE
                viewBinding.tvArenaSubtitle.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            BuriedPointUtil.addBuriedPoint("竞技场答题字幕开关异常", e.message ?: "")
        }
    }

    /**
     * isright is 1 for a correct pick and 2 for a wrong pick or a timeout; answerDuration is whole
     * seconds spent. The reply reaches the submitAnswerResult observer.
     */
    private fun submitAnswerResult(answer: Int, answerDuration: String) {
        val params = HashMap<String, String>()
        params["vid"] = videoInfo.vid
        params["roomId"] = roomId
        params["isright"] = answer.toString()
        params["answerDuration"] = answerDuration
        viewModel.submitArenaAnswer(RequestParamsUtil.generateStringParams(params))
    }

    /**
     * Plays the clip from the URL PreloadManager returns for it, and replaces the player callback
     * on every call.
     */
    private fun autoPlayVideo() {
        viewBinding.videoPlayer.setUp(PreloadManager.getInstance(this).getPlayUrl(videoInfo.auth_video_url), false, "竞技")
        viewBinding.videoPlayer.setNeedOrientationUtils(false) //不使用内部旋转放大窗口
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false) //失去音频焦点时不释放
        viewBinding.videoPlayer.startPlayLogic() //开始缓冲播放
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // The first time the clip ends, the answer phase opens: polling starts, and the answer
            // panels, the streak flame and the countdown appear. Clearing isFirstPlay means
            // replays only show the replay button.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (isFirstPlay) {
                    BuriedPointUtil.addBuriedPoint("app_room_begin", "房间页面开始答题")
                    queryRoomInfo()
                    viewBinding.rlLearningDetailControl.visibility = View.VISIBLE
                    showFire()
                    startCountdown()
                    isFirstPlay = false
                } else {
                    viewBinding.ivLearningReplay.visibility = View.VISIBLE
                }
            }

            // A playback error shows a toast and the retry button; the answer phase waits until a
            // later play finishes.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
                viewBinding.ivRetry.visibility = View.VISIBLE
            }
        })
    }

    /**
     * If the flame is already showing, only its text changes. Otherwise it appears with a fade and
     * a Lottie animation when the streak is above 1, for example after going from 1 to 2 on a
     * correct pick.
     */
    private fun showFire() {
        if (viewBinding.rlArenaFire.visibility == View.VISIBLE) viewBinding.tvStreakCount.text = "连赢${streakRound}"
        else
            if (streakRound > 1) {
                lifecycleScope.launch(Dispatchers.Main) {
                    viewBinding.tvStreakCount.text = "连赢${streakRound}"
                    viewBinding.rlArenaFire.visibility = View.VISIBLE
                    YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(viewBinding.rlArenaFire)
                    viewBinding.lottieFire.setAnimation("fire.json")
                    viewBinding.lottieFire.repeatMode = LottieDrawable.RESTART
                    viewBinding.lottieFire.playAnimation()
                }
            }
    }

    /**
     * Stops the animation and hides the flame; does nothing if the flame is not visible.
     */
    private fun hideFire() {
        if (viewBinding.rlArenaFire.visibility == View.VISIBLE) {
            if (viewBinding.lottieFire.isAnimating) viewBinding.lottieFire.cancelAnimation()
            viewBinding.rlArenaFire.visibility = View.INVISIBLE
        }
    }

    /**
     * Shows +score and writes currentScore + score into the left score, then fades out after 3 s
     * and hides after another 1 s. Example: currentScore 20 and score 5 show 25, while
     * currentScore itself stays 20.
     */
    @SuppressLint("SetTextI18n")
    private fun showAirplane(score: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            viewBinding.tvAirplane.text = "+$score"
            viewBinding.llAirplane.visibility = View.VISIBLE
            YoYo.with(Techniques.FadeIn).duration(1000).repeat(0).playOn(viewBinding.llAirplane)
            viewBinding.tvLeftScore.text = (currentScore + score).toString()
            delay(3000)
            YoYo.with(Techniques.FadeOut).duration(1000).repeat(0).playOn(viewBinding.llAirplane)
            delay(1000)
            viewBinding.llAirplane.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the bar to duration * 100 units; at 2 units per 20 ms tick, that lasts the clip length
     * in seconds. Example: duration 10 gives 1000, firstNode 666 and secondNode 333.
     */
    private fun startCountdown() {
        learningProgress = videoInfo.duration * 100
        viewBinding.arenaCountdownProgress.progress = learningProgress
        viewBinding.arenaCountdownProgress.max = learningProgress
        val firstNodeProgress = learningProgress / 3
        firstNode = firstNodeProgress * 2
        secondNode = firstNodeProgress
        // The single task instance starts at once and repeats every 20 ms.
        timer?.schedule(timerTask, 0, 20)
    }

    /**
     * Picks the correct side at random, sizes the subtitles from the English text (the Chinese one
     * is one unit smaller), opens the English subtitle and lays out the answers.
     */
    private fun showVideoInfo() {
        isResultBlur = random.nextBoolean()
        subtitleTextSize = DisplayUtil.calculateSubtitleTextSize(videoInfo.en_text)
        chineseSubtitleTextSize = subtitleTextSize - 1
        switchSubtitleLanguage()
        controlShowAnswerByLanguage()
    }

    /**
     * Ends the round for a tap (1 left, 2 right) or a timeout (3). It stops the countdown,
     * computes whole seconds used and locks both panels, then colors the panels, plays a sound,
     * updates the streak flame and submits. isResultBlur decides which side is correct.
     */
    internal fun controlAnswerShow(direction: Int) {
        BuriedPointUtil.addBuriedPoint("app_video_answer_selected", "选择答案")
        lifecycleScope.launch(Dispatchers.Main) {
            timer?.cancel()
            timer = null
            // Elapsed time is duration minus the remaining whole seconds. Example: duration 10 and
            // learningProgress 650 give 6.5, rounded down to 6, so answerDuration is 4. On a
            // timeout the remaining time is 0 and the full duration is sent.
            val progress = BigDecimal(learningProgress).divide(BigDecimal(100)).setScale(0, RoundingMode.DOWN)
            val answerDuration = BigDecimal(videoInfo.duration).subtract(progress)
            // Turning off clicks keeps a second tap from answering the same round again.
            viewBinding.rlLearningLeftAnswer.isClickable = false
            viewBinding.rlLearningRightAnswer.isClickable = false
            val answerDurationString = answerDuration.toPlainString()
            when (direction) {
                1 -> {
                    // When isResultBlur is true, the left panel holds en_answer, so a left tap
                    // counts as correct.
                    if (isResultBlur) {

                        streakRound++
                        showFire()
                        SoundEffectUtil.playCorrectSoundEffect(this@ArenaLearningActivity, lifecycleScope)
                        submitAnswerResult(1, answerDurationString)
                        viewBinding.tvArenaLeftAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.ivArenaLeftAnswerTag.setImageResource(R.drawable.icon_answer_correct)
                        viewBinding.rlLearningLeftAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_correct)
                    } else {
                        hideFire()
                        SoundEffectUtil.playMistakeSoundEffect(this@ArenaLearningActivity, lifecycleScope)
                        submitAnswerResult(2, answerDurationString)
                        viewBinding.tvArenaLeftAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.ivArenaLeftAnswerTag.setImageResource(R.drawable.icon_answer_mistake)
                        viewBinding.rlLearningLeftAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_mistake_bg)
                    }
                }
                // Mirror of the left case: with isResultBlur false, the right panel holds
                // en_answer.
                2 -> {
                    if (isResultBlur) {
                        hideFire()
                        SoundEffectUtil.playMistakeSoundEffect(this@ArenaLearningActivity, lifecycleScope)
                        submitAnswerResult(2, answerDurationString)
                        viewBinding.tvArenaRightAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.ivArenaRightAnswerTag.setImageResource(R.drawable.icon_answer_mistake)
                        viewBinding.rlLearningRightAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_mistake_bg)
                    } else {
                        streakRound++
                        showFire()
                        SoundEffectUtil.playCorrectSoundEffect(this@ArenaLearningActivity, lifecycleScope)
                        submitAnswerResult(1, answerDurationString)
                        viewBinding.tvArenaRightAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.ivArenaRightAnswerTag.setImageResource(R.drawable.icon_answer_correct)
                        viewBinding.rlLearningRightAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_correct)
                    }
                }
                // A timeout always submits 2 and plays the mistake sound. Both panels are then
                // revealed, with en_answer's side marked correct.
                3 -> {
                    SoundEffectUtil.playMistakeSoundEffect(this@ArenaLearningActivity, lifecycleScope)
                    if (isResultBlur) {
                        hideFire()
                        submitAnswerResult(2, answerDurationString)
                        viewBinding.tvArenaLeftAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.tvArenaRightAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.rlLearningLeftAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_correct)
                        viewBinding.rlLearningRightAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_mistake_bg)
                        viewBinding.ivArenaLeftAnswerTag.setImageResource(R.drawable.icon_answer_correct)
                        viewBinding.ivArenaRightAnswerTag.setImageResource(R.drawable.icon_answer_mistake)
                    } else {
                        hideFire()
                        submitAnswerResult(2, answerDurationString)
                        viewBinding.tvArenaLeftAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.tvArenaRightAnswer.setTextColor(ContextCompat.getColor(this@ArenaLearningActivity, R.color.white))
                        viewBinding.rlLearningLeftAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_mistake_bg)
                        viewBinding.rlLearningRightAnswer.background = ContextCompat.getDrawable(this@ArenaLearningActivity, R.drawable.learning_answer_correct)
                        viewBinding.ivArenaLeftAnswerTag.setImageResource(R.drawable.icon_answer_mistake)
                        viewBinding.ivArenaRightAnswerTag.setImageResource(R.drawable.icon_answer_correct)
                    }
                }
            }
            viewBinding.ivArenaLeftAnswerTag.visibility = View.VISIBLE
            viewBinding.ivArenaRightAnswerTag.visibility = View.VISIBLE
            // After 300 ms the subtitle block fades in, revealing the clip's text.
            delay(300)
            viewBinding.rlLearningSubtitle.visibility = View.VISIBLE
            YoYo.with(Techniques.FadeIn).duration(300).repeat(0).playOn(viewBinding.rlLearningSubtitle)
        }
    }

    /**
     * Places en_answer and en_answer_blur on the sides chosen by isResultBlur, each sized from its
     * own text.
     */
    private fun controlShowAnswerByLanguage() {
        if (isResultBlur) {
            viewBinding.tvArenaLeftAnswer.textSize = DisplayUtil.calculateAnswerTextSize(videoInfo.en_answer)
            viewBinding.tvArenaLeftAnswer.text = videoInfo.en_answer
            viewBinding.tvArenaRightAnswer.textSize = DisplayUtil.calculateAnswerTextSize(videoInfo.en_answer_blur)
            viewBinding.tvArenaRightAnswer.text = videoInfo.en_answer_blur
        } else {
            viewBinding.tvArenaLeftAnswer.textSize = DisplayUtil.calculateAnswerTextSize(videoInfo.en_answer_blur)
            viewBinding.tvArenaLeftAnswer.text = videoInfo.en_answer_blur
            viewBinding.tvArenaRightAnswer.textSize = DisplayUtil.calculateAnswerTextSize(videoInfo.en_answer)
            viewBinding.tvArenaRightAnswer.text = videoInfo.en_answer
        }
    }

    //主动退出房间
    fun leaveRoom() {
        // Sends the exit request with the shared roomId map, then releases the player and timer,
        // posts refresh_arena_info, closes any open dialogs and finishes.
        viewModel.exitArenaRoom(RequestParamsUtil.generateStringParams(params))
        releaseMemory()
        XEventBus.post("refresh_arena_info", "刷新竞技场信息")
        leaveRoomDialog?.dismiss()
        arenaResultDialog?.dismiss()
        finish()
    }

    /**
     * Opens a new instance of this page with the latest roomInfo, which holds the next round's
     * snapshot if the observer stored one, and closes this one after releasing its player.
     */
    fun jumpNext() {
        releaseMemory()
        val intent = Intent(this, ArenaLearningActivity::class.java)
        intent.putExtra("roomInfo", GsonUtils.toJson(roomInfo))
        startActivity(intent)
        finish()
    }

    /**
     * Stops the countdown, closes the countdown dialog and releases the player. A frame capture is
     * requested before release so a still image can cover the video area, and any exception from
     * it is ignored. Clearing the callback detaches this page's completion and error handling from
     * the player.
     */
    private fun releaseMemory() {
        timer?.cancel()
        timer = null
        arenaAnswerCountdownDialog?.dismiss()
        try {
            viewBinding.videoPlayer.taskShotPic { bitmap ->
                if (viewBinding.lottieFire.isAnimating) viewBinding.lottieFire.cancelAnimation()
                viewBinding.ivArenaShotVideo.setImageBitmap(bitmap)
                viewBinding.ivArenaShotVideo.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    /**
     * Closes the countdown dialog before the activity window goes away, then drops the preload
     * task keyed by roomInfo's clip URL.
     */
    override fun onDestroy() {
        arenaAnswerCountdownDialog?.dismiss()
        //清除缓冲视频
        PreloadManager.getInstance(this).removePreloadTask(roomInfo.currVideo.auth_video_url)
        super.onDestroy()
    }

    override fun setViewBinding() = ActivityArenaLearningBinding.inflate(layoutInflater)

    override fun setViewModelClass(): Class<ArenaLearningViewModel> = ArenaLearningViewModel::class.java

    /**
     * Back presses are swallowed; leaving goes through the back icon and LeaveRoomDialog.
     */
    override fun onBackPressed() {

    }

    override fun getPageName(): String = "竞技场答题页面"
}
