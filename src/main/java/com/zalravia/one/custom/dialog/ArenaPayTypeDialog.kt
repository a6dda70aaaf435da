/*
 * Offers two payment rows for a chosen arena offer. A tap on either row calls the fragment's
 * createOrder with a method code (1 or 2) and the offer's prefix. The dialog never dismisses
 * itself; ArenaPayDialog.close() closes it.
 */
package com.zalravia.one.custom.dialog

import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.PayTypeInfo
import com.zalravia.common.base.BaseDialog
import com.zalravia.one.databinding.DialogPayTypeBinding
import com.zalravia.one.module.arena.honor.ArenaHonorFragment

class ArenaPayTypeDialog(
    private val arenaHonorFragment: ArenaHonorFragment,
    private val payTypeInfo: PayTypeInfo,
    theme: Int
) :
    BaseDialog<DialogPayTypeBinding>(arenaHonorFragment.requireContext(), theme) {

    override fun setViewBinding(): DialogPayTypeBinding {
        return DialogPayTypeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Both rows are debounced to 1000 ms so that one tap creates one order.
        viewBinding.rlArenaAlipay.onSingleClick(1000, false) {
            arenaHonorFragment.createOrder(1, payTypeInfo.prefix)
        }
        viewBinding.rlArenaWechatPay.onSingleClick(1000, false) {
            arenaHonorFragment.createOrder(2, payTypeInfo.prefix)
        }
    }

}
