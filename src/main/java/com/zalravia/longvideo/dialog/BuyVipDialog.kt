/*
 * Shows a purchase prompt with a message, part of which is coloured red, and two buttons. Cancel
 * only closes the dialog, while the buy button first opens the VIP purchase route and then closes
 * it.
 */
package com.zalravia.longvideo.dialog

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import cc.taylorzhang.singleclick.onSingleClick

import com.zalravia.common.base.BaseDialog
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.span.dsl.buildSpannableString
import com.zalravia.longvideo.databinding.DialogBuyVipBinding

/**
 *    Desc:购买vip弹窗
 */
class BuyVipDialog(context: Context, theme: Int) :
    BaseDialog<DialogBuyVipBinding>(context, theme) {
    override fun initView() {
        viewBinding.apply {
            // The message is made of three text segments, and only the middle one, listing the VIP
            // benefits, gets the red colour.
            tvContent.buildSpannableString {
                addText("免费体验次数已用完\r\n购买 VIP,享")
                addText("无限次视频播放, 无限制跟读,解析,字幕") {
                    setColor(ContextCompat.getColor(context, com.zalravia.library_res.R.color.red_EC483A))
                }
                addText("等")
            }
            // Both buttons ignore repeated taps within a 2000 ms window, which prevents the
            // purchase route from opening twice.
            tvCancel.onSingleClick(2000, false) {
                dismiss()
            }
            tvBuyVip.onSingleClick(2000, false) {
                RouteFactory.goBuyVip("")
                dismiss()
            }
        }
    }

    override fun setViewBinding(): DialogBuyVipBinding {
        val inflater = layoutInflater
        val container = window?.decorView?.findViewById<ViewGroup>(android.R.id.content)
        return DialogBuyVipBinding.inflate(inflater, container, true)
    }
}
