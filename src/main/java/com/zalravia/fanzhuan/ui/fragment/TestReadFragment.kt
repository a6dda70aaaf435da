/*
 * Runs one retell-evaluation question inside a test flow. It plays the question's audio clip from
 * assets, records the user's spoken retelling through TencentRecordInstance, and turns the
 * returned score into a per-question result for the host CustomizationForTestActivity. Control
 * runs like this: initData starts playback automatically; the end of playback starts a 10-second
 * countdown; the user records or the countdown expires; showEvaluationData then either grants one
 * retry or closes the page. The countdown, the playback flags and isWaiteSource are shared between
 * the Timer thread and the UI callbacks, and every tick switches to the main thread through
 * lifecycleScope before touching views.
 */
package com.zalravia.fanzhuan.ui.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.stkouyu.setting.RecordSetting
import com.zalravia.common.base.CommonFragment
import com.zalravia.common.config.intentKey_UserLavel
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.record.OnRecordListener
import com.zalravia.common.record.TencentRecordInstance
import com.zalravia.common.util.FileUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.audioPerms
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.databinding.FlipTestReadBlankFragmentBinding
import com.zalravia.fanzhuan.ui.activity.CustomizationForTestActivity
import com.zalravia.fanzhuan.util.PlayerInstance
import com.zalravia.fanzhuan.util.RecordUtils
import com.zalravia.fanzhuan.viewmodel.CustomizationForTestActViewModel
import com.zalravia.library_model.bean.RetellEvaluate
import com.zalravia.library_model.bean.SectionValue
import com.zalravia.library_model.bean.SentenceResult
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements OnRecordListener so the recorder's callbacks (end of speech, errors, evaluation
 * results) arrive here once init has registered this fragment.
 */
class TestReadFragment : CommonFragment(), View.OnClickListener, OnRecordListener {
    private lateinit var mViewModel: CustomizationForTestActViewModel
    /**
     * Index into the shared sectionValue list, read from the arguments with a default of 0;
     * closePage passes it back to the activity as well.
     */
    var mQuestionNum = 0
    /**
     * The question clip and the try-again prompt each use their own PlayerInstance, so the prompt
     * can play while the question audio is paused, and onClick checks each player separately.
     */
    private var mediaPlayer: PlayerInstance? = null
    var tryAgainMediaPlayer: PlayerInstance? = null
    var playerActionDownMediaPlayer: PlayerInstance? = null
    private var _binding: FlipTestReadBlankFragmentBinding? = null
    /**
     * Only valid between setView and onDestroyView, because _binding is nulled in onDestroyView.
     */
    private val binding get() = _binding!!
    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null
    /**
     * Counts startTimer calls and is compared with mTotalChance, so at most two countdowns are
     * ever scheduled.
     */
    var timerStartedNum = 0
    private var audioBytes: ByteArray? = null
    private val fileName by lazy { "dum_fragment_TestRead.mp3" }
    private val filePath by lazy { FileUtil.getAudioAppCacheDir(mActivity) + "/" + fileName }

    companion object {
        val INTETNKEY_QuestionNum = "questionNum" // 题目序号的参数key
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FlipTestReadBlankFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun init(view: View) {
        // The view model is scoped to the activity, so every question fragment in the test reads
        // the same page data.
        mViewModel = ViewModelProvider(
            mActivity
        ).get(CustomizationForTestActViewModel::class.java)
        arguments?.let {
            mQuestionNum = it.getInt(INTETNKEY_QuestionNum, 0)
        }
        mediaPlayer = PlayerInstance.withFragment(this)
        tryAgainMediaPlayer = PlayerInstance.withFragment(this)
        playerActionDownMediaPlayer = PlayerInstance.withFragment(this)

        // Registration here is paired with removeListener in relesePageTask.
        TencentRecordInstance.getInstance(lifecycle).addListener(this)
        TencentRecordInstance.getInstance(lifecycle).needShowErrorToast(true)
        binding.ivPlayYuanyin.setOnClickListener(this)
        binding.tvDubStart.setOnClickListener(this)
        binding.ivDubGif.setOnClickListener(this)
        // The animated recording image also acts as the stop button, which is handled by the
        // ivDubGif branch of onClick.
        Glide.with(this).load(R.drawable.gif_flip_recording_green).into(binding.ivDubGif)
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.toolBar.tvTopDesc.text = "请复述出录音中听到的句子"
        binding.toolBar.tvTopSkip.setOnClickListener {
            // The countdown is cancelled before navigating so no pending tick can call closePage
            // afterwards; the activity finishes only once the route has arrived.
            mTimer?.cancel()
            mTimerTask?.cancel()
            val bundle = Bundle()
            bundle.putString(intentKey_UserLavel, "A1")
            RouteFactory.go(
                "/flip/CustomizationForLoadingActivity",
                bundle,
                object : NavCallback() {
                    override fun onArrival(postcard: Postcard?) {
                        mActivity.finish()
                    }
                }
            )
        }
        // get(mQuestionNum) requires the index to be inside sectionValue; if the page data is
        // missing, mPageData stays null and topicTotal falls back to 0.
        mPageData =
            mViewModel.mPageData.value?.sectionValue?.get(mQuestionNum)
        topicTotal =
            mViewModel.mPageData.value?.sectionValue?.size ?: 0
        // Only the retell-evaluate type sets retelBean and autoplays; any other type leaves the
        // page idle.
        when (mPageData?.questionType) {
            mViewModel.questionType_retell_evaluate -> {

                retelBean = mPageData?.retell_evaluate
                // Going through performClick sends the autoplay through onClick, so the
                // double-click guard and the recording check apply to it too.
                binding.ivPlayYuanyin.performClick()
            }
        }
    }

    override fun onClick(v: View?) {
        if (OnClickUtils.isOnDoubleClick(v)) return
        if (v == binding.ivPlayYuanyin) {
            if (mediaPlayer?.isPlaying() == true) return
            if (TencentRecordInstance.getInstance(lifecycle).isRecording()) {
                showToast(mActivity, "请先结束录音")
            } else
                handlePlayResources()
        } else if (v == binding.tvDubStart) {
            // Answering is blocked while the try-again prompt plays. During the first play of a
            // non-final step the user must also hear the clip to the end; on the last step they
            // may interrupt it.
            if (tryAgainMediaPlayer?.isPlaying() == true) return
            if (mediaPlayer?.isPlaying() == true) {
                if (isFirstPaly && !isLastStep()) {
                    showToast(mActivity, "请耐心听完题目再作答")
                    return
                }
            }
            // On permission grant, playing question audio is paused and recording starts with
            // originalSentence as the reference text. On the last step the countdown is started
            // here, since the answer may begin before playback finishes.
            showRequestPermissionDialog(
                mActivity, {
                    if (mediaPlayer?.isPlaying() == true) {
                        mediaPlayer?.pause()
                        setReoucePlayerBtnStatus()
                    }

                    handleDubRecord(true, retelBean?.originalSentence)
                    if (isLastStep()) startTimer()
                },
                {
                    showToast(it)
                },
                audioPerms
            )

        } else if (v == binding.ivDubGif) {
            handleDubRecord(false)
        }
    }

    /**题目信息*/
    private var mPageData: SectionValue? = null
    var retelBean: RetellEvaluate? = null
    var isrelesePageTask = false
    /**
     * A running timer is cancelled and a new one scheduled only while timerStartedNum ≤
     * mTotalChance (2), so a third call leaves the current countdown running. The task ticks every
     * 1000 ms, starting immediately.
     */
    fun startTimer() {
        timerStartedNum++
        isTimerEnable = true
        if (timerStartedNum <= mTotalChance) {
            mTimer?.cancel()
            countDown = COUNTDOWN_TOTAL
            mTimer = Timer()
            mTimerTask = object : TimerTask() {
                override fun run() {
                    // The task runs on the Timer thread; it stops acting once the fragment is
                    // detached or the activity is exiting.
                    if (isDetached || mActivity.activityIsExit()) return
                    // Counting happens only while the timer is enabled and no evaluation is
                    // pending. Starting at 10, the ticks display 10 down to 0 and leave countDown
                    // at -1; the next tick then takes action.
                    if (isTimerEnable && !isWaiteSource) {
                        lifecycleScope.launch(Dispatchers.Main) {
                            if (countDown < 0) {
                                // On the first answer of a non-final step, expiry either stops a
                                // running recording, leaving the evaluation to decide, or uses up
                                // the first try and calls tryAgain. Otherwise the question closes
                                // with a score of 0.
                                if (isFirstDub && !isLastStep()) {
                                    if (TencentRecordInstance.getInstance(lifecycle)
                                            .isRecording()
                                    )
                                        handleDubRecord(false)
                                    else {
                                        isFirstDub = false
                                        tryAgain()
                                    }
                                } else {
                                    closePage(0)
                                }
                            } else {
                                binding.toolBar.tvTopTime?.text = "${countDown}’"
                                countDown--
                            }
                        }
                    } else {
                        // While paused or waiting, the tick clamps the value at 0 and only redraws
                        // the current number.
                        if (countDown < 0)
                            countDown = 0
                        lifecycleScope.launch(Dispatchers.Main) {
                            binding.toolBar.tvTopTime?.text = "${countDown}’"
                        }
                    }
                }
            }
            mTimerTask?.let { mTimer?.schedule(it, 0L, 1000L) }
        }
    }

    /**
     * Only clears the flag; the Timer keeps firing, and each tick just redisplays the frozen
     * value.
     */
    fun pauseTimer() {
        isTimerEnable = false
    }

    /**
     * Countdown length in seconds, which is also the value that tryAgain restores.
     */
    val COUNTDOWN_TOTAL = 10
    var countDown = COUNTDOWN_TOTAL

    /**
     * mPresentStep starts at 1 and is raised after the try-again prompt, so isLastStep becomes
     * true on the second step.
     */
    val mTotalChance = 2;//纠正和跟说总机会
    var mPresentStep = 1;//现在步骤
    /**
     * isFirstPaly gates the "listen first" rule and the countdown start after playback; isFirstDub
     * marks whether the low-score retry is still available.
     */
    var isFirstPaly = true;
    var isFirstDub = true;
    var isTimerEnable = true;

    /**
     * The clip is opened from assets under "topics/". If openFd throws, for example when the file
     * is missing, the exception is caught and the player is cancelled, so nothing plays.
     */
    private fun handlePlayResources() {
        var path = "topics/${retelBean?.audio}"
        try {
            if (mediaPlayer?.isPlaying() == true) {
                mediaPlayer?.cancel()
            }
            mediaPlayer?.startPlay(mActivity.assets.openFd(path), object : PlayerInstance.OnCallback() {
                override fun onPrepared(player: MediaPlayer) {
                    super.onPrepared(player)
                    setReoucePlayerBtnStatus()
                }

                override fun onFinished() {
                    super.onFinished()
                    setReoucePlayerBtnStatus()
                    // The countdown starts only after the first full play of a step; manual
                    // replays do not restart it.
                    if (isFirstPaly) {
                        isFirstPaly = false
                        startTimer()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            mediaPlayer?.cancel()
        }
    }

    fun setReoucePlayerBtnStatus() {
        // Shows the animated icon while question audio plays and the static icon otherwise; every
        // prepare, finish and pause calls it.
        if (isDetached || mActivity.activityIsExit()) return
        if (mediaPlayer?.isPlaying() == true) {
            Glide.with(mActivity).asGif().load(com.zalravia.library_res.R.drawable.gif_flip_test_read_yuanyin)
                .into(binding.ivPlayYuanyin)
        } else {
            Glide.with(mActivity).load(com.zalravia.library_res.R.drawable.svg_flip_customization_yuanyin)
                .into(binding.ivPlayYuanyin)
        }
    }

    /**
     * englishStr is used only when starting and defaults to an empty string.
     */
    fun handleDubRecord(isStart: Boolean, englishStr: String? = "") {
        try {
            if (isDetached || mActivity.activityIsExit()) return
            if (isStart) {
                // RecordUtils.startRecord runs its callback first; the UI switch and the actual
                // recorder start then happen on the main thread.
                RecordUtils.startRecord(mActivity) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        binding.llRecord.visibility = View.VISIBLE
                        binding.tvDubStart.visibility = View.INVISIBLE
                        TencentRecordInstance.getInstance(lifecycle).startRecord(englishStr)
                    }
                }
            } else {
                if (TencentRecordInstance.getInstance(lifecycle).isRecording()) {
                    // Set before stopRecord so countdown ticks freeze while the evaluation is
                    // pending; showError or showEvaluationData clears it.
                    isWaiteSource = true;
                    TencentRecordInstance.getInstance(lifecycle).stopRecord();
                }
                binding.llRecord?.visibility = View.INVISIBLE
                binding.tvDubStart?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    var topicTotal = 0//题目总数
    var totalScore = 100//分值总数
    var isWaiteSource = false
    /**
     * Acts only when the host is CustomizationForTestActivity. Timer and recorder are released
     * first so no late tick or callback reports a second result.
     */
    fun closePage(itemScore: Int) {
        if (mActivity is CustomizationForTestActivity) {
            relesePageTask()
            (mActivity as CustomizationForTestActivity).setResultAndClosePage(
                itemScore, topicTotal, mQuestionNum
            )
        }

    }

    /**
     * The recorder signals the end of speech; stopping is posted to the main thread because it
     * touches views.
     */
    override fun showEndOfSpeech() {
        lifecycleScope.launch(Dispatchers.Main) {
            handleDubRecord(false)
        }
    }

    /**
     * Set by onPause when it interrupts a recording. The next evaluation result is then discarded
     * and the flag reset, and onStopRecord skips its UI work.
     */
    var cancelPrsentBubEvent = false;// 是否取消页面中状态反馈事件
    var isPermissionDialogShowed = false

    override fun showError(error: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // Clearing the wait flag lets the countdown resume after a failed recording.
            isWaiteSource = false
            binding.llRecord.visibility = View.INVISIBLE
            binding.tvDubStart.visibility = View.VISIBLE
            showToast(mActivity, error)
        }
    }

    override fun onStopRecord() {
        if (cancelPrsentBubEvent || isDetached || mActivity.activityIsExit()) return
        binding.llRecord!!.visibility = View.INVISIBLE
        binding.tvDubStart!!.visibility = View.VISIBLE
        RecordUtils.stopRecord(mActivity)
    }

    override fun showEvaluationData(recordSetting: RecordSetting, result: String?) {
        // The evaluation JSON is parsed into SentenceResult; a missing suggestedScore counts as 0.
        val score = Gson().fromJson(
            result, SentenceResult::class.java
        )
        if (!cancelPrsentBubEvent) {
            isWaiteSource = false;
            var suggestedScore = score.result?.suggestedScore?.toDouble() ?: 0.0

            // 首次作答得分不足80分时给一次重来机会
            if (!isLastStep() && isFirstDub && (suggestedScore < 80)) {
                // A low first score on a non-final step consumes the retry instead of reporting a
                // result.
                isFirstDub = false
                tryAgain()
            } else {
                // The per-question share uses integer division. For example, with topicTotal 3 the
                // share is 100/3 = 33, and a score of 90 gives 33 × 0.9 = 29.7, truncated to 29.
                closePage(
                    ((totalScore / topicTotal) * (suggestedScore / 100)).toInt()
                )
            }

        } else {
            cancelPrsentBubEvent = false
            isWaiteSource = false
        }
    }

    fun isLastStep(): Boolean {
        return mPresentStep >= mTotalChance
    }

    fun tryAgain() {
        // The countdown is paused and reset, any question audio is paused, and the raw try_again
        // clip plays from the start. When it finishes, the step advances, both flags reset and the
        // question replays; the end of that replay restarts the countdown through startTimer.
        pauseTimer()
        countDown = COUNTDOWN_TOTAL
        if (mediaPlayer?.isPlaying() == true) {
            mediaPlayer?.pause()
        }
        tryAgainMediaPlayer?.cancel()
        tryAgainMediaPlayer?.startPlay(
            mActivity,
            com.zalravia.library_res.R.raw.try_again,
            object : PlayerInstance.OnCallback() {
                override fun onPrepared(player: MediaPlayer) {
                    super.onPrepared(player)
                }

                override fun onFinished() {
                    super.onFinished()
                    mPresentStep++
                    isFirstPaly = true
                    isFirstDub = true
                    handlePlayResources()
                }
            })
    }


    private fun clearAudioBytes() {
        if (audioBytes != null)
            audioBytes = null
    }


    override fun onStartRecord() {

    }

    override fun showVolumeChanged(volume: Int) {
    }

    override fun onRecordFailed(message: String?) {
        super.onRecordFailed(message)
    }

    /**
     * Playback is paused and any recording stopped when the page leaves the foreground.
     * cancelPrsentBubEvent is set before the stop so the resulting evaluation is ignored.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer?.isPlaying() == true) {
            mediaPlayer?.pause()
            setReoucePlayerBtnStatus()
        }
        if (TencentRecordInstance.getInstance(lifecycle).isRecording()) {
            cancelPrsentBubEvent = true
            handleDubRecord(false)
        }

    }

    override fun onResume() {
        super.onResume()
        // isrelesePageTask is set only by relesePageTask, so a page that was released reports a
        // score of 0 when it returns.
        if (isrelesePageTask) {
            closePage(0)
        }
    }

    /**
     * Cancels the task and the timer, unregisters this listener and stops the recorder, then sets
     * the flag that onResume checks. closePage and onDestroyView can both call it.
     */
    private fun relesePageTask() {
        mTimerTask?.cancel()
        mTimer?.cancel()
        mTimer = null
        TencentRecordInstance.getInstance(lifecycle).removeListener(this)
        TencentRecordInstance.getInstance(lifecycle).stopRecord()
        isrelesePageTask = true
    }

    override fun onDestroyView() {
        // Release happens before the binding is cleared, because timer ticks and recorder
        // callbacks still write to views.
        relesePageTask()
        _binding = null
        super.onDestroyView()
    }
}
