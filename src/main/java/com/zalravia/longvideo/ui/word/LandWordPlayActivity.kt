/*
 * Shows a full-screen word-study clip. It decodes a JSON video-info extra, fills in the word, its
 * pronunciation, its first Chinese meaning and both subtitle lines, then starts the player under
 * the tag "word_play". The English subtitle is split into tappable tags. A tapped token is reduced
 * to letters and apostrophes and handed to WordPopWindowManager. The speed buttons replay the clip
 * and hide the panel that appears when playback completes. subtitleFont must be loaded before the
 * subtitle adapter draws any tag. Lifecycle callbacks pass pause and resume to the player, and
 * teardown releases the popup and the player manager under the same tag.
 */
package com.zalravia.longvideo.ui.word

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalravia.common.config.RouteConfig
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cc.taylorzhang.singleclick.onSingleClick

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.zalravia.common.R
import com.zalravia.common.base.BaseActivity
import com.zalravia.common.base.mvvm.CommonViewModel
import com.zalravia.common.config.getIntentStingValue
import com.zalravia.common.constant.Constant
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.video.manager.CustomManager
import com.zalravia.library_model.bean.WordDetailsVideoInfo
import com.zalravia.longvideo.databinding.ActivityLandWordPlayBinding
import com.zalravia.longvideo.popwindow.WordPopWindowManager

@Route(path = RouteConfig.WORD_PLAY)
class LandWordPlayActivity:BaseActivity<ActivityLandWordPlayBinding,CommonViewModel>() {

    /**
     * Set in initData from the "videoInfo" extra. When it is null, no text is filled in and no
     * video is set up.
     */
    var videoInfo: WordDetailsVideoInfo? = null

    override var isFullScreen = true

    override var orientationFlag = 2

    /**
     * Read by every tag view the subtitle adapter creates, so it must be assigned before
     * buildSubtitle runs; initData loads it first.
     */
    lateinit var subtitleFont: Typeface

    override fun initView() {
        viewBinding.ivWordPlayBack.onSingleClick {
            finish()
        }
        // Each of the three speed buttons accepts one click per 500 ms and goes through replay,
        // which also hides the completion panel.
        viewBinding.ivWordSpeedLow.onSingleClick(500, false){
            replay(0.8f)
        }
        viewBinding.ivWordReplay.onSingleClick(500, false) {
            replay(1.0f)
        }
        viewBinding.ivWordSpeedQuick.onSingleClick(500, false){
            replay(1.3f)
        }

        // Sets the global display type only when it differs from the value wanted here.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_FULL) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
        }

    }

    override fun initData() {
        videoInfo = GsonUtils.fromJson(intent.getIntentStingValue("videoInfo"), WordDetailsVideoInfo::class.java)
        subtitleFont = Typeface.createFromAsset(resources.assets, "inter_semibold.otf")
        videoInfo?.let { video->
            if (!video.entext.isNullOrEmpty()){
                // Subtitle tags are built only for non-empty English text, while the Chinese line
                // is assigned as is.
                buildSubtitle(video.entext ?: "")
            }
            viewBinding.tvChineseSubtitle.text = video.cntext

            if (!video.word.isNullOrEmpty()){
                viewBinding.tvWord.text = video.word
            }

            // The UK phonetic wins over the US one and is wrapped in slashes, so "wɜːd" shows as
            // "/wɜːd/". If both are empty, the field keeps its layout text.
            if (!video.ukphone.isNullOrEmpty()){
                viewBinding.tvWordPronunciation.text = "/${video.ukphone}/"
            }else if(!video.usphone.isNullOrEmpty()){
                viewBinding.tvWordPronunciation.text = "/${video.usphone}/"
            }

            if (!video.trans.isNullOrEmpty()){
                // Only the first translation entry is shown.
                viewBinding.tvWordParaphrase.text = video.trans?.first()?.tranCn ?: ""
            }

            viewBinding.videoPlayer.apply {
                // The same tag is passed to CustomManager.removeManager in onDestroy, so the two
                // strings must stay equal.
                playTag = "word_play"
                // Shared global counter, incremented on every opening so each player instance gets
                // a new position value.
                Constant.PRELOAD_POSITION++
                playPosition = Constant.PRELOAD_POSITION
                setUp(video.videoUrl, true, "收藏")
                setNeedOrientationUtils(false)

                // 音频焦点冲突时是否释放
                setReleaseWhenLossAudio(false)
                // 开始播放
                startPlayLogic()
                setVideoAllCallBack(object : GSYSampleCallBack() {
                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        // Shown when the clip ends on its own and hidden again by replay.
                        viewBinding.llCollectControlVideo.visibility = View.VISIBLE
                    }
                    override fun onPlayError(url: String?, vararg objects: Any?) {
                        super.onPlayError(url, *objects)
                        ToastUtils.showShort(getString(com.zalravia.longvideo.R.string.video_play_error))
                    }
                })
            }
        }

    }

    /**
     * Time of the last accepted subtitle tap, used to drop taps that come within 500 ms of it.
     */
    private var clickWordTime: Long = 0
    private fun buildSubtitle(subtitle:String){
        if (!TextUtils.isEmpty(subtitle)){
            val subtitles = subtitle.split(" ".toRegex()).toTypedArray()
            viewBinding.tbSubtitle.adapter = object :TagAdapter<String>(subtitles){
                override fun getView(parent: FlowLayout, position: Int, text: String): View {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_subtitle_word,null)
                        .findViewById<AppCompatTextView>(R.id.tv_subtitle_word)
                    view.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                        setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                    }
                    // Case-insensitive substring match, so for the word "word" both "Words" and
                    // "sword" turn red; with no word set, every tag is white.
                    if (!videoInfo?.word.isNullOrEmpty()){
                        if (text.contains(videoInfo?.word ?: "",true)){
                            view.setTextColor(
                                ContextCompat.getColor(parent.context, com.zalravia.longvideo.R.color.red_E23E3E)
                            )
                        } else {
                            view.setTextColor(
                                ContextCompat.getColor(parent.context, com.zalravia.longvideo.R.color.white)
                            )
                        }
                    }else{
                        view.setTextColor(
                            ContextCompat.getColor(parent.context, com.zalravia.longvideo.R.color.white)
                        )
                    }

                    view.textSize = 16f
                    view.typeface = subtitleFont
                    view.text = text
                    return view
                }
            }
            viewBinding.tbSubtitle.setOnTagClickListener { view, position, parent ->
                if (System.currentTimeMillis() - clickWordTime > 500){
                    clickWordTime = System.currentTimeMillis()
                    // 处理点击的逻辑
                    view.setBackgroundResource(com.zalravia.longvideo.R.drawable.yellow_bg)
                    // The position indexes the same array the adapter was built from, so the token
                    // matches the tapped tag.
                    val clickWord = subtitles[position]
                    clickWord(clickWord,view)
                }
                false
            }
        }
    }

    private fun clickWord(word:String,showView:View){

        // Pure-letter tokens go straight to the popup. Otherwise only letters and apostrophes
        // survive, so "don't," becomes "don't" and "it." becomes "it".
        if (word.matches("[a-zA-Z]+".toRegex())){
            WordPopWindowManager.show(this,showView, word)
        }else {
            var w = ""
            for (c in word.toCharArray()){
                if (c.toString().matches("[a-zA-Z]+".toRegex())){
                    w += c
                }else if (c.toString()=="'"){
                    w += c
                }
            }
            WordPopWindowManager.show(this,showView,w)
        }
    }

    /**
     * 慢速播放、正常播放、快速播放
     */
    private fun replay(speed:Float) {
        // Also serves as the replay action for the normal-speed button, at speed 1.0.
        viewBinding.videoPlayer.replayWithSpeed(speed)
        viewBinding.llCollectControlVideo.visibility = View.INVISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Keeps the player's playback in step with the activity's visible state.
        viewBinding.videoPlayer.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        viewBinding.videoPlayer.onVideoPause()
    }

    override fun onDestroy() {
        // Closes the word popup and drops the "word_play" manager before the base class tears
        // down.
        WordPopWindowManager.close()
        CustomManager.removeManager("word_play")
        super.onDestroy()
    }

    override fun getPageName(): String = "词典详情视频播放页"

    override fun setViewModelClass(): Class<CommonViewModel> = CommonViewModel::class.java

    override fun setViewBinding(): ActivityLandWordPlayBinding = ActivityLandWordPlayBinding.inflate(layoutInflater)

}
