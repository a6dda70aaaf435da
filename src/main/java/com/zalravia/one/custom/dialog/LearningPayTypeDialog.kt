/*
 * Payment-type dialog for CustomLearningActivity with an Alipay row and a WeChat Pay row, each
 * behind a 1000 ms single-click guard.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.PayTypeInfo
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogPayTypeBinding
import com.zalravia.one.module.custom.CustomLearningActivity

class LearningPayTypeDialog(
    private val activity: CustomLearningActivity,
    private val payTypeInfo: PayTypeInfo,
    theme: Int
) : BaseDialog<DialogPayTypeBinding>(activity, theme) {

    override fun initView() {
        viewBinding.rlArenaAlipay.onSingleClick(1000, false) {

        }

        viewBinding.rlArenaWechatPay.onSingleClick(1000, false) {

        }
    }

    override fun setViewBinding(): DialogPayTypeBinding {
        // Inflated without a parent, unlike the sibling dialogs, so the root view's layout params
        // are not resolved against a container.
        return DialogPayTypeBinding.inflate(layoutInflater)
    }

}
