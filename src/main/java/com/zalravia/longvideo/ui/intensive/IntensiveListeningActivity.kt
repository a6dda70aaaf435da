/*
 * Runs a listening-and-fill-in exercise over one video clip and its English sentence. initData
 * reads the video and an optional subtitle segment from the intent, and autoPlayVideo then plays
 * that segment, or the whole video when there is none. When playback passes the segment end or the
 * video finishes, updateTopicInfo builds the exercise once and slides the panel in. The panel
 * shows the sentence with some words blanked and the hidden words as answer chips. Chip clicks,
 * the hint button and the replay button all work on the shared topicTextList and topicAnswerList.
 */
package com.zalravia.longvideo.ui.intensive

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.constant.Constant
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.MathsUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.video.manager.CustomManager
import com.zalravia.library_model.bean.IntensiveTopicAnswerInfo
import com.zalravia.library_model.bean.IntensiveTopicTextInfo
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.ActivityIntensiveListeningBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 描述：精听
 */
@Route(path = RouteConfig.INTENSIVE_LISTENING)
class IntensiveListeningActivity :
    BaseActivity<ActivityIntensiveListeningBinding, IntensiveListeningViewModel>() {
    private var videoInfo: VideoInfo? = null
    /**
     * Subtitle segment parsed from the "srtInfo" extra; when present, it limits playback to its
     * start and end times and supplies the exercise text.
     */
    private var lrcMessage: LrcBean.MessageBean? = null
    /**
     * Words of the English sentence, in sentence order; isShouldHide marks a word chosen as a
     * blank, and isTrueHide is cleared once that blank is answered.
     */
    var topicTextList = arrayListOf<IntensiveTopicTextInfo>()
    /**
     * Answer chips, one per blank, in the order the random indices were drawn; positions here
     * match the child views of tflTopicAnswer because that adapter is built from this list.
     */
    var topicAnswerList = arrayListOf<IntensiveTopicAnswerInfo>()
    /**
     * Set when the build starts and kept once the adapters are built, so the end-of-segment
     * trigger, which can fire on every progress tick, does not rebuild or reshuffle the exercise.
     */
    var isInitTopicInfo = false
    /**
     * Time of the last accepted chip click, used to ignore chip taps that come within 500 ms of
     * it.
     */
    var clickAnswerTime: Long = 0
    private var isVideoComplete = false
    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)
        viewBinding.ivBack.onSingleClick(500, false) { finish() }
        viewBinding.nslIntensiveListeningTopic.onSingleClick(500, false) {
        }
        viewBinding.ivListenAgain.onSingleClick(500, false) {
            // Moves from 0 to 1 times the panel's own width on X, sliding it out to the right
            // before it is set to GONE.
            val inAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                1f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,
                0f
            )
            inAnimation.duration = 500
            viewBinding.nslIntensiveListeningTopic.startAnimation(inAnimation)
            viewBinding.nslIntensiveListeningTopic.visibility = View.GONE
            isVideoComplete = false
            // With a segment, playback restarts at its start so doNeedPause can stop it again at
            // its end; without one, the whole video replays.
            if (lrcMessage != null) {
                viewBinding.videoPlayer.seekTo(DateUtil.getGapTime(lrcMessage?.time_start ?: ""))
                viewBinding.videoPlayer.play()
            } else {
                viewBinding.videoPlayer.replayNormalSpeed()
            }
        }
        // Hint button: finds the first blank still unanswered in sentence order, which is the only
        // one a chip click will accept, and flashes its matching chip.
        viewBinding.ivTopicWarn.onSingleClick(500, false) {
            if (topicAnswerList.isNotEmpty()) {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Runs the search on the main thread, where the lists and chip views are
                    // changed.
                    val shouldHideTextInfo = topicTextList.firstOrNull {
                        it.isShouldHide && it.isTrueHide
                    }
                    shouldHideTextInfo?.let { firstInfo ->
                        val firstInfoIndex = topicAnswerList.indexOfFirst { answerInfo ->
                            answerInfo.content == firstInfo.content
                        }
                        firstInfoIndex.takeIf {
                            it >= 0
                        }?.let { index ->
                            val selectView = viewBinding.tflTopicAnswer[index]
                            val rlTopicAnswer =
                                selectView.findViewById<RelativeLayout>(R.id.rl_topic_answer)
                            withContext(Dispatchers.Main) {
                                rlTopicAnswer.setBackgroundResource(R.drawable.green_round4_bg)
                                YoYo.with(Techniques.Swing)
                                    .duration(1000)
                                    .repeat(1)
                                    .playOn(selectView)
                                // The green highlight stays for 2 seconds, then the chip returns
                                // to its white background.
                                delay(2000L)
                                rlTopicAnswer.setBackgroundResource(R.drawable.white_round4_bg)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // A reply with flag 1 is stored persistently, and the chip handler checks that key, so a
        // successful report is not sent again on later runs.
        viewModel.reportData.observe(this) {
            if (it.flag == 1) {
                XKeyValue.putBoolean("report_intensive_listening", true)
            }
        }
    }

    override fun initData() {
        // Tries getIntentStingValue first and falls back to the raw getStringExtra value when that
        // returns an empty string.
        videoInfo = if (intent.getIntentStingValue("videoInfo").isEmpty()) {
            GsonUtils.fromJson(
                intent.getStringExtra("videoInfo"),
                VideoInfo::class.java
            )
        } else {
            GsonUtils.fromJson(
                intent.getIntentStingValue("videoInfo"),
                VideoInfo::class.java
            )
        }
        val srtInfo = intent.getIntentStingValue("srtInfo")
        if (srtInfo.isNotEmpty()) {
            lrcMessage = GsonUtils.fromJson(
                srtInfo,
                LrcBean.MessageBean::class.java
            )
            // The segment's English and Chinese lines replace the video's own text, so the
            // exercise covers only that segment.
            videoInfo?.let {
                it.entext = lrcMessage?.english
                it.cntext = lrcMessage?.chinese
            }
        }
        autoPlayVideo()
    }

    private fun autoPlayVideo() {
        viewBinding.videoPlayer.setPlayTag("intensive_listening")
        // Increments the shared global counter so this player gets a play position of its own.
        Constant.PRELOAD_POSITION++
        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)
        // The URL goes through PreloadManager, so a preloaded copy can be played when one exists.
        viewBinding.videoPlayer.setUp(
            PreloadManager.getInstance(this).getPlayUrl(videoInfo?.videoUrl), true, "跟读"
        )
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()

        // Called repeatedly as playback moves; each call checks whether the segment end has been
        // passed.
        viewBinding.videoPlayer.currentPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            LogUtils.i("progress::$progress   currentPosition::$currentPosition")
            doNeedPause(currentPosition)
        }
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            // Seeking at prepare time makes playback begin at the segment start rather than at
            // zero.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                lrcMessage?.let {
                    viewBinding.videoPlayer.seekTo(DateUtil.getGapTime(it.time_start))
                }
            }
            // Without a segment, finishing the video is the only point at which the exercise
            // appears.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                isVideoComplete = true
                updateTopicInfo()
            }
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
            }
        })
    }

    private fun updateTopicInfo() {
        showTopicInfo()
        // Moves from 1 to 0 times the panel's width on X, sliding it in from the right.
        val inAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f, Animation.RELATIVE_TO_SELF,
            0f
        )
        inAnimation.duration = 500
        viewBinding.nslIntensiveListeningTopic.startAnimation(inAnimation)
        viewBinding.nslIntensiveListeningTopic.visibility = View.VISIBLE
    }

    /**
     * Once the position passes the segment end, the video player is paused and the panel is
     * shown. Because progress keeps arriving, isVideoComplete lets this happen only once until
     * the replay button clears it.
     */
    private fun doNeedPause(currentPosition: Long) {
        lrcMessage?.let {
            if (!isVideoComplete && currentPosition > DateUtil.getGapTime(it.time_end)) {
                isVideoComplete = true
                viewBinding.videoPlayer.onVideoPause()
                updateTopicInfo()
            }
        }
    }

    private fun showTopicInfo() {
        try {
            if (videoInfo != null && !isInitTopicInfo) {
                isInitTopicInfo = true
                lifecycleScope.launch(Dispatchers.Default) {
                    // Both lists are cleared before they are refilled, so an earlier partial build
                    // leaves nothing behind.
                    topicTextList.clear()
                    topicAnswerList.clear()
                    // Splits on single spaces only. Empty tokens from doubled spaces are dropped
                    // by the trim check, and punctuation stays attached, so "Hello  world." gives
                    // two words, "Hello" and "world.".
                    videoInfo?.entext?.split(" ".toRegex())?.forEach {
                        if (!TextUtils.isEmpty(it.trim { char -> char <= ' ' })) {
                            topicTextList.add(
                                IntensiveTopicTextInfo(it, false, true)
                            )
                        }
                    }
                    if (topicTextList.isNotEmpty()) {
                        // About 60% of the words become blanks, truncated. With 5 words, 5*0.6 = 3
                        // blanks; with 4 words, 2.4 gives 2. With 2 or 3 words, the result 1.2 or
                        // 1.8 truncates to 1, and only index 0 is blanked.
                        val randomArray = if (topicTextList.size == 1) {
                            intArrayOf(0)
                        } else {
                            val calculatedSize = (topicTextList.size * 0.6f).toInt()
                            if (calculatedSize == 1) {
                                intArrayOf(0)
                            } else {
                                // Draws calculatedSize indices from 0 to size - 1 by MathsUtil;
                                // each drawn index adds one chip and marks that word as a blank.
                                MathsUtil.randomArray(0, topicTextList.size - 1, calculatedSize)
                            }
                        }
                        randomArray.forEach { i ->
                            topicAnswerList.add(IntensiveTopicAnswerInfo(topicTextList[i].content, i))
                            topicTextList[i].isShouldHide = true
                        }
                        // Adapters and listeners must be set on the main thread, so the lists
                        // built above are handed to the views here.
                        withContext(Dispatchers.Main) {
                            viewBinding.tvTopicChinese.text = videoInfo?.cntext
                            viewBinding.tflTopicText.adapter =
                                object : TagAdapter<IntensiveTopicTextInfo>(topicTextList) {
                                    override fun getView(
                                        parent: FlowLayout,
                                        position: Int,
                                        topicTextInfo: IntensiveTopicTextInfo
                                    ): View {
                                        val textSelectView: View
                                        val tvContent: TextView
                                        // Blanked words use their own layout. While unanswered,
                                        // the text is INVISIBLE rather than GONE, so the blank
                                        // keeps the width of the word it hides.
                                        if (topicTextInfo.isShouldHide) {
                                            textSelectView =
                                                LayoutInflater.from(this@IntensiveListeningActivity).inflate(
                                                    R.layout.intensive_listening_tv_select,
                                                    viewBinding.tflTopicText,
                                                    false
                                                )
                                            tvContent =
                                                textSelectView.findViewById<View>(R.id.tv_content) as TextView
                                            if (topicTextInfo.isTrueHide) {
                                                tvContent.visibility = View.INVISIBLE
                                            } else {
                                                tvContent.visibility = View.VISIBLE
                                            }
                                        } else {
                                            textSelectView =
                                                LayoutInflater.from(this@IntensiveListeningActivity).inflate(
                                                    R.layout.intensive_listening_tv_normal,
                                                    viewBinding.tflTopicText,
                                                    false
                                                )
                                            tvContent =
                                                textSelectView.findViewById<View>(R.id.tv_content) as TextView
                                            tvContent.visibility = View.VISIBLE
                                        }
                                        tvContent.text = topicTextInfo.content
                                        return textSelectView
                                    }
                                }
                            viewBinding.tflTopicAnswer.adapter =
                                object : TagAdapter<IntensiveTopicAnswerInfo>(
                                    topicAnswerList
                                ) {
                                    override fun getView(
                                        parent: FlowLayout, position: Int, topicAnswerInfo: IntensiveTopicAnswerInfo
                                    ): View {
                                        val textSelectView =
                                            LayoutInflater.from(this@IntensiveListeningActivity).inflate(
                                                R.layout.intensive_listening_tv_answer,
                                                viewBinding.tflTopicText,
                                                false
                                            )
                                        textSelectView.findViewById<AppCompatTextView>(R.id.tv_topic_answer).text =
                                            topicAnswerInfo.content
                                        return textSelectView
                                    }
                                }
                            // Each accepted click is compared only with the first unanswered
                            // blank, so blanks must be filled left to right; a right word for a
                            // later blank counts as wrong.
                            viewBinding.tflTopicAnswer.setOnTagClickListener { view, position, parent ->
                                val clickTime = System.currentTimeMillis()
                                // Taps within 500 ms of the last accepted tap are ignored and do
                                // not update clickAnswerTime.
                                if (clickTime - clickAnswerTime > 500) {
                                    clickAnswerTime = clickTime
                                    val answerData = topicAnswerList[position]
                                    val shouldHideTextInfo = topicTextList.firstOrNull {
                                        it.isShouldHide && it.isTrueHide
                                    }
                                    shouldHideTextInfo?.let { info ->
                                        if (answerData.content == info.content) {
                                            // Reveals the word, then removes the used chip and
                                            // refreshes both flows so chip positions stay aligned
                                            // with topicAnswerList.
                                            info.isTrueHide = false
                                            viewBinding.tflTopicText.adapter.notifyDataChanged()
                                            topicAnswerList.removeAt(position)
                                            viewBinding.tflTopicAnswer.adapter.notifyDataChanged()
                                            // When the last chip is used, the completion is
                                            // reported unless an earlier report was already
                                            // confirmed.
                                            if (topicAnswerList.isEmpty() && !XKeyValue.getBoolean("report_intensive_listening", false)) {
                                                viewModel.reportIntensiveListening(RequestParamsUtil.generateStringParams(
                                                        HashMap<String, Any>()
                                                    )
                                                )
                                            }
                                            Unit
                                        } else {
                                            // A wrong chip turns red and swings, and after 2
                                            // seconds it returns to the white background.
                                            lifecycleScope.launch(Dispatchers.Main) {
                                                val rlTopicAnswer =
                                                    view.findViewById<RelativeLayout>(R.id.rl_topic_answer)
                                                rlTopicAnswer.setBackgroundResource(R.drawable.red_round10_bg)
                                                YoYo.with(Techniques.Swing)
                                                    .duration(1000)
                                                    .repeat(1)
                                                    .playOn(view)
                                                delay(2000L)
                                                rlTopicAnswer.setBackgroundResource(R.drawable.white_round4_bg)
                                            }
                                        }
                                    }
                                }
                                // The handler returns false for every tap, whether accepted or
                                // ignored.
                                false
                            }
                            // Kept set once the adapters exist; an empty word list clears the
                            // flag below, so the build is tried again on the next trigger.
                            isInitTopicInfo = true
                        }
                    } else {
                        withContext(Dispatchers.Main) { isInitTopicInfo = false }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pauses the video whenever the activity pauses.
     */
    override fun onPause() {
        super.onPause()
        viewBinding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        // Releases every player under the tag set in autoPlayVideo, then this player, then drops
        // the callbacks so none run after the activity is gone.
        CustomManager.releaseAllVideos("intensive_listening")
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
        super.onDestroy()
    }

    override fun setViewBinding(): ActivityIntensiveListeningBinding {
        return ActivityIntensiveListeningBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        // Page name returned for this screen.
        return "精听"
    }

    override fun setViewModelClass(): Class<IntensiveListeningViewModel> {
        return IntensiveListeningViewModel::class.java
    }

    override var isFullScreen: Boolean = true

    override var orientationFlag: Int = 2
}
