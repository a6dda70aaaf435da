/*
 * Plays the video for one spoken-practice question and keeps a scrolling subtitle list in step
 * with playback. The question arrives as a parcel through newInstance. initData turns its JSON
 * content into a content object and decodes the Base64 subtitle text into SRT entries for the
 * adapter. initLazyData then shows the free-view count and calls autoPlayVideo, which starts the
 * player and a 100 ms loop that highlights the current sentence. The Continue button submits the
 * answer, stops the loop and pauses the video before asking the host activity for the next page.
 * The fields subtitleList, sentencePosition, speed and retryCount are shared across these steps.
 */
package com.zalravia.longvideo.ui.spoken.answer.video

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.constant.Constant
import com.zalravia.common.http.aes.Base64Util
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.ParserUtil
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.dialog.WordTranslateBottomFragmentDialog
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.library_model.bean.SrtInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.SpokenSubtitleAdapter
import com.zalravia.longvideo.databinding.FragmentSpokenVideoBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.CountdownUtil
import com.zalravia.longvideo.utils.view.LearningViewUtil
import com.zalravia.longvideo.utils.view.SpokenViewUtil

/*
 * Declares a file-private argument key constant, "questionInfo", visible only within this file.
 */
private const val ARG_PARAM = "questionInfo"

class SpokenVideoFragment : BaseFragment<FragmentSpokenVideoBinding, SpokenVideoViewModel>() {

    /**
     * Set in initData from the fragment arguments; submitSpokenAnswer reads partId and sort from
     * it.
     */
    lateinit var questionInfo: SpokenQuestionInfo
    /**
     * Parsed from questionInfo.content and assigned only when that content is non-empty;
     * autoPlayVideo and everything after it read this field.
     */
    lateinit var questionContentInfo: SpokenQuestionContentInfo
    /**
     * Filled once by ParserUtil.parseSrtContent; the adapter and the sync loop both read this same
     * list instance.
     */
    private val subtitleList = ArrayList<SrtInfo>()
    /**
     * Index of the highlighted subtitle; it starts at 0, so switchSentence(0) does nothing until
     * another sentence has been highlighted.
     */
    private var sentencePosition = 0
    private var speed = 1.0f  //视频播放速度
    private var subtitleAdapter: SpokenSubtitleAdapter? = null

    companion object {
        /**
         * Stores the question under the "questionInfo" key, which initData reads back with
         * getParcelable.
         */
        fun newInstance(questionInfo: SpokenQuestionInfo): SpokenVideoFragment {
            val fragment = SpokenVideoFragment()
            val bundle = Bundle()
            bundle.putParcelable("questionInfo", questionInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Resets the player's global show type to the default, so a scale mode set by another
        // screen does not carry over.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT) {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }
        try {
            // When the fragment is created in landscape, the player is sized here, because
            // onConfigurationChanged only runs on later rotations.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandView()
            }
        } catch (_: Exception) {

        }
        viewBinding.run {
            clShowSubtitle.onSingleClick(1000, false) {
                // Users without VIP need a remaining free count above zero to reveal subtitles.
                // Each reveal by such a user is reported, and the new count comes back through
                // reportTimesInfo.
                if (!XKeyValue.getBoolean("is_vip")) {
                    val freeTimes = XKeyValue.getInt("times")
                    if (freeTimes > 0) {
                        viewBinding.clShowSubtitle.visibility = View.GONE
                        viewBinding.rvSubtitle.visibility = View.VISIBLE
                        if (!XKeyValue.getBoolean("is_vip")) {
                            viewModel.reportTimes()
                        }
                    } else {
                        LearningViewUtil.showBuyVipDialog(requireContext())
                    }
                } else {
                    viewBinding.clShowSubtitle.visibility = View.GONE
                    viewBinding.rvSubtitle.visibility = View.VISIBLE
                    if (!XKeyValue.getBoolean("is_vip")) {
                        viewModel.reportTimes()
                    }
                }
            }

            tvSubtitleTimes.onSingleClick(500, false) {
                LearningViewUtil.showTimesPop(it, requireContext(), true)
            }

            tvContinue.onSingleClick(1000, false) {
                //结束进入下一页
                submitSpokenAnswer()
                // Stops the subtitle loop whether or not the host is a SpokenAnswerActivity; the
                // video is paused only in that case.
                CountdownUtil.stopCountDownAndRelease()
                if (activity is SpokenAnswerActivity) {
                    releaseVideo()
                    (activity as SpokenAnswerActivity).turnToNextPage()
                }
            }

            ivVideoState.onSingleClick(1000, false) {
                //重新播放
                replay()
            }

            //语速
            ivVideoSpeed.onSingleClick(1000, false) {
                // The speed cycles 1.0 → 1.3 → 0.6 → 1.0, and the icon changes with it. The value
                // only reaches the player when replay passes it to replayWithSpeed.
                when (speed) {
                    1.0f -> {
                        speed = 1.3f
                        ivVideoSpeed.setImageResource(com.zalravia.library_res.R.drawable.icon_spoken_quick_speed)
                    }

                    1.3f -> {
                        speed = 0.6f
                        ivVideoSpeed.setImageResource(com.zalravia.library_res.R.drawable.icon_spoken_slow_speed)
                    }

                    0.6f -> {
                        speed = 1.0f
                        ivVideoSpeed.setImageResource(com.zalravia.library_res.R.drawable.icon_spoken_normal_speed)
                    }
                }
            }

            //重试加载
            videoRetry.onSingleClick(500, false) {
                // retryCount starts at 0, so the first two taps raise it to 1 and 2 and reload the
                // video. The third tap finds 2 and skips to the next page instead.
                if (retryCount == 2) {
                    //重试三次直接跳过
                    retryFailedJumpNext()
                } else {
                    retryCount++
                    autoPlayVideo()
                    viewBinding.videoRetry.visibility = View.GONE
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        // Saves the server's remaining count, so the next check in clShowSubtitle uses the updated
        // number.
        viewModel.reportTimesInfo.observe(this) {
            XKeyValue.putInt("times", it.remainTime)
        }
        viewModel.wordInfo.observe(this) { wordInfo ->
            WordTranslateBottomFragmentDialog.newInstance(wordInfo).let {
                it.show(childFragmentManager, "wordBottomDialog")
                // Clears the highlight on the word view that was tapped, which the callback in
                // initData stored.
                it.onDismiss = {
                    selectWordView?.setBackgroundColor(Color.TRANSPARENT)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        val info = arguments?.getParcelable<SpokenQuestionInfo>("questionInfo")
        info?.let {
            questionInfo = it
            // With empty content, questionContentInfo stays unset and no subtitle adapter is
            // created.
            if (!questionInfo.content.isNullOrEmpty()) {
                questionContentInfo =
                    GsonUtils.fromJson(questionInfo.content, SpokenQuestionContentInfo::class.java)
                val subtitle = questionContentInfo.subtitle
                if (!subtitle.isNullOrEmpty()) {
                    //解析字幕
                    val srtContent = String(
                        Base64Util.getDecoder()
                            .decode(subtitle.toByteArray())
                    )
                    ParserUtil.parseSrtContent(srtContent, subtitleList)
                    viewBinding.rvSubtitle.layoutManager = LinearLayoutManager(requireContext())
                    subtitleAdapter =
                        SpokenSubtitleAdapter(requireContext(), subtitleList, it.partId)
                    viewBinding.rvSubtitle.adapter = subtitleAdapter
                }
            }
        }
        // A tapped word stores its view for later un-highlighting and starts a lookup; a null word
        // is sent as an empty string.
        SpokenViewUtil.setShowLanrenWordsTranslateBottom { des, view ->
            selectWordView = view
            viewModel.queryWordInfo(des ?: "")
        }
    }

    override fun initLazyData() {
        super.initLazyData()
        if (XKeyValue.getBoolean("is_vip")) {
            viewBinding.tvSubtitleTimes.visibility = View.GONE
        } else {
            // Shows the stored free count to users without VIP; VIP users see no counter.
            viewBinding.tvSubtitleTimes.text = XKeyValue.getInt("times").toString()
        }
        autoPlayVideo()
    }

    private fun autoPlayVideo() {
        if (!::questionContentInfo.isInitialized || questionContentInfo.videoURL.isNullOrEmpty()) {
            return
        }
        viewBinding.videoPlayer.run {
            // Playback setup order: position and tag first, then the URL, then options, then
            // start. The callback is attached after startPlayLogic.
            setPlayPosition(Constant.PRELOAD_POSITION)
            setPlayTag("spoken")
            setUp(
                questionContentInfo.videoURL,
                false,
                "口语视频",
            )
            setNeedOrientationUtils(false)
            setReleaseWhenLossAudio(false)
            startPlayLogic()
            setVideoAllCallBack(object : GSYSampleCallBack() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                }

                // On normal completion the replay and control row is shown; replay hides it again.
                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                    super.onAutoComplete(url, *objects)
                    //播放完毕展示重播按钮
                    viewBinding.llVideoControl.visibility = View.VISIBLE
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    super.onPlayError(url, *objects)
                    ToastUtils.showShort(getString(R.string.video_play_error))
                    // Shows the retry button, whose handler counts attempts in retryCount.
                    viewBinding.videoRetry.visibility = View.VISIBLE
                }
            })

            //字幕同步
            CountdownUtil.startVideoLoop(lifecycleScope, 100) {
                val currentPosition = viewBinding.videoPlayer.currentPlayer.gsyVideoManager
                    .currentPosition
                if (currentPosition > 0) {
                    subtitleList.forEachIndexed { index, srtInfo ->
                        if (currentPosition <= srtInfo.endTime) {
                            //移动指示条
                            if (sentencePosition != index) {
                                switchSentence(index)
                            }
                            // Leaves only this tick's lambda, so later entries are not checked;
                            // the loop keeps running.
                            return@startVideoLoop
                        }
                    }
                } else {
                    return@startVideoLoop
                }
            }
        }
    }

    /**
     * 点击重播
     */
    private fun replay() {
        //重新播放
        viewBinding.videoPlayer.replayWithSpeed(speed)
        //隐藏重播按钮
        viewBinding.llVideoControl.visibility = View.INVISIBLE
        // Moves the highlight back to the first sentence so it matches the restarted video.
        switchSentence(0)
    }

    private fun switchSentence(position: Int) {
        if (position == sentencePosition) {
            return
        }
        sentencePosition = position
        subtitleAdapter?.changeCurrentPosition(sentencePosition)
        // Scrolls to the line after the highlighted one so the upcoming sentence is visible, but
        // only when such a line exists.
        if (sentencePosition + 1 < subtitleList.size) {
            viewBinding.rvSubtitle.smoothScrollToPosition(sentencePosition + 1)
        }
    }

    /**
     * 提交口语回答结果
     */
    private fun submitSpokenAnswer() {
        val map = HashMap<String, Any>()
        // Sent with ignore set to 1 along with the question's partId and sort; the map goes
        // through RequestParamsUtil before the request.
        map["ignore"] = 1
        map["id"] = questionInfo.partId
        map["sort"] = questionInfo.sort
        viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(map))
    }

    private var retryCount = 0
    /**
     * Used after a third failed retry; it moves on only when hosted by SpokenAnswerActivity.
     */
    private fun retryFailedJumpNext() {
        if (activity is SpokenAnswerActivity) {
            releaseVideo()
            (activity as SpokenAnswerActivity).turnToNextPage()
        }
    }

    private fun releaseVideo() {
        CountdownUtil.stopCountDownAndRelease()
        // Pauses rather than releases and detaches the callbacks, so no completion or error
        // handler fires after leaving the page. onDestroy does the full release.
        viewBinding.videoPlayer.onVideoPause()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    override fun onDestroy() {
        CountdownUtil.stopCountDownAndRelease()
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
        super.onDestroy()
    }

    /**
     * Holds the last tapped word view from initData, so the dismiss handler of the word dialog can
     * clear its background.
     */
    var selectWordView: View? = null
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView()
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandView()
        }
    }

    private fun setPortraitView() {
        val layoutParams =
            viewBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Full width with a height that follows the 16:9 ratio.
        layoutParams.dimensionRatio = "h,16:9"
        viewBinding.videoPlayer.layoutParams = layoutParams
    }

    private fun setLandView() {
        // Width is 45% of the screen and height is width / 16 * 9 in integer steps. Example: 1080
        // px gives 486 wide, then 486 / 16 = 30, then 30 * 9 = 270 high.
        val width = (Resources.getSystem().displayMetrics.widthPixels * 0.45).toInt()
        val layoutParams =
            viewBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = width
        layoutParams.height = width / 16 * 9
        layoutParams.dimensionRatio = "h,16:9"
        viewBinding.videoPlayer.layoutParams = layoutParams
    }

    override fun setViewBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): FragmentSpokenVideoBinding =
        FragmentSpokenVideoBinding.inflate(layoutInflater, container, false)

    override fun getPageName(): String = "口语学习视频题界面"

    override fun setViewModelClass(): Class<SpokenVideoViewModel> =
        SpokenVideoViewModel::class.java

    /**
     * Set to LAZY_RESUME here; the base class decides when initLazyData runs, which is when playback starts.
     */
    override var lazyFlag: Int = BaseFragment.LAZY_RESUME
}
