/*
 * Binds each unit-word row: the word, its phonetic symbol and its interpretation as text, plus a
 * saved or unsaved icon chosen by looking the word number up through DBUtil. The play and save
 * icons are registered as child-click targets for the screen to handle. When the context is an
 * AppCompatActivity, the row also follows the item's status, so the play icon animates while
 * status is 1 or 2.
 */
package com.zalravia.fanzhuan.adapter

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseItemDraggableAdapter
import com.zalravia.common.util.DBUtil
import com.zalravia.fanzhuan.R
import com.zalravia.library_model.db.UnitWordsTab

class UnitWordsAdapter(layoutResId: Int, data: MutableList<UnitWordsTab>) :
    MyBaseItemDraggableAdapter<UnitWordsTab, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: UnitWordsTab?) {
        helper.setText(R.id.tv_word, item?.word ?: "")
            ?.setText(R.id.tv_yinbiao, item?.wordPhoneticSymbol ?: "")
            ?.setText(R.id.tv_desc, item?.wordInterpretation ?: "")
        // A null item or a null wordNo gives an empty string, and that empty string is still
        // passed to the collected-word lookup.
        var wordNo = item?.wordNo?:""
        if (DBUtil.isCollectedWord(wordNo)) {
            //已收藏
            helper.setImageResource(R.id.iv_save, com.zalravia.library_res.R.drawable.svg_flip_unitwords_rcv_save_on)
        } else {
            helper.setImageResource(R.id.iv_save, com.zalravia.library_res.R.drawable.svg_flip_unitwords_rcv_save_off)
        }

        helper.addOnClickListener(R.id.iv_paly)
        helper.addOnClickListener(R.id.iv_save)

        if (mContext is AppCompatActivity) {
            val activity = mContext as AppCompatActivity
            var imageView: ImageView = helper.getView(R.id.iv_paly)
            // Rows are rebound as they recycle, so this first drops the observers this status
            // holds for the activity. The status then drives only the view of the current bind;
            // the view's tag makes an observer of the row's previous word leave it alone.
            item?.status?.removeObservers(activity)
            imageView.setTag(R.id.iv_paly, item?.status)
            item?.status?.observe(activity, Observer {
                if (imageView.getTag(R.id.iv_paly) !== item?.status) return@Observer
                // Status 1 or 2 loads the animated play GIF. Any other value returns the static
                // play icon.
                if (it == 1 || it == 2) {
                    Glide.with(activity).asGif().load(com.zalravia.library_res.R.drawable.gif_flip_play_word).into(imageView)
                } else {
                    Glide.with(activity).load(com.zalravia.library_res.R.drawable.svg_flip_unitwords_rcv_paly).into(imageView)
                }
            })
        }


    }
}
