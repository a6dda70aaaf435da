/*
 * Binds each reply in a question thread into a draggable list row: nickname, formatted creation
 * time, avatar, reply text, an optional delete button and at most one audio clip. convert runs on
 * every bind and reuses recycled views, so each step resets what it sets: text is cleared before
 * appending, visibility is set both ways, and the play icon is restored at the end. Playback is
 * not handled here. Taps on the clip row call FlipQuestionListActivity's static start and pause
 * methods, and the delete tap is routed through the adapter's child-click listener.
 */
package com.zalravia.fanzhuan.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseViewHolder
import com.zalravia.common.base.MyBaseItemDraggableAdapter
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.parseDouble
import com.zalravia.common.widget.CustomLoadMoreView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.ui.activity.FlipQuestionListActivity
import com.zalravia.library_model.bean.SysQuestionListBean

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 问题回答列表适配器
 */
class QuestionInfoAdapter(layoutResId: Int, data: List<SysQuestionListBean>) :
        MyBaseItemDraggableAdapter<SysQuestionListBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Replaces the default load-more footer shown while further pages are fetched.
     */
    init {
        setLoadMoreView(CustomLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: SysQuestionListBean) {
        helper.setText(R.id.tv_child_name, item.nickname)?.
        setText(R.id.tv_dec, "${DateUtil.paseSysTimeRule(item.createTime?.toLong())}")

        val tv_child_content: TextView = helper.getView(R.id.tv_child_content)
        // The reply branch below appends, so a recycled row must be emptied first or old content
        // would pile up.
        tv_child_content.setText("")
        if (item.replyNickname.isNullOrEmpty()){
            tv_child_content?.setText(item.text)
        } else {
            // Builds "回复 " followed by a bold, dark "nickname：" and then the text. The span covers
            // the whole nickname plus the colon.
            tv_child_content.append("回复 ")
            //内容格式化
            val span2 = SpannableString("${item.replyNickname}：")
            span2.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, span2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            span2.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, com.zalravia.library_res.R.color.base_text_color_black_111)),
                0,
                span2.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tv_child_content.append(span2)
            tv_child_content.append(item.text)
        }
        // Visibility depends only on text, so a reply with a replyNickname but empty text hides
        // the whole line.
        if (item.text.isNullOrEmpty()){
            tv_child_content.visibility = View.GONE
        } else {
            tv_child_content.visibility = View.VISIBLE
        }
        ImageLoadFactory.display(
            mContext,
            item.headPort,
            com.zalravia.common.R.mipmap.ic_userhead_boy,
            helper.getView<ImageView>(R.id.iv_child_headview)
        )
        // In this holder, setGone(id, true) shows the view. Only items reporting 1 get a visible
        // delete button wired to the child-click callback.
        if (item.isCanDelete()==1){
            helper.setGone(R.id.tv_delete, true)
            helper.addOnClickListener(R.id.tv_delete)
        } else {
            helper.setGone(R.id.tv_delete, false)
        }
        val audioList = item.audioList
        val ll_audios: LinearLayout = helper.getView(R.id.ll_audios)
        val iv_record_audio: GifImageView = helper.getView(R.id.iv_record_audio)
        if (audioList != null && audioList.size > 0){
            ll_audios.visibility = View.VISIBLE
            // An audio entry holds the clip URL and a duration, separated by "||". Only the first
            // entry is shown, and without "||" the whole string is taken as the URL.
            val split = audioList.first().split("||")
            if (split.size > 1) {
                // The last segment is scaled by 1000 before formatting, so "…||12.5" passes 12500
                // to getGapTime.
                helper.setText(R.id.iv_dub_time, DateUtil.getGapTime((split.last().parseDouble() * 1000).toInt()))
            } else {
                helper.setText(R.id.iv_dub_time, "")
            }
            ll_audios.setOnClickListener {
                // A GifDrawable on the icon is taken to mean the clip is playing, so the tap
                // pauses. Otherwise playback starts, but only when the URL part begins with
                // "http".
                if (iv_record_audio.drawable is GifDrawable){
                    FlipQuestionListActivity.SYSQApausePalyAudio()
                } else {
                    if (split.first().startsWith("http")){
                        FlipQuestionListActivity.SYSQAstartPalyAudio(iv_record_audio, split.first())
                    }
                }
            }
        } else {
            ll_audios.visibility = View.GONE
        }
        // Resets the icon to the static play image on every bind, so a recycled row never keeps
        // another clip's playing state.
        iv_record_audio.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_play_dub)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

}
