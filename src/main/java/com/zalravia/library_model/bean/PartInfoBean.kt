package com.zalravia.library_model.bean

import com.chad.library.adapter.base.entity.IExpandable
import java.io.Serializable

/**
 * A part of a flipped unit: its number, its Chinese and English names, whether it is unlocked
 * (status 0 locked) and its keys,
 * which the part list shows expanded under it.
 */
data class PartInfoBean(
    var partNo: String = "",
    var partNameCn: String = "",
    var partNameEn: String = "",
    var status: Int = 0,
    var partKeyList: ArrayList<PartKeyBean>? = null
) : IExpandable<PartKeyBean>, Serializable {

    @Transient
    private var expanded: Boolean = false

    override fun isExpanded(): Boolean = expanded

    override fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }

    override fun getSubItems(): List<PartKeyBean>? = partKeyList

    override fun getLevel(): Int = 0
}
