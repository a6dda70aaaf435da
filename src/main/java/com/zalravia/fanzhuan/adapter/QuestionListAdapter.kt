/*
 * Renders a sectioned question list. Each section head is a question showing its author, text,
 * like state, images in a three-column grid and any number of audio clips, and the items under it
 * are replies of type 0. convertHead builds the image and audio views by hand on each bind,
 * inflating them with a LayoutInflater created lazily from the adapter context, and it clears the
 * containers first. convert only binds reply rows and picks their rounded background from
 * item_bg_type. Image taps open a preview here, like taps go out through child-click ids, and
 * audio start and pause go to FlipQuestionListActivity's static methods.
 */
package com.zalravia.fanzhuan.adapter

import android.app.Activity
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.zalravia.common.factory.ImageLoadFactory
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.parseDouble
import com.zalravia.common.widget.CustomLoadMoreView
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.ui.activity.FlipQuestionListActivity
import com.zalravia.library_model.bean.ImagePerViewBean
import com.zalravia.library_model.bean.SysQuestionListBean

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 问题列表适配器
 */
class QuestionListAdapter(sectionHeadResId: Int, data: MutableList<SysQuestionListBean>) :
    BaseSectionMultiItemQuickAdapter<SysQuestionListBean, BaseViewHolder>(sectionHeadResId, data) {

    /**
     * Created on the first convertHead call and reused afterwards; only the head binding uses it.
     */
    var inflater: LayoutInflater? = null
    init {
        setLoadMoreView(CustomLoadMoreView())
        // Registers the reply layout as item type 0. convert only binds rows of this type, and
        // section heads go through convertHead.
        addItemType(0, R.layout.flip_act_sys_question_list_rcv_item_child)
    }

    override fun convertHead(helper: BaseViewHolder, item: SysQuestionListBean) {
        if (inflater == null){
            inflater = LayoutInflater.from(mContext)
        }
        // The like count shows only when likeSize is above zero. A null or zero count leaves the
        // label blank rather than showing "0".
        helper.setText(R.id.tv_parent_name, item.nickname ?: "")?.
        setText(R.id.tv_parent_content, item.text ?: "")?.
        setText(R.id.tv_dianzan_num, if ((item.likeSize?:0) >0) "${item.likeSize?:0}" else "")

        ImageLoadFactory.display(
            mContext,
            item.headPort,
            com.zalravia.common.R.mipmap.ic_userhead_boy,
            helper.getView<ImageView>(R.id.iv_parent_headview)
        )
        // Both the heart and the count send their taps to the adapter's child-click listener,
        // whatever the like state. The icon and color set below only reflect that state.
        helper.addOnClickListener(R.id.iv_dianzan)
        helper.addOnClickListener(R.id.tv_dianzan_num)
        // There are three visual states. Items that cannot be liked get a gray count with the
        // disabled heart, items already liked by the user get the theme color with the selected
        // heart, and the rest get gray with the normal heart.
        if (item.isCanLike()!=1){//不能点赞
            helper.setTextColor(R.id.tv_dianzan_num,ContextCompat.getColor(mContext,com.zalravia.library_res.R.color.base_text_color_gray_8d8d))
            helper.setImageResource(R.id.iv_dianzan,com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_enable)
        } else {
            if (item.isSelfLike()==1){//自己已点赞
                helper.setTextColor(R.id.tv_dianzan_num,ContextCompat.getColor(mContext,com.zalravia.library_res.R.color.themeColorDark))
                helper.setImageResource(R.id.iv_dianzan,com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_selected)
            } else {// 未点赞
                helper.setTextColor(R.id.tv_dianzan_num,ContextCompat.getColor(mContext,com.zalravia.library_res.R.color.base_text_color_gray_8d8d))
                helper.setImageResource(R.id.iv_dianzan,com.zalravia.library_res.R.drawable.svg_flip_sys_question_dianzan_normol)
            }
        }
        // In this holder, setGone(id, false) hides the view, so an empty question text collapses
        // its line.
        if (item.text.isNullOrEmpty()){
            helper.setGone(R.id.tv_parent_content, false)
        } else {
            helper.setGone(R.id.tv_parent_content, true)
        }
        if (item.isCanDelete() == 1){
            helper.setGone(R.id.tv_parent_delete, true)
        } else {
            helper.setGone(R.id.tv_parent_delete, false)
        }
        val gl_images:GridLayout = helper.getView(R.id.gl_images)
        // Images and audio rows are added as child views on every bind. Without clearing, a
        // recycled head would keep the previous question's views and add more.
        gl_images.removeAllViews()
        val ll_parent_audios:LinearLayout = helper.getView(R.id.ll_parent_audios)
        ll_parent_audios.removeAllViews()

        val imagesList = item.imagesList
        if (imagesList != null && imagesList.size>0){
            // Rounds the image count up to whole rows of three. For example, 7 images give 7/3 + 1
            // = 3 rows.
            val lineCount = if (imagesList.size % 3 > 0) (imagesList.size/3 + 1) else imagesList.size/3
            for (lineNum in 0 until lineCount){
                for (columnNum in 0 until 3){
                    val indexNum = 3*lineNum + columnNum
                    val imageView = inflater?.inflate(R.layout.flip_rcv_item_sys_question_image,gl_images,false) as ImageView
                    // Stops the row once the index passes the last image. With 7 images, the third
                    // row breaks at index 7 after placing index 6.
                    if (imagesList.size-1 < indexNum ) break
                    ImageLoadFactory.displayWithRound(mContext,imagesList[indexNum],3,imageView)
                    imageView.setOnClickListener{
                        // Ignores taps until the thumbnail has loaded.
                        if(imageView.drawable == null) return@setOnClickListener
                        // The preview gets every image of this question with an empty Rect as
                        // bounds, and it opens at the tapped index.
                        val urlList = ArrayList<ImagePerViewBean>()
                        urlList.clear()
                        for (url in imagesList) {
                            val rect = Rect()
                            val imagePerViewBean = ImagePerViewBean(url)
                            imagePerViewBean.setBounds(rect)
                            urlList.add(imagePerViewBean)
                        }
                        // The adapter context must be an Activity for this cast to succeed.
                        GPreviewBuilder.from(mContext as Activity)
                            .setData(urlList)
                            .setCurrentIndex(indexNum)
                            .setSingleFling(true)
                            .setDrag(false)
                            .setType(GPreviewBuilder.IndicatorType.Number)
                            .start()
                    }
                    gl_images.addView(imageView)
                }
            }
        }
        val audiosList = item.audioList
        if (audiosList != null && audiosList.size>0){
            ll_parent_audios.visibility = View.VISIBLE
            for (audioUrl in audiosList){
                // Each audio entry gets its own inflated row, and its click handler captures that
                // entry's own split parts.
                val inflate = inflater?.inflate(R.layout.flip_rcv_item_sys_question_record, ll_parent_audios, false)
                val ll_item_audios: LinearLayout? = inflate?.findViewById(R.id.ll_item_audios)
                val iv_record_audio: GifImageView? = inflate?.findViewById(R.id.iv_item_record_audio)
                val iv_dub_time: TextView? = inflate?.findViewById(R.id.iv_item_dub_time)

                // Entries use the "URL||duration" form. The last part is scaled by 1000, so "…||3"
                // gives 3000 for getGapTime, and an entry without "||" shows no duration.
                val split = audioUrl.split("||")
                if (split.size > 1) {
                    iv_dub_time?.setText(DateUtil.getGapTime((split.last().parseDouble() * 1000).toInt()))
                } else {
                    iv_dub_time?.setText("")
                }
                iv_record_audio?.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_play_dub)
                ll_item_audios?.setOnClickListener {
                    // A GifDrawable on the icon counts as playing, so the tap pauses. Otherwise
                    // only an "http" URL starts playback on this row's icon.
                    if (iv_record_audio?.drawable is GifDrawable){
                        FlipQuestionListActivity.SYSQApausePalyAudio()
                    } else {
                        if (split.first().startsWith("http")){
                            FlipQuestionListActivity.SYSQAstartPalyAudio(iv_record_audio!!, split.first())
                        }
                    }
                }
                ll_parent_audios.addView(inflate)
            }
        } else {
            ll_parent_audios.visibility = View.GONE
        }
    }
    override fun convert(helper: BaseViewHolder, item: SysQuestionListBean) {
        if (helper.itemViewType == 0) {
            val cl_child_item: ConstraintLayout = helper.getView(R.id.cl_child_item)
            // item_bg_type chooses the rounded background: 0 gets the single-item shape, 1 the top
            // shape, 3 the bottom shape, and any other value the middle shape.
            when (item.item_bg_type) {
                0 -> {
                    cl_child_item.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_sys_question_item_child_bg_one)
                }
                1 -> {
                    cl_child_item.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_sys_question_item_child_bg_top)
                }
                3 -> {
                    cl_child_item.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_sys_question_item_child_bg_bottom)
                }
                else -> {
                    cl_child_item.setBackgroundResource(com.zalravia.library_res.R.drawable.shape_flip_sys_question_item_child_bg_middle)
                }
            }
            val tv_child_content: TextView = helper.getView(R.id.tv_child_content)
            // Cleared first because the reply form is built with append, which would otherwise add
            // to a recycled row's text.
            tv_child_content.setText("")
            if (item.replyNickname.isNullOrEmpty()){
                tv_child_content?.setText(item.text)
            } else {
                // Produces "回复 " plus a bold, dark "nickname：" and then the reply text.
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
            // Hidden when text is empty, even if a replyNickname is present.
            if (item.text.isNullOrEmpty()){
                tv_child_content.visibility = View.GONE
            } else {
                tv_child_content.visibility = View.VISIBLE
            }
            helper.setText(R.id.tv_child_name, item.nickname ?: "")
            ImageLoadFactory.display(
                mContext,
                item.headPort,
                com.zalravia.common.R.mipmap.ic_userhead_boy,
                helper.getView<ImageView>(R.id.iv_child_headview)
            )
            val audioList = item.audioList
            val ll_audios: LinearLayout = helper.getView(R.id.ll_audios)
            val iv_record_audio: GifImageView = helper.getView(R.id.iv_record_audio)
            if (audioList != null && audioList.size > 0){
                // Only the first audio entry is shown, with its duration taken from the part after
                // "||".
                val split = audioList.first().split("||")
                if (split.size > 1) {
                    helper.setText(R.id.iv_dub_time, DateUtil.getGapTime((split.last().parseDouble() * 1000).toInt()))
                } else {
                    helper.setText(R.id.iv_dub_time, "")
                }
                ll_audios.visibility = View.VISIBLE
                ll_audios.setOnClickListener {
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
            // Restores the static play icon on each bind so a recycled row is not left showing
            // another clip as playing.
            iv_record_audio.setImageResource(com.zalravia.library_res.R.drawable.svg_flip_sys_question_play_dub)
        }
    }
}
