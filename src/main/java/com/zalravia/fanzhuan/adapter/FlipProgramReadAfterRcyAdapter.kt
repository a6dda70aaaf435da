/*
 * Sentence rows of the read-after practice: English and Chinese, a lock on the rows a non-VIP may
 * not practise; the selected row opens its
 * controls (play the original, record, stop, play the recording). The screen
 * drives the controls of the current row through getViewByPosition.
 */
package com.zalravia.fanzhuan.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.SysPracticeBean

class FlipProgramReadAfterRcyAdapter(data: MutableList<SysPracticeBean>) :
    MyBaseQuickAdapter<SysPracticeBean, BaseViewHolder>(R.layout.flip_rcv_item_read_after, data) {

    override fun convert(helper: BaseViewHolder, item: SysPracticeBean) {
        helper.setText(R.id.tv_en, item.wordEn ?: "")
            .setText(R.id.tv_cn, item.wordCn ?: "")
            .setGone(R.id.ll_selected, item.isSelecte == true)
            .setGone(R.id.iv_vip_lock, item.showVipLock)
            .setImageResource(R.id.iv_dub, com.zalravia.library_res.R.drawable.record_placeholder)
            .setText(R.id.tv_dub_desc, "点击录音")
            .setGone(R.id.tv_result_source, item.dubResult != null)
            .setText(R.id.tv_result_source, item.dubResult?.result?.suggestedScore?.toInt()?.toString() ?: "")
            .addOnClickListener(R.id.iv_play)
            .addOnClickListener(R.id.iv_dub)
            .addOnClickListener(R.id.iv_dub_gif)
            .addOnClickListener(R.id.tv_result_source)
    }
}
