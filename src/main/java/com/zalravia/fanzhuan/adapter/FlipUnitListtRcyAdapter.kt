/*
 * Unit rows of a course's unit list: cover, title, description, and the level or, for a locked
 * unit (status 0), why it is locked.
 */
package com.zalravia.fanzhuan.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.bean.UnitInfoBean

class FlipUnitListtRcyAdapter(data: MutableList<UnitInfoBean>) :
    MyBaseQuickAdapter<UnitInfoBean, BaseViewHolder>(R.layout.flip_rcv_item_course, data) {

    override fun convert(helper: BaseViewHolder, item: UnitInfoBean) {
        helper.setText(R.id.tv_title, item.unitTitle)
            .setText(R.id.tv_desc, item.unitDesc)
            .setText(R.id.tv_level, if (item.unitStatus == 0) item.unitLockReason else item.unitLevel)
        val cover: ImageView = helper.getView(R.id.iv_cover)
        Glide.with(cover).load(item.unitCoverPic).into(cover)
    }
}
