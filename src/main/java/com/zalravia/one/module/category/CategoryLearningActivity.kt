/*
 * Runs a one-video learning screen: it plays a video from the group passed as "gid", lets the user
 * open subtitles or skip them, shows two answer buttons, submits the chosen answer and then moves
 * to the next video by starting a fresh copy of itself. When the intent carries a VideoInfo JSON,
 * that video plays at once and its text fields are decoded on IO before showVideoInfo renders them
 * on Main. Otherwise the first fetched video is played and a second fetch is made. Every later
 * fetch result is preloaded and kept as JSON in nextVideoInfo, which jumpNext hands to the new
 * instance. So each instance owns one video and prefetches one more. The jump happens only when
 * the view model's videoRequestState and submitAnswerState have both reached 2, driven by the
 * isClickNext or isAutoNext flags. Repeat playback is queued through a TaskQueue on a private
 * coroutine scope.
 */
package com.zalravia.one.module.category

import com.alibaba.android.arouter.facade.annotation.Route
import com.vo.common.constant.RouteConfig
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.vo.common.bean.UserInfo
import com.vo.common.network.config.ApiConfig
import com.vo.common.util.DataBaseUtil
import com.vo.common.util.GsonUtils
import com.vo.common.util.factory.RouteFactory
import com.vo.common.util.getIntentStingValue
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.databinding.LayoutLearningVideoBinding
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.service.VOStudyReportService
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DisplayUtil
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
import com.zalravia.one.custom.dialog.AlbumFinishDialog
import com.zalravia.one.custom.dialog.VideoPayDialog
import com.zalravia.one.databinding.ActivityCategoryLearningBinding
import com.zalravia.one.module.ranking.RankingActivity
import java.util.HashMap
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Uses viewBinding, viewModel, loadingDialog, showLoading and hideLoading from BaseActivity; the
 * included learning layout is reached through a second binding on the same root.
 */
@Route(path = RouteConfig.CATEGORY_Study)
class CategoryLearningActivity :
    BaseActivity<ActivityCategoryLearningBinding, CategoryLearningViewModel>() {
    /**
     * Number of replays counted in the answer phase. The replay button raises it up to
     * VideoUtils.videoLoopCount and then wraps it to 0. A finished loop task overwrites it, and
     * the loop-count event resets it. Its value seeds each VideoLoopTask.
     */
    internal var currentLoopCount: Int = 0
    /**
     * Becomes true only when the user presses the play button while the video is not playing;
     * until then videoLoop returns at once, so automatic completions do not loop.
     */
    var isCanLoop: Boolean = false
    /**
     * Picked at random in showVideoInfo. On submit from the next button, the answer sent is 1
     * exactly when LearningViewUtil.selectAnswer equals this flag; for example selectAnswer false
     * with isResultBlur false sends 1.
     */
    var isResultBlur: Boolean = false

    /**
     * Set when the user presses next before both requests are ready; the video and answer
     * observers then call jumpNext once the other state has reached 2.
     */
    var isClickNext: Boolean = false
    /**
     * Makes the video observer call jumpNext right after storing the next fetched video; set by
     * review and retryFailedJumpNext.
     */
    var isAutoNext: Boolean = false
    var screenWidth: Int = 0
    var learningSettingDialog: LearningSettingDialog? = null
    lateinit var answerFont: Typeface
    lateinit var subtitleFont: Typeface
    var videoPayDialog: VideoPayDialog? = null
    /**
     * True when the intent video's index is not below groupCount, so no next video is fetched.
     * While true, answering and leaving show AlbumFinishDialog, and the video observer never
     * treats a result as the first video.
     */
    var isAlbumFinish: Boolean = false

    private var userInfo: UserInfo? = null
    private var videoInfo: VideoInfo? = null
    /**
     * Counts manual retries after play errors; when it reaches 2 the retry button moves on to the
     * next video instead.
     */
    private var retryCount = 0
    private var isShowTipsAlready = false
    /**
     * Guards that keep the English and Chinese subtitle views from being filled more than once per
     * instance.
     */
    private var isBuildSubtitle = false
    private var isBuildChineseSubtitle = false
    private var subtitleTextSize = 0f
    private lateinit var learningBinding: LayoutLearningVideoBinding
    private var isSubtitleOpen = false
    /**
     * Sent as "isCaptions" with the answer; controlSubtitleShow sets it to 1 or 0.
     */
    private var isCaptions = 0//是否打开字幕
    /**
     * JSON of the prefetched next video. It stays empty until the video observer stores one, and
     * in that case the new instance fetches its own video.
     */
    private var nextVideoInfo = ""
    private var gid: String? = ""
    var specialWord: String = ""
    var isFirstEvent: Boolean = true

    /**
     * True until the first playback completes. The first completion reveals the subtitle choice
     * and controls instead of looping, and onResume auto-resumes only while this is still true.
     */
    private var isFirstPlay = true

    var random: Random = Random()
    /**
     * Serialises loop requests; taskIndex gives each VideoLoopTask a tag "1", "2" and so on.
     */
    private val taskQueue = TaskQueue()
    private var taskIndex = 0
    /**
     * Has no dispatcher, so its coroutines run on Dispatchers.Default; videoLoop switches to Main
     * before touching views.
     */
    private val scope = CoroutineScope(SupervisorJob())
    override var isFullScreen = true

    override var orientationFlag = 2
    override fun setViewBinding(): ActivityCategoryLearningBinding {
        return ActivityCategoryLearningBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "分类学习页面"
    }

    override fun setViewModelClass(): Class<CategoryLearningViewModel> {
        return CategoryLearningViewModel::class.java
    }

    /**
     * Binds the included learning layout to the same root as viewBinding, so both bindings address
     * one view hierarchy. This must happen before initClick, whose listeners all use
     * learningBinding.
     */
    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        learningBinding = LayoutLearningVideoBinding.bind(viewBinding.root)
        LearningViewUtil.init()
        initClick()
        screenWidth = resources.displayMetrics.widthPixels

        val typeface = Typeface.createFromAsset(resources.assets, "inter_bold.otf")
        // The score view is a switcher; this factory builds each child TextView with the same bold
        // font, size and colour, so setText swaps between identically styled children. Padding is
        // in raw pixels.
        learningBinding.tsLearningScore.setFactory {
            val textView = TextView(this)
            textView.typeface = typeface
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.setTextColor(ContextCompat.getColor(this, R.color.black_58))
            textView.gravity = Gravity.CENTER
            textView.setPadding(22, 0, 22, 0)
            textView
        }

        // The show type is a global GSYVideoType setting, so it is forced to full screen for every
        // player this screen creates.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Handles every video fetch. With no current video and the album not finished, the result
        // is played, decoded and shown, and one more fetch is made to prefetch the following
        // video. Otherwise the result is preloaded and kept as nextVideoInfo for jumpNext.
        viewModel.videoData.observe(this) { response ->
            if (response.isSuccess) {
                response.datas?.let { videoInfo ->
                    if (!TextUtils.isEmpty(videoInfo.videoUrl)) {
                        //第一个视频直接播放否则保存要播放的视频
                        if (this.videoInfo == null && !isAlbumFinish) {
                            VOStudyReportService.controlStudyReport(this, true)
                            this.videoInfo = videoInfo
                            specialWord = this.videoInfo?.specialWord ?: ""
                            autoPlayVideo()
                            lifecycleScope.launch(Dispatchers.IO) {
                                decodeVideoInfo()
                                withContext(Dispatchers.Main) {
                                    showVideoInfo()
                                }
                            }
                            // Requests the next video right away, so nextVideoInfo is normally
                            // filled before the user finishes answering.
                            viewModel.requestVideo(gid ?: "")

                        } else {
                            // Raises the shared preload position by one per prefetched video so
                            // each URL gets its own slot in the preload queue.
                            Constant.PRELOAD_POSITION += 1
                            PreloadManager.getInstance(this)
                                .addPreloadTask(videoInfo.videoUrl, Constant.PRELOAD_POSITION)
                            nextVideoInfo = GsonUtils.toJson(videoInfo)
                        }
                        // A pending automatic jump goes at once. A user-requested jump waits until
                        // the answer submission state is also 2, and the answer observer covers
                        // the opposite order.
                        if (isAutoNext) {
                            jumpNext()
                        } else if (isClickNext) {
                            if (viewModel.submitAnswerState.value == 2) {
                                jumpNext()
                            }
                        }
                    } else {
                        // An empty URL sets the state to 3: the state observer then hides loading,
                        // and the next button re-requests on seeing 3.
                        ToastUtils.showShort(getString(R.string.data_mistake))
                        viewModel.videoRequestState.value = 3
                    }
                }
            } else {
                // Only the album-finished status is handled and closes the screen; other failed
                // responses leave the screen unchanged.
                if (response.status == ApiConfig.RESPONSE_ALBUM_FINISH) {
                    ToastUtils.showShort("该合集下没有视频，请等待后续添加")
                    finish()
                }
            }
        }

        // Shows the returned total score, updates the cached coins and score, writes them to the
        // database, and completes a pending user jump once the next video has been fetched (state
        // 2).
        viewModel.submitAnswerResult.observe(this) { response ->
            if (response.isSuccess) {

                learningBinding.tsLearningScore.setText(response.datas?.totalOneScore.toString())

                if (response.datas?.msg ?: null == "正确") {
                    userInfo?.let {
                        it.oneCoin = response.datas?.totalCoin ?: 0
                    }
                }

                userInfo?.let {
                    it.oneScore = response.datas?.totalOneScore ?: 0
                }
                // Persists the updated totals so later database reads in initData see them.
                userInfo?.let { DataBaseUtil.updateUserInfo(it) }

                if (isClickNext) {
                    if (viewModel.videoRequestState.value == 2) {
                        jumpNext()
                    }
                }
            }
        }

        // Collect and cancel results flip stored between "1" and "0", which the collect button
        // reads to choose which request to send.
        viewModel.collectVideoData.observe(this) { response ->
            if (response.isSuccess) {
                videoInfo?.let {
                    it.stored = "1"
                }
                ToastUtils.showShort("收藏成功")
                learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite_success)
            }
        }

        viewModel.cancelCollectVideoData.observe(this) { response ->
            if (response.isSuccess) {
                videoInfo?.let {
                    it.stored = "0"
                }
                ToastUtils.showShort("取消收藏成功")
                learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite)
            }
        }

        // Fires when fresh user info arrives, such as after the VIP purchase or refresh events
        // below; it redraws the labels and triggers another video request.
        viewModel.userInfoData.observe(this) { userInfo ->
            userInfo?.let {
                this.userInfo = userInfo
                showUserInfo()

                viewModel.requestVideo(gid ?: "")
            }

        }

        // States 2 and 3 both end the loading indicator started by the next button or a retry.
        viewModel.videoRequestState.observe(this) { videoRequestState ->
            if ((videoRequestState == 2) or (videoRequestState == 3)) {
                controlShowLoading(false)
            }
        }

        // When free uses run out, a buy-VIP dialog is shown and the screen closes when it is
        // dismissed, whatever the user chose.
        viewModel.freeTimesFinishState.observe(this) { finishState ->
            if (finishState) {
                val buyVipDialog = BuyVipDialog(this, R.style.FullScreenDialogStyle)
                buyVipDialog.setOnDismissListener {
                    finish()
                }
                buyVipDialog.show()
            }
        }

        viewModel.submitAnswerState.observe(this) { submitAnswerState ->
            if ((submitAnswerState == 2) or (submitAnswerState == 3)) {
                controlShowLoading(false)
            }
        }

        // Opens read-follow when uses remain; otherwise routes to the VIP purchase page tagged
        // "ReadFollow".
        viewModel.readFollowTimesData.observe(this) { readFollowTimesInfo ->
            if (readFollowTimesInfo.remaining > 0) {
                jumpReadFollow()
            } else {
                RouteFactory.goBuyVip("ReadFollow")
            }
        }

        // The payload is ignored; any change of loop count restarts counting from 0.
        XEventBus.observe(this, "video_change_loop_count") { loopCount: Int ->
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }

        // Applies only while playing; the payload must parse as a float, because String.toFloat
        // throws otherwise.
        XEventBus.observe(this, "video_change_speed") { speed: String ->
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                viewBinding.videoPlayer.setSpeedPlaying(speed.toFloat(), true)
            }
        }

        XEventBus.observe(this, "buy_vip_success") { message: String ->
            viewModel.requestUserInfo()
        }

        XEventBus.observe(this, "refresh_user_info") { message: String ->
            viewModel.requestUserInfo()
        }
    }

    /**
     * Order matters: gid is checked first, the intent video starts before any fetch, and only then
     * is the next fetch chosen from that video's index.
     */
    override fun initData() {
        isShowTipsAlready = XKeyValue.getBoolean("is_tips_show", false)
        val intent = intent
        val gid = intent.getIntentStingValue("gid")
        // A missing gid closes the screen and returns, so no playback or request starts.
        if (gid.isEmpty()) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        this.gid = gid
        // Present when the screen was opened by jumpNext. An empty string is ignored, and that
        // path falls through to the no-video fetch below.
        intent.getStringExtra("videoInfo")?.let { videoInfoJson ->
            if (videoInfoJson.isNotEmpty()) {
                videoInfo = GsonUtils.fromJson(videoInfoJson, VideoInfo::class.java)
                specialWord = videoInfo?.specialWord ?: ""
                videoInfo?.let {
                    autoPlayVideo()
                    lifecycleScope.launch(Dispatchers.IO) {
                        //新视频解码
                        decodeVideoInfo()
                        //加载详情要操作UI
                        withContext(Dispatchers.Main) {
                            showVideoInfo()
                        }
                    }
                }
            }
        }

        // Loads the cached user from the local database on IO, then draws it on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            userInfo = DataBaseUtil.queryUserInfo()
            withContext(Dispatchers.Main) {
                showUserInfo()
            }
        }

        answerFont = Typeface.createFromAsset(resources.assets, "inter_medium.otf")
        subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
        val videoInfo = this.videoInfo
        if (videoInfo != null) {
            // Missing index or groupCount count as 0. For example, index 5 with groupCount 5, or
            // both null (0 < 0 is false), marks the album finished and fetches nothing.
            if ((videoInfo.index ?: 0) < (videoInfo.groupCount ?: 0)) {
                //取出下一个视频
                viewModel.requestVideo(gid ?: "", true)
            } else {
                isAlbumFinish = true
            }
        } else {
            // With no intent video, the observer's first branch plays whatever this fetch returns.
            viewModel.requestVideo(gid ?: "", true)
        }
    }

    /**
     * 弹出视频支付Dialog
     */
    fun showPayDialog(payBuyType: Int = 1) {
        // The reference is kept in videoPayDialog so other code can reach the open dialog.
        videoPayDialog = VideoPayDialog(this, R.style.FullScreenDialogStyle, 3, payBuyType)
        videoPayDialog?.show()
    }

    /**
     * 数据加载时进度条控制
     */
    private fun controlShowLoading(isShow: Boolean) {
        // Shows loading only when no dialog exists, so repeated next taps do not stack dialogs;
        // hiding is unconditional.
        if (isShow) {
            if (loadingDialog == null) {
                showLoading()
            }
        } else {
            hideLoading()
        }
    }

    /**
     * 显示用户信息，分为VIP和非VIP用户
     */
    @SuppressLint("SetTextI18n")
    internal fun showUserInfo() {
        // VIP users (vipflag 1) hide both remaining-use labels. Everyone else sees the stored
        // "times" count in both. A null userInfo counts as non-VIP.
        if (userInfo?.vipflag == 1) {
            //如果是VIP用户则不需要控制剩余次数
            learningBinding.tvRemainingTimes.visibility = View.GONE
            learningBinding.tvRemainingTime.visibility = View.GONE
        } else {
            learningBinding.tvRemainingTimes.text = XKeyValue.getInt("times").toString()
            learningBinding.tvRemainingTime.text = XKeyValue.getInt("times").toString()
        }

        learningBinding.tsLearningScore.setText(userInfo?.oneScore?.toString() ?: "")
    }

    /**
     * 解码视频信息中的加密字段
     */
    internal fun decodeVideoInfo() {
        videoInfo?.cnanswer = EncryptHelper.decode(videoInfo?.cnanswer)
        videoInfo?.enanswer = EncryptHelper.decode(videoInfo?.enanswer)
        videoInfo?.cnanswerBlur = EncryptHelper.decode(videoInfo?.cnanswerBlur)
        videoInfo?.enanswerBlur = EncryptHelper.decode(videoInfo?.enanswerBlur)
        videoInfo?.cntext = EncryptHelper.decode(videoInfo?.cntext)
        videoInfo?.entext = EncryptHelper.decode(videoInfo?.entext)

        videoInfo?.enAnswerTran = EncryptHelper.decode(videoInfo?.enAnswerTran)
        videoInfo?.enAnswerBlurTran = EncryptHelper.decode(videoInfo?.enAnswerBlurTran)
    }

    /**
     * 全局点击事件控制
     */
    private fun initClick() {
        // When the album is finished, the first tap clears the flag and shows the dialog. A second
        // tap releases the player and closes the screen. The numbers passed to onSingleClick are
        // repeat-tap intervals in milliseconds.
        learningBinding.ivLearningBack.onSingleClick(2000) {
            if (isAlbumFinish) {
                isAlbumFinish = false
                AlbumFinishDialog(this).show()
            } else {
                releaseMemory()
                finish()
            }
        }

        learningBinding.ivLearningSetting.onSingleClick(500) {
            learningSettingDialog =
                LearningSettingDialog(
                    this,
                    videoInfo,
                    R.style.FullScreenTransparentDialogStyle
                )
            learningSettingDialog?.show()
        }

        learningBinding.ivLearningCollect.onSingleClick(500) {
            if (videoInfo?.stored == "1") {
                cancelCollectVideo()
            } else {
                collectVideo()
            }
        }

        learningBinding.ivPractice.onSingleClick(1000) {
            // Hands the dialog the current video as JSON, including the fields decoded so far.
            PracticeDialog(this, GsonUtils.toJson(videoInfo)).show()
        }

        //跳转排名
        learningBinding.rlLearningScore.onSingleClick(500) {
            this.startActivity(Intent(this, RankingActivity::class.java))
        }

        //答题页面重新播放
        learningBinding.ivVideoPlay.onSingleClick(1000) {
            BuriedPointUtil.addBuriedPoint("app_video_answer_watch_again", "答题页面重新播放")
            // Records the unanswered-replay event once, and only while the subtitle choice panel
            // is still visible.
            if (isFirstEvent) {
                if (learningBinding.llChoiceSubtitle.visibility == View.VISIBLE) {
                    isFirstEvent = false
                    BuriedPointUtil.addBuriedPoint("app_unanswered_replay", "未开始答题重播视频")
                }
            }

            // While playing this acts as pause. Otherwise it enables looping and either resumes
            // or, after completion, replays, stepping the loop count with wrap-around. With
            // videoLoopCount 2, successive replays give counts 1, 2, 0.
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                pause()
            } else {
                isCanLoop = true
                if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    val videoLoopCount = VideoUtils.videoLoopCount
                    if (currentLoopCount < videoLoopCount) {
                        currentLoopCount++
                    } else {
                        currentLoopCount = 0
                    }
                    replay()
                } else {
                    play()
                }
            }
        }

        learningBinding.ivVideoSetting.onSingleClick(500) {
            VideoSettingDialog(this, R.style.FullScreenTransparentDialogStyle).show()
        }

        learningBinding.ivAnswerType.onSingleClick(1000) {
            // Flips VideoUtils.language between 0 and 1, swaps the label drawable and redraws both
            // answers in the new language.
            if (VideoUtils.language == 0) {
                learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_english)
                VideoUtils.changeLanguage(1)
                controlShowAnswerByLanguage()
            } else {
                learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_chinese)
                VideoUtils.changeLanguage(0)
                controlShowAnswerByLanguage()
            }
        }

        //开启字幕
        learningBinding.clOpenSubtitle.onSingleClick(1000) {
            BuriedPointUtil.addBuriedPoint("APP_VIDEO_STUDY_SELECT_CAPTION", "开启字幕答题")
            // Non-VIP users (or a null userInfo) with no stored uses left get the buy dialog and
            // nothing else. Otherwise subtitles open, the answer countdown starts, and non-VIP
            // users report one use.
            if (!(userInfo?.vipflag == 1) and (XKeyValue.getInt("times") <= 0)) {
                LearningViewUtil.showBuyVipDialog(this)
                return@onSingleClick
            }

            controlSubtitleShow(true)

            startCountdown()
            //VIP用户不报次数，非VIP报次数
            if (!(userInfo?.vipflag == 1)) {
                viewModel.reportTimes()
            }
        }

        // 不开启字幕答题
        learningBinding.tvNotOpenSubtitle.onSingleClick(1000) {
            BuriedPointUtil.addBuriedPoint("APP_VIDEO_STUDY_SELECT_NO_CAPTION", "不开启字幕答题")
            controlSubtitleShow(false)
            startCountdown()
        }

        // Opens subtitles later with the same use gate and report, but without restarting the
        // countdown.
        learningBinding.ivShowSubtitle.onSingleClick(1000) {
            if (!(userInfo?.vipflag == 1) and (XKeyValue.getInt("times") <= 0)) {
                LearningViewUtil.showBuyVipDialog(this)
                return@onSingleClick
            }

            controlSubtitleShow(true)

            if (!(userInfo?.vipflag == 1)) {
                viewModel.reportTimes()
            }
        }

        learningBinding.tvRemainingTimes.onSingleClick(500) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTimes, this)

        }

        learningBinding.tvRemainingTime.onSingleClick(500) {
            LearningViewUtil.showTimesPop(learningBinding.tvRemainingTime, this)
        }

        //对左侧答案控制
        learningBinding.rlLeftAnswer.onSingleClick(500) {
            controlAnswerShow(1)
        }

        //对右侧答案控制
        learningBinding.rlRightAnswer.onSingleClick(500) {
            controlAnswerShow(2)
        }

        //中英文切换
        learningBinding.ivSwitchLanguage.setOnTouchListener { _, event ->
            //点击 英文
            when (event?.action) {
                0 -> {
                    switchLanguage()
                    controlShowAnswerTranslate(1)
                }
                //松开 中文
                1 -> {
                    switchLanguage()
                    controlShowAnswerTranslate(0)
                }
            }
            return@setOnTouchListener false
        }

        //显示解析
        learningBinding.ivAnalysis.onSingleClick(500) {
            AnalysisDialog(
                this,
                videoInfo?.vid ?: "",
                R.style.FullScreenDialogStyle
            ).show()
        }

        //重试和视频播放失败下一个视频操作
        learningBinding.ivRetry.onSingleClick(800) {
            // Retries count up 0, 1, 2. The third tap after repeated errors moves on instead of
            // replaying, and the button hides in both cases.
            if (retryCount == 2) {
                //已重试两次则跳到下一个视频
                retryFailedJumpNext()
            } else {
                retryCount++
                autoPlayVideo()
            }

            learningBinding.ivRetry.visibility = View.GONE
        }

        //完成下个视频
        learningBinding.ivNext.onSingleClick(800) {
            BuriedPointUtil.addBuriedPoint("app_video_answer_next", "点击下个视频")
            // Jumps at once only when both the next video and the answer result are already at
            // state 2.
            if (viewModel.videoRequestState.value == 2) {
                if (viewModel.submitAnswerState.value == 2) {
                    jumpNext()
                    return@onSingleClick
                }
            }
            // Otherwise the jump is deferred to the observers, and loading stays shown until one
            // of the states reaches 2 or 3.
            isClickNext = true
            controlShowLoading(true)

            // Re-requests the next video only when no fetch has been made yet (null) or the last
            // one ended in state 3.
            if (viewModel.videoRequestState.value != null) {
                if (viewModel.videoRequestState.value == 3) {
                    viewModel.requestVideo(gid ?: "")
                }
            } else {
                viewModel.requestVideo(gid ?: "")
            }

            // Submits only when the answer state is 3. The value sent is 1 when selectAnswer
            // equals isResultBlur and 0 otherwise.
            if (viewModel.submitAnswerState.value == 3) {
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

    /**
     * 重新播放
     */
    internal fun replay() {
        // play, replay and pause keep the play-button icon matching the player state; pause swaps
        // the icon before pausing.
        viewBinding.videoPlayer.replay()
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    /**
     * 开始播放
     */
    private fun play() {
        viewBinding.videoPlayer.play()
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    /**
     * 暂停播放
     */
    private fun pause() {
        learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
        viewBinding.videoPlayer.onVideoPause()
    }

    /**
     * 切换字幕中英文，并根据切换的语言去替换视频字幕文本
     */
    private fun switchLanguage() {
        try {
            if (isSubtitleOpen) {
                BuriedPointUtil.addBuriedPoint("app_video_answer_subtitle_on", "开启字幕")
                isSubtitleOpen = false
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                if (!isBuildChineseSubtitle) {
                    isBuildChineseSubtitle = true
                    learningBinding.tvChineseSubtitle.text = videoInfo?.cntext
                }

                learningBinding.tvChineseSubtitle.visibility = View.VISIBLE
                learningBinding.tbSubtitle.visibility = View.GONE
            } else {
                BuriedPointUtil.addBuriedPoint("app_video_answer_subtitle_off", "关闭字幕")
                isSubtitleOpen = true

                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                learningBinding.tbSubtitle.visibility = View.VISIBLE
                learningBinding.tvChineseSubtitle.visibility = View.GONE
            }
        } catch (e: Exception) {
            BuriedPointUtil.addBuriedPoint("学习模式字幕开关异常", e.message.toString())
        }
    }

    /**
     * 跳转跟读视频
     */
    private fun jumpReadFollow() {
        // Passes the whole current video as JSON; reached only when the read-follow observer
        // reports remaining uses.
        val readFollowIntent = Intent(this, ReadFollowActivity::class.java)
        readFollowIntent.putExtra("videoInfo", GsonUtils.toJson(videoInfo))
        startActivity(readFollowIntent)
    }

    /**
     * 跳转到下一个视频，使用已保存的nextVideoInfo
     */
    private fun jumpNext() {
        // Releases the player, then starts a new instance with the same gid and the prefetched
        // video and closes this one, so onDestroy runs here. An empty nextVideoInfo makes the new
        // instance fetch its own video.
        releaseMemory()

        val intent = Intent(
            this,
            CategoryLearningActivity::class.java
        )
        intent.putExtra("gid", gid)
        intent.putExtra("videoInfo", nextVideoInfo)
        startActivity(intent)
        finish()
    }

    fun review() {
        // Setting isAutoNext before the request makes the video observer jump as soon as the
        // result is stored.
        isAutoNext = true
        viewModel.requestVideo(gid ?: "")
    }

    /**
     * 重试失败后跳到下一个视频
     */
    private fun retryFailedJumpNext() {
        // Jumps at once when the next video is at state 2. At state 1 it only shows loading and
        // makes no new request, leaving the jump to the observer's isAutoNext check. Any other
        // state triggers a fresh request.
        if (viewModel.videoRequestState.value != 2) {
            isAutoNext = true
            if (viewModel.videoRequestState.value != 1) {
                controlShowLoading(true)
                viewModel.requestVideo(gid ?: "")
            } else {
                controlShowLoading(true)
                //跟随新数据加载后自动跳转到下一个视频
            }
        } else {
            jumpNext()
        }
    }

    /**
     * 收藏视频
     */
    fun collectVideo() {
        val collectVideoRequestMap = HashMap<String, String>()
        // An empty vid is sent when no video is loaded.
        collectVideoRequestMap["vid"] = videoInfo?.vid ?: ""
        viewModel.collectVideo(RequestParamsUtil.generateStringParams(collectVideoRequestMap))
    }

    /**
     * 取消收藏视频
     */
    fun cancelCollectVideo() {
        val cancelCollectVideoRequestMap = HashMap<String, String>()
        cancelCollectVideoRequestMap["vid"] = videoInfo?.vid ?: ""
        viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(cancelCollectVideoRequestMap))
    }

    /**
     * 提交答案
     */
    private fun submitAnswerResult(answerInteger: Int) {
        // generateParams is used because lang and isCaptions are Ints, unlike the all-string maps
        // of the collect and order requests.
        val submitAnswerRequestMap = HashMap<String, Any>()
        submitAnswerRequestMap["vid"] = videoInfo?.vid ?: ""
        submitAnswerRequestMap["answer"] = answerInteger.toString()
        submitAnswerRequestMap["lang"] = VideoUtils.language
        submitAnswerRequestMap["isCaptions"] = isCaptions
        viewModel.submitAnswer(RequestParamsUtil.generateParams(submitAnswerRequestMap))
    }

    /**
     * 自动开始播放
     */
    private fun autoPlayVideo() {
        var preloadManager = PreloadManager.getInstance(this)
        // Plays through the URL the preload manager returns for this video, so earlier preloading
        // can be reused. The callback is set after startPlayLogic and replaced on every call,
        // including retries.
        viewBinding.videoPlayer.setUp(preloadManager.getPlayUrl(videoInfo?.videoUrl), false, "学习")
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()

        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                learningBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
                // The first completion reveals the subtitle choice and controls. Every later
                // completion goes to videoLoop, which does nothing until isCanLoop is set.
                if (isFirstPlay) {
                    learningBinding.llChoiceSubtitle.visibility = View.VISIBLE
                    learningBinding.llVideoControl.visibility = View.VISIBLE
                    isFirstPlay = false
                } else {
                    videoLoop()
                }
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
                // Shows the retry button; its handler counts retries and eventually moves to the
                // next video.
                learningBinding.ivRetry.visibility = View.VISIBLE
            }
        })
    }

    /**
     * 视频循环播放
     */
    private fun videoLoop() {
        if (!isCanLoop) {
            return
        }
        // Enqueues a VideoLoopTask and suspends until it yields a loop count. Only then, back on
        // Main, it stores the count and replays, so queued loops run one after another.
        scope.launch {
            val task = addTask()
            val loopCount = task.await()
            withContext(Dispatchers.Main) {
                currentLoopCount = loopCount
                replay()
            }
        }
    }

    /**
     * 倒计时开始，倒计时完成后显示答案
     */
    private fun startCountdown() {
        // A missing duration passes 0; when the countdown ends the answer is revealed as type 3.
        val duration = videoInfo?.duration ?: 0
        CountdownUtil.startCountdown(this, learningBinding, duration, { controlAnswerShow(3) })
    }

    /**
     * 展示题目、视频字幕、两侧答案按钮的文本内容、统计的数据等
     */
    internal fun showVideoInfo() {
        // Each new video gets a fresh random isResultBlur, which both answer rendering and
        // submission read. It must be set before controlShowAnswerByLanguage below.
        isResultBlur = random.nextBoolean()
        if (VideoUtils.language == 0) {
            learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_chinese)
        } else {
            learningBinding.ivAnswerType.setImageResource(R.drawable.label_answer_english)
        }

        if (videoInfo?.stored == "1") {
            learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite_success)
        } else {
            learningBinding.ivLearningCollect.setImageResource(R.drawable.icon_favorite)
        }
        subtitleTextSize = DisplayUtil.calculateSubtitleTextSize(videoInfo?.entext ?: "")
        // switchLanguage runs before the answers are drawn, so the English subtitle is built from
        // decoded text on first display.
        switchLanguage()
        controlShowAnswerByLanguage()
    }

    private fun controlSubtitleShow(isShow: Boolean) {
        // Records the caption choice that submitAnswerResult sends later.
        isCaptions = if (isShow) {
            1
        } else {
            0
        }
        LearningViewUtil.controlSubtitleShow(learningBinding, isShow)
    }

    private fun controlAnswerShow(type: Int) {
        // Once the album is finished, any answer attempt stops the countdown (whose end would offer
        // the dialog again) and shows the finish dialog instead of evaluating. Otherwise the helper
        // calls back into changeResult and submitAnswerResult.
        if (isAlbumFinish) {
            CountdownUtil.stopCountDownAndRelease()
            AlbumFinishDialog(this).show()
        } else {
            LearningViewUtil.controlAnswerShow(
                this,
                learningBinding,
                videoInfo,
                type,
                isResultBlur,
                { changeResult(it) },
                { submitAnswerResult(it) })
        }


    }

    private fun changeResult(type: Int) {
        // specialWord comes from the current video and is used when the helper redraws the result.
        LearningViewUtil.changeResult(this, type, learningBinding, specialWord)
    }

    private fun controlShowAnswerByLanguage() {
        // The helper chooses the answer texts from isResultBlur and the language and hands them
        // back to buildLeftAnswer and buildRightAnswer.
        LearningViewUtil.controlShowAnswerByLanguage(
            learningBinding,
            isResultBlur,
            videoInfo,
            { buildLeftAnswer(it) },
            { buildRightAnswer(it) })
    }

    /**
     * Type is 1 while the language button is held and 0 after release, as set in the touch
     * listener.
     */
    private fun controlShowAnswerTranslate(type: Int) {
        LearningViewUtil.controlShowAnswerTranslate(
            learningBinding,
            isResultBlur,
            type,
            videoInfo,
            { buildLeftAnswer(it) },
            { buildRightAnswer(it) })
    }


    /**
     * The built answer views route their taps to controlAnswerShow with 1 (left) or 2 (right),
     * matching the container click handlers.
     */
    private fun buildLeftAnswer(leftAnswer: String) {
        LearningViewUtil.buildLeftAnswer(
            this,
            learningBinding,
            leftAnswer
        ) { controlAnswerShow(1) }
    }

    private fun buildRightAnswer(rightAnswer: String) {
        LearningViewUtil.buildRightAnswer(
            this,
            learningBinding,
            rightAnswer
        ) { controlAnswerShow(2) }
    }

    private fun buildSubtitle(enText: String) {
        // The flag is set before building, so switchLanguage will not build again even if the
        // helper throws.
        isBuildSubtitle = true
        LearningViewUtil.buildSubtitle(this, learningBinding, enText, specialWord)
    }

    fun createOrder(type: Int, goodsNo: String) {
        // Both values are sent as strings, and type is also passed separately to the view model.
        val createOrderRequestMap = HashMap<String, String>()
        createOrderRequestMap["goodsNo"] = goodsNo
        createOrderRequestMap["payType"] = type.toString()
        viewModel.requestCreateOrder(
            RequestParamsUtil.generateStringParams(createOrderRequestMap),
            type
        )
    }

    fun exit() {
        // Lets dialogs close the screen with the player released first.
        releaseMemory()
        finish()
    }


    override fun onResume() {
        super.onResume()
        // Auto-resumes only before the first completion; after that the user controls playback.
        if (isFirstPlay) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                play()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses through pause() so the icon shows play when the user returns.
        if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            pause()
        }
    }

    override fun onBackPressed() {
        // Unlike the back icon, isAlbumFinish is not cleared here, so system back shows the dialog
        // on every press while it is true.
        if (isAlbumFinish) {
            AlbumFinishDialog(this).show()
        } else {
            releaseMemory()
            super.onBackPressed()
        }
    }

    private fun releaseMemory() {
        // Called before every finish except the empty-gid exit.
        LearningViewUtil.releaseMemory(viewBinding.videoPlayer, learningBinding.ivShotVideoComplete)
    }

    override fun onDestroy() {
        // Stops the countdown, drops this video's preload task and closes any word popup before
        // the base class tears down.
        CountdownUtil.stopCountDownAndRelease()
        PreloadManager.getInstance(this).removePreloadTask(videoInfo?.videoUrl)
        WordPopWindowManager.close()
        scope.cancel()
        super.onDestroy()
    }

    private suspend fun addTask(): ITagTask {
        // Pre-increment makes tags start at "1". The task gets the current loop count and the
        // video duration (0 if absent), and its awaited result becomes the new currentLoopCount.
        val videoLoopTask =
            VideoLoopTask((++taskIndex).toString(), currentLoopCount, videoInfo?.duration ?: 0)
        taskQueue.enqueue(videoLoopTask)
        return videoLoopTask
    }
}
