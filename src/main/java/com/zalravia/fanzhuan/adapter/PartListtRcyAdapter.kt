/*
 * Part rows of a unit's part list: the part's name and whether it is still locked (status 0).
 */
package com.zalravia.fanzhuan.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.PartInfoBean

class PartListtRcyAdapter(data: MutableList<PartInfoBean>) :
    MyBaseQuickAdapter<PartInfoBean, BaseViewHolder>(R.layout.flip_rcv_item_part, data) {

    override fun convert(helper: BaseViewHolder, item: PartInfoBean) {
        helper.setText(R.id.tv_part_title, item.partNameCn.ifEmpty { item.partNameEn })
            .setText(R.id.tv_part_status, if (item.status == 0) "未解锁" else "去学习")
    }
}
