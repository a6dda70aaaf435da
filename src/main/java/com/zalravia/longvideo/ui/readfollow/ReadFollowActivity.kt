/*
 * Plays a video clip with its English line as tappable words, records the user reading that line,
 * scores it through SkUtils and plays the recording back. initData reads the video and an optional
 * subtitle line from the intent, starts the player and builds one word view per space-separated
 * token. Those views are kept in subtitleViewList, so showRecordResult can colour them by the
 * per-word scores in the same order. record() checks permissions, pauses the video and starts
 * evaluation. mOnRecorderListener.onScore then fills the score panel, starts playback of the
 * recording and, for non-VIP users, reports usage so the stored "times" quota is refreshed. When a
 * subtitle line is given, playback stays inside its window: onPrepared seeks to time_start, and
 * the progress listener pauses once the position passes time_end.
 */
package com.zalravia.longvideo.ui.readfollow

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cc.taylorzhang.singleclick.onSingleClick

import com.apkfuns.logutils.LogUtils
import com.drake.statusbar.immersive
import com.drake.statusbar.setFullscreen
import com.drake.statusbar.setNavigationBar
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.stkouyu.listener.OnPlayerListener
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.bean.LrcBean
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.constant.Constant
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.SkUtils
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.util.cache.PreloadManager
import com.zalravia.common.widget.dialog.PermissionDialog
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.video.manager.CustomManager
import com.zalravia.library_model.bean.RecordInfo
import com.zalravia.library_model.bean.VideoInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.ActivityReadFollowBinding
import com.zalravia.longvideo.popwindow.WordPopWindowManager
import com.zalravia.longvideo.utils.view.LearningViewUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import pl.droidsonroids.gif.GifDrawable

/**
 * Keeps the playback and recording flags that are shared between the click handlers, the player
 * callbacks and the SkUtils recorder callbacks.
 */
@Route(path = RouteConfig.READ_FOLLOW)
class ReadFollowActivity : BaseActivity<ActivityReadFollowBinding, ReadFollowViewModel>() {

    private var videoInfo: VideoInfo? = null
    /**
     * Set only when the intent carries "srtInfo". When it is non-null, playback is limited to its
     * time_start..time_end window.
     */
    private var lrcMessage: LrcBean.MessageBean? = null
    /**
     * Becomes true once a score result has arrived. playback() refuses to replay the recording
     * until then.
     */
    private var isRecord = false
    /**
     * Stops a second playback from starting while one is running. The SkUtils player listener
     * clears it when playback ends or fails to start.
     */
    private var isPlayback = false
    /**
     * The animated background of the playback button. It runs only while the recording is being
     * played back.
     */
    var gifPlayback: GifDrawable? = null
    lateinit var subtitleFont: Typeface
    private var isRecording = false
    /**
     * Set by onAutoComplete so the play button restarts the clip instead of trying to resume it.
     */
    private var isVideoComplete=false
    /**
     * Time of the last accepted word tap, used for the 500 ms tap debounce in buildSubtitle.
     */
    private var clickWordTime: Long = 0
    /**
     * Word views in the order getView created them. Index i is matched to the i-th word of the
     * score result.
     */
    val subtitleViewList = arrayListOf<TextView>()

    override var isFullScreen: Boolean = true

    override var orientationFlag: Int = 2

    override fun initViewModel() {
        super.initViewModel()

        // Stores the remaining count under "times". The record button reads this value before
        // letting a non-VIP user record.
        viewModel.reportTimesInfo.observe(this){
            XKeyValue.putInt("times",it.remainTime)
        }
    }

    override fun initData() {
        // The background of the playback-state view must be a GifDrawable, or this cast throws. It
        // is stopped at once so it only animates during playback.
        gifPlayback = viewBinding.gifReadFollowPlaybackState.background as GifDrawable
        gifPlayback?.stop()
        val intent = intent
        val srtInfo = getIntentStingValue(intent, "srtInfo")
        val videoData = getIntentStingValue(intent, "videoInfo")
        // Falls back to the raw string extra when getIntentStingValue yields an empty string.
        videoInfo = if (videoData.isEmpty()) {
            GsonUtils.fromJson(intent.getStringExtra("videoInfo"), VideoInfo::class.java)
        } else {
            GsonUtils.fromJson(
                getIntentStingValue(intent, "videoInfo"),
                VideoInfo::class.java
            )
        }
        // A subtitle line overrides the video's own English and Chinese text. The recording is
        // then scored against that line.
        if (srtInfo.isNotEmpty()) {
            lrcMessage = GsonUtils.fromJson(srtInfo, LrcBean.MessageBean::class.java)
            videoInfo?.entext = lrcMessage?.english
            videoInfo?.cntext = lrcMessage?.chinese
        }

        autoPlayVideo()
        // subtitleFont is lateinit and is read in getView, so it must be assigned before
        // buildSubtitle runs.
        subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
        viewBinding.tvChineseSubtitle.text = videoInfo?.cntext ?: ""
        // An empty text still produces one empty word view, because splitting "" yields [""].
        buildSubtitle(videoInfo?.entext ?: "")
    }

    override fun initView() {
        immersive()
        setNavigationBar(false)
        setFullscreen(true)

        viewBinding.ivBack.onSingleClick(500, false) {
            finish()
        }
        // With a subtitle line, the button always seeks back to the line start before replaying.
        // Otherwise a completed clip is replayed, a paused one resumed, and anything else paused.
        viewBinding.ivReadFollowPlayState.onSingleClick(500, false){
            if (lrcMessage != null) {
                viewBinding.videoPlayer.seekTo(DateUtil.getGapTime(lrcMessage?.time_start ?: ""))
                replay()
            } else if (isVideoComplete) {
                replay()
            } else if (viewBinding.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                play()
            } else {
                viewBinding.videoPlayer.onVideoPause()
                viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_play)
            }
        }
        // Stays disabled until onPrepared makes it clickable, so no play or pause is issued before
        // the player is ready.
        viewBinding.ivReadFollowPlayState.isClickable = false
        // VIP users can always record. Other users need a stored "times" value above 0, or they
        // get the buy-VIP dialog.
        viewBinding.ivReadFollowRecordState.onSingleClick(1000, false) {

            if(XKeyValue.getBoolean("is_vip")){
                record()
            }else{
                if(XKeyValue.getInt("times")>0){
                    record()
                    return@onSingleClick
                }
                LearningViewUtil.showBuyVipDialog(this)
            }
        }
        viewBinding.rlReadFollowPlaybackState.onSingleClick(1000, false) {
            playback()
        }
        // Tapping the wave indicator during recording ends the recording through SkUtils.
        viewBinding.waveLineView.onSingleClick(1000, false) {
            SkUtils.getInstance(this).stopRecord()
        }
        // Shows the Chinese line only while pressed. Returning false leaves the touch to the view
        // itself, so ACTION_UP reaches this listener only if the view consumes the DOWN.
        viewBinding.ivSwitchLanguage.setOnTouchListener { v, event ->

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    viewBinding.tvChineseSubtitle.visibility = View.VISIBLE
                    viewBinding.tbSubtitle.visibility = View.GONE
                }
                MotionEvent.ACTION_UP -> {

                    lifecycleScope.launch(Dispatchers.Main) {
                        viewBinding.tvChineseSubtitle.visibility = View.GONE
                        viewBinding.tbSubtitle.visibility = View.VISIBLE
                    }
                }
            }
            return@setOnTouchListener false
        }
        // Resetting isPlayback on both end and start failure is what lets playback() run again.
        // Without it, the button would keep showing the "playing back" toast.
        SkUtils.getInstance(this).setPlayerListener(object : OnPlayerListener {
            override fun onPlayStart() {

            }

            override fun onPlayEnd() {
                gifPlayback?.stop()
                isPlayback = false
            }

            override fun onPlayStartFail(msg: String?) {
                gifPlayback?.stop()
                isPlayback = false
            }

        })
    }

    /**
     * Shows the wave animation and the recording warning while the recorder runs. hideRecordGif
     * reverses both.
     */
    private fun showRecordGif() {
        viewBinding.waveLineView.visibility = View.VISIBLE
        viewBinding.waveLineView.startAnim()
        viewBinding.ivReadFollowRecordWarn.visibility = View.VISIBLE
    }

    private fun hideRecordGif() {
        viewBinding.waveLineView.stopAnim()
        viewBinding.waveLineView.visibility = View.INVISIBLE
        viewBinding.ivReadFollowRecordWarn.visibility = View.INVISIBLE
    }

    private fun buildSubtitle(subtitle: String) {
        val subtitles = subtitle.split(Regex(" ")).toTypedArray()

        viewBinding.tbSubtitle.adapter = object : TagAdapter<String>(subtitles) {

            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(com.zalravia.common.R.layout.item_subtitle_word, null)
                    .findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_subtitle_word)
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.gravity = Gravity.CENTER
                params.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                inflate.layoutParams = params
                inflate.setTextColor(ContextCompat.getColor(parent.context, com.zalravia.longvideo.R.color.white))
                inflate.textSize = 16f
                inflate.typeface = subtitleFont
                inflate.text = t
                subtitleViewList.add(inflate)
                return inflate
            }

        }
        // Taps within 500 ms of the last accepted one are ignored. The tapped word is highlighted
        // yellow, and nothing here clears that highlight.
        viewBinding.tbSubtitle.setOnTagClickListener { view, position, parent ->
            if (System.currentTimeMillis() - clickWordTime > 500) {
                clickWordTime = System.currentTimeMillis()
                view.setBackgroundResource(R.drawable.yellow_bg)
                val subtitleStr = subtitles[position]
                clickWord(subtitleStr, view)
            }
            return@setOnTagClickListener false
        }
    }

    /**
     * A word made only of ASCII letters is looked up as it stands. Otherwise only letters and
     * apostrophes are kept: "don't," becomes "don't", and "fine." becomes "fine". A token with no
     * letters leads to a lookup of "".
     */
    private fun clickWord(word: String, showView: View) {
        if (word.matches(Regex("[a-zA-Z]+"))) {
            WordPopWindowManager.show(this, showView, word)
        } else {
            var resWord = ""
            word.toCharArray().forEach {
                if (it.toString().matches(Regex("[a-zA-Z]+"))) {
                    resWord += it
                } else {
                    if (it.toString() == "'") {
                        resWord += it
                    }
                }
            }
            WordPopWindowManager.show(this, showView, resWord)
        }
    }

    /**
     * replay() and play() differ only in the player call. Both switch to the pause icon and clear
     * the completion flag.
     */
    private fun replay() {
        viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_pause)
        isVideoComplete = false
        viewBinding.videoPlayer.replayNormalSpeed()
    }

    private fun play() {
        viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_pause)
        isVideoComplete = false
        viewBinding.videoPlayer.playNormalSpeed()
    }

    /**
     * Marks a recording as available, brings the controls back and stops the recording indicator
     * before parsing. Each score uses the same bands: 0–39 red, 40–79 yellow, above that green.
     * For example, a fluency of 65 colours its bar yellow. The third bar and its label show the
     * pronunciation score.
     */
    private fun showRecordResult(result: String) {
        isRecord = true
        viewBinding.llReadFollowControl.visibility = View.VISIBLE
        hideRecordGif()
        viewBinding.ivReadFollowRecordState.setBackgroundResource(R.drawable.icon_read_follow_recording)
        // Text that is not JSON only shows a format-error toast. The controls stay visible, and
        // isRecord is already true.
        if (GsonUtils.isJson(result)) {
            try {
                val recordInfo = GsonUtils.fromJson(result, RecordInfo::class.java)
                if (recordInfo != null) {
                    //总分
                    viewBinding.tvReadFollowTotalScore.text = recordInfo.result.overall.toString()
                    //progress_fluency
                    if (recordInfo.result.fluency <= 39) {  //0-39 分
                        viewBinding.progressFluency.reachedBarColor = ContextCompat.getColor(this, R.color.red_FC5050)
                    } else if (recordInfo.result.fluency <= 79) {     //40-79分
                        viewBinding.progressFluency.reachedBarColor = ContextCompat.getColor(this, R.color.yellow_FFC554)
                    } else {   //80-100分
                        viewBinding.progressFluency.reachedBarColor = ContextCompat.getColor(this, R.color.green_98DD40)
                    }
                    //progress_integrity
                    if (recordInfo.result.integrity <= 39) {  //0-39 分
                        viewBinding.progressIntegrity.reachedBarColor = ContextCompat.getColor(this, R.color.red_FC5050)
                    } else if (recordInfo.result.integrity <= 79) {     //40-79分
                        viewBinding.progressIntegrity.reachedBarColor = ContextCompat.getColor(this, R.color.yellow_FFC554)
                    } else {   //80-100分
                        viewBinding.progressIntegrity.reachedBarColor = ContextCompat.getColor(this, R.color.green_98DD40)
                    }
                    //progress_completion
                    if (recordInfo.result.pronunciation <= 39) {  //0-39 分
                        viewBinding.progressCompletion.reachedBarColor = ContextCompat.getColor(this, R.color.red_FC5050)
                    } else if (recordInfo.result.pronunciation <= 79) {     //40-79分
                        viewBinding.progressCompletion.reachedBarColor = ContextCompat.getColor(this, R.color.yellow_FFC554)
                    } else {   //80-100分
                        viewBinding.progressCompletion.reachedBarColor = ContextCompat.getColor(this, R.color.green_98DD40)
                    }

                    viewBinding.progressFluency.progress = recordInfo.result.fluency
                    viewBinding.tvFluency.text = recordInfo.result.fluency.toString()
                    viewBinding.progressIntegrity.progress = recordInfo.result.integrity
                    viewBinding.tvIntegrity.text = recordInfo.result.integrity.toString()
                    viewBinding.progressCompletion.progress = recordInfo.result.pronunciation
                    viewBinding.tvCompletion.text = recordInfo.result.pronunciation.toString()

                    viewBinding.llReadFollowRecordResult.visibility = View.VISIBLE
                    //单词分数
                    val words = recordInfo.result.words
                    // Word scores are applied by position. Result words beyond the number of word
                    // views are skipped, and a word without scores is marked in a darker red.
                    if (!words.isNullOrEmpty()) {
                        var i = 0
                        words.forEach {
                            if (i in 0 until subtitleViewList.size) {
                                val scores = it.scores
                                if (scores == null) {
                                    subtitleViewList[i].setTextColor(ContextCompat.getColor(this, R.color.red_EA2D2D))
                                } else if (scores.overall <= 39) {  //0-39 分
                                    subtitleViewList[i].setTextColor(ContextCompat.getColor(this, R.color.red_FC5050))
                                } else if (scores.overall <= 79) {     //40-79分
                                    subtitleViewList[i].setTextColor(ContextCompat.getColor(this, R.color.yellow_EEAE31))
                                } else {   //80-100分
                                    subtitleViewList[i].setTextColor(ContextCompat.getColor(this, R.color.green_96E82E))
                                }
                            }
                            i++
                        }
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort("跟读打分数据格式异常")
            }

        } else {
            ToastUtils.showShort("跟读打分数据格式异常")
        }
    }

    /**
     * Works only after a score has arrived. While a playback is running, another tap only shows a
     * toast.
     */
    private fun playback() {
        if (isRecord) {
            if (isPlayback) {
                ToastUtils.showShort("回放录音中...")
            } else {
                gifPlayback?.start()
                SkUtils.getInstance(this).playback()
                isPlayback = true
            }
        } else {
            ToastUtils.showShort("未进行过录音，无法回放")
        }
    }

    /**
     * The SkUtils callbacks for one evaluation run. Only failure, volume and score are acted on.
     */
    private val mOnRecorderListener = object : OnRecorderListener {

        override fun onStart() {

        }

        // Restores the record icon so the user can try again.
        override fun onStartRecordFail(msg: String) {
            viewBinding.ivReadFollowRecordState.setBackgroundResource(R.drawable.icon_read_follow_record)
            viewBinding.llReadFollowControl.visibility = View.VISIBLE
            hideRecordGif()
            ToastUtils.showShort("录制失败，请重试")
        }


        override fun onRecording(vad_status: Int, sound_intensity: Int) {
            // Intensity is multiplied by 8 before it drives the wave amplitude, so a value of 5
            // gives 40.
            viewBinding.waveLineView.setVolume(sound_intensity*8)
        }

        override fun onTick(time: Long, progress: Double) {

        }


        override fun onPause() {


        }

        override fun onRecordEnd() {

        }

        // showRecordResult sets isRecord first, so the following playback() call can start
        // replaying the recording straight away.
        override fun onScore(result: String) {
            showRecordResult(result)
            playback()
            if (!XKeyValue.getBoolean("is_vip")){
                viewModel.reportTimes()
            }
        }
    }

    /**
     * Requests every permission in SkUtils.mPerms. Recording starts only when all of them are
     * granted.
     */
    private fun record() {
        PermissionX.init(this@ReadFollowActivity)
            .permissions(*SkUtils.mPerms)
            .request { allGranted, grantedList, deniedList ->
                if (allGranted) {

                    // Hides the controls and the old result while recording. showRecordResult
                    // makes the controls visible again.
                    viewBinding.llReadFollowControl.visibility = View.INVISIBLE
                    viewBinding.llReadFollowRecordResult.visibility = View.INVISIBLE
                    showRecordGif()
                    isRecording = true

                    // The video is paused so its sound is not picked up by the recording.
                    if (viewBinding.videoPlayer.isInPlayingState()) {
                        viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_play)
                        viewBinding.videoPlayer.onVideoPause()
                    }

                    // Evaluates the recording in "sent.eval" mode against the English text
                    // currently held in videoInfo.
                    val setting =
                        RecordSetting(
                            "sent.eval",
                            videoInfo?.entext
                        )
                    SkUtils.getInstance(this@ReadFollowActivity).startRecord(setting, mOnRecorderListener)
                } else {
                    // The dialog cannot be cancelled, so the user must pick a button. The "去设置"
                    // button opens this app's system details page, where permissions can be
                    // granted by hand.
                    val builder: PermissionDialog.Builder = PermissionDialog.Builder(this@ReadFollowActivity)
                    val dialog: PermissionDialog = builder.setTitle("用户须知")
                        .setMessage("我们需要获取权限，来保证录音及录音文件的存储；请在[设置-应用信息页-应用权限]中重新授权")
                        .setPositiveButton("拒绝授权") { dialog, which -> dialog.dismiss() }
                        .setNegativeButton(
                            "去设置"
                        ) { dialog, which ->
                            dialog.dismiss()
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri = Uri.fromParts("package", packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }.create()
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
    }

    private fun autoPlayVideo() {
        // The tag "readFollow" is the same one that onDestroy passes to
        // CustomManager.releaseAllVideos.
        viewBinding.videoPlayer.setPlayTag("readFollow")

        // Increments the shared global PRELOAD_POSITION and uses the new value as this player's
        // position.
        Constant.PRELOAD_POSITION++

        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)


        // The URL is resolved through PreloadManager, so a preloaded copy can be used.
        viewBinding.videoPlayer.setUp(
            PreloadManager.getInstance(this)
                .getPlayUrl(videoInfo?.videoUrl), true, "跟读"
        )
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)
        viewBinding.videoPlayer.startPlayLogic()
        // Checks the position on every progress tick, so the subtitle window can end playback.
        viewBinding.videoPlayer.currentPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->

            LogUtils.i("progress::$progress   currentPosition::$currentPosition")

            doNeedPause(currentPosition)
        }
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {

            // Switches the button to the play icon and sets isVideoComplete, so the next tap calls
            // replay().
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                isVideoComplete = true
                viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_play)
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
            }

            // The player is only now ready to use. The play button is enabled, and with a subtitle
            // line the player jumps to its start.
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)

                viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_pause)
                viewBinding.ivReadFollowPlayState.isClickable = true
                lrcMessage?.let {
                    viewBinding.videoPlayer.seekTo(DateUtil.getGapTime(it.time_start))
                }
            }
        })
    }

    /**
     * Once the position passes the line end (both in the units returned by DateUtil.getGapTime),
     * this runs the same steps as onPause without the lifecycle call. That cancels any recording
     * and resets the controls as well as pausing the video.
     */
    private fun doNeedPause(currentPosition: Long) {
        if (lrcMessage != null) {
            if (currentPosition > DateUtil.getGapTime(lrcMessage!!.time_end)) {
                pauseReadFollow()
            }
        }
    }

    /**
     * Its steps run both on lifecycle pauses and from doNeedPause. Either way they cancel any
     * SkUtils recording, reset the icons and show the controls again.
     */
    override fun onPause() {
        super.onPause()
        pauseReadFollow()
    }

    private fun pauseReadFollow() {
        SkUtils.getInstance(this).cancel()
        viewBinding.llReadFollowControl.visibility = View.VISIBLE
        hideRecordGif()
        viewBinding.ivReadFollowRecordState.setBackgroundResource(R.drawable.icon_read_follow_recording)
        viewBinding.ivReadFollowPlayState.setBackgroundResource(R.drawable.icon_read_follow_play)
        viewBinding.videoPlayer.onVideoPause()
    }

    /**
     * Detaches the SkUtils listener and releases the player and the "readFollow" videos before
     * super.onDestroy, so no callback reaches views that are being torn down.
     */
    override fun onDestroy() {
        SkUtils.getInstance(this).clearActivityListener()
        viewBinding.waveLineView.release()
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
        CustomManager.releaseAllVideos("readFollow")
        super.onDestroy()
    }

    override fun setViewBinding(): ActivityReadFollowBinding {
        return ActivityReadFollowBinding.inflate(layoutInflater)
    }

    override fun getPageName(): String {
        return "跟读"
    }

    override fun setViewModelClass(): Class<ReadFollowViewModel> {
        return ReadFollowViewModel::class.java
    }

}
