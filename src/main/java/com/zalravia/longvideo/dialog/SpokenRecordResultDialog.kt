/*
 * Shows a bottom-anchored feedback sheet for a read-aloud attempt on SpokenAnswerActivity. With a
 * score result it fills three progress bars and styles the sheet as passed, retry or give-up,
 * based on the overall score and recordNotPassTimes. With no result it shows a membership panel
 * instead of scores. The continue button either dismisses for another try or hands a pass flag to
 * submitAnswer, after which the owner calls submitSuccess or submitFailed.
 */
package com.zalravia.longvideo.dialog

import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.R
import com.zalravia.common.base.BaseDialog
import com.zalravia.common.factory.RouteFactory
import com.zalravia.library_model.bean.RecordResultInfo
import com.zalravia.longvideo.databinding.DialogSpokenRecordResultBinding
import com.zalravia.longvideo.ui.spoken.answer.SpokenAnswerActivity

/**
 * 跟读回答反馈弹窗
 * */
class SpokenRecordResultDialog(
    private val activity: SpokenAnswerActivity,
    private val result: RecordResultInfo?,
    private val explanation: String,
    private val recordNotPassTimes: Int,
    private val submitAnswer: (isPass: Boolean) -> Unit,
    private val close: () -> Unit,
    theme: Int = R.style.FullScreenTransparentDialogStyle
) :
    BaseDialog<DialogSpokenRecordResultBinding>(
        activity,
        theme,
        Gravity.BOTTOM,
        2,
        BaseDialog.AnimInType.BOTTOM.type,
        false
    ){
    override fun initView() {
        // A null result selects the membership panel, with a yellow card and the score block
        // hidden. The continue handler does nothing in this case because it requires a result, so
        // the user leaves through the close or membership buttons.
        if (result!=null){
            showRecordResult(result)
        }else{
            viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.yellow_FFEFB8))
            viewBinding.clRecordScore.visibility = View.GONE
            viewBinding.clRecordVip.visibility = View.VISIBLE
        }
        viewBinding.rlRecordClose.onSingleClick(1000, false){
            dismiss()
        }
        viewBinding.ivLookScore.onSingleClick(1000, false){
            // Opens the purchase route and leaves the sheet open.
            RouteFactory.goBuyVip("")
        }
        // Leaving from the membership panel runs close before dismissing, then advances the
        // activity, in the same order submitSuccess uses.
        viewBinding.tvVipContinue.onSingleClick(1000, false){
            close.invoke()
            dismiss()
            activity.turnToNextPage()
        }
        viewBinding.rlContinue.onSingleClick(1000, false){
            if (result != null){
                // A null overall counts as 0. For example, overall 55 with recordNotPassTimes 2
                // dismisses for a retry, with 3 it submits false, and overall 60 submits true at
                // any count. The cutoff 60 and the limit 2 must match showRecordResult so that the
                // button label agrees with the action.
                if ((result.overall?:0) < 60 && recordNotPassTimes <= 2){ // 没通过就重试
                    dismiss()
                }else{ // 通过或未通过次数超过2次时提交答案
                    // 显示加载动画
                    viewBinding.rlContinue.isClickable = false
                    viewBinding.tvContinue.visibility = View.INVISIBLE
                    viewBinding.ivLoading.visibility = View.VISIBLE
                    submitAnswer.invoke((result.overall?:0) >= 60)
                }
            }
        }
    }
    /**
     * Called by the owner after submitAnswer succeeds; unlike the answer dialog, it also invokes
     * close before leaving.
     */
    fun submitSuccess(){
        close()
        dismiss()
        activity.turnToNextPage()
    }

    /**
     * Called by the owner when submission fails. It restores the button from its loading state, so
     * the next tap submits again with the same pass flag, since result is unchanged.
     */
    fun submitFailed(){
        viewBinding.rlContinue.isClickable = true
        viewBinding.tvContinue.visibility = View.VISIBLE
        viewBinding.ivLoading.visibility = View.INVISIBLE
    }

    /**
     * Fluency, pronunciation and integrity each pick a bar colour from the same bands: below 40 is
     * red, 40 to 79 is yellow, and 80 or more is green. For example, 39 is red, 40 is yellow and
     * 80 is green.
     */
    private fun showRecordResult(result: RecordResultInfo){
        if (result.fluency < 40){
            viewBinding.progressFluency.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.red_F95858))
        }else if (result.fluency < 80){
            viewBinding.progressFluency.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.longvideo.R.color.yellow_feca65))
        }else{
            viewBinding.progressFluency.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.green_92CC47))
        }
        if (result.pronunciation < 40){
            viewBinding.progressCorrectness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.red_F95858))
        }else if (result.pronunciation < 80){
            viewBinding.progressCorrectness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.longvideo.R.color.yellow_feca65))
        }else{
            viewBinding.progressCorrectness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.green_92CC47))
        }
        if (result.integrity < 40){
            viewBinding.progressCompleteness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.red_F95858))
        }else if (result.integrity < 80){
            viewBinding.progressCompleteness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.longvideo.R.color.yellow_feca65))
        }else{
            viewBinding.progressCompleteness.setReachedBarColor(ContextCompat.getColor(activity,com.zalravia.library_res.R.color.green_92CC47))
        }
        viewBinding.progressFluency.progress = result.fluency
        viewBinding.progressCorrectness.progress = result.pronunciation
        viewBinding.progressCompleteness.progress = result.integrity
        viewBinding.tvRecordFluencyScore.text = result.fluency.toString()
        viewBinding.tvRecordCorrectnessScore.text = result.pronunciation.toString()
        viewBinding.tvRecordCompletenessScore.text = result.integrity.toString()
        viewBinding.tvRecordExplanation.text = explanation
        // color is assigned in each of the three branches below and then applied to every title
        // and score label, so any new branch must also set it.
        val color : Int
        if ((result.overall?:0) >= 60){ // 跟读通过
            viewBinding.tvRecordTitle.text = "太棒啦"
            viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.green_DDFFD1))
            viewBinding.ivRecordResult.setImageResource(com.zalravia.library_res.R.drawable.icon_circle_correct)
            viewBinding.rlContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.green_btn_bg)
            color = ContextCompat.getColor(context,com.zalravia.library_res.R.color.green_6AC948)
        }else{ // 跟读未通过
            // More than two failures shows the give-up style and keeps the default continue label.
            // Two or fewer switches the label to try_again and hides the result icon, which
            // matches the dismiss-for-retry branch in initView.
            if (recordNotPassTimes > 2){
                viewBinding.tvRecordTitle.text = "没关系，我们先继续！"
                viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.red_FFD1D1))
                viewBinding.ivRecordResult.setImageResource(com.zalravia.library_res.R.drawable.icon_circle_mistake)
                viewBinding.rlContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.red_btn_bg)
                color = ContextCompat.getColor(context,com.zalravia.longvideo.R.color.red_EC483A)
            }else{
                viewBinding.tvRecordTitle.text = "听起来好像不太对......"
                viewBinding.tvContinue.text = context.getString(com.zalravia.library_res.R.string.try_again)
                viewBinding.shadowContent.setLayoutBackground(ContextCompat.getColor(context,com.zalravia.library_res.R.color.yellow_FFEFB8))
                viewBinding.ivRecordResult.visibility = View.GONE
                viewBinding.rlContinue.setBackgroundResource(com.zalravia.library_res.R.drawable.yellow_btn_bg)
                color = ContextCompat.getColor(context,com.zalravia.library_res.R.color.yellow_DBAB00)
            }
        }
        viewBinding.tvRecordTitle.setTextColor(color)
        viewBinding.tvRecordExplanation.setTextColor(color)
        viewBinding.tvRecordThisScore.setTextColor(color)
        viewBinding.tvRecordFluency.setTextColor(color)
        viewBinding.tvRecordFluencyScore.setTextColor(color)
        viewBinding.tvRecordCorrectness.setTextColor(color)
        viewBinding.tvRecordCorrectnessScore.setTextColor(color)
        viewBinding.tvRecordCompleteness.setTextColor(color)
        viewBinding.tvRecordCompletenessScore.setTextColor(color)
        // Shows the score block and hides the membership panel, the reverse of the null-result
        // layout.
        viewBinding.clRecordScore.visibility = View.VISIBLE
        viewBinding.clRecordVip.visibility = View.GONE
    }

    override fun setViewBinding(): DialogSpokenRecordResultBinding {
        return DialogSpokenRecordResultBinding.inflate(
            layoutInflater,
            window?.decorView?.findViewById(android.R.id.content),
            true
        )
    }

}
