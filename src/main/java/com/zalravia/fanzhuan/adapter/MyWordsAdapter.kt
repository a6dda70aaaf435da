/*
 * Rows of "my words": a group title on the first word of each initial (or day), the word and,
 * when Chinese is shown, its meaning; in edit mode a check box (child click) per word; the play
 * icon (child click) moves while the word's status is 1 or 2; the selected word is highlighted.
 */
package com.zalravia.fanzhuan.adapter

import android.graphics.Color
import android.widget.CheckBox
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseQuickAdapter
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.db.UnitWordsTab

class MyWordsAdapter(layoutResId: Int, data: MutableList<UnitWordsTab>) :
    MyBaseQuickAdapter<UnitWordsTab, BaseViewHolder>(layoutResId, data) {

    private var showChinese = true

    fun setShowChinese(show: Boolean) {
        showChinese = show
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: UnitWordsTab) {
        // sortType 1 groups by initial, otherwise by the day the word was collected
        val title = if (item.sortType == 1) item.initial else item.updateTimeTitle
        helper.setGone(R.id.tv_title, item.needshowTitle == true)
            .setText(R.id.tv_title, title ?: "")
            .setText(R.id.tv_word, item.word ?: "")
            .setText(R.id.tv_desc, item.wordInterpretation ?: "")
            .setGone(R.id.tv_desc, showChinese)
            .setGone(R.id.cb_choose, item.isEdit)
            .addOnClickListener(R.id.cb_choose)
            .addOnClickListener(R.id.iv_paly)
        helper.getView<CheckBox>(R.id.cb_choose).isChecked = item.isCheck
        helper.getView<android.view.View>(R.id.ll_word)
            .setBackgroundColor(if (item.isSelected) Color.parseColor("#FFF5E6") else Color.TRANSPARENT)
        val activity = mContext as? AppCompatActivity ?: return
        val play: ImageView = helper.getView(R.id.iv_paly)
        (play.getTag(R.id.iv_paly) as? LiveData<*>)?.removeObservers(activity)
        item.status?.removeObservers(activity)
        play.setTag(R.id.iv_paly, item.status)
        item.status?.observe(activity, Observer {
            if (it == 1 || it == 2) {
                Glide.with(activity).asGif().load(com.zalravia.library_res.R.drawable.gif_flip_play_word).into(play)
            } else {
                Glide.with(activity).load(com.zalravia.library_res.R.drawable.svg_flip_unitwords_rcv_paly).into(play)
            }
        })
    }
}
