/*
 * Shows a word list in a RecyclerView with an edit mode that all rows share. When canEdit is on,
 * every row shows its selection icon, and a tap flips the word's isSelect flag and reports the
 * change to VocabularyActivity through changeSelectList. When it is off, a tap opens
 * BottomWordDetailsDialog for the word. Selection is stored on the WordInfo objects themselves, so
 * it survives rebinding, and setData keeps whatever flags the new list carries. The horn icon
 * plays the word's audio in either mode.
 */
package com.zalravia.one.adapter

import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.vo.common.bean.WordInfo
import com.zalravia.common.util.SoundEffectUtil
import com.zalravia.longvideo.dialog.BottomWordDetailsDialog
import com.zalravia.one.R
import com.zalravia.one.databinding.ItemVocabularyBinding
import com.zalravia.one.module.vocabulary.VocabularyActivity

class VocabularyAdapter constructor(
    private val activity: VocabularyActivity,
    private var vocabularyList: ArrayList<WordInfo>
) : RecyclerView.Adapter<VocabularyAdapter.VocabularyViewHolder>() {

    private var player: MediaPlayer? = null
    /**
     * Every bind reads this flag, so any change to it must be followed by notifyDataSetChanged;
     * that way all visible rows show or hide their edit area.
     */
    private var canEdit = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocabularyViewHolder {
        val viewBinding = ItemVocabularyBinding.inflate(LayoutInflater.from(activity), parent, false)
        return VocabularyViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return vocabularyList.size
    }

    fun setData(list: ArrayList<WordInfo>) {
        // Keeps the passed list by reference, so later changes the caller makes to it show up on
        // the next bind.
        vocabularyList = list
        notifyDataSetChanged()
    }

    fun controlEdit() {
        if (canEdit) {
            canEdit = false
            notifyDataSetChanged()
        } else {
            canEdit = true
            notifyDataSetChanged()
        }
    }

    /**
     * Rebinds only when edit mode was on; calling this while it is already off does nothing.
     */
    fun hideEdit() {
        if (canEdit) {
            canEdit = false
            notifyDataSetChanged()
        }
    }

    /**
     * 切换条目的选中状态，并通知Activity更新已选列表
     */
    private fun selectItem(position: Int) {
        val info = vocabularyList[position]
        if (info.isSelect) {
            info.isSelect = false
            notifyItemChanged(position)
            activity.changeSelectList(false, info)
        } else {
            info.isSelect = true
            notifyItemChanged(position)
            activity.changeSelectList(true, info)
        }
    }

    override fun onBindViewHolder(holder: VocabularyViewHolder, position: Int) {
        if (canEdit) {
            if (holder.viewBinding.rlVocabularyEdit.visibility == View.GONE) {
                holder.viewBinding.rlVocabularyEdit.visibility = View.VISIBLE
            }
        } else {
            if (holder.viewBinding.rlVocabularyEdit.visibility == View.VISIBLE) {
                holder.viewBinding.rlVocabularyEdit.visibility = View.GONE
            }
        }

        val vocabularyInfo = vocabularyList[position]

        if (vocabularyInfo.isSelect) {
            holder.viewBinding.ivVocabularyEdit.setImageResource(R.drawable.icon_item_selected)
        } else {
            holder.viewBinding.ivVocabularyEdit.setImageResource(R.drawable.icon_item_unselect)
        }

        holder.viewBinding.tvWord.text = vocabularyInfo.word
        holder.viewBinding.tvPronunciation.text = vocabularyInfo.wordPhoneticSymbol
        holder.viewBinding.tvDefinition.text = vocabularyInfo.wordInterpretation

        holder.viewBinding.rlItemVocabulary.onSingleClick(500) {
            //防连点
            if (canEdit) {
                // layoutPosition is read at tap time rather than the bound position, because the
                // listener set at bind time can outlive moves of the row.
                selectItem(holder.layoutPosition)
            } else {
                // Outside edit mode, the word captured at bind time is used, and an empty word
                // opens no dialog.
                if (vocabularyInfo.word.isNotEmpty()) {
                    BottomWordDetailsDialog(activity, vocabularyInfo.word).show()
                }
            }
        }

        //防连点
        holder.viewBinding.ivHorn.onSingleClick(500) {
            SoundEffectUtil.playWordAudio(
                activity,
                vocabularyInfo.word,
                vocabularyInfo.wordAudioUrl,
                activity.lifecycleScope
            )
        }
    }

    inner class VocabularyViewHolder(val viewBinding: ItemVocabularyBinding) : RecyclerView.ViewHolder(viewBinding.root)
}
