/*
 * Feeds DiffUtil two snapshots of sentence-content lists so it can work out the inserts, removals
 * and changes between them. Both the identity check and the content check compare the items'
 * hashCode values, so two items match exactly when their hash codes are equal.
 */
package com.zalravia.longvideo.utils.view

import androidx.recyclerview.widget.DiffUtil
import com.zalravia.library_model.bean.SpokenSentenceContentInfo

class DiffCallback(
    var oldList: List<SpokenSentenceContentInfo>,
    var newList: List<SpokenSentenceContentInfo>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val itemOld = oldList[oldItemPosition]
        val itemNew = newList[newItemPosition]
        // Items are considered the same when their hash codes match
        return itemOld.hashCode() == itemNew.hashCode()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val itemOld = oldList[oldItemPosition]
        val itemNew = newList[newItemPosition]
        return compareContents(itemOld, itemNew)
    }

    /**
     * Uses the same hashCode comparison as areItemsTheSame, so any pair judged to be the same item
     * is also judged unchanged.
     */
    private fun compareContents(oldItem: SpokenSentenceContentInfo, newItem: SpokenSentenceContentInfo): Boolean {
        return oldItem.hashCode() == newItem.hashCode()
    }
}
