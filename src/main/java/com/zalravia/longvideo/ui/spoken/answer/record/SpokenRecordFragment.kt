/*
 * Runs one spoken-English follow-along question. It plays the question's video, shows the English
 * sentence as one view per word with a hold-to-show Chinese line, records the learner, and then
 * either scores the attempt or only keeps the audio. initData parses the "questionInfo" argument
 * into questionContentInfo and subtitleViewList, which playback, recording and scoring read later.
 * The same check picks the recording path: with the "spoken_record_times" counter at zero and
 * "is_vip" false, STRecorder writes a local file; otherwise SkUtils evaluates and returns JSON.
 * Both paths end in SpokenRecordResultDialog, whose callbacks submit the answer or release the
 * video.
 */
package com.zalravia.longvideo.ui.spoken.answer.record

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.permissionx.guolindev.PermissionX
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_AUTO_COMPLETE
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView.CURRENT_STATE_PLAYING
import com.stkouyu.STRecorder
import com.stkouyu.listener.OnPlayerListener
import com.stkouyu.listener.OnRecorderListener
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.constant.Constant
import com.zalravia.common.persistence.XKeyValue
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.SkUtils
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.dialog.PermissionDialog
import com.zalravia.common.widget.dialog.WordTranslateBottomFragmentDialog
import com.zalravia.library_model.bean.RecordInfo
import com.zalravia.library_model.bean.RecordResultInfo
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.FragmentSpokenRecordBinding
import com.zalravia.longvideo.dialog.NotAnswerSpokenDialog
import com.zalravia.longvideo.dialog.SpokenRecordResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.view.SpokenViewUtil

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"

/**
 * The two BaseFragment type arguments and the three overrides below fix the binding, view model
 * and page name for this screen.
 */
class SpokenRecordFragment: BaseFragment<FragmentSpokenRecordBinding, SpokenRecordViewModel>() {

    /**
     * Assigned only in initData from the arguments bundle; submitSpokenAnswer reads its partId and
     * sort, and adds it to the activity's wrong-answer list on a failed answer.
     */
    lateinit var questionInfo: SpokenQuestionInfo

    /**
     * 口语提问内容
     */
    lateinit var questionContentInfo: SpokenQuestionContentInfo

    /**
     * 口语录制结果弹窗
     */
    var resultDialog: SpokenRecordResultDialog? = null

    /**
     * 口语跟读未通过次数
     */
    var recordNotPassTimes = 0

    /**
     * 是否正在回放录音
     */
    private var isPlayback = false

    /**
     * 是否录制好了
     */
    private var isRecorded = false

    /**
     * 录制文件路径
     */
    var recordFilePath: String? = null

    /**
     * 口语提问字幕view列表
     */
    private var subtitleViewList = ArrayList<TextView>()

    /**
     * 播放错误重试次数
     */
    private var retryCount = 0

    /**
     * 被点击查询的单词对应的view
     */
    var wordTagView: View? = null

    companion object {

        /**
         * Stores the question under the "questionInfo" key, which initData reads back; no other
         * field is set here.
         */
        fun newInstance(questionInfo: SpokenQuestionInfo): SpokenRecordFragment {
            val spokenRecordFragment = SpokenRecordFragment()
            val bundle = Bundle()
            bundle.putParcelable("questionInfo", questionInfo)
            spokenRecordFragment.arguments = bundle
            return spokenRecordFragment
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenRecordBinding {
        // attachToRoot is false, so the inflated view is not added to container here.
        return FragmentSpokenRecordBinding.inflate(layoutInflater, container, false)
    }

    override fun getPageName(): String {
        return "口语学习跟读打分界面"
    }

    override fun setViewModelClass(): Class<SpokenRecordViewModel> {
        return SpokenRecordViewModel::class.java
    }

    override fun initView() {
        super.initView()

        // GSYVideoType holds the show type statically, so a scaling mode set elsewhere would
        // otherwise apply to this player too.
        if (GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT) {
            //恢复默认显示比例
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
        }

        //更改布局
        try {
            // A fragment created in landscape gets the narrow video layout at once; later
            // rotations go through onConfigurationChanged.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setLandView()
            }
        }catch (e: Exception) {

        }

        //放弃作答此题
        viewBinding.tvNotSpokenTopic.onSingleClick(1000, false) {
            // The dialog needs a SpokenAnswerActivity; under any other host the tap does nothing.
            if (activity is SpokenAnswerActivity) {
                NotAnswerSpokenDialog(activity as SpokenAnswerActivity, {
                    releaseVideo()
                }).show()
            }
        }

        //播放或者暂停播放
        viewBinding.ivVideoState.onSingleClick(500, false) {
            // Playing pauses, a finished video restarts through replay(), and every other state,
            // paused or idle, goes to play().
            if (viewBinding.videoPlayer.currentState == CURRENT_STATE_PLAYING) {
                pause()
            }else if (viewBinding.videoPlayer.currentState == CURRENT_STATE_AUTO_COMPLETE) {
                replay()
            }else {
                play()
            }
        }

        //按住显示中文翻译
        viewBinding.ivRecordTranslation.setOnTouchListener { _, event ->
            when(event?.action) {
                // Pressing swaps the English word views for the Chinese line; INVISIBLE keeps the
                // hidden one's space, so the layout does not jump.
                MotionEvent.ACTION_DOWN -> {
                    viewBinding.tvChineseSubtitle.visibility = View.VISIBLE
                    viewBinding.tbEnglishSubtitle.visibility = View.INVISIBLE
                }

                MotionEvent.ACTION_UP -> {
                    viewBinding.tvChineseSubtitle.visibility = View.INVISIBLE
                    viewBinding.tbEnglishSubtitle.visibility = View.VISIBLE
                }
            }
            // Returning false hands each event on to the view's own touch handling.
            false
        }

        //录制声音
        viewBinding.ivRecord.onSingleClick(1000, false) {
            // record() asks for permissions first and starts recording only once all are granted.
            record()
        }

        //停止录制
        viewBinding.waveLineView.onSingleClick(1000, false) {
            //评测次数用完且非会员时使用本地录音
            if (XKeyValue.getInt("spoken_record_times", 3) <= 0 && !XKeyValue.getBoolean("is_vip")) {
                // In local mode there is no score, so the attempt counts as recorded at once, the
                // file is played back, and the dialog opens with a null result.
                isRecorded = true
                // The no-argument getInstance returns the recorder that startRecord set up with a
                // context and format.
                STRecorder.getInstance().stop()
                //play sound
                SoundEffectUtil.playRecordEnd(requireContext()) {

                }

                //播放录音
                playback()

                if (activity is SpokenAnswerActivity) {
                    showRecordResultDialog(null)
                }
            }else {
                //正常评测录制
                SkUtils.getInstance(requireContext()).stopRecord()
            }

            // Both modes restore the record controls here; in evaluation mode the score arrives
            // later through mOnRecorderListener.onScore.
            controlRecordUi(false)
        }

        //播放录音
        viewBinding.ivRecordPlayback.onSingleClick(1000, false) {
            if (isRecorded) {
                if (isPlayback) {
                    ToastUtils.showShort("正在回放录音中...")
                }else {
                    // Set before playback starts, so a second tap shows the toast; the player
                    // listener or playback()'s completion callback clears it.
                    isPlayback = true

                    // startRecord clears recordFilePath in evaluation mode, so an empty path means
                    // SkUtils holds the last recording.
                    if (recordFilePath.isNullOrEmpty()) {
                        //播放评测录音
                        SkUtils.getInstance(requireContext()).playback()
                    }else {
                        //播放本地录音
                        playback()
                    }
                }
            }else {
                ToastUtils.showShort("尚未进行录音，无法回放")
            }
        }

        //视频播放错误重试
        viewBinding.videoRetry.onSingleClick(500, false) {
            // retryCount starts at 0: the first two taps reload the video (0→1, 1→2), and the
            // third moves on to the next question.
            if (retryCount == 2) {
                //再次重试仍然不成功就跳到下一题
                retryFailedJumpNext()
            }else {
                retryCount++
                autoPlayVideo()
                // The button is hidden after the reload is started, and onPlayError shows it again
                // if that attempt fails too.
                viewBinding.videoRetry.visibility = View.GONE
            }
        }
        /**
         * 监听录音回放
         */
        SkUtils.getInstance(requireContext()).setPlayerListener(object : OnPlayerListener {
            // Failure and completion both clear isPlayback, so the playback button accepts taps
            // again.
            override fun onPlayStart() {
            }

            override fun onPlayStartFail(msg: String) {
                isPlayback = false
            }

            override fun onPlayEnd() {
                isPlayback = false
            }
        })
    }

    override fun initViewModel() {
        super.initViewModel()
        // resultDialog is null once the dialog is dismissed, so a late submit result then changes
        // nothing on screen.
        viewModel.submitAnswerInfo.observe(this, {
            //提交成功
            resultDialog?.submitSuccess()
        })

        viewModel.errorPageResponse.observe(this, {
            //提交失败
            resultDialog?.submitFailed()
            ToastUtils.showShort(it.errorStr)
        })
    }

    override fun initData() {
        super.initData()
         // questionContentInfo is assigned only when the argument exists and its content is a
         // non-empty JSON string.
         arguments?.let {
             it.getParcelable<SpokenQuestionInfo>("questionInfo")?.let { info ->
                 questionInfo = info
                 questionInfo.content?.let { content ->
                     if (content.isNotEmpty()) {
                         // Word views built from the en sentence are appended to subtitleViewList
                         // in sentence order; showRecordResult colours them by that same index.
                         questionContentInfo = GsonUtils.fromJson(content, SpokenQuestionContentInfo::class.java)

                         //拆分英文句子
                         subtitleViewList.addAll(SpokenViewUtil.buildSubtitle(requireContext(), viewBinding.tbEnglishSubtitle, ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.black_333), questionContentInfo.en ?: "", questionInfo.partId))

                         //填充中文
                         viewBinding.tvChineseSubtitle.text = questionContentInfo.cn
                     }
                 }
             }
         }

        //点击英语单词其中一个
        SpokenViewUtil.setShowLanrenWordsTranslateBottom { word, tagView ->
            wordTagView = tagView
            // The tapped view is kept so its highlight background can be cleared when the
            // translation dialog closes; a null word sends no query.
            if (word != null) {
                //查询中文
                viewModel.queryWordInfo(word)
            }
        }

        //查询英语单词翻译后给出提示
        viewModel.wordInfo.observe(this, {
            //单词详细翻译
            val wordBottomDialog =
                WordTranslateBottomFragmentDialog.newInstance(it)
            // Shown through childFragmentManager, so the dialog is tied to this fragment's
            // lifecycle.
            wordBottomDialog.show(
                childFragmentManager,
                "wordBottomDialog"
            )
            wordBottomDialog.onDismiss = {
                // Resets the tapped word's background to transparent after the translation is
                // closed.
                wordTagView?.background = ColorDrawable(Color.TRANSPARENT)
            }
        })
    }

    override var lazyFlag: Int = BaseFragment.LAZY_RESUME

    override fun initLazyData() {
        super.initLazyData()
        // The video starts in the lazy-load hook, not in initView.
        autoPlayVideo()
    }

    /**
     * 录制音频
     */
    private fun record() {
        // All entries of SkUtils.mPerms must be granted; if any is refused, the explanation dialog
        // appears instead of recording.
        PermissionX.init(this)
            .permissions(*SkUtils.mPerms)
            .request { allGranted, _, _ ->
                if (!allGranted) {
                    val customDialog = PermissionDialog.Builder(requireContext())
                        .setTitle("用户须知")
                        .setMessage("我们需要获取权限，来保证录音及录音文件的存储；请在[设置-应用信息页-应用权限]中重新授权")
                        .setPositiveButton("拒绝授权", { dialog, which ->
                            dialog.dismiss()
                        })
                        .setNegativeButton("去设置", { dialog, which ->
                            dialog.dismiss()
                            val intent = Intent()
                            // This action string opens the system app-details screen, and the
                            // "package" URI scheme points it at this app.
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri =
                                Uri.fromParts("package", requireContext().packageName, null)
                            intent.data = uri
                            startActivity(intent)
                        }).create()
                    // Not cancelable, so the user must pick one of the two buttons.
                    customDialog.setCancelable(false)
                    customDialog.show()
                } else {
                    startRecord()
                }
            }
    }

    /**
     * 开始录制
     */
    private fun startRecord() {
        //启动录音
        controlRecordUi(true)
        //评测次数用完且非会员时使用本地录音
        if (XKeyValue.getInt("spoken_record_times", 3) <= 0 && !XKeyValue.getBoolean("is_vip")) {
            // The file name carries the current millisecond time, so each local attempt gets a new
            // file under the "record" cache directory.
            recordFilePath = "record_spoken_${System.currentTimeMillis()}.aac"
            recordFilePath = "${FileUtil.getAppCacheDir(requireContext(), "record")}/${recordFilePath}"
            // The recorder is asked for "aac" output, and setMp3Path gets the same path that
            // start() writes to.
            val recorder = STRecorder.getInstance(requireContext(), "aac")
            recorder.setHandler(dubRecordHandler)
            recorder.setMp3Path(recordFilePath)

            // Recording begins inside the start-sound callback rather than right away.
            SoundEffectUtil.playRecordStart(requireContext()) {
                //start record audio
                recorder.start(recordFilePath) { _, _ ->

                }
            }
        }else {
            if (recordFilePath.isNullOrEmpty()) {

            }else {
                // Clearing the path marks this attempt as evaluated; the playback button reads
                // that to choose SkUtils over the local file.
                recordFilePath = null
            }

            // The English sentence is passed as the reference text the recording is scored
            // against.
            val mRecordSetting = RecordSetting("sent.eval", questionContentInfo.en)
            SoundEffectUtil.playRecordStart(requireContext()) {
                SkUtils.getInstance(requireContext())
                    .startRecord(mRecordSetting, mOnRecorderListener)
            }
        }
    }

    /**
     * 录音监听
     */
    private val mOnRecorderListener: OnRecorderListener = object : OnRecorderListener {
        override fun onStart() {

        }

        override fun onRecordEnd() {

        }

        override fun onPause() {

        }

        // Fires with the evaluation result as a string; this callback is the only place that sets
        // isRecorded in evaluation mode.
        override fun onScore(result: String) {
            //录制好了
            if (requireActivity().isDestroyed || !isAdded || isDetached) {
                // A score that arrives after the screen is destroyed or the fragment is detached
                // is dropped.
                return
            }
            isRecorded = true
            //play sound
            SoundEffectUtil.playRecordEnd(requireContext()) {
                //播放录音
                SkUtils.getInstance(requireContext()).playback()
            }

            showRecordResult(result)
        }

        override fun onRecording(vad_status: Int, sound_intensity: Int) {
            //录制音量变化
            viewBinding.waveLineView.setVolume(sound_intensity*8)
        }

        override fun onTick(tick: Long, level: Double) {
            //录制时间
        }

        override fun onStartRecordFail(msg: String) {
            // Restores the record button so the user can try again.
            controlRecordUi(false)
            ToastUtils.showShort("录制失败，请重试")
        }
    }

    /**
     * 处理录制结果
     */
    private fun showRecordResult(result: String) {
        try {
            if (GsonUtils.isJson(result)) {
                val recordInfo = GsonUtils.fromJson(result, RecordInfo::class.java)
                if (recordInfo != null) {
                    // Each parsed score uses up one attempt, starting from a default of 3
                    // (3→2→1→0). VIP users keep evaluating and the counter can go below zero,
                    // because the local-mode check also needs is_vip to be false.
                    XKeyValue.putInt("spoken_record_times", XKeyValue.getInt("spoken_record_times", 3) - 1)
                    // A missing overall counts as 0; any score under 60 adds to
                    // recordNotPassTimes, which is passed to the result dialog.
                    if ((recordInfo.result.overall ?: 0) < 60) {
                        recordNotPassTimes++
                    }
                    //逐字评分,第一个单词对应第一句话的第一个单词
                    recordInfo.result.words?.let {
                        // wordIndex follows each word result's position, so the n-th scored word
                        // colours the n-th subtitle view; results past the last view are skipped.
                        var wordIndex = 0
                        it.forEachIndexed { _, word ->
                            //判断索引对应的单词view进行打分
                            if (wordIndex >= 0 && wordIndex < subtitleViewList.size) {
                                // A word scoring 39 or less is red. Otherwise the whole-sentence
                                // pronunciation decides: word 50 with pronunciation 70 is yellow,
                                // and with 85 it is green.
                                if (word.scores.overall <= 39) {
                                    //显示红色
                                    subtitleViewList[wordIndex].setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.red_FC5050
                                        )
                                    )
                                } else if (recordInfo.result.pronunciation <= 79) {
                                    //显示黄色
                                    subtitleViewList[wordIndex].setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.yellow_EEAE31
                                        )
                                    )
                                } else {
                                    //显示绿色
                                    subtitleViewList[wordIndex].setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.green_96E82E
                                        )
                                    )
                                }
                            }
                            wordIndex++
                        }
                    }

                    //展示评分结果
                    if (activity is SpokenAnswerActivity) {
                        showRecordResultDialog(recordInfo.result)
                    }
                }else {
                    // Valid JSON that parses to null shows the same toast as non-JSON text, and no
                    // attempt is used up.
                    ToastUtils.showShort("跟读打分异常")
                }
            }else {
                ToastUtils.showShort("跟读打分异常")
            }

        }catch (e: Exception) {
            //打分失败
            ToastUtils.showShort("跟读打分异常")
        }
    }

    /**
     * 展示录制结果
     */
    private fun showRecordResultDialog(resultInfo: RecordResultInfo?) {
        // A missing explanation is passed as an empty string.
        val explanation = questionContentInfo.explanation
        // The cast relies on both callers checking the activity type first.
        resultDialog = SpokenRecordResultDialog(activity as SpokenAnswerActivity,
            resultInfo,
            explanation ?: "",
            recordNotPassTimes,
            {
                // The dialog reports whether the answer counts as correct, and that decides the
                // submitted answer value.
                submitSpokenAnswer(it)
            },
            {
                //释放视频
                releaseVideo()
            }) .apply {
            setOnDismissListener {
                // Clearing the field on dismiss keeps the view model observers from touching a
                // closed dialog.
                resultDialog = null
            }
            show()
        }
    }

    /**
     * 控制语音键状态
     */
    private fun controlRecordUi(isRecord: Boolean) {
        if (isRecord) {
            // While recording, the record controls hide, the animated wave and the cancel tip
            // show, and a playing video is paused.
            viewBinding.clRecordControl.visibility = View.INVISIBLE
            viewBinding.waveLineView.visibility = View.VISIBLE
            viewBinding.waveLineView.startAnim()

            viewBinding.ivTipsRecordCancel.visibility = View.VISIBLE
            if (viewBinding.videoPlayer.isInPlayingState) {
                pause()
            }
        }else {
            viewBinding.waveLineView.stopAnim()
            viewBinding.waveLineView.visibility = View.INVISIBLE
            viewBinding.clRecordControl.visibility = View.VISIBLE

            viewBinding.ivTipsRecordCancel.visibility = View.INVISIBLE
        }
    }

    /**
     * 回放本地录音
     */
    private fun playback() {
        // Only local recordings are played here; isPlayback is cleared in SoundEffectUtil's
        // completion callback.
        if (!recordFilePath.isNullOrEmpty()) {
            isPlayback = true
            //播放录音
            SoundEffectUtil.playLocalAudioFile(requireContext(), recordFilePath ?: "") {
                isPlayback = false
            }
        }
    }

    /**
     * 提交口语回答
     */
    private fun submitSpokenAnswer(isCorrect: Boolean) {
        val map = HashMap<String, Any?>()
        // The request carries id (the part id), sort and answer, where answer is 1 for correct and
        // 0 for wrong.
        map["id"] = questionInfo.partId
        map["sort"] = questionInfo.sort

        if (isCorrect) {
            map["answer"] = 1
        }else {
            //收集错题
            if (activity is SpokenAnswerActivity) {
                (activity as SpokenAnswerActivity).addWrongAnswerQuestion(questionInfo)
            }
            map["answer"] = 0
        }
        // RequestParamsUtil turns the map into request parameters; the outcome comes back through
        // submitAnswerInfo or errorPageResponse.
        viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(map))
    }

    /**
     * 重试失败后跳到下一题
     */
    private fun retryFailedJumpNext() {
        if (activity is SpokenAnswerActivity) {
            (activity as SpokenAnswerActivity).turnToNextPage()
        }
    }

    /**
     * 自动播放视频
     */
    private fun autoPlayVideo() {
        // The play position and the "spoken" tag identify this player to GSYVideoPlayer; setUp's
        // false means playback is not cached.
        viewBinding.videoPlayer.setPlayPosition(Constant.PRELOAD_POSITION)
        viewBinding.videoPlayer.setPlayTag("spoken")
        viewBinding.videoPlayer.setUp(questionContentInfo.videoURL, false, "口语视频")
        viewBinding.videoPlayer.setNeedOrientationUtils(false)
        // The player keeps running when audio focus is lost instead of releasing itself.
        viewBinding.videoPlayer.setReleaseWhenLossAudio(false)

        viewBinding.videoPlayer.startPlayLogic()

        // Each call replaces the callback, so a retry does not stack listeners.
        viewBinding.videoPlayer.setVideoAllCallBack(object : GSYSampleCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                // The play icon on completion matches the CURRENT_STATE_AUTO_COMPLETE branch,
                // where the next tap replays.
                viewBinding.ivVideoState.setImageResource(com.zalravia.library_res.R.drawable.icon_red_play)
            }

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                ToastUtils.showShort(getString(R.string.video_play_error))
                // Shows the retry button that drives retryCount.
                viewBinding.videoRetry.visibility = View.VISIBLE
            }
        })
    }

    private fun replay() {
        viewBinding.videoPlayer.replay()
        // replay, play and pause each set the state icon to match, so the icon and the player
        // state stay in step.
        viewBinding.ivVideoState.setImageResource(com.zalravia.library_res.R.drawable.icon_red_pause)
    }

    private fun play() {
        viewBinding.videoPlayer.play()
        viewBinding.ivVideoState.setImageResource(com.zalravia.library_res.R.drawable.icon_red_pause)
    }

    private fun pause() {
        viewBinding.videoPlayer.onVideoPause()
        viewBinding.ivVideoState.setImageResource(com.zalravia.library_res.R.drawable.icon_red_play)
    }

    /**
     * Called from the give-up and result dialogs: it stops the wave, pauses the video and drops
     * the callback, so no icon change or retry prompt follows.
     */
    fun releaseVideo() {
        viewBinding.waveLineView.release()
        pause()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen cancels any evaluation in progress and restores the record controls.
        SkUtils.getInstance(requireContext()).cancel()
        controlRecordUi(false)
    }

    override fun onDestroy() {
        // Clears SkUtils' listener, then frees the wave view and player before the fragment is
        // destroyed.
        SkUtils.getInstance(requireContext()).clearActivityListener()
        if (!recordFilePath.isNullOrEmpty()) {
            STRecorder.getInstance().stop()
        }
        viewBinding.waveLineView.release()
        viewBinding.videoPlayer.release()
        viewBinding.videoPlayer.setVideoAllCallBack(null)
        super.onDestroy()
    }

    /**
     * The callback returns false for every message, so messages fall through to the Handler's own
     * handleMessage.
     */
    private val dubRecordHandler = Handler {
        false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitView()
        }else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandView()
        }
    }

    /**
     * Portrait gives the video full width, with its height taken from the "h,16:9" ratio.
     */
    private fun setPortraitView() {
        val layoutParams = viewBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.dimensionRatio = "h,16:9"
        viewBinding.videoPlayer.layoutParams = layoutParams
    }

    private fun setLandView() {
        //屏幕宽的45%
        val widthPixels = (Resources.getSystem().displayMetrics.widthPixels*0.45).toInt()
        val layoutParams = viewBinding.videoPlayer.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = widthPixels
        layoutParams.height = widthPixels/16*9
        layoutParams.dimensionRatio = "h,16:9"
        viewBinding.videoPlayer.layoutParams = layoutParams
    }
}
