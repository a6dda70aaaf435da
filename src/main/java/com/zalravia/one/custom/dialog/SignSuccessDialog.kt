/*
 * Non-cancellable dialog shown from the home screen after a successful sign-in, filled from
 * TodaySignInfo. It shows the tips text and a reward that is coins, or days for any other type.
 * The share button opens a SignShareDialog bound to the fragment's context and lifecycleScope,
 * then closes this dialog.
 */
package com.zalravia.one.custom.dialog

import androidx.lifecycle.lifecycleScope
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.TodaySignInfo
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.DialogSignSuccessBinding
import com.zalravia.one.module.home.HomeFragment

/**
 * 签到成功弹窗
 */
class SignSuccessDialog(private val fragment: HomeFragment, private val todaySignInfo: TodaySignInfo) :
    BaseDialog<DialogSignSuccessBinding>(fragment.requireContext(), isCanceledOnTouchOutside = false) {

    override fun setViewBinding(): DialogSignSuccessBinding {
        return DialogSignSuccessBinding.inflate(layoutInflater, window?.decorView?.findViewById(android.R.id.content), true)
    }

    override fun initView() {
        // Touches outside the dialog and the back key are both disabled, so only the two buttons
        // can close it.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        viewBinding.tvSignSuccessTips.text = todaySignInfo.tips
        if(todaySignInfo.type=="coin"){
            viewBinding.ivSignSuccess.setBackgroundResource(R.drawable.icon_gold)
            viewBinding.tvSignSuccessNum.text = todaySignInfo.num.toString()
        }else{
            viewBinding.ivSignSuccess.setBackgroundResource(R.drawable.icon_vip)
            // For example, num 3 with a non-coin type shows "3天".
            viewBinding.tvSignSuccessNum.text = todaySignInfo.num.toString()+"天"
        }
        viewBinding.ivCancel.onSingleClick(1000,false){
            dismiss()
        }
        viewBinding.ivShare.onSingleClick(1000,false){
            SignShareDialog(fragment.requireContext(),fragment.lifecycleScope).show()
            dismiss()
        }
    }
}
