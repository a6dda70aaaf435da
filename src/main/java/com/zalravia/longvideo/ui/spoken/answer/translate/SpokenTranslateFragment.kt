/*
 * Shows one spoken-English translation question, lets the learner type a translation, and grades
 * it against the first option's content, ignoring case, after TextUtil.getRealText processes both
 * sides. initData parses the question's JSON content, fills the views and adds a text watcher that
 * enables the continue button. The continue click calls submitAnswer, which stores the grade,
 * opens the result dialog and sends the answer through the view model. The dialog's next callback
 * and the submitAnswerInfo observer share isAutoNext, so whichever comes last, the server reply or
 * the user's tap, calls resultDialog.submitSuccess. The horn button plays the question's audio URL
 * with a MediaPlayer while a GIF animates.
 */
package com.zalravia.longvideo.ui.spoken.answer.translate

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.zalravia.common.base.BaseFragment
import com.zalravia.common.util.GsonUtils
import com.zalravia.common.util.RequestParamsUtil
import com.zalravia.library_model.bean.SpokenOptionInfo
import com.zalravia.library_model.bean.SpokenQuestionContentInfo
import com.zalravia.library_model.bean.SpokenQuestionInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.databinding.FragmentSpokenTranslateBinding
import com.zalravia.longvideo.dialog.SpokenAnswerResultDialog
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity
import com.zalravia.longvideo.utils.TextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bundle key under which newInstance stores the question and initData reads it back.
 */
private const val ARG_PARAM = "questionInfo"

/**
 * 口语学习翻译题界面
 */
class SpokenTranslateFragment: BaseFragment<FragmentSpokenTranslateBinding, SpokenTranslateViewModel>() {
    var resultDialog: SpokenAnswerResultDialog? = null
    /**
     * Answer candidates from the parsed content; only the first entry's content is compared as the
     * correct translation.
     */
    var options : ArrayList<SpokenOptionInfo>? = null
    private lateinit var questionInfo : SpokenQuestionInfo
    private lateinit var questionContentInfo : SpokenQuestionContentInfo
    /**
     * Set by submitAnswer before submitSpokenAnswer reads it, so a resend from the dialog reuses
     * the last grade.
     */
    private var answerCorrect : Boolean = false
    /**
     * Set when the user asks to go on before the server reply has arrived; the observer then
     * finishes the dialog once the reply comes.
     */
    var isAutoNext : Boolean = false

    companion object {
        fun newInstance(questionInfo: SpokenQuestionInfo):SpokenTranslateFragment{
            val fragment = SpokenTranslateFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PARAM, questionInfo)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    override var lazyFlag: Int = BaseFragment.LAZY_RESUME

    override fun initView() {
        super.initView()
        // onSingleClick drops repeated taps that come within 1000 ms.
        viewBinding.rlHorn.onSingleClick(1000, false) {
            // The horn only reacts once Glide has loaded the GIF into gifHorn; the audio is
            // started again on every accepted tap, even while the animation is already running.
            if (viewBinding.gifHorn.drawable is GifDrawable) {
                val drawable = viewBinding.gifHorn.drawable as GifDrawable
                if (!drawable.isRunning) {
                    controlPlayState(true)
                    drawable.start()
                }
                //播放录音的地址
                playNetAudio()
            }
        }
        viewBinding.tvContinue.onSingleClick(1000, false) {
            // Example: typed "Hello world" against the option "hello world" matches with
            // ignoreCase true, so submitAnswer(true) runs. With no options the answer is always
            // graded wrong.
            val translateStr = TextUtil.getRealText(viewBinding.etTranslate.text.toString())
            if (!options.isNullOrEmpty()) {
                val answerStr = options?.first()?.content ?: ""
                val answerStrReal = TextUtil.getRealText(answerStr)
                submitAnswer(translateStr.equals(answerStrReal,true))
            } else {
                submitAnswer(false)
            }
        }
        // The button starts disabled; the text watcher in initData enables it once the field holds
        // any text.
        viewBinding.tvContinue.isClickable = false
    }

    override fun initViewModel() {
        super.initViewModel()
        // Acts only when turnToNext has already run, meaning the user tapped next before the reply
        // arrived.
        viewModel.submitAnswerInfo.observe(this) {
            if (isAutoNext){
                resultDialog?.submitSuccess()
            }
        }
    }

    override fun initData() {
        super.initData()
        arguments?.let {
            val tempBean: SpokenQuestionInfo? = it.getParcelable(ARG_PARAM)
            if (tempBean != null) {
                questionInfo = tempBean
                // With null or empty content, questionContentInfo stays unset and no watcher is
                // added, so the continue button never becomes clickable.
                if (!tempBean.content.isNullOrEmpty()){
                    questionContentInfo = GsonUtils.fromJson(tempBean.content,SpokenQuestionContentInfo::class.java)
                    viewBinding.tvTranslateTitle.text = questionContentInfo.title
                    viewBinding.tvTranslateQuestion.text = questionContentInfo.question
                    options = questionContentInfo.options
                    if (questionContentInfo.audioURL.isNullOrEmpty()){
                        viewBinding.rlHorn.visibility = View.GONE
                    }else{
                        // DATA keeps the raw GIF source in the disk cache. This local options
                        // hides the options field only inside this branch.
                        val options = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.DATA)
                        Glide.with(this).asGif().load(R.drawable.red_horn).apply(options).into(viewBinding.gifHorn)
                    }
                    viewBinding.etTranslate.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                        }

                        // Empty text disables continue, and any character enables it.
                        // controlContinue does nothing when the state already matches.
                        override fun afterTextChanged(s: Editable?) {
                            if (s.isNullOrEmpty()){
                                controlContinue(false)
                            }else{
                                controlContinue(true)
                            }
                        }
                    })
                }
            }
        }
    }

    override fun initLazyData() {
        super.initLazyData()
    }

    /**
     * The answer is sent right away, not when the dialog closes. The dialog also gets
     * submitSpokenAnswer so it can send again, and turnToNext so it can advance.
     */
    fun submitAnswer(isCorrect: Boolean){
        this.answerCorrect = isCorrect
        if (activity is SpokenAnswerActivity){
            resultDialog = SpokenAnswerResultDialog((activity as SpokenAnswerActivity),questionContentInfo.explanation?:"",isCorrect,::turnToNext,::submitSpokenAnswer)
            resultDialog?.show()
        }
        submitSpokenAnswer()
    }

    private fun turnToNext(){
        // A null value means no reply has arrived yet, so advancing is left to the observer.
        // Otherwise the dialog is finished at once.
        if (viewModel.submitAnswerInfo.value == null){
            isAutoNext = true
        }else{
            if (activity is SpokenAnswerActivity){
                resultDialog?.submitSuccess()
            }
        }
    }

    /**
     * Sends the part id, sort and an answer flag of 1 or 0. A wrong answer is also added to the
     * activity's wrong-question list each time this runs.
     */
    private fun submitSpokenAnswer(){
        val params = HashMap<String,Any>()
        params["id"] = questionInfo.partId
        params["sort"] = questionInfo.sort
        if (answerCorrect){
            params["answer"] = 1
        }else{
            //如果回答错误需要将本题加入到错题当中
            if (activity is SpokenAnswerActivity){
                (activity as SpokenAnswerActivity).addWrongAnswerQuestion(questionInfo)
            }
            params["answer"] = 0
        }
        viewModel.submitSpokenAnswer(RequestParamsUtil.generateParams(params))
    }

    /**
     * 控制“继续“按钮的状态
     */
    fun controlContinue(isClickable: Boolean){
        // Checking isClickable first means the colour and background are set only on a real
        // change, not on every keystroke.
        if (isClickable){
            if (!viewBinding.tvContinue.isClickable){
                viewBinding.tvContinue.isClickable = true
                viewBinding.tvContinue.setTextColor(ContextCompat.getColor(requireContext(),com.zalravia.library_res.R.color.white))
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
            }
        }else{
            if (viewBinding.tvContinue.isClickable){
                viewBinding.tvContinue.isClickable = false
                viewBinding.tvContinue.setTextColor(ContextCompat.getColor(requireContext(),com.zalravia.library_res.R.color.grey_90))
                viewBinding.tvContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.grey_btn_bg)
            }
        }
    }

    /**
     * 切换喇叭动画的播放状态
     */
    private fun controlPlayState(isPlay: Boolean) {
        // Without a loaded GifDrawable, the static icon and the GIF keep their current visibility.
        if (viewBinding.gifHorn.drawable != null && viewBinding.gifHorn.drawable is GifDrawable) {
            val drawable = viewBinding.gifHorn.drawable as GifDrawable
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

    private fun playNetAudio() {
        if (!questionContentInfo.audioURL.isNullOrEmpty()){
            // The player is prepared on IO in a coroutine tied to the fragment's lifecycle and
            // handed over on the main thread. Any exception, such as requireContext failing, is
            // swallowed, so a failed load simply plays nothing.
            lifecycleScope.launch {
                try {
                    // MediaPlayer.create returns null when the source cannot be prepared; the
                    // safe calls below then skip the listeners and start, and the animation stops.
                    val player = withContext(Dispatchers.IO) {
                        MediaPlayer.create(requireContext(), Uri.parse(questionContentInfo.audioURL))
                    }
                    if (mediaPlayer == null) {
                        mediaPlayer = player
                    } else {
                        // The previous player, playing or only prepared, is stopped and released
                        // before the new one replaces it, so a tap restarts the audio from the
                        // beginning.
                        if (mediaPlayer != null) {
                            mediaPlayer!!.stop()
                            mediaPlayer!!.release()
                            mediaPlayer = null
                        }
                        mediaPlayer = player
                    }
                    if (player == null) {
                        controlPlayState(false)
                    }
                    // Both completion and error stop and release the player, clear the field and
                    // bring back the static horn icon.
                    mediaPlayer?.setOnCompletionListener {
                        it.stop()
                        it.release()
                        mediaPlayer = null
                        controlPlayState(false)
                    }
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    mediaPlayer?.setOnErrorListener { mp, _, _ ->
                        mp.stop()
                        mp.release()
                        mediaPlayer = null
                        controlPlayState(false)
                        true
                    }
                    mediaPlayer?.start()
                } catch (_: Exception) {
                }
            }
        }
    }

    override fun onDestroyView() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }

    override fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentSpokenTranslateBinding = FragmentSpokenTranslateBinding.inflate(layoutInflater,container,false)

    override fun getPageName(): String {
        return "口语学习翻译题界面"
    }

    override fun setViewModelClass(): Class<SpokenTranslateViewModel> = SpokenTranslateViewModel::class.java
}
