/*
 * Lets the learner pick how to pay. Each row asks the owning CategoryLearningActivity to create an
 * order. The Alipay row passes code 1 and the WeChat row passes 2, each together with the prefix
 * from the given PayTypeInfo.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.PayTypeInfo
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogPayTypeBinding
import com.zalravia.one.module.category.CategoryLearningActivity

/**
 * 图鉴学习 - 支付提示窗
 */
class AlbumPayTypeDialog (
    val activity: CategoryLearningActivity,
    private val payTypeInfo: PayTypeInfo,
    theme: Int
) : BaseDialog<DialogPayTypeBinding>(activity, theme) {

    override fun setViewBinding(): DialogPayTypeBinding {
        return DialogPayTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Neither row dismisses the dialog, so it stays open while createOrder runs.
        viewBinding.rlArenaAlipay.onSingleClick(1000, false) {
            activity.createOrder(1, payTypeInfo.prefix)
        }
        viewBinding.rlArenaWechatPay.onSingleClick(1000, false) {
            activity.createOrder(2, payTypeInfo.prefix)
        }
    }
}
