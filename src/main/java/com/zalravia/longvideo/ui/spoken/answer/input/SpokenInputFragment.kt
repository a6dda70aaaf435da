/*
 * Shows one fill-in-the-blank spoken-English question and lets the user play its audio, type
 * answers into the blanks, and submit the result. initData parses the question JSON, starts
 * loading the horn GIF and builds the blank list. initLazyData then plays the audio automatically.
 * The continue button compares each input box with the matching option and calls submitAnswer,
 * which opens the result dialog and sends the answer. The flags answerCorrect and isAutoNext
 * connect that submission, the dialog callbacks and the view-model observers.
 */
package com.zalravia.longvideo.ui.spoken.answer.input

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.library_model.bean.SpokenOptionInfo
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.adapter.SpokenInputAdapter
import com.zalravia.longvideo.databinding.FragmentSpokenInputBinding
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.TextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// the fragment initialization parameters
private const val ARG_PARAM = "questionInfo"

class SpokenInputFragment :
    BaseFragment<FragmentSpokenInputBinding, SpokenInputViewModel>() {

    /**
     * Set only by initData from the fragment arguments, so reading it in submitSpokenAnswer before
     * initData throws.
     */
    private lateinit var questionInfo: SpokenQuestionInfo
    /**
     * Assigned only when the question's content string is non-empty; initLazyData, playNetAudio
     * and submitAnswer read it without a check.
     */
    private lateinit var questionContentInfo: SpokenQuestionContentInfo
    /**
     * Built in showInputTopicInfo; its inputViews are matched by index against options when
     * checking answers.
     */
    var adapter: SpokenInputAdapter? = null

    //音频播放器
    private var mediaPlayer: MediaPlayer? = null

    //是否答对了
    private var answerCorrect = false

    /**
     * Expected answers in blank order: the input box at index i is compared with options[i].
     */
    var options:ArrayList<SpokenOptionInfo>? = null

    //结果弹框
    var resultDialog: SpokenAnswerResultDialog? = null

    /**
     * Set by turnToNext when the user asks to move on before the server reply has arrived, so the
     * submitAnswerInfo observer finishes the step later.
     */
    var isAutoNext = false

    override var lazyFlag: Int = BaseFragment.LAZY_RESUME

    companion object {
        /**
         * The bundle key "questionInfo" must match the key that initData reads back.
         */
        fun newInstance(questionInfo: SpokenQuestionInfo): SpokenInputFragment {
            val fragment = SpokenInputFragment()
            val bundle = Bundle()
            bundle.putParcelable("questionInfo", questionInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // Only reacts once Glide has put a GifDrawable into gifHorn. The animation starts only if
        // it is stopped, but playNetAudio always runs, so tapping again restarts the audio from
        // the beginning.
        viewBinding.rlHorn.onSingleClick(1000, false) {
            if (viewBinding.gifHorn.drawable is GifDrawable) {
                val gifDrawable = viewBinding.gifHorn.drawable as GifDrawable
                if (!gifDrawable.isRunning) {
                    controlPlayState(true)
                    gifDrawable.start()
                }
                playNetAudio()
            }
        }
        viewBinding.tvContinue.onSingleClick(1000, false) {
            try {
                var isAllAnswerCorrect = true
                // With no input boxes nothing is submitted.
                if (!adapter?.inputViews.isNullOrEmpty()) {
                    adapter?.inputViews?.forEachIndexed { index, editText ->
                        val answer = editText.text.toString()
                        val result = TextUtil.getRealText(answer)
                        // A missing options list gives "" as the expected answer. An options list
                        // shorter than the input boxes throws in get, which the catch turns into a
                        // wrong answer.
                        val answerString = options?.get(index)?.content ?: ""
                        // Both sides go through TextUtil.getRealText and are compared ignoring
                        // case, so "Apple" and "apple" give the same result here.
                        if (!result.equals(TextUtil.getRealText(answerString), true)) {
                            isAllAnswerCorrect = false
                            // This return only ends the current iteration. The remaining boxes are
                            // still visited, but the flag stays false.
                            return@forEachIndexed
                        }
                    }
                    submitAnswer(isAllAnswerCorrect)
                }
            } catch (_:Exception){
                submitAnswer(false)
            }
        }
        // The button starts out non-clickable, matching its initial grey style, until
        // controlContinue(true) enables it.
        viewBinding.tvContinue.isClickable = false
    }

    override fun initViewModel() {
        super.initViewModel()
        // Any reply marks the submission as done, but the dialog advances only if the user has
        // already tapped next (see turnToNext).
        viewModel.submitAnswerInfo.observe(this) {
            if (isAutoNext) {
                resultDialog?.submitSuccess()
            }
        }
        // A failed request tells the dialog, which can call submitSpokenAnswer again through its
        // retry callback.
        viewModel.errorPageResponse.observe(this) {
            resultDialog?.submitFailed()
            ToastUtils.showShort(it.errorStr)
        }
    }

    override fun initData() {
        super.initData()
        arguments?.apply {
            val questionInfo = getParcelable<SpokenQuestionInfo>("questionInfo")
            questionInfo?.let {
                this@SpokenInputFragment.questionInfo = it
                val content = it.content
                if (!content.isNullOrEmpty()) {
                    questionContentInfo = GsonUtils.fromJson<SpokenQuestionContentInfo>(
                        content,
                        SpokenQuestionContentInfo::class.java
                    )
                    viewBinding.tvInputTitle.text = questionContentInfo.title
                    options = questionContentInfo.options
                    //显示喇叭
                    val audioURL = questionContentInfo.audioURL
                    // With no audio the horn is hidden but keeps its space, because INVISIBLE
                    // still takes part in layout.
                    if (audioURL.isNullOrEmpty()) {
                        viewBinding.rlHorn.visibility = View.INVISIBLE
                    } else {
                        val options = RequestOptions().fitCenter().diskCacheStrategy(
                            DiskCacheStrategy.DATA
                        )
                        // Loads the horn resource as a GIF so that later code can find a
                        // GifDrawable in gifHorn.
                        Glide.with(this@SpokenInputFragment)
                            .asGif()
                            .load(com.zalravia.longvideo.R.drawable.red_horn)
                            .apply(options)
                            .into(viewBinding.gifHorn)
                    }
                    //显示输入框图标
                    showInputTopicInfo()
                }
            }
        }
    }

    /**
     * Plays the audio once on lazy load and shows the GIF view in place of the static horn.
     */
    override fun initLazyData() {
        super.initLazyData()
        val audioURL = questionContentInfo.audioURL
        if (!audioURL.isNullOrEmpty()) {
            //播放音频
            playNetAudio()
            viewBinding.ivHorn.visibility = View.INVISIBLE
            viewBinding.gifHorn.visibility = View.VISIBLE
        }
    }

    /**
     * answerCorrect must be set before submitSpokenAnswer reads it. The dialog appears only when
     * the host is SpokenAnswerActivity, but the answer is sent in every case.
     */
    fun submitAnswer(isCorrect:Boolean){
        answerCorrect = isCorrect
        if (activity is SpokenAnswerActivity){
            resultDialog = SpokenAnswerResultDialog(
                activity as SpokenAnswerActivity,
                questionContentInfo.explanation ?: "",
                isCorrect,
                { turnToNext() },
                { submitSpokenAnswer() }
            )
            resultDialog?.show()
        }
        submitSpokenAnswer()
    }

    /**
     * If the server reply is already stored, the dialog finishes at once. Otherwise the flag hands
     * that step to the submitAnswerInfo observer.
     */
    private fun turnToNext() {
        if (viewModel.submitAnswerInfo.value != null) {
            if (activity is SpokenAnswerActivity) {
                resultDialog?.submitSuccess()
            }
        } else isAutoNext = true
    }

    /**
     * Sends the part id, the sort and answer 1 or 0. A wrong answer is also registered with the
     * host activity's wrong-question list.
     */
    private fun submitSpokenAnswer() {
        val map = HashMap<String, Any>()
        map["id"] = questionInfo.partId
        map["sort"] = questionInfo.sort
        if (answerCorrect) map["answer"] = 1
        else {
            if (activity is SpokenAnswerActivity) {
                (activity as SpokenAnswerActivity).apply {
                    addWrongAnswerQuestion(questionInfo)
                }
            }
            map["answer"] = 0
        }
        viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(map))
    }

    //显示输入题图标
    private fun showInputTopicInfo() {
        val question = questionContentInfo.question
        if (!question.isNullOrEmpty()) {
            val keywords = question.split(" ")
            viewBinding.rvContent.layoutManager = FlexboxLayoutManager(requireContext())
            val layoutManager = FlexboxLayoutManager(requireContext())
            //设置排布方向为水平方向排布
            layoutManager.flexDirection = FlexDirection.ROW
            //是否换行，会不会充满父控件
            layoutManager.flexWrap = FlexWrap.WRAP
            //垂直方向上的对齐方式，水平方向上则是 justifyContent 属性
            layoutManager.alignItems = AlignItems.STRETCH
            //给recyclerview设置layoutManager
            viewBinding.rvContent.layoutManager = layoutManager
            adapter = SpokenInputAdapter(this, keywords)
            viewBinding.rvContent.adapter = adapter
        }
    }

    /**
     * The style changes only when the clickable state actually flips, so repeated calls with the
     * same value do nothing. Enabled uses white text on red; disabled uses grey on grey.
     */
    fun controlContinue(isClickable: Boolean) {
        if (isClickable) {
            if (!viewBinding.tvContinue.isClickable) {
                viewBinding.tvContinue.isClickable = true
                viewBinding.tvContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.white)
                )
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
            }
        } else {
            if (viewBinding.tvContinue.isClickable) {
                viewBinding.tvContinue.isClickable = false
                viewBinding.tvContinue.setTextColor(
                    ContextCompat.getColor(requireContext(), com.zalravia.library_res.R.color.grey_90)
                )
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.grey_btn_bg)
            }
        }
    }

    /**
     * Does nothing until the GIF has loaded. Swaps between the static ivHorn and the animated
     * gifHorn so exactly one of them is visible.
     */
    private fun controlPlayState(isPlay: Boolean) {
        if (viewBinding.gifHorn.drawable != null && viewBinding.gifHorn.drawable is GifDrawable) {
            val gifDrawable = viewBinding.gifHorn.drawable as GifDrawable
            if (isPlay) {
                gifDrawable.start()
                viewBinding.ivHorn.visibility = View.INVISIBLE
                viewBinding.gifHorn.visibility = View.VISIBLE
            } else {
                gifDrawable.stop()
                viewBinding.ivHorn.visibility = View.VISIBLE
                viewBinding.gifHorn.visibility = View.INVISIBLE
            }
        }
    }

    private fun playNetAudio() {
        val audioURL = questionContentInfo.audioURL
        // MediaPlayer.create prepares the source synchronously, which is why this runs on
        // Dispatchers.IO. It returns null on failure, and the ?. calls below then skip.
        if (!audioURL.isNullOrEmpty()) lifecycleScope.launch(Dispatchers.IO) {
            synchronized(this@SpokenInputFragment) {
            try {
                //如果当前正在播放，唯一的媒体播放器停止当前播放，重新播放
                if (this@SpokenInputFragment.mediaPlayer != null && this@SpokenInputFragment.mediaPlayer!!.isPlaying) {
                    this@SpokenInputFragment.mediaPlayer!!.stop()
                    this@SpokenInputFragment.mediaPlayer!!.release()
                    this@SpokenInputFragment.mediaPlayer = null
                }
                this@SpokenInputFragment.mediaPlayer = MediaPlayer.create(
                    this@SpokenInputFragment.requireContext(),
                    Uri.parse(this@SpokenInputFragment.questionContentInfo.audioURL)
                )
                //监听音频播放完成事件，回收资源
                this@SpokenInputFragment.mediaPlayer?.setOnCompletionListener { mp ->
                    mp.stop()
                    mp.release()
                    this@SpokenInputFragment.mediaPlayer = null
                    controlPlayState(false)
                }
                this@SpokenInputFragment.mediaPlayer?.setOnErrorListener { mp, what, extra ->
                    mp.stop()
                    mp.release()
                    this@SpokenInputFragment.mediaPlayer = null
                    controlPlayState(false)
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                this@SpokenInputFragment.mediaPlayer?.start()
            } catch (e: Exception) {

            }
            }
        }
    }

    override fun onDestroy() {
        synchronized(this) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        super.onDestroy()
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenInputBinding {
        return FragmentSpokenInputBinding.inflate(layoutInflater, container, false)
    }

    override fun setViewModelClass(): Class<SpokenInputViewModel> {
        return SpokenInputViewModel::class.java
    }

    override fun getPageName(): String {
        return "口语学习输入填空题界面"
    }
}
