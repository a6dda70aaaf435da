/*
 * Rows of the scholar (teacher) list: the row layout holds the card; a tap opens the scholar's
 * page (routeUrl) in the screen's item click.
 */
package com.zalravia.fanzhuan.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.library_model.bean.ScholarBean

class CourseChildScholarRCVAdapter(layoutResId: Int, data: MutableList<ScholarBean>) :
    MyBaseQuickAdapter<ScholarBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: ScholarBean) {
    }
}
