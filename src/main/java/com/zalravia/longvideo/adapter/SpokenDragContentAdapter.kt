package com.zalravia.longvideo.adapter

import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.library_model.bean.SpokenSentenceContentInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.ui.spoken.answer.sentence.SpokenSentenceFragment
import java.util.Collections
import java.util.IdentityHashMap

/**
 * The answer words of a sentence-building question, in the order the learner put them; the data
 * list is the fragment's contentList, which ItemDragTouchHelperCallback reorders. A word is shown
 * once its flying copy has landed (SpokenSentenceFragment.translate makes rl_content visible).
 * Tapping a word sends it back to its chip and takes it out of the answer.
 */
class SpokenDragContentAdapter(
    private val fragment: SpokenSentenceFragment,
    data: MutableList<SpokenSentenceContentInfo>
) : BaseQuickAdapter<SpokenSentenceContentInfo, BaseViewHolder>(R.layout.item_blank_content, data) {

    private val boundItems: MutableSet<SpokenSentenceContentInfo> =
        Collections.newSetFromMap(IdentityHashMap())

    override fun convert(helper: BaseViewHolder, item: SpokenSentenceContentInfo) {
        helper.setText(R.id.tv_content, item.content)
        // Hidden only on its first binding, while its copy is still flying in.
        helper.getView<View>(R.id.rl_content).visibility =
            if (boundItems.add(item)) View.INVISIBLE else View.VISIBLE
        helper.itemView.onSingleClick(500, false) {
            val position = helper.layoutPosition - headerLayoutCount
            if (position < 0 || position >= data.size) return@onSingleClick
            val contentInfo = data[position]
            // The fragment looks at the answer's size before the word leaves it.
            fragment.clickContent(helper.itemView, contentInfo)
            boundItems.remove(contentInfo)
            remove(position)
        }
    }
}
