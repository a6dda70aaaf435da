/*
 * Shows a bottom-anchored result sheet after a right-or-wrong answer on SpokenAnswerActivity. It
 * styles the sheet green or red from isCorrect, plays the matching sound and shows the
 * explanation. Tapping continue hides the label, shows a loading icon and calls back into the
 * caller. The caller then reports the outcome through submitSuccess, which moves the activity on,
 * or submitFailed, which re-enables the button.
 */
package com.zalravia.longvideo.dialog

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.R
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.longvideo.databinding.DialogSpokenAnswerResultBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity

/**
 * 对错回答反馈弹窗
 * */
class SpokenAnswerResultDialog(
    private val activity: SpokenAnswerActivity,
    private val explanation: String,
    private val isCorrect: Boolean,
    private val turnToNext: () -> Unit,
    private val submitAnswer: () -> Unit,
    theme: Int = R.style.FullScreenTransparentDialogStyle
) :
    BaseDialog<DialogSpokenAnswerResultBinding>(
        activity,
        theme,
        Gravity.BOTTOM,
        2,
        BaseDialog.AnimInType.BOTTOM.type,
        false
    ){
    /**
     * Starts false and is set only by submitFailed, never reset; once it is true, every later
     * continue tap calls submitAnswer instead of turnToNext.
     */
    private var isFailed = false

    override fun initView() {
        // Both branches set the same views (sound, card background, icon, button background, title
        // text and colours), so isCorrect alone decides the look; the explanation text is set
        // after the branch for either case.
        if (isCorrect){
            SoundEffectUtil.playCorrectSoundEffect(activity,activity.lifecycleScope)
            viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.green_DDFFD1))
            viewBinding.ivAnswerResult.setImageResource(com.zalravia.library_res.R.drawable.icon_circle_correct)
            viewBinding.rlContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.green_btn_bg)
            val color = ContextCompat.getColor(context,com.zalravia.library_res.R.color.green_79D84C)
            viewBinding.tvAnswerResult.text = "太棒啦"
            viewBinding.tvAnswerResult.setTextColor(color)
            viewBinding.tvWordExplanation.setTextColor(color)
        }else{
            SoundEffectUtil.playMistakeSoundEffect(activity,activity.lifecycleScope)
            viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.red_FFD1D1))
            viewBinding.ivAnswerResult.setImageResource(com.zalravia.library_res.R.drawable.icon_circle_mistake)
            viewBinding.rlContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
            val color = ContextCompat.getColor(context,com.zalravia.library_res.R.color.red_EC483A)
            viewBinding.tvAnswerResult.text = "不正确"
            viewBinding.tvAnswerResult.setTextColor(color)
            viewBinding.tvWordExplanation.setTextColor(color)
        }
        viewBinding.tvWordExplanation.text = explanation
        // Taps within 1000 ms of the last one are ignored. Disabling the button and swapping the
        // label for the loading icon also block repeat taps until submitFailed restores them.
        viewBinding.rlContinue.onSingleClick(1000, false){
            viewBinding.rlContinue.isClickable = false
            viewBinding.tvContinue.visibility = View.INVISIBLE
            viewBinding.ivLoading.visibility = View.VISIBLE
            if (isFailed){
                submitAnswer.invoke()
            }else{
                turnToNext.invoke()
            }
        }
    }

    /**
     * Called by the owner once the submission went through; the sheet closes before the page
     * turns, and the loading state is left as it is because the sheet is gone.
     */
    fun submitSuccess(){
        dismiss()
        activity.turnToNextPage()
    }

    fun submitFailed(){
        isFailed = true
        viewBinding.rlContinue.isClickable = true
        viewBinding.tvContinue.visibility = View.VISIBLE
        viewBinding.ivLoading.visibility = View.INVISIBLE
    }

    override fun setViewBinding(): DialogSpokenAnswerResultBinding {
        return DialogSpokenAnswerResultBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

}
