/*
 * Plays one entry from a list of collected videos passed as JSON in the launching Intent, shows
 * its English subtitle and two answer rows as tappable word chips, and offers favourite, practice,
 * analysis, settings and next-video actions. initView wires the buttons, initViewModel reacts to
 * server results and event-bus changes, and initData parses the list, picks the entry at the given
 * position, builds the text rows and starts the player. initView must have bound reviewBinding
 * before initData or any observer touches it, because it is lateinit. After playback completes,
 * looping goes through a coroutine that enqueues a VideoLoopTask and awaits its result code before
 * replaying on the main thread. Leaving the page releases every player tagged "collect", and
 * onDestroy posts a refresh event when the favourite state differs from its starting value.
 */
package com.zalravia.one.module.video.collect

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.whenResumed

import cc.taylorzhang.singleclick.onSingleClick

import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.vo.common.bean.CollectVideoInfo
import com.vo.common.util.GsonUtils
import com.vo.common.util.factory.RouteFactory
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.util.eventbus.XEventBus
import com.zalravia.common.util.task.ITagTask
import com.zalravia.common.util.task.PackageTaskManager
import com.zalravia.common.util.task.TaskQueue
import com.zalravia.common.util.task.VideoLoopTask
import com.zalravia.common.util.task.VideoUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.video.manager.CustomManager
import com.zalravia.longvideo.dialog.AnalysisDialog
import com.zalravia.longvideo.dialog.PracticeDialog
import com.zalravia.longvideo.dialog.VideoSettingDialog
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.ui.readfollow.ReadFollowActivity
import com.zalravia.one.R
import com.zalravia.one.databinding.ActivityCollectPlayBinding
import com.zalravia.one.databinding.LayoutReviewVideoBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 收藏视频播放页面
 */
class CollectPlayActivity :
    BaseActivity<ActivityCollectPlayBinding, CollectPlayViewModel>() {

    /**
     * 收藏视频列表
     */
    var videoListInfoJson: String? = null

    /**
     * 视频信息
     */
    var videoInfo: CollectVideoInfo? = null

    /**
     * 当前视频在列表中的位置
     */
    var videoPosition: Int = -1

    /**
     * A value of 1 makes controlShowAnswerByLanguage prefer the Chinese answer text and
     * makes controlShowAnswerTranslate return at once; any other value keeps the English chip
     * rows.
     */
    private var learningLanguage: Int = 0

    /**
     * 是否开启字幕
     */
    private var isSubtitleOpen: Boolean = false

    /**
     * 是否构建字幕
     */
    private var isBuildSubtitle: Boolean = false

    /**
     * 是否构建答案
     */
    var isBuildRightAnswer: Boolean = false
    /**
     * Set inside buildLeftAnswer and buildRightAnswer, so each chip adapter is created only once
     * however often the visibility toggles call those builders.
     */
    var isBuildLeftAnswer: Boolean = false

    /**
     * 是否构建中文字幕
     */
    private var isBuildChineseSubtitle = false

    /**
     * Mark that the two Chinese answer TextViews already hold their text, so later toggles skip
     * reassigning it.
     */
    private var isBuildLeftChineseAnswer = false
    private var isBuildRightChineseAnswer = false

    /**
     * Checked by controlShowAnswerTranslate before it writes the answer translations into the same
     * two Chinese answer TextViews.
     */
    private var isBuildLeftChineseTranslate = false
    private var isBuildRightChineseTranslate = false


    /**
     * 当前循环播放视频次数
     */
    private var currentLoopCount: Int = 0

    /**
     * 初始收藏状态
     */
    private var initialStoreState = -1

    /**
     * Both fonts are loaded in initData; the chip adapters read them in getView, so no builder may
     * run before initData loads them.
     */
    lateinit var subtitleFont: Typeface
    lateinit var answerFont: Typeface
    /**
     * Derived from the English subtitle in initData; the Chinese subtitle uses this value minus
     * one.
     */
    private var subtitleTextSize = 0f

    /**
     * Shared by all three chip rows, so a tap is accepted only if more than 500 ms have passed
     * since the last accepted tap on any row; for example, taps at 1000 ms and 1400 ms leave only
     * the first accepted.
     */
    private var clickWordTime = 0L

    /**
     * Every TextView that the answer adapters hand out is appended here, and these lists are never
     * cleared in this class.
     */
    val leftAnswerViews = ArrayList<TextView>()
    val rightAnswerViews = ArrayList<TextView>()

    /**
     * Stays false until the user presses the play button, so videoLoop does nothing on completions
     * before that press.
     */
    private var isCanLoop = false

    /**
     * Receives each VideoLoopTask that addTask creates; taskIndex numbers them "1", "2" and so on
     * as their tags.
     */
    private val taskQueue = TaskQueue()

    private var taskIndex = 0

    /**
     * The scope has no dispatcher, so launched coroutines run on Dispatchers.Default; videoLoop
     * therefore switches to Dispatchers.Main before it touches any view.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Bound in initView to the same root view as viewBinding, and used for every view access in
     * this class.
     */
    lateinit var reviewBinding: LayoutReviewVideoBinding

    var screenWidth: Int = 0

    //屏幕方向
    override var orientationFlag = 2


    override fun setViewModelClass(): Class<CollectPlayViewModel> {
        return CollectPlayViewModel::class.java
    }

    override fun setViewBinding(): ActivityCollectPlayBinding {
        return ActivityCollectPlayBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "收藏视频播放页"
    }

    /**
     * Starts true and is read by the base class through isFullScreen.
     */
    override var isFullScreen = true

    override fun initView() {
        // Must run before initData and the observers read reviewBinding.
        reviewBinding = LayoutReviewVideoBinding.bind(viewBinding.root)
        // 关闭页面
        reviewBinding.ivVideoBack.onSingleClick(500, false) {
            // Releasing before finish stops the "collect" players and detaches the player
            // callback, so a completion cannot start videoLoop on a closing page.
            releaseMemory()
            finish()
        }
        // 练习
        reviewBinding.ivPractice.onSingleClick(500, false) {
            // The whole current entry is passed to the dialog as a JSON string.
            PracticeDialog(this, GsonUtils.toJson(videoInfo)).show()
        }
        //跟读分析
        reviewBinding.ivAnalysis.onSingleClick(500, false) {
            AnalysisDialog(
                this, videoInfo?.vid ?: "", R.style.FullScreenDialogStyle
            ).show()
        }
        // The 1000 ms single-click guard keeps rapid taps from toggling twice; playing pauses,
        // completed replays with loop counting, and any other state resumes.
        reviewBinding.ivVideoPlay.onSingleClick(1000, false) {
            if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                pause()
            } else {
                // Enables automatic looping for the completions that follow.
                isCanLoop = true
                if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    // 达到循环次数后重新计数
                    if (currentLoopCount >= VideoUtils.videoLoopCount) {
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
        reviewBinding.ivVideoSetting.onSingleClick(500, false) {
            VideoSettingDialog(this, R.style.FullScreenTransparentDialogStyle).show()
        }
        // 按下时切换字幕并显示答案翻译，抬起时恢复
        reviewBinding.ivSwitchLanguage.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                switchLanguage()
                controlShowAnswerTranslate(1)
            } else if (event?.action == MotionEvent.ACTION_UP) {
                switchLanguage()
                controlShowAnswerTranslate(0)
            }
            // Returning false leaves the event unconsumed.
            false
        }
        // 收藏视频
        reviewBinding.ivVideoFavorite.onSingleClick(500, false) {
            // An isstored value of 1 means the video is already favourited; the flag and the icon
            // change only when the ViewModel reports success in initViewModel.
            if (videoInfo?.isstored == 1) {
                cancelCollectVideo()
            } else {
                collectVideo()
            }
        }
        reviewBinding.ivNext.onSingleClick(500, false) {
            // 播放下一个视频
            releaseMemory()
            // Relaunches this activity with the same list JSON and the next position; the
            // pre-increment also advances this instance's field before it finishes. initData hides
            // this button on the last entry.
            val intent = Intent(this, CollectPlayActivity::class.java).apply {
                putExtra("video_list_info", videoListInfoJson)
                putExtra("video_position", ++videoPosition)
            }
            startActivity(intent)
            finish()
        }

        //获取屏幕宽度
        screenWidth = this.resources.displayMetrics.widthPixels
        // 设置画面显示类型
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        viewModel = ViewModelProvider(this)[CollectPlayViewModel::class.java]
        viewModel.collectVideoData.observe(this) {
            if (it.isSuccess) {
                // Updating isstored keeps the favourite button's toggle and the comparison in
                // onDestroy in step with the server result.
                videoInfo?.isstored = 1
                ToastUtils.showShort("收藏成功")
                reviewBinding.ivVideoFavorite.setBackgroundResource(R.drawable.icon_favorite_success)
            }
        }
        viewModel.cancelCollectVideoData.observe(this) {
            if (it.isSuccess) {
                videoInfo?.isstored = 0
                ToastUtils.showShort("取消收藏成功")
                reviewBinding.ivVideoFavorite.setBackgroundResource(R.drawable.icon_favorite)
            }
        }
        viewModel.readFollowTimesData.observe(this) {
            // 跳转到跟读页面
            if (it.remaining > 0) {
                jumpReadFollow()
            } else {
                RouteFactory.goBuyVip("ReadFollow")
            }
        }

        XEventBus.observe<Int>(
            this,
            "video_change_loop_count"
        ) {
            // 循环次数设置变化后重置当前循环次数
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }

        XEventBus.observe<String>(
            this,
            "video_change_speed"
        ) {
            // 倍速变化后更新播放速度
            if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                // The new speed is applied here only while playing; the payload string is parsed
                // with toFloat.
                reviewBinding.videoPlayer.setSpeedPlaying(it.toFloat(), true)
            }
        }
    }

    override fun initData() {
        videoListInfoJson = intent.getStringExtra("video_list_info")
        // The default of -1 covers a missing extra, which the next check turns into an error toast
        // and finish.
        videoPosition = intent.getIntExtra("video_position", -1)
        if (videoPosition < 0) {
            ToastUtils.showShort("视频信息错误")
            finish()
            // finish only schedules closing, so the return is needed to stop the rest of the
            // setup.
            return
        }
        // The parsed list is cast without a check to List<CollectVideoInfo>.
        val videoList = GsonUtils.fromArray(
            videoListInfoJson,
            object : TypeToken<List<CollectVideoInfo>>() {}.type
        ) as List<CollectVideoInfo>
        if (videoList.isEmpty()) {
            ToastUtils.showShort("视频信息错误")
            finish()
            return
        }
        // A position at or past the end leaves videoInfo null and initialStoreState at -1, so
        // onDestroy then posts no refresh event.
        if (videoPosition < videoList.size) {
            videoInfo = videoList[videoPosition]
            initialStoreState = videoInfo?.isstored ?: 1
            // On the last entry the next button is hidden, so ivNext never advances the position
            // past the list.
            if (videoPosition == videoList.size - 1) {
                reviewBinding.ivNext.visibility = View.INVISIBLE
            }
        }
        subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
        answerFont = Typeface.createFromAsset(resources.assets, "inter_medium.otf")
        // Subtitle size is chosen from the English subtitle text, with an empty string when there
        // is no entry.
        subtitleTextSize = DisplayUtil.calculateSubtitleTextSize(videoInfo?.entext ?: "")
        // 有跟读分析的展示跟读分析按钮
        if (videoInfo?.hasAnalysis == 1) {
            reviewBinding.ivAnalysis.visibility = View.VISIBLE
        } else {
            reviewBinding.ivAnalysis.visibility = View.GONE
        }

        if (videoInfo?.isstored == 1) {
            reviewBinding.ivVideoFavorite.setBackgroundResource(R.drawable.icon_favorite_success)
        } else {
            reviewBinding.ivVideoFavorite.setBackgroundResource(R.drawable.icon_favorite)
        }

        // isSubtitleOpen starts false, so this first call takes the opening branch: it builds the
        // English chips and shows them.
        switchLanguage()
        // Builds the answer rows for the current learningLanguage.
        controlShowAnswerByLanguage()

        reviewBinding.videoPlayer.apply {
            // 视频重复标识，用于管理多个播放器相同视频播放
            setPlayTag("collect")
            // 设置视频播放器所在位置
            setPlayPosition(++Constant.PRELOAD_POSITION)
            // The URL goes through PreloadManager.getPlayUrl, and the false passed to setUp is the
            // player's cache-while-playing option.
            setUp(
                PreloadManager.getInstance(this@CollectPlayActivity)
                    .getPlayUrl(videoInfo?.videoUrl), false, "收藏"
            )
            // 不使用旋转工具
            setNeedOrientationUtils(false)
            // 失去音频焦点时不释放
            setReleaseWhenLossAudio(false)
            startPlayLogic()
            // 视频播放回调
            setVideoAllCallBack(object : GSYSampleCallBack() {

                // Shows the play icon and the control bar, then asks videoLoop whether to replay.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    // 显示播放按钮
                    reviewBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
                    // 显示控制按钮
                    reviewBinding.llVideoControl.visibility = View.VISIBLE
                    // 进行视频循环播放
                    videoLoop()
                }


                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    ToastUtils.showShort(getString(R.string.video_play_error))
                }
            })
        }
    }


    /**
     * Does nothing until isCanLoop is set. It enqueues a new loop task, suspends until the task
     * yields a result code, then acts on the main thread: 1 replays, 2 counts one loop and
     * replays, and any other code leaves the video stopped.
     */
    private fun videoLoop() {
        if (isCanLoop) {
            scope.launch {
                // addTask also suspends, because TaskQueue.enqueue is called from it.
                val task = addTask()
                val loopCount = task.await()
                withContext(Dispatchers.Main) {
                    // 仅在页面处于前台时执行
                    lifecycle.whenResumed {
                        when (loopCount) {
                            1 -> {
                                // 重新播放
                                if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                    replay()
                                }
                            }

                            2 -> {
                                // 记录循环次数后重新播放
                                if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                                    // For example, a count of 2 becomes 3 and the video restarts;
                                    // the play-button handler resets it once it reaches
                                    // VideoUtils.videoLoopCount.
                                    currentLoopCount++
                                    replay()
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Hands the current entry to the follow-read page as JSON; it is reached only through
     * readFollowTimesData with remaining above 0.
     */
    private fun jumpReadFollow() {
        val intent = Intent(this, ReadFollowActivity::class.java).apply {
            putExtra("videoInfo", GsonUtils.toJson(videoInfo))
        }
        startActivity(intent)
    }


    fun replay() {
        // Shows the pause icon because the video is playing again.
        reviewBinding.videoPlayer.replay()
        reviewBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    private fun play() {
        reviewBinding.videoPlayer.play()
        reviewBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_pause)
    }

    private fun pause() {
        // onVideoPause keeps the current position, so play resumes from the same point.
        reviewBinding.videoPlayer.onVideoPause()
        reviewBinding.ivVideoPlay.setBackgroundResource(R.drawable.icon_video_play)
    }


    /**
     * Each call flips between the English chip row and the Chinese subtitle text, building each
     * one only once. Because the touch handler calls it on both press and release, the two calls
     * always cancel out.
     */
    private fun switchLanguage() {
        try {
            if (isSubtitleOpen) {
                // 关闭英文字幕
                BuriedPointUtil.addBuriedPoint("app_video_answer_subtitle_on", "开启字幕")
                isSubtitleOpen = false
                if (!isBuildSubtitle) {
                    // The English chips are built even when switching to Chinese, so the row is
                    // ready for the next toggle.
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                if (!isBuildChineseSubtitle) {
                    isBuildChineseSubtitle = true
                    // The Chinese subtitle is set one size unit smaller than the English chips.
                    reviewBinding.tvChineseSubtitle.textSize = subtitleTextSize - 1
                    reviewBinding.tvChineseSubtitle.text = videoInfo?.cntext
                }
                reviewBinding.tvChineseSubtitle.visibility = View.VISIBLE
                reviewBinding.tbSubtitle.visibility = View.GONE
            } else {
                // 开启英文字幕
                BuriedPointUtil.addBuriedPoint("app_video_answer_subtitle_off", "关闭字幕")
                isSubtitleOpen = true
                if (!isBuildSubtitle) {
                    buildSubtitle(videoInfo?.entext ?: "")
                }
                reviewBinding.tbSubtitle.visibility = View.VISIBLE
                reviewBinding.tvChineseSubtitle.visibility = View.GONE
            }
        } catch (e: Exception) {
            // Any exception is logged as a buried point instead of propagating, leaving the flags
            // as they were at the failure.
            BuriedPointUtil.addBuriedPoint("学习模式字幕开关异常", e.message.toString())
        }

    }

    /**
     * 根据语言开关控制真假答案的展示
     */
    private fun controlShowAnswerByLanguage() {
        // Chinese text is used only when both cnAnswer and cnAnswerBlur are non-empty; if either
        // one is missing, both sides fall back to the English chips, so the two sides never show
        // different languages.
        if (learningLanguage == 1) {
            // 展示中文答案
            // 当前没有中文答案或中文假答案
            if (TextUtils.isEmpty(videoInfo?.cnAnswer ?: "") || TextUtils.isEmpty(videoInfo?.cnAnswerBlur ?: "")) {
                reviewBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                reviewBinding.tbRightAnswerResult.visibility = View.VISIBLE
                reviewBinding.tvChineseLeftAnswer.visibility = View.GONE
                reviewBinding.tvChineseRightAnswer.visibility = View.GONE
                if (!isBuildLeftAnswer) {
                    buildLeftAnswer(videoInfo?.enAnswer ?: "")
                }
                if (!isBuildRightAnswer) {
                    buildRightAnswer(videoInfo?.enAnswerBlur ?: "")
                }
            } else {
                reviewBinding.tbLeftAnswerResult.visibility = View.GONE
                reviewBinding.tbRightAnswerResult.visibility = View.GONE
                reviewBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                reviewBinding.tvChineseRightAnswer.visibility = View.VISIBLE
                if (!isBuildLeftChineseAnswer) {
                    isBuildLeftChineseAnswer = true
                    reviewBinding.tvChineseLeftAnswer.text = videoInfo?.cnAnswer ?: ""
                }
                if (!isBuildRightChineseAnswer) {
                    isBuildRightChineseAnswer = true
                    reviewBinding.tvChineseRightAnswer.text = videoInfo?.cnAnswerBlur ?: ""
                }

            }
        } else {
            // 展示真假答案
            reviewBinding.tbLeftAnswerResult.visibility = View.VISIBLE
            reviewBinding.tbRightAnswerResult.visibility = View.VISIBLE
            reviewBinding.tvChineseLeftAnswer.visibility = View.GONE
            reviewBinding.tvChineseRightAnswer.visibility = View.GONE
            if (!isBuildLeftAnswer) {
                buildLeftAnswer(videoInfo?.enAnswer ?: "")
            }
            if (!isBuildRightAnswer) {
                buildRightAnswer(videoInfo?.enAnswerBlur ?: "")
            }
        }
    }

    /**
     * A flag of 1 (finger down) shows the Chinese translations of both answers, and 0 (finger up)
     * restores the English chips. Translations appear only when both enAnswerTran and
     * enAnswerBlurTran are non-empty; otherwise both sides stay on the chips.
     */
    private fun controlShowAnswerTranslate(flag: Int) {
        if (learningLanguage == 1) {
            return
        }
        if (flag == 1) {
            // 当前没有翻译
            if (TextUtils.isEmpty(videoInfo?.enAnswerTran ?: "") || TextUtils.isEmpty(videoInfo?.enAnswerBlurTran ?: "")) {
                reviewBinding.tbLeftAnswerResult.visibility = View.VISIBLE
                reviewBinding.tbRightAnswerResult.visibility = View.VISIBLE
                reviewBinding.tvChineseLeftAnswer.visibility = View.GONE
                reviewBinding.tvChineseRightAnswer.visibility = View.GONE
                if (!isBuildLeftAnswer) {
                    buildLeftAnswer(videoInfo?.enAnswer ?: "")
                }
                if (!isBuildRightAnswer) {
                    buildRightAnswer(videoInfo?.enAnswerBlur ?: "")
                }
            } else {
                reviewBinding.tbLeftAnswerResult.visibility = View.GONE
                reviewBinding.tbRightAnswerResult.visibility = View.GONE
                reviewBinding.tvChineseLeftAnswer.visibility = View.VISIBLE
                reviewBinding.tvChineseRightAnswer.visibility = View.VISIBLE
                if (!isBuildLeftChineseTranslate) {
                    isBuildLeftChineseTranslate = true
                    reviewBinding.tvChineseLeftAnswer.text = videoInfo?.enAnswerTran ?: ""
                }
                if (!isBuildRightChineseTranslate) {
                    isBuildRightChineseTranslate = true
                    reviewBinding.tvChineseRightAnswer.text = videoInfo?.enAnswerBlurTran ?: ""
                }

            }
        } else {
            // 展示真假答案
            reviewBinding.tbLeftAnswerResult.visibility = View.VISIBLE
            reviewBinding.tbRightAnswerResult.visibility = View.VISIBLE
            reviewBinding.tvChineseLeftAnswer.visibility = View.GONE
            reviewBinding.tvChineseRightAnswer.visibility = View.GONE
            if (!isBuildLeftAnswer) {
                buildLeftAnswer(videoInfo?.enAnswer ?: "")
            }
            if (!isBuildRightAnswer) {
                buildRightAnswer(videoInfo?.enAnswerBlur ?: "")
            }
        }
    }

    // 构建字幕
    private fun buildSubtitle(enTitle: String) {
        // The flag is set before building, so a failure partway through is not retried on later
        // toggles.
        isBuildSubtitle = true
        // Splitting on single spaces means an empty text gives one empty chip, and double spaces
        // give empty chips between words.
        val stringList = enTitle.split(" ").toTypedArray()
        reviewBinding.tbSubtitle.adapter = object : TagAdapter<String>(stringList) {

            // Each word gets its own TextView with the subtitle size and font; the layout root is
            // inflated without a parent only to find that TextView.
            override fun getView(
                parent: FlowLayout, position: Int, s: String?
            ): View {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_subtitle_word, null)
                val wordTv: AppCompatTextView =
                    view.findViewById(R.id.tv_subtitle_word)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                // Centred, with a 4 dp left margin as the only gap between chips.
                layoutParams.gravity = Gravity.CENTER
                layoutParams.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                wordTv.layoutParams = layoutParams
                wordTv.setTextColor(ContextCompat.getColor(parent.context, R.color.black))
                wordTv.textSize = subtitleTextSize
                wordTv.typeface = subtitleFont
                wordTv.text = s
                return wordTv
            }
        }
        reviewBinding.tbSubtitle.setOnTagClickListener { view, position, parent ->
            if (System.currentTimeMillis() - clickWordTime > 500) {
                clickWordTime = System.currentTimeMillis()
                view.setBackgroundResource(R.drawable.yellow_bg)
                // The original token, punctuation included, is passed on; clickWord strips it down
                // to the looked-up word.
                clickWord(stringList[position], view)
            }
            // Returning false from the tag listener leaves the click unconsumed.
            false
        }
    }

    private fun buildLeftAnswer(answer: String) {
        isBuildLeftAnswer = true
        val stringList = answer.split(" ").toTypedArray()
        // One size is chosen from the whole answer text, so every chip in the row has the same
        // size.
        val textSize: Float = DisplayUtil.calculateAnswerTextSize(answer)
        reviewBinding.tbLeftAnswerResult.adapter = object : TagAdapter<String>(stringList) {
            override fun getView(
                parent: FlowLayout, position: Int, s: String?
            ): View {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_word, null)
                val wordTv: AppCompatTextView = view.findViewById(R.id.tv_answer_word)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                layoutParams.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                wordTv.layoutParams = layoutParams
                wordTv.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
                wordTv.textSize = textSize
                wordTv.typeface = answerFont
                wordTv.text = s
                // Records each chip that is handed out in leftAnswerViews.
                leftAnswerViews.add(wordTv)
                return wordTv
            }

        }
        reviewBinding.tbLeftAnswerResult.setOnTagClickListener { view, position, parent ->
            if (System.currentTimeMillis() - clickWordTime > 500) {
                clickWordTime = System.currentTimeMillis()
                view.setBackgroundResource(R.drawable.yellow_bg)
                clickWord(stringList[position], view)
            }
            false
        }
    }

    private fun buildRightAnswer(answer: String) {
        isBuildRightAnswer = true
        val stringList = answer.split(" ").toTypedArray()
        // The right row is sized independently from its own text, so the two rows can differ in
        // size.
        val textSize = DisplayUtil.calculateAnswerTextSize(answer)
        reviewBinding.tbRightAnswerResult.adapter = object : TagAdapter<String>(stringList) {
            override fun getView(
                parent: FlowLayout, position: Int, s: String?
            ): View {
                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_answer_word, null)
                val wordTv: AppCompatTextView = view.findViewById(R.id.tv_answer_word)
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                layoutParams.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                wordTv.layoutParams = layoutParams
                wordTv.setTextColor(ContextCompat.getColor(parent.context, R.color.white))
                wordTv.textSize = textSize
                wordTv.typeface = answerFont
                wordTv.text = s
                // Records each chip that is handed out in rightAnswerViews.
                rightAnswerViews.add(wordTv)
                return wordTv
            }

        }
        reviewBinding.tbRightAnswerResult.setOnTagClickListener { view, position, parent ->
            if (System.currentTimeMillis() - clickWordTime > 500) {
                clickWordTime = System.currentTimeMillis()
                view.setBackgroundResource(R.drawable.yellow_bg)
                clickWord(stringList[position], view)
            }
            false
        }
    }

    /**
     * A pure-letter token is looked up as is. Otherwise only ASCII letters and apostrophes are
     * kept: "don't," becomes "don't", "word." becomes "word", and "123" becomes an empty string,
     * which is still passed to the popup.
     */
    private fun clickWord(word: String, showView: View) {
        if (word.matches("[a-zA-Z]+".toRegex())) {
            WordPopWindowManager.show(this, showView, word)
        } else {
            var newWord = ""
            word.toCharArray().forEach {
                if (it.toString().matches("[a-zA-Z]+".toRegex())) {
                    newWord += it
                } else if (it.toString() == "\'") {
                    newWord += it
                }
            }
            WordPopWindowManager.show(this, showView, newWord)
        }
    }

    /**
     * 收藏视频
     */
    fun collectVideo() {
        val map = HashMap<String, String>()
        // An entry without a vid is sent as an empty string; RequestParamsUtil turns the map into
        // the request parameters.
        map["vid"] = videoInfo?.vid ?: ""
        viewModel.collectVideo(RequestParamsUtil.generateStringParams(map))
    }

    /**
     * 取消收藏视频
     */
    fun cancelCollectVideo() {
        val map = HashMap<String, String>()
        map["vid"] = videoInfo?.vid ?: ""
        viewModel.cancelCollectVideo(RequestParamsUtil.generateStringParams(map))
    }

    override fun onPause() {
        super.onPause()
        // Pauses only while playing, so the play icon also returns in step with the player.
        if (reviewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            pause()
        }
    }

    /**
     * Clears pending package tasks, then asks the player for a snapshot and shows it in
     * ivShotVideoComplete; snapshot exceptions are swallowed so that releasing always goes ahead.
     * It then releases every "collect" player, releases this one, and detaches the callback so
     * that no further completion reaches videoLoop.
     */
    private fun releaseMemory() {
        try {
            PackageTaskManager.clear()
            reviewBinding.videoPlayer.taskShotPic {
                reviewBinding.ivShotVideoComplete.setImageBitmap(it)
                reviewBinding.ivShotVideoComplete.visibility = View.VISIBLE
            }
        } catch (_: Exception) {
            // 忽略截图异常
        }
        // The tag matches the setPlayTag("collect") in initData.
        CustomManager.releaseAllVideos("collect")
        reviewBinding.videoPlayer.release()
        reviewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    override fun onBackPressed() {
        // Releases the player before the default back handling closes the page.
        releaseMemory()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // For example, an entry that starts with isstored 1 and is unfavourited to 0 posts its vid
        // so the list can refresh; -1 means no entry was loaded, so nothing is posted.
        if (initialStoreState != -1 && (videoInfo == null || initialStoreState != videoInfo?.isstored)) {
            XEventBus.post("refresh_collect_video", videoInfo?.vid ?: "")
        }
        // Closes any word popup so it does not outlive the activity.
        WordPopWindowManager.close()
        scope.cancel()
        super.onDestroy()
    }

    /**
     * 创建任务
     */
    private suspend fun addTask(): ITagTask {
        // Each task gets the next tag from taskIndex, the current loop count, and the entry's
        // duration, which is 0 when it is missing.
        val task = VideoLoopTask(
            (++taskIndex).toString(),
            currentLoopCount,
            videoInfo?.duration ?: 0
        )
        taskQueue.enqueue(task)
        return task
    }
}
