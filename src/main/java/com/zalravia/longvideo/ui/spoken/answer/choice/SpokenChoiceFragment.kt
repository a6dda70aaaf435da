/*
 * Shows one spoken-practice multiple-choice question. It reads a SpokenQuestionInfo from the
 * arguments, parses its JSON content into a SpokenQuestionContentInfo, and fills in the title, a
 * shuffled option list and an optional horn that plays the question audio. Answering goes through
 * the adapter's selection and the continue button. submitAnswer then opens a
 * SpokenAnswerResultDialog and posts the result through the view model. The submit response and
 * the dialog's next action can arrive in either order, so isAutoNext and the LiveData value
 * together decide when the dialog is told the submit succeeded.
 */
package com.zalravia.longvideo.ui.spoken.answer.choice

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.adapter.ChoiceOptionAdapter
import com.zalravia.longvideo.databinding.FragmentSpokenChoiceBinding
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bundle key shared by newInstance, which writes the question, and initData, which reads it back.
 */
private const val ARG_PARAM = "questionInfo"

/**
 * 口语学习-选择题
 */
class SpokenChoiceFragment :
    BaseFragment<FragmentSpokenChoiceBinding, SpokenChoiceViewModel>() {

    /**
     * Both lateinit fields are set only in initData; if the question has null or empty content,
     * questionContentInfo stays unset and any later read of it throws.
     */
    lateinit var questionContentInfo: SpokenQuestionContentInfo
    lateinit var questionInfo: SpokenQuestionInfo

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set by submitAnswer and read by submitSpokenAnswer, so a resubmission from the dialog sends
     * the same result again.
     */
    private var answerCorrect: Boolean = false
    /**
     * Becomes true when the dialog asks to move on before the submit response has arrived; the
     * submitAnswerInfo observer then calls submitSuccess.
     */
    var isAutoNext: Boolean = false

    var adapter: ChoiceOptionAdapter? = null
    var resultDialog: SpokenAnswerResultDialog? = null

    override fun getPageName() = "口语学习选择题界面"

    override var lazyFlag = BaseFragment.LAZY_RESUME

    override fun initView() {
        super.initView()
        // A tap starts the GIF only if it is idle but always restarts the audio; the 1000 ms guard
        // drops repeated taps.
        viewBinding.rlHorn.onSingleClick(1000) {
            //音频播放
            val drawable = viewBinding.gifHorn.drawable
            if (drawable is GifDrawable) {
                if (!drawable.isRunning) {
                    controlPlayState(true)
                    drawable.start()
                }
                playNetAudio()
            }
        }
        viewBinding.tvContinue.onSingleClick(1000) {
            //继续
            adapter?.run {
                // -1 means no option is chosen yet, so the user gets a prompt instead of the
                // result.
                if (selectPosition == -1) {
                    ToastUtils.showShort("请选择答案")
                } else
                    notifyOptionResult()
            }
        }
        // Starts disabled; enableContinue turns it on and restyles it.
        viewBinding.tvContinue.isClickable = false
    }

    override fun initViewModel() {
        super.initViewModel()
        // A successful submit only advances the dialog if the user already chose to go on;
        // otherwise turnToNext does it when pressed.
        viewModel.submitAnswerInfo.observe(this) {
            if (isAutoNext) {
                resultDialog?.submitSuccess()
            }
        }
        // A failed submit tells the dialog and shows the error text from the response.
        viewModel.errorPageResponse.observe(this) {
            resultDialog?.submitFailed()
            ToastUtils.showShort(it.errorStr)
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            it.getParcelable<SpokenQuestionInfo>(ARG_PARAM)?.run {
                questionInfo = this
                val content = questionInfo.content
                if (!content.isNullOrEmpty()) {
                    questionContentInfo = GsonUtils.fromJson(
                        content,
                        SpokenQuestionContentInfo::class.java
                    )
                    viewBinding.tvChoiceTitle.text = questionContentInfo.title
                    viewBinding.rvChoiceOption.layoutManager = LinearLayoutManager(requireContext())
                    // With no audio URL the horn is hidden but keeps its layout space, since
                    // INVISIBLE is used rather than GONE.
                    if (questionContentInfo.audioURL.isNullOrEmpty())
                        viewBinding.rlHorn.visibility = View.INVISIBLE
                    else {
                        //加载gif动态图
                        val options = RequestOptions().fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                        Glide.with(this@SpokenChoiceFragment)
                            .asGif()
                            .load(R.drawable.red_horn)
                            .apply(options)
                            .into(viewBinding.gifHorn)
                    }
                    questionContentInfo.options?.run {
                        if (this.isNotEmpty()) {
                            // Options are shuffled on every load, so A, B, C may appear as C, A,
                            // B; adapter positions index this shuffled list, not the original
                            // order.
                            adapter = ChoiceOptionAdapter(
                                this@SpokenChoiceFragment,
                                this.shuffled().toMutableList()
                            )
                            viewBinding.rvChoiceOption.adapter = adapter
                        }
                    }
                }
            }
        }
    }

    override fun initLazyData() {
        super.initLazyData()
        // Autoplays the audio and shows the animated horn; skipped when initData left
        // questionContentInfo unset.
        if (this::questionContentInfo.isInitialized && !questionContentInfo.audioURL.isNullOrEmpty()) {
            playNetAudio()
            viewBinding.ivHorn.visibility = View.INVISIBLE
            viewBinding.gifHorn.visibility = View.VISIBLE
        }
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSpokenChoiceBinding.inflate(layoutInflater, container, false)

    override fun setViewModelClass() =
        SpokenChoiceViewModel::class.java

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    companion object {
        fun newInstance(questionInfo: SpokenQuestionInfo) =
            SpokenChoiceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAM, questionInfo)
                }
            }
    }

    /**
     * Stores the result, shows the result dialog only when hosted by SpokenAnswerActivity, and
     * submits immediately in every case; the dialog's second callback submits again with the
     * stored result.
     */
    fun submitAnswer(isCorrect: Boolean) {
        answerCorrect = isCorrect
        if (activity is SpokenAnswerActivity) {
            resultDialog = SpokenAnswerResultDialog(
                activity as SpokenAnswerActivity,
                questionContentInfo.explanation ?: "",
                isCorrect,
                { turnToNext() },
                {
                    submitSpokenAnswer()
                }
            )
            resultDialog?.show()
        }
        submitSpokenAnswer()
    }

    private fun turnToNext() {
        // A null value means no successful response has come yet. Pressing next early only sets
        // isAutoNext and leaves the call to the observer; once a response exists, submitSuccess is
        // called at once.
        if (viewModel.submitAnswerInfo.value == null) {
            isAutoNext = true
        } else if (activity is SpokenAnswerActivity) {
            resultDialog?.submitSuccess()
        }
    }

    private fun submitSpokenAnswer() {
        HashMap<String, Any>().apply {
            // Correct answers send answer=1. Wrong answers send answer=0 and first add the
            // question to the host activity's wrong-answer list.
            this["id"] = questionInfo.partId
            this["sort"] = questionInfo.sort
            if (answerCorrect) {
                this["answer"] = 1
            } else {
                if (activity is SpokenAnswerActivity) {
                    (activity as SpokenAnswerActivity).addWrongAnswerQuestion(questionInfo)
                }
                this["answer"] = 0
            }
            viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(this))
        }
    }

    private fun controlPlayState(isPlay: Boolean) {
        val drawable = viewBinding.gifHorn.drawable
        // Does nothing until Glide has set a GifDrawable. true runs the GIF and shows it over the
        // static icon; false stops it and shows the icon again.
        if (drawable != null && drawable is GifDrawable) {
            if (isPlay) {
                drawable.start()
                viewBinding.ivHorn.visibility = View.INVISIBLE
                viewBinding.gifHorn.visibility = View.VISIBLE
            } else {
                drawable.stop()
                viewBinding.ivHorn.visibility = View.VISIBLE
                viewBinding.gifHorn.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 使"继续"按钮可点击
     */
    fun enableContinue() {
        // Guarded by isClickable, so the colour and background are applied only on the first call.
        if (!viewBinding.tvContinue.isClickable) {
            viewBinding.tvContinue.isClickable = true
            viewBinding.tvContinue.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.zalravia.library_res.R.color.white
                )
            )
            viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
        }
    }

    private fun playNetAudio() {
        if (!questionContentInfo.audioURL.isNullOrEmpty()) {
            // Runs on the IO dispatcher and creates a new MediaPlayer from the URL on every call;
            // an existing player is stopped if it is playing and is always released first.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    mediaPlayer = if (mediaPlayer == null) {
                        MediaPlayer.create(
                            requireContext(),
                            Uri.parse(questionContentInfo.audioURL)
                        )
                    } else {
                        if (mediaPlayer?.isPlaying == true) {
                            mediaPlayer?.stop()
                        }
                        mediaPlayer?.release()
                        mediaPlayer = null
                        MediaPlayer.create(requireContext(), Uri.parse(questionContentInfo.audioURL))
                    }
                    // On completion the player is released and cleared so the next tap builds a
                    // new one, and the horn returns to its static icon.
                    mediaPlayer?.setOnCompletionListener {
                        it.stop()
                        it.release()
                        mediaPlayer = null
                        controlPlayState(false)
                    }
                    mediaPlayer?.setOnErrorListener { mp, what, extra ->
                        mp.stop()
                        mp.release()
                        mediaPlayer = null
                        controlPlayState(false)
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // invoke the completion listener.
                        true
                    }
                    mediaPlayer?.start()
                } catch (e: Exception) {

                }
            }
        }
    }

}
