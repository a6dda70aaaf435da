/*
 * Plays one clip of a longer video full screen, then runs a short learning step on it. When the
 * first playthrough ends, the activity shows either a choice or fill-in-the-blank question with a
 * countdown, or, for videoType 1 or a clip with no question, a control panel. While the clip
 * plays, the view model fetches the next clip, whose URL is preloaded, and the answer result is
 * submitted. The next button moves on only when both the fetch and the submit report state 2.
 * Otherwise it shows loading and retries whichever one reported 3. The shared flags isFirstPlay,
 * isInitTopicInfo and learningProgress let the question panel be closed, replayed and reopened
 * without rebuilding it or restarting its countdown.
 */
package com.zalravia.longvideo.ui.collection.learning

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.constant.Constant
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.EncryptHelper
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ShareUtil
import com.zalravia.common.util.SoundEffectUtil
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
import com.zalravia.library_model.bean.CollectionTopicOption
import com.zalravia.library_model.bean.TopicAnswerInfo
import com.zalravia.library_model.bean.TopicTextInfo
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.ChoiceAnswerAdapter
import com.zalravia.longvideo.databinding.ActivityCollectionLearningBinding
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
import com.zalravia.longvideo.ui.collection.synonym.SynonymActivity
import com.zalravia.longvideo.utils.view.LearningViewUtil
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CollectionLearningActivity :
    BaseActivity<ActivityCollectionLearningBinding, CollectionLearningVM>() {
    /**
     * Stays true until the first auto-complete. onAutoComplete uses it to choose between opening
     * the question or control view and looping. "Listen again" sets it back to true so the next
     * completion reopens the panel, and onResume only resumes paused playback while it is true.
     */
    private var isFirstPlay = true

    /**
     * Time of the last accepted tap on an answer tag; taps within 500 ms of it are ignored.
     */
    private var clickAnswerTime = 0L

    internal var videoInfo: VideoInfo? = null

    /**
     * Must be assigned before buildSubtitle runs, because the subtitle tag views read it when they
     * are created.
     */
    lateinit var subtitleFont: Typeface

    /**
     * Words of the fill-in-the-blank sentence, in order. Entries whose text contains "_" are
     * blanks.
     */
    var topicTextList: ArrayList<TopicTextInfo> = ArrayList()

    /**
     * One entry per blank, holding the index of its blank in topicTextList. The list is shuffled
     * for display, and entries are removed as they are used.
     */
    var topicAnswerList: ArrayList<TopicAnswerInfo> = ArrayList()

    internal lateinit var choiceAnswerAdapter: ChoiceAnswerAdapter

    /**
     * Countdown threshold at two thirds of the maximum; at or below it the progress bar switches
     * to the first warning colour.
     */
    var firstNode: Int = 0

    /**
     * Countdown threshold at one third of the maximum; at or below it the bar switches to the
     * second warning colour.
     */
    var secondNode: Int = 0

    /**
     * Timer period in milliseconds. Each tick removes delay / 10 = 2 progress units, so 50 ticks
     * per second remove 100 units, which is one second of the countdown.
     */
    val delay: Long = 20

    /**
     * Replaced by startCountdown and set to null by stopCountdown.
     */
    private var timer: Timer? = Timer()

    private val taskQueue: TaskQueue = TaskQueue()

    /**
     * Coroutine scope for loop tasks, so they wait outside the main thread. The SupervisorJob
     * keeps one failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob())

    /**
     * Result sent as "answer": 0 for wrong, 1 for correct, or the value passed to
     * answerChoiceComplete. It also chooses the sound effect.
     */
    var isAnswerCorrect = 0

    internal var isAnswerComplete = false

    /**
     * Stays false until the user presses the play button; videoLoop does nothing before that.
     */
    var isCanLoop = false

    /**
     * Set when next is tapped before the next clip or the answer submission is ready.
     */
    private var isAutoNext = false

    /**
     * Number of replays so far in the current loop cycle. It is passed to each VideoLoopTask and
     * reset when the loop-count setting changes.
     */
    internal var currentLoopCount = 0

    /**
     * Ensures the question views are built only once, so reopening the panel through "listen
     * again" keeps the answers already given.
     */
    private var isInitTopicInfo = false

    /**
     * Endless shake on the next button; releaseMemory stops it.
     */
    var nextAnim: YoYo.YoYoString? = null

    private var clickWordTime = 0L

    /**
     * Set once a submit result reports isLast, and never cleared. The next button then shows the
     * finish dialog instead of loading another clip.
     */
    private var isLast = false

    /**
     * Next clip delivered by the videoData observer. jumpNext opens a page for it and falls back
     * to a new request while it is null.
     */
    private var nextVideoInfo: VideoInfo? = null

    /**
     * Countdown units left, in hundredths of a second. Zero makes startCountdown begin from the
     * full value. Otherwise the value is kept across stops, so reopening the question continues
     * where the countdown paused.
     */
    var learningProgress = 0

    /**
     * Incremented for every loop task and used as its tag.
     */
    private var taskIndex = 0

    override var isFullScreen: Boolean = true

    override var orientationFlag: Int = 2

    /**
     * Makes the window immersive and full screen with the navigation bar hidden before the base
     * initialization runs.
     */
    override fun init() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        super.init()
    }

    override fun initView() {
        // Restores the subtitle mode saved by the subtitle-state button.
        changeLanguageType(XKeyValue.getInt("long_video_subtitle_language"))
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }
        initClick()
        // VIP users never see the remaining-uses counter. Other users see the stored "times"
        // value.
        if (XKeyValue.getBoolean("is_vip")) {
            viewBinding.tvRemainingTime.visibility = View.GONE
        } else {
            viewBinding.tvRemainingTime.text = XKeyValue.getInt("times").toString()
        }

    }

    /**
     * Mode 0 shows English only, 1 shows both languages with a spacer between them, and 2 shows
     * Chinese only. Any other value leaves the views as they are.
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

    override fun initViewModel() {
        super.initViewModel()
        // Receives the next clip fetched by requestVideo. A usable URL is preloaded at the current
        // shared preload position and stored for jumpNext. An empty URL marks the request as
        // failed (3), so the next button will request again.
        viewModel.videoData.observe(this) {
            it.run {
                if (!TextUtils.isEmpty(it.videoUrl)) {
                    PreloadManager.getInstance(this@CollectionLearningActivity)
                        .addPreloadTask(it.videoUrl, Constant.PRELOAD_POSITION)
                    nextVideoInfo = it
                    if (isAutoNext && viewModel.submitAnswerState.value == 2) {
                        isAutoNext = false
                        controlShowLoading(false)
                        jumpNext()
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.data_mistake))
                    // 3: request failed
                    viewModel.videoRequestState.value = 3
                }
            }
        }
        // When free uses run out, the buy-VIP dialog is shown, and dismissing it closes the page.
        viewModel.freeTimesFinishState.observe(this) {
            if (it) {
                val buyVipDialog = BuyVipDialog(
                    this,
                    com.zalravia.common.R.style.FullScreenDialogStyle
                )
                buyVipDialog.setOnDismissListener {
                    finish()
                }
                buyVipDialog.show()
            }
        }
        // Only a successful result can mark this clip as the last one.
        viewModel.submitAnswerResult.observe(this) {
            if (it.isSuccess) {
                if (it.datas?.isLast == true) {
                    isLast = true
                }
            }
        }
        // Hides the loading shown by the next button once the submission ends, whether it
        // succeeded or failed. A next press waiting on this submission then moves on.
        viewModel.submitAnswerState.observe(this) {
            // 2: success, 3: failure
            if (it == 2 || it == 3) {
                controlShowLoading(false)
            }
            if (it == 2 && isAutoNext && nextVideoInfo != null) {
                jumpNext()
            }
        }
        viewModel.reportTimesInfo.observe(this) {
        }
        // A changed loop-count setting restarts the replay count from zero.
        XEventBus.observe<Int>(this, "video_change_loop_count") {
            if (currentLoopCount != 0) {
                currentLoopCount = 0
            }
        }
        // A new speed is applied only while the video is playing.
        XEventBus.observe<String>(this, "video_change_speed") {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                viewBinding.videoPlayer.setSpeedPlaying(it.toFloat(), true)
            }
        }
        XEventBus.observe<String>(this, "buy_vip_success") {
            XKeyValue.putBoolean("is_vip", true)

        }
    }

    override fun initData() {
        // Advances the shared preload counter before anything uses it, so this page's player and
        // the next clip's preload use a new position.
        Constant.PRELOAD_POSITION += 1
        videoInfo = GsonUtils.fromJson(
            intent.getStringExtra("videoInfo"),
            VideoInfo::class.java
        )
        // A clip without a URL cannot be played, so the page closes at once.
        if (videoInfo?.videoUrl.isNullOrEmpty()) {
            ToastUtils.showShort("视频信息异常")
            finish()
            return
        }
        // Loaded before decodeVideoInfo, because that call builds the subtitle views that use this
        // font.
        subtitleFont = Typeface.createFromAsset(
            resources.assets, "inter_semibold.otf"
        )
        // Shows the clip's place in the longer video, for example "3/20".
        viewBinding.tvTopicProgress.text = "${videoInfo?.lIndex}/${videoInfo?.lTotal}"
        if (videoInfo?.hasAnalysis == 1) {
            viewBinding.ivAnalysis.visibility = View.VISIBLE
        } else {
            viewBinding.ivAnalysis.visibility = View.INVISIBLE
        }

        //解密视频信息
        decodeVideoInfo()

        //自动播放视频
        autoPlayVideo()

        //请求下个视频
        requestVideo()

        // Clips of videoType 1 have no question, so the result is submitted immediately with 0.
        // submitAnswerResult leaves out the "answer" field and the sound for this type.
        if (videoInfo?.videoType == 1) {
            isAnswerCorrect = 0
            submitAnswerResult() //提交答案
        }
    }

    /**
     * Replaces both subtitle texts in videoInfo itself. Later uses, such as the JSON handed to
     * PracticeDialog, therefore see the decoded text.
     */
    private fun decodeVideoInfo() {
        videoInfo?.cntext = EncryptHelper.decode(videoInfo?.cntext)
        videoInfo?.entext = EncryptHelper.decode(videoInfo?.entext)
        (videoInfo?.entext ?: "").run {
            buildSubtitle(this)
        }
        viewBinding.tvSubtitleChinese.text = videoInfo?.cntext ?: ""
    }

    /**
     * The URL to play comes from PreloadManager.getPlayUrl, not directly from videoUrl, and the
     * play position is the shared preload counter.
     */
    private fun autoPlayVideo() {
        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)
        viewBinding.videoPlayer.setPlayTag("collectionLearning")
        viewBinding.videoPlayer.setUp(
            PreloadManager.getInstance(this@CollectionLearningActivity)
                .getPlayUrl(videoInfo?.videoUrl ?: ""), false, "长视频"
        )

        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {

            // Loading stays visible until the first frame is ready.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                viewBinding.learningLoading.visibility = View.GONE
            }

            // Runs every time playback reaches the end. The first time, it opens the question or
            // control view. Every later time, it hands over to videoLoop.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                viewBinding.ivVideoPlay.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_video_play)
                if (isFirstPlay) {
                    isFirstPlay = false
                    if (videoInfo?.videoType == 1) {
                        showControlView() //显示控制按钮
                    } else {
                        // With no question object, the elvis branch shows the control panel
                        // instead.
                        videoInfo?.question?.run {
                            viewBinding.tvTopicTitle.text = videoInfo?.question?.title ?: ""
                            if (videoInfo?.question?.type == 1) {
                                //显示选择题
                                showChoiceTopic()
                            } else {
                                //显示填空题文字和答案
                                showFillBlankTopic()
                            }
                            // Slides the panel in from one panel width to the right to its place,
                            // over 500 ms.
                            val showTopicAnim = TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF,
                                1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
                            )
                            showTopicAnim.duration = 500
                            viewBinding.rlCollectionTopic.startAnimation(showTopicAnim)
                            viewBinding.rlCollectionTopic.visibility = View.VISIBLE
                            startCountdown() //开启倒计时
                        } ?: showControlView()
                    }
                } else {
                    // Later completions come from "listen again" or from loop replays.
                    videoLoop()
                }
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
            }

        })
    }

    /**
     * Builds the fill-in-the-blank question once. Example: question "I _ to _ school" with options
     * [go, the] gives the words I, _, to, _, school. The blanks sit at indices 1 and 3, so the
     * answers ("go", 1) and ("the", 3) are created and then shuffled. Any exception ends setup,
     * and isInitTopicInfo stays false.
     */
    private fun showFillBlankTopic() {
        try {
            if (!isInitTopicInfo) {
                topicTextList.clear()
                topicAnswerList.clear()
                videoInfo?.question?.run {
                    if (!this.question.isNullOrEmpty() && !this.options.isNullOrEmpty()) {
                        // Splitting on single spaces yields empty pieces for repeated spaces; the
                        // trim check below drops them.
                        val replaceAfterText = this.question!!.split(" ").toTypedArray()

                        replaceAfterText.forEach {
                            //拆分带有下划线的文本
                            //去除首尾的空格
                            if (!TextUtils.isEmpty(it.trim { c -> c <= ' ' })) {
                                val topicText = TopicTextInfo(it, false, true)
                                topicTextList.add(topicText)
                            }
                        }

                        val options =
                            Gson().fromJson(
                                this.options,
                                object : TypeToken<ArrayList<CollectionTopicOption>>() {}.type
                            ) as ArrayList<CollectionTopicOption>

                        // Blanks take options in order, so the nth blank's correct answer is the
                        // nth option. If there are fewer options than blanks, first() throws, and
                        // the outer catch ends setup.
                        topicTextList.forEachIndexed { index, textInfo ->
                            //设置答案
                            if (textInfo.content.contains("_")) {
                                val topicAnswerInfo =
                                    TopicAnswerInfo(options.first().content, index)
                                options.removeFirst()
                                topicAnswerList.add(topicAnswerInfo)
                                textInfo.isShouldHide = true
                            }
                        }

                        topicAnswerList.shuffle()

                        viewBinding.tflTopicText.adapter =
                            object : TagAdapter<TopicTextInfo>(topicTextList) {
                                override fun getView(parent: FlowLayout, position: Int, t: TopicTextInfo): View {
                                    val textView = AppCompatTextView(this@CollectionLearningActivity)
                                    textView.text = t.content
                                    // filled blanks show whether the chosen answer fits
                                    if (t.isShouldHide && !t.isTrueHide) {
                                        textView.setTextColor(if (t.isCorrect) Color.GREEN else Color.RED)
                                    }
                                    return textView
                                }
                            }
                        viewBinding.tflTopicAnswer.adapter =
                            object : TagAdapter<TopicAnswerInfo>(topicAnswerList) {
                                override fun getView(parent: FlowLayout, position: Int, t: TopicAnswerInfo): View {
                                    val textView = AppCompatTextView(this@CollectionLearningActivity)
                                    textView.text = t.content
                                    return textView
                                }
                            }

                        viewBinding.tflTopicAnswer.setOnTagClickListener { view, position, parent ->
                            val currentTime = System.currentTimeMillis()
                            if ((currentTime - clickAnswerTime) > 500L) {
                                clickAnswerTime = currentTime
                                // position matches topicAnswerList because each removal is
                                // followed by notifyDataChanged on the same list.
                                val topicInfo = topicAnswerList[position]
                                // the answer fills the first blank that is still open
                                topicTextList.forEachIndexed { index, textInfo ->
                                    if (textInfo.isShouldHide && textInfo.isTrueHide) {
                                        // A blank is open while both isShouldHide and isTrueHide
                                        // hold. In the example, tapping "the" first fills index 1,
                                        // and 3 != 1 makes that blank incorrect.
                                        textInfo.isCorrect =
                                            topicInfo.textPosition == index
                                        // only the first result gets submitted
                                        if (!textInfo.isCorrect && viewModel.submitAnswerState.value == null) {
                                            isAnswerCorrect = 0
                                            submitAnswerResult()
                                        }
                                        textInfo.isTrueHide = false
                                        textInfo.content = topicInfo.content
                                        topicAnswerList.removeAt(position)
                                        viewBinding.tflTopicAnswer.adapter.notifyDataChanged()
                                        // When every answer has been used, a correct result is
                                        // submitted only if no wrong pick was reported first. The
                                        // countdown then stops.
                                        if (topicAnswerList.isEmpty()) {
                                            isAnswerComplete = true
                                            if (viewModel.submitAnswerState.value == null) {
                                                isAnswerCorrect = 1
                                                submitAnswerResult() //提交答案
                                            }
                                            closeTopic()
                                        }
                                        viewBinding.tflTopicText.adapter.notifyDataChanged()
                                        // Returning here lets one tap fill exactly one blank, the
                                        // first one still open.
                                        return@setOnTagClickListener false
                                    }
                                }
                            }
                            false
                        }
                        isInitTopicInfo = true
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the choice question once. Text containing <u> is parsed as HTML so the underline
     * shows. The options are shuffled before the adapter gets them, and any exception leaves
     * isInitTopicInfo false.
     */
    private fun showChoiceTopic() {
        try {
            if (!isInitTopicInfo) {
                val options =
                    Gson().fromJson(
                        videoInfo?.question?.options,
                        object : TypeToken<ArrayList<CollectionTopicOption>>() {}.type
                    ) as ArrayList<CollectionTopicOption>
                if (videoInfo?.question?.question?.contains("<u>") == true) {
                    viewBinding.tvChoiceTopicText.text =Html.fromHtml(videoInfo?.question?.question?:"")
                }else{
                    viewBinding.tvChoiceTopicText.text = videoInfo?.question?.question
                }
                options.shuffle()
                viewBinding.rvChoiceAnswer.layoutManager = LinearLayoutManager(this)
                choiceAnswerAdapter = ChoiceAnswerAdapter(this, options)
                viewBinding.rvChoiceAnswer.adapter = choiceAnswerAdapter
                isInitTopicInfo = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Public entry point for reporting a picked choice. It stops the countdown before submitting
     * the given result.
     */
    fun answerChoiceComplete(answer: Int) {
        closeTopic()
        isAnswerCorrect = answer
        submitAnswerResult()
    }

    /**
     * Stops the countdown, then swaps "listen again" for the close button on the main thread, so
     * it can be called from any thread.
     */
    internal fun closeTopic() {
        stopCountdown()
        lifecycleScope.launch(Dispatchers.Main) {
            viewBinding.tvListenAgain.visibility = View.GONE
            viewBinding.tvTopicClose.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the next/replay controls and starts an endless 5 s shake on the next button until
     * releaseMemory stops it.
     */
    private fun showControlView() {
        viewBinding.rlCollectionControl.visibility = View.VISIBLE
        nextAnim = YoYo.with(Techniques.Shake)
            .duration(5000)
            .repeat(YoYo.INFINITE)
            .playOn(viewBinding.ivNext)
    }

    /**
     * Restarts the clip from the beginning; play() below resumes from the current position. Both
     * set the pause icon.
     */
    internal fun replay() {
        viewBinding.videoPlayer.replay()
        viewBinding.ivVideoPlay.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_course_video_pause)
    }

    private fun play() {
        viewBinding.videoPlayer.play()
        viewBinding.ivVideoPlay.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_course_video_pause)
    }

    private fun pause() {
        viewBinding.videoPlayer.onVideoPause()
        viewBinding.ivVideoPlay.setBackgroundResource(com.zalravia.library_res.R.drawable.icon_video_play)
    }

    /**
     * Waits for a queued loop task to return a count, off the main thread. If the count is below
     * VideoUtils.videoLoopCount, the clip replays and its next completion calls this again. With a
     * setting of 2 and counts of 0 and then 1, the clip replays twice and then stops.
     */
    private fun videoLoop() {
        if (isCanLoop) {
            scope.launch {
                val result = addTask()
                val loopCount = result.await()
                withContext(Dispatchers.Main) {
                    // replay until the configured loop count is reached
                    if (loopCount < VideoUtils.videoLoopCount) {
                        currentLoopCount = loopCount + 1
                        replay()
                    }
                }
            }
        }
    }

    /**
     * Example: duration 15 gives max 1500, firstNode 1000 and secondNode 500. At 2 units every 20
     * ms, 750 ticks take 15 s. A missing duration counts as 15. A nonzero learningProgress
     * continues a paused countdown.
     */
    private fun startCountdown() {
        val duration = videoInfo?.duration ?: 15
        val max = duration * 100
        if (learningProgress == 0) {
            learningProgress = max
        }
        viewBinding.countdownProgress.progress = learningProgress
        viewBinding.countdownProgress.max = max
        firstNode = max / 3 * 2
        secondNode = max / 3
        val firstColor =
            ContextCompat.getColor(this, R.color.learning_progress_reached2)
        val secondColor =
            ContextCompat.getColor(this, R.color.learning_progress_reached3)
        // A cancelled java.util.Timer cannot schedule again, so each start needs a new one.
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so view updates are posted to the main
                // thread.
                lifecycleScope.launch(Dispatchers.Main) {
                    // progress is counted in hundredths of a second
                    learningProgress -= (delay / 10).toInt()
                    viewBinding.countdownProgress.progress = learningProgress
                    if (learningProgress <= secondNode) {
                        viewBinding.countdownProgress.progressTintList = ColorStateList.valueOf(secondColor)
                    } else if (learningProgress <= firstNode) {
                        viewBinding.countdownProgress.progressTintList = ColorStateList.valueOf(firstColor)
                    }
                    // Reaching zero closes the question as if it had been answered, which stops
                    // this timer.
                    if (learningProgress <= 0) {
                        if (timer != null && viewModel.submitAnswerState.value == null) {
                            isAnswerCorrect = 0
                            submitAnswerResult()
                        }
                        closeTopic()
                    }
                }
            }
        }
        timer?.schedule(timerTask, 0, delay)
    }

    /**
     * learningProgress is left alone here, so the next startCountdown resumes from it.
     */
    private fun stopCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Splits the English subtitle on spaces into one tappable tag per word. An empty subtitle
     * builds nothing. Taps within 500 ms of the previous one are ignored. Otherwise the tapped tag
     * gets a yellow background that is not cleared here, and a word popup opens.
     */
    private fun buildSubtitle(subtitle: String) {
        if (!TextUtils.isEmpty(subtitle)) {
            val splitText = subtitle.split(" ").toTypedArray()
            viewBinding.tbSubtitleEnglish.adapter =
                object : TagAdapter<String>(splitText) {
                    override fun getView(parent: FlowLayout, position: Int, t: String): View {
                        val textView = AppCompatTextView(this@CollectionLearningActivity)
                        textView.text = t
                        textView.typeface = subtitleFont
                        return textView
                    }
                }
            viewBinding.tbSubtitleEnglish.setOnTagClickListener { view, position, parent ->
                //点击事件
                if ((System.currentTimeMillis() - clickWordTime) > 500L) {
                    clickWordTime = System.currentTimeMillis()
                    view.setBackgroundResource(R.drawable.yellow_bg)
                    clickWord(splitText[position], view)
                }
                false
            }
        }
    }

    /**
     * A purely Latin-letter word is looked up as it is. Otherwise only letters and apostrophes are
     * kept, so "don't," becomes "don't" and "Hello!" becomes "Hello". A token with no such
     * characters sends an empty word.
     */
    private fun clickWord(word: String, showView: View) {
        //判断是否是英文单词
        if (Regex("[a-zA-Z]+").matches(word)) {
            WordPopWindowManager.show(this, showView, word)
        } else {
            var newWord = ""
            word.toCharArray().forEach {
                if (Regex("[a-zA-Z]+").matches(it.toString())) {
                    newWord += it
                } else {
                    //去除标点符号，除'以外
                    if (it.toString() == "'") {
                        newWord += it
                    }
                }
            }
            WordPopWindowManager.show(this, showView, newWord)
        }
    }

    /**
     * Sends vid, lid and videoType, falling back to "" when they are missing. For questions, it
     * also plays the mistake sound for 0 or the correct sound for any other value, and adds the
     * result as "answer".
     */
    internal fun submitAnswerResult() {
        val map = HashMap<String, Any>()
        map["vid"] = videoInfo?.vid ?: ""
        map["lid"] = videoInfo?.lid ?: ""
        map["videoType"] = videoInfo?.videoType ?: ""
        if (videoInfo?.videoType != 1) {
            if (isAnswerCorrect == 0) {
                SoundEffectUtil.playMistakeSoundEffect(
                    this@CollectionLearningActivity,
                    lifecycleScope
                )
            } else {
                SoundEffectUtil.playCorrectSoundEffect(
                    this@CollectionLearningActivity,
                    lifecycleScope
                )
            }
            map["answer"] = isAnswerCorrect.toString()
        }
        viewModel.submitAnswer(RequestParamsUtil.generateParams(map))
    }

    /**
     * Asks for the clip after this one. The result arrives through the videoData observer, and its
     * status through videoRequestState.
     */
    private fun requestVideo() {
        val map = HashMap<String, Any>()
        map["lid"] = videoInfo?.lid.toString()
        map["vid"] = videoInfo?.vid ?: ""
        viewModel.requestVideo(RequestParamsUtil.generateStringParams(map))
    }

    private fun initClick() {
        // The first argument of onSingleClick is the minimum gap, in ms, between accepted clicks
        // on that view.
        viewBinding.ivBack.onSingleClick(2000, false) {
            val collectionQuitDialog = CollectionQuitDialog(
                this,
                {
                    releaseMemory()
                    finish()
                },
                com.zalravia.common.R.style.FullScreenDialogStyle
            )
            collectionQuitDialog.show()
        }

        viewBinding.ivFeedback.onSingleClick(500, false) {
            FeedbackDialog(
                this@CollectionLearningActivity,
                videoInfo?.vid ?: "",
                com.zalravia.common.R.style.FullScreenTransparentDialogStyle
            ).show()
        }

        viewBinding.ivLearningSetting.onSingleClick(500, false) {
            LearningSettingDialog(
                this@CollectionLearningActivity,
                videoInfo,
                com.zalravia.common.R.style.FullScreenTransparentDialogStyle
            ).show()
        }

        viewBinding.ivShare.onSingleClick(1000, false) {
            ShareInformationDialog(
                this@CollectionLearningActivity,
                ShareUtil.getShareLongVideoUrl(videoInfo?.lid.toString()),
                videoInfo?.longVideoCover ?: "",
                "${Constant.APP_NAME} · 沉浸式看剧学英语：${videoInfo?.longVideoTitle ?: ""}",
                "${Constant.APP_NAME} - 海量视频轻松学",
                98,
                com.zalravia.common.R.style.FullScreenDialogStyle
            ).show()
        }

        viewBinding.ivPractice.onSingleClick(1000, false) {
            PracticeDialog(
                this@CollectionLearningActivity,
                GsonUtils.toJson(videoInfo)
            ).show()
        }

        viewBinding.ivAnalysis.onSingleClick(500, false) {
            AnalysisDialog(
                this@CollectionLearningActivity,
                videoInfo?.vid ?: "",
                com.zalravia.common.R.style.FullScreenDialogStyle
            ).show()
        }

        viewBinding.ivShowSubtitle.onSingleClick(1000, false) {
            // Non-VIP users with no uses left get the buy-VIP offer. Otherwise the subtitles are
            // revealed, and each reveal by a non-VIP user reports one use.
            if (!XKeyValue.getBoolean("is_vip") && XKeyValue.getInt("times") <= 0) {
                LearningViewUtil.showBuyVipDialog(this@CollectionLearningActivity)
            } else {
                viewBinding.rlShowSubtitle.visibility = View.GONE
                viewBinding.rlCollectionSubtitle.visibility = View.VISIBLE
                if (!XKeyValue.getBoolean("is_vip")) {
                    viewModel.reportTimes()
                }
            }
        }

        viewBinding.tvRemainingTime.onSingleClick(500, false) {
            LearningViewUtil.showTimesPop(viewBinding.tvRemainingTime, this@CollectionLearningActivity)
        }

        // cycles English -> bilingual -> Chinese -> English
        viewBinding.ivCollectionSubtitleState.onSingleClick(500, false) {
            when (XKeyValue.getInt("long_video_subtitle_language")) {
                0 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 1)
                }

                1 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 2)
                }

                2 -> {
                    XKeyValue.putInt("long_video_subtitle_language", 0)
                }
            }
            changeLanguageType(XKeyValue.getInt("long_video_subtitle_language"))
        }

        // Toggles playback. The first start enables looping. A press after the clip has ended
        // counts as one loop, and once the count reaches VideoUtils.videoLoopCount it wraps to 0;
        // with a setting of 3, a count of 3 becomes 0, so another full cycle can follow.
        viewBinding.ivVideoPlay.onSingleClick(1000, false) {
            if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
                pause()
            } else {
                if (!isCanLoop) {
                    isCanLoop = true
                }
                if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                    if (currentLoopCount >= VideoUtils.videoLoopCount) {
                        currentLoopCount = 0
                    } else {
                        currentLoopCount += 1
                    }
                }
                play()
            }
        }

        // swallows clicks on the topic panel
        viewBinding.rlCollectionTopic.onSingleClick(1000, false) {
        }


        viewBinding.ivVideoSetting.onSingleClick(1000, false) {
            VideoSettingDialog(
                this@CollectionLearningActivity,
                com.zalravia.common.R.style.FullScreenTransparentDialogStyle
            ).show()
        }

        // Slides the panel out to the right and pauses the countdown without resetting it. Setting
        // isFirstPlay makes the next completion reopen the same question, with its countdown
        // continuing.
        viewBinding.tvListenAgain.onSingleClick(500, false) {
            val showTopicAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
            )
            showTopicAnim.duration = 500
            viewBinding.rlCollectionTopic.startAnimation(showTopicAnim)
            viewBinding.rlCollectionTopic.visibility = View.GONE
            stopCountdown()
            isFirstPlay = true
            replay()
        }

        // Available once the question is answered or timed out. It hides the panel and brings up
        // the controls.
        viewBinding.tvTopicClose.onSingleClick(500, false) {
            val showTopicAnim = TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f
            )
            showTopicAnim.duration = 500
            viewBinding.rlCollectionTopic.startAnimation(showTopicAnim)
            viewBinding.rlCollectionTopic.visibility = View.GONE
            showControlView()
        }

        // On the last clip, the finish dialog is shown and gets releaseMemory as its callback.
        // Otherwise the page moves on only if both the fetch and the submit are in state 2. If
        // not, loading is shown and only the step in state 3 is retried, while a step still
        // pending is left to finish.
        viewBinding.ivNext.onSingleClick(2000, false) {
            if (isLast) {
                CollectionFinishDialog(
                    this@CollectionLearningActivity,
                    videoInfo?.lid.toString(),
                    videoInfo?.longVideoCover ?: "",
                    videoInfo?.longVideoTitle ?: "",
                    { releaseMemory() },
                    com.zalravia.common.R.style.FullScreenDialogStyle
                ).show()
            } else {
                if (viewModel.videoRequestState.value == 2 &&
                    viewModel.submitAnswerState.value == 2
                ) {
                    jumpNext()
                } else {
                    isAutoNext = true
                    controlShowLoading(true)
                    if (viewModel.videoRequestState.value == 3) {
                        requestVideo()
                    }
                    if (viewModel.submitAnswerState.value == 3) {
                        submitAnswerResult() //提交答案

                    }
                }
            }
        }
    }

    /**
     * Releases the player before opening the next page. videoType 0 goes to SynonymActivity and
     * other types reopen this activity. finish() keeps a single learning page on the back stack.
     * With no next clip yet, a new request is made and loading is shown.
     */
    private fun jumpNext() {
        nextVideoInfo?.run {
            releaseMemory()
            if (videoType == 0) {
                val intent =
                    Intent(this@CollectionLearningActivity, SynonymActivity::class.java)
                intent.putExtra("videoInfo", GsonUtils.toJson(nextVideoInfo))
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(
                    this@CollectionLearningActivity,
                    CollectionLearningActivity::class.java
                )
                intent.putExtra("videoInfo", GsonUtils.toJson(nextVideoInfo))
                startActivity(intent)
                finish()
            }
        } ?: run {
            isAutoNext = true
            controlShowLoading(true)
            requestVideo()
        }
    }

    private fun controlShowLoading(isShowLoading: Boolean) {
        if (isShowLoading) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes automatically only during the first playthrough. After that, playback is left to
        // the play button and loops.
        if (isFirstPlay && viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            play()
        }
    }

    override fun onPause() {
        super.onPause()
        if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            pause()
        }
    }

    /**
     * Back does not leave at once. Only confirming the quit dialog releases the player and runs
     * the default back handling.
     */
    override fun onBackPressed() {
        val collectionQuitDialog = CollectionQuitDialog(
            this@CollectionLearningActivity,
            {
                releaseMemory()
                super.onBackPressed()
            },
            com.zalravia.common.R.style.FullScreenDialogStyle
        )
        collectionQuitDialog.show()
    }

    /**
     * Stops the next-button shake, shows a snapshot of the current frame in ivShotVideoComplete,
     * then releases the player and removes its callbacks, so no completion logic runs afterwards.
     * Exceptions from the first two steps are ignored, and the release still happens.
     */
    internal fun releaseMemory() {
        try {
            nextAnim?.run {
                if (this.isRunning) {
                    this.stop()
                }
            }
            viewBinding.videoPlayer.taskShotPic {
                viewBinding.ivShotVideoComplete.setImageBitmap(it)
                viewBinding.ivShotVideoComplete.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
        }
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    /**
     * Clears queued package tasks, stops the countdown timer, drops this clip's preload entry and
     * closes any open word popup before the base teardown.
     */
    override fun onDestroy() {
        PackageTaskManager.clear()
        stopCountdown()
        scope.cancel()
        PreloadManager.getInstance(this@CollectionLearningActivity)
            .removePreloadTask(videoInfo?.videoUrl ?: "")
        WordPopWindowManager.close()
        super.onDestroy()
    }

    /**
     * Tags each loop task with an increasing number ("1", "2", ...). It is given the current
     * replay count and the clip duration, or 0 when the duration is missing, and is added to the
     * shared queue.
     */
    private suspend fun addTask(): ITagTask {
        val task = VideoLoopTask((++taskIndex).toString(), currentLoopCount, videoInfo?.duration ?: 0)
        taskQueue.enqueue(task)
        return task
    }

    override fun setViewBinding(): ActivityCollectionLearningBinding =
        ActivityCollectionLearningBinding.inflate(layoutInflater)

    override fun getPageName(): String = "长视频答题页"

    override fun setViewModelClass(): Class<CollectionLearningVM> =
        CollectionLearningVM::class.java

}
