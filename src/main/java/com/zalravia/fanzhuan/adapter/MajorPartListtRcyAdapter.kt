/*
 * Part rows of the major unit catalogue: each part with its keys listed under it. A key is a
 * child click whose view tag is the key's index in the part (the screen opens keys with
 * partKeyStatus 1).
 */
package com.zalravia.fanzhuan.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.PartInfoBean

class MajorPartListtRcyAdapter(data: MutableList<PartInfoBean>) :
    MyBaseQuickAdapter<PartInfoBean, BaseViewHolder>(R.layout.flip_rcv_item_part, data) {

    /** The keys are drawn inside their part's row, so expanding only marks the parts open. */
    override fun expandAll() {
        data.forEach { it.isExpanded = true }
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PartInfoBean) {
        helper.setText(R.id.tv_part_title, item.partNameCn.ifEmpty { item.partNameEn })
            .setText(R.id.tv_part_status, if (item.status == 0) "未解锁" else "")
        val keys: LinearLayout = helper.getView(R.id.ll_part_keys)
        keys.removeAllViews()
        if (!item.isExpanded) return
        item.partKeyList?.forEachIndexed { index, key ->
            val keyView = TextView(mContext)
            keyView.text = key.partKeyName
            keyView.tag = index
            keyView.setPadding(0, 8, 0, 8)
            keyView.setOnClickListener { v ->
                onItemChildClickListener?.onItemChildClick(this, v, helper.adapterPosition - headerLayoutCount)
            }
            keys.addView(keyView)
        }
    }
}
