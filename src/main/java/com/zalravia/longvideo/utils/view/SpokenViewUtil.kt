/*
 * Builds and wires the views of a spoken-practice screen: it turns a subtitle into tappable word
 * tags, looks up a tapped word, and colours a unit's row of part buttons to show study progress.
 * In the subtitle path, buildSubtitle splits the text into tags, a tag tap goes to clickWord,
 * which strips the word down to letters and apostrophes, and showWordBottomWordDialog then either
 * opens a bottom dialog or hands off to the replaceable showLanrenWordsTranslateBottom callback.
 * In the unit path, initPartView picks a theme through getThemeColor, binds each part button to
 * its part's route, and calls setProgress. setProgress first removes old marker images through
 * initButton and then adds one through createStudyView. Because this is a singleton object, the
 * word-tap timestamp is shared by every subtitle on screen.
 */
package com.zalravia.longvideo.utils.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.BuriedPointUtil
import com.zalravia.common.util.DisplayUtil
import com.zalravia.common.util.ToastUtils
import com.zalravia.common.widget.flowlayout.FlowLayout
import com.zalravia.common.widget.flowlayout.TagAdapter
import com.zalravia.common.widget.flowlayout.TagFlowLayout
import com.zalravia.library_model.bean.SpokenPartThemeInfo
import com.zalravia.library_model.bean.SpokenUnitInfo
import com.zalravia.longvideo.R
import com.zalravia.longvideo.dialog.BottomWordDialog

/**
 * 一句口语工具类
 */
object SpokenViewUtil {
    /**
     * Time in milliseconds of the last accepted word tap; it is shared by every TagFlowLayout set
     * up through buildSubtitle, so a tap on one subtitle also blocks taps on another for 500 ms.
     */
    private var clickWordTime = 0L

    //非主应用中查询单词的回调
    var showLanrenWordsTranslateBottom = { word: String, showView: View -> }
        @JvmName("assignShowLanrenWordsTranslateBottom") set

    /**
     * Replaces the callback, in the form callers use
     * (`SpokenViewUtil.setShowLanrenWordsTranslateBottom { word, view -> }`).
     */
    fun setShowLanrenWordsTranslateBottom(callback: (word: String, showView: View) -> Unit) {
        showLanrenWordsTranslateBottom = callback
    }


    /**
     * 构建句子
     * @param subtitle 字幕
     * @param partId 部分id
     */
    fun buildSubtitle(
        context: Context,
        tagFlowLayout: TagFlowLayout,
        textColor: Int,
        subtitle: String,
        partId: Int
    ): ArrayList<TextView> {
        // Entries are added inside the adapter's getView, not here, so what this list holds
        // depends on when and how often TagFlowLayout calls getView for the adapter set below.
        val subtitleViewList = ArrayList<TextView>()
        // An empty subtitle returns an empty list and sets neither an adapter nor a click
        // listener, so whatever the layout showed before stays in place.
        if (!TextUtils.isEmpty(subtitle)) {
            //根据空格拆分字幕
            val splitList = Regex(" ").split(subtitle)
            // Splitting on single spaces keeps empty pieces: "a  b" gives ["a", "", "b"], so the
            // middle tag is blank, and tapping it reaches clickWord with "", which shows nothing.
            val mAdapter = object : TagAdapter<String>(splitList) {
                // Every call inflates a fresh view rather than reusing one, and the tag position
                // indexes the same splitList that the click listener reads, which keeps tag text
                // and looked-up word in step.
                override fun getView(parent: FlowLayout, position: Int, t: String?): View {
                    //取出子布局
                    val view = LayoutInflater.from(context)
                        .inflate(com.zalravia.common.R.layout.item_subtitle_word, null)
                        .findViewById<AppCompatTextView>(com.zalravia.common.R.id.tv_subtitle_word)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The view is centred in its tag cell, with only a 4 dp left gap separating
                    // neighbouring words.
                    layoutParams.gravity = Gravity.CENTER
                    layoutParams.setMargins(DisplayUtil.dp2px(4f), 0, 0, 0)
                    view.layoutParams = layoutParams
                    view.setTextColor(textColor)
                    view.text = t
                    // Each call adds another view, so if the layout asks for the same position
                    // twice, the returned list holds both views.
                    subtitleViewList.add(view)
                    return view
                }
            }
            tagFlowLayout.adapter = mAdapter
            tagFlowLayout.setOnTagClickListener { view, position, parent ->
                if (System.currentTimeMillis() - clickWordTime > 500) {
                    clickWordTime = System.currentTimeMillis()
                    // The tapped tag is highlighted before the lookup, and nothing in this object
                    // resets that background, so it stays yellow until other code changes it.
                    view.setBackgroundResource(R.drawable.yellow_bg)
                    clickWord(context, splitList[position], partId, view)
                }
                // The listener always returns false, whichever branch runs.
                false
            }
        }
        return subtitleViewList
    }


    /**
     * 点击单词查词
     * @param word      单词
     * @param showView 点击view
     */
    fun clickWord(
        context: Context,
        word: String,
        partId: Int,
        showView: View
    ) {

        // The event is logged on every call, even when the word has no letters and no lookup is
        // shown.
        BuriedPointUtil.addBuriedPoint("app_video_answer_word_selected", "点击单词")
        var item = word
        // matches requires the whole word to be ASCII letters, so "Hello" goes straight to the
        // lookup, while "Hello," or "don't" take the filtering branch.
        if (Regex("[a-zA-Z]+").matches(item)) {
            showWordBottomWordDialog(context, item, partId, showView)
        } else {
            //如果包含非英文字符，tag里需要增加的单词（只添加英文字符）
            var notEnglishWord = ""
            //判断是否有英文字符
            item.forEach {
                if (Regex("[a-zA-Z]+").matches(it.toString())) {
                    notEnglishWord += it
                } else {
                    if (it
                            .toString() == "'"
                    ) {
                        notEnglishWord += it
                    }
                }
            }
            //如果有英文字符才调用
            if (notEnglishWord.isNotEmpty()) {
                showWordBottomWordDialog(
                    context,
                    notEnglishWord,
                    partId,
                    showView
                )
            }
        }
    }

    /**
     * 显示单词查询窗
     * @param word
     */
    private fun showWordBottomWordDialog(
        context: Context,
        word: String,
        partId: Int,
        showView: View
    ) {
        // Only when the running app's package name equals this hard-coded value is the built-in
        // BottomWordDialog used. Any other host app gets the showLanrenWordsTranslateBottom
        // callback instead.
        if (context.packageName == "com.zalravia.one") {
            BottomWordDialog(
                context, word, partId, showView,
                com.zalravia.common.R.style.FullScreenTransparentDialogStyle
            ).show()
        } else {
            // The callback defaults to an empty lambda, so unless the host assigns it, a tap here
            // only logs and highlights the word.
            showLanrenWordsTranslateBottom(word, showView)
        }
    }

    /**
     * 初始化部分界面
     * @param activity  活动对象
     * @param rlUnitTitle   标题布局
     * @param btnFirst   part按钮
     * @param btnSecond   part按钮
     * @param btnThird  part按钮
     * @param btnFourth    part按钮
     * @param btnFifth   part按钮
     * @param btnSixth   part按钮
     * @param ivPartReview   复习图标
     * @param position  子项位置
     * @param unitInfo  单位信息
     */
    fun initPartView(
        activity: AppCompatActivity,
        rlUnitTitle: RelativeLayout,
        clPart: ConstraintLayout,
        tvUnitHard: AppCompatTextView,
        btnFirst: AppCompatButton,
        btnSecond: AppCompatButton,
        btnThird: AppCompatButton,
        btnFourth: AppCompatButton,
        btnFifth: AppCompatButton,
        btnSixth: AppCompatButton,
        btnSeventh: AppCompatButton?,
        ivPartReview: AppCompatImageView,
        position: Int,
        unitInfo: SpokenUnitInfo
    ) {
        // Besides returning the drawables for this row, getThemeColor also recolours the title
        // background and the hard text, and it does so even when the unit has no parts.
        val themeColor = getThemeColor(activity, position, rlUnitTitle, tvUnitHard)
        val partInfoList = unitInfo.voVideoParts
        // With a null or empty part list, no click handlers are bound and setProgress is not
        // called, so the buttons keep any listeners, text and backgrounds they had before.
        if (partInfoList != null && partInfoList.isNotEmpty()) {
            // Button n is tied to partInfoList[n - 1]. The size guard makes a button with no
            // matching part do nothing when tapped, and onSingleClick is given a 1000 ms interval.
            // The list and unitInfo are captured by the lambda, so the unit value is read only
            // when the button is tapped.
            btnFirst.onSingleClick(1000, false) {
                if (partInfoList.size >= 1) {
                    // A studyState of -1 marks the part as locked and shows a toast instead of
                    // navigating.
                    if (partInfoList[0].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 0, partInfoList[0].routeUrl)
                }
            }
            btnSecond.onSingleClick(1000, false) {
                if (partInfoList.size >= 2) {
                    if (partInfoList[1].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 1, partInfoList[1].routeUrl)
                }
            }
            btnThird.onSingleClick(1000, false) {
                if (partInfoList.size >= 3) {
                    if (partInfoList[2].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 2, partInfoList[2].routeUrl)
                }
            }
            btnFourth.onSingleClick(1000, false) {
                if (partInfoList.size >= 4) {
                    if (partInfoList[3].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 3, partInfoList[3].routeUrl)
                }
            }
            btnFifth.onSingleClick(1000, false) {
                if (partInfoList.size >= 5) {
                    if (partInfoList[4].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 4, partInfoList[4].routeUrl)
                }
            }
            btnSixth.onSingleClick(1000, false) {
                if (partInfoList.size >= 6) {
                    if (partInfoList[5].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 5, partInfoList[5].routeUrl)
                }
            }
            // The seventh button is optional, so when it is null, no handler is bound and a
            // seventh part cannot be opened from this row.
            btnSeventh?.onSingleClick(1000, false) {
                if (partInfoList.size >= 7) {
                    if (partInfoList[6].studyState == -1)
                        ToastUtils.showShort("完成以上全部等级才可以解锁哦！")
                    else
                        jumpSpokenStart(unitInfo.unit!!, 6, partInfoList[6].routeUrl)
                }
            }
            // currentIndex is the first part with studyState 0, or -1 when there is none. For
            // example, states [1, 1, 0, -1, -1, -1] give 2, and [1, 1, 1, 1, 1, 1] give -1, which
            // falls into setProgress's else branch.
            val currentIndex = partInfoList.indexOfFirst {
                it.studyState == 0
            }
            // The last argument looks only at the first part's state, and it matters only when
            // currentIndex matches none of the cases 0 to 6.
            setProgress(
                activity,
                clPart,
                btnFirst,
                btnSecond,
                btnThird,
                btnFourth,
                btnFifth,
                btnSixth,
                btnSeventh,
                ivPartReview,
                currentIndex,
                themeColor,
                partInfoList[0].studyState == 1
            )
        }
    }

    /**
     * 设置进展
     * @param context   语境
     * @param btnFirst   part按钮
     * @param btnSecond   part按钮
     * @param btnThird  part按钮
     * @param btnFourth    part按钮
     * @param btnFifth   part按钮
     * @param btnSixth   part按钮
     * @param ivPartReview   复习图标
     * @param index 索引
     * @param themeInfo  主题信息
     */
    private fun setProgress(
        context: Context,
        clPart: ConstraintLayout,
        btnFirst: AppCompatButton,
        btnSecond: AppCompatButton,
        btnThird: AppCompatButton,
        btnFourth: AppCompatButton,
        btnFifth: AppCompatButton,
        btnSixth: AppCompatButton,
        btnSeventh: AppCompatButton?,
        ivPartReview: AppCompatImageView,
        index: Int,
        themeInfo: SpokenPartThemeInfo,
        isStudy: Boolean
    ) {
        // Labels are restored on every call because createStudyView blanks the text of whichever
        // button gets the marker, and a later call may move the marker elsewhere.
        btnFirst.text = "1"
        btnSecond.text = "2"
        btnThird.text = "3"
        btnFourth.text = "4"
        btnFifth.text = "5"
        // Without a seventh button, the sixth button is the last, circle-shaped slot and shows no
        // digit. With one, it gets "6" and the seventh is left with whatever text it already has.
        if (btnSeventh == null) {
            btnSixth.text = ""
        } else {
            btnSixth.text = "6"
        }
        // Old markers must be removed before a new one is added, otherwise repeated calls on the
        // same layout would pile up markers with the same id.
        initButton(clPart)
        // Cases 0 to 5 follow one pattern: buttons up to and including index take
        // themeInfo.normalBg, the one at index also gets the marker, and the rest stay grey, with
        // a grey circle on the last slot. For example, index 2 themes buttons 1 to 3, marks button
        // 3, and greys buttons 4 to 6, or 4 to 7.
        when (index) {
            0 -> {
                createStudyView(context, btnFirst, R.id.iv_spoken_part1, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(R.drawable.grey_square_part)
                btnThird.setBackgroundResource(R.drawable.grey_square_part)
                btnFourth.setBackgroundResource(R.drawable.grey_square_part)
                btnFifth.setBackgroundResource(R.drawable.grey_square_part)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                } else {
                    btnSixth.setBackgroundResource(R.drawable.grey_square_part)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                // The cup image stays grey for indexes 0 to 4 and switches to the current icon
                // only from index 5 upward.
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
            }
            1 -> {
                createStudyView(context, btnSecond, R.id.iv_spoken_part2, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(R.drawable.grey_square_part)
                btnFourth.setBackgroundResource(R.drawable.grey_square_part)
                btnFifth.setBackgroundResource(R.drawable.grey_square_part)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                } else {
                    btnSixth.setBackgroundResource(R.drawable.grey_square_part)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
            }
            2 -> {
                createStudyView(context, btnThird, R.id.iv_spoken_part3, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(themeInfo.normalBg)
                btnFourth.setBackgroundResource(R.drawable.grey_square_part)
                btnFifth.setBackgroundResource(R.drawable.grey_square_part)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                } else {
                    btnSixth.setBackgroundResource(R.drawable.grey_square_part)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
            }
            3 -> {
                createStudyView(context, btnFourth, R.id.iv_spoken_part4, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(themeInfo.normalBg)
                btnFourth.setBackgroundResource(themeInfo.normalBg)
                btnFifth.setBackgroundResource(R.drawable.grey_square_part)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                } else {
                    btnSixth.setBackgroundResource(R.drawable.grey_square_part)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
            }
            4 -> {
                createStudyView(context, btnFifth, R.id.iv_spoken_part5, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(themeInfo.normalBg)
                btnFourth.setBackgroundResource(themeInfo.normalBg)
                btnFifth.setBackgroundResource(themeInfo.normalBg)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                } else {
                    btnSixth.setBackgroundResource(R.drawable.grey_square_part)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
            }
            // At index 5 with no seventh button, the sixth button is the last slot, so it takes
            // reviewBg. With a seventh button, it takes normalBg and the seventh stays grey.
            5 -> {
                createStudyView(context, btnSixth, R.id.iv_spoken_part6, clPart)
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(themeInfo.normalBg)
                btnFourth.setBackgroundResource(themeInfo.normalBg)
                btnFifth.setBackgroundResource(themeInfo.normalBg)
                if (btnSeventh == null) {
                    btnSixth.setBackgroundResource(themeInfo.reviewBg)
                } else {
                    btnSixth.setBackgroundResource(themeInfo.normalBg)
                    btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_part_current)
            }
            // At index 6, the marker and reviewBg go to the seventh button. If there is no seventh
            // button, no marker is added at all and all six buttons show normalBg.
            6 -> {
                btnFirst.setBackgroundResource(themeInfo.normalBg)
                btnSecond.setBackgroundResource(themeInfo.normalBg)
                btnThird.setBackgroundResource(themeInfo.normalBg)
                btnFourth.setBackgroundResource(themeInfo.normalBg)
                btnFifth.setBackgroundResource(themeInfo.normalBg)
                btnSixth.setBackgroundResource(themeInfo.normalBg)
                if (btnSeventh != null) {
                    createStudyView(context, btnSeventh, R.id.iv_spoken_part7, clPart)
                    btnSeventh.setBackgroundResource(themeInfo.reviewBg)
                }
                ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_part_current)
            }
            else -> {
                // Reached when index is -1 or above 6. If the first part is studied, every button
                // is themed, the last slot gets reviewBg and the cup turns yellow. Otherwise every
                // button is grey, and no marker is shown in either case.
                if (isStudy) {
                    ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_yellow_cup)
                    val bgId = themeInfo.normalBg
                    if (btnSeventh == null) {
                        btnSixth.setBackgroundResource(themeInfo.reviewBg)
                    } else {
                        btnSixth.setBackgroundResource(bgId)
                        btnSeventh.setBackgroundResource(themeInfo.reviewBg)
                    }
                    btnFirst.setBackgroundResource(bgId)
                    btnSecond.setBackgroundResource(bgId)
                    btnThird.setBackgroundResource(bgId)
                    btnFourth.setBackgroundResource(bgId)
                    btnFifth.setBackgroundResource(bgId)
                } else {
                    ivPartReview.setImageResource(com.zalravia.library_res.R.drawable.icon_grey_cup)
                    val bgId = R.drawable.grey_square_part
                    if (btnSeventh == null) {
                        btnSixth.setBackgroundResource(R.drawable.grey_circle_part)
                    } else {
                        btnSixth.setBackgroundResource(bgId)
                        btnSeventh.setBackgroundResource(R.drawable.grey_circle_part)
                    }
                    btnFirst.setBackgroundResource(bgId)
                    btnSecond.setBackgroundResource(bgId)
                    btnThird.setBackgroundResource(bgId)
                    btnFourth.setBackgroundResource(bgId)
                    btnFifth.setBackgroundResource(bgId)
                }
            }
        }
    }

    /**
     * 获取主题颜色
     * @param context   语境
     * @param position  子项位置
     * @param rlUnitTitle   标题布局
     * @param tvUnitHard    hard文本
     * @return  返回主题信息
     */
    private fun getThemeColor(
        context: Context,
        position: Int,
        rlUnitTitle: RelativeLayout,
        tvUnitHard: AppCompatTextView
    ): SpokenPartThemeInfo {
        // Themes cycle every 7 positions, and remainder 0 falls to the else branch. For example,
        // position 8 gives 1 (cyan), while positions 7 and 14 give 0 (blue).
        return when (position % 7) {
            1 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_cyan)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)

                // The square drawable is passed first and the circle drawable second, and every
                // branch follows that order.
                SpokenPartThemeInfo(R.drawable.cyan_square_part, R.drawable.cyan_circle_part)
            }
            2 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_orange)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(
                    R.drawable.orange_square_part,
                    R.drawable.orange_circle_part
                )
            }
            3 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_purple)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(
                    R.drawable.purple_square_part,
                    R.drawable.purple_circle_part
                )
            }
            4 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_red)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(R.drawable.red_square_part, R.drawable.red_circle_part)
            }
            5 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_yellow)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(
                    R.drawable.yellow_square_part,
                    R.drawable.yellow_circle_part
                )
            }
            6 -> {
                val color = ContextCompat.getColor(context, R.color.spoken_green)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(
                    R.drawable.green_square_part,
                    R.drawable.green_circle_part
                )
            }
            else -> {
                // Remainder 0 lands here. A negative position would also land here, since Kotlin's
                // % keeps the sign of the dividend.
                val color = ContextCompat.getColor(context, R.color.spoken_blue)
                rlUnitTitle.setBackgroundColor(color)
                tvUnitHard.setTextColor(color)
                SpokenPartThemeInfo(R.drawable.blue_square_part, R.drawable.blue_circle_part)
            }
        }
    }

    /**
     * Adds a current-part marker image over a button. The fixed id lets initButton find and remove
     * it on the next setProgress call.
     */
    private fun createStudyView(
        mContext: Context,
        checkButton: AppCompatButton,
        imageID: Int,
        clPart: ConstraintLayout
    ) {
        val view = AppCompatImageView(mContext)
        view.id = imageID
        view.setImageResource(com.zalravia.library_res.R.drawable.icon_part_current)
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Constraining all four sides to the button centres the wrap-content image over it. This
        // depends on the button having an id inside clPart, since the constraints refer to
        // checkButton.id.
        params.startToStart = checkButton.id
        params.topToTop = checkButton.id
        params.endToEnd = checkButton.id
        params.bottomToBottom = checkButton.id
        view.layoutParams = params
        clPart.addView(view)
        // The button's digit is cleared so that only the marker shows in that slot.
        checkButton.text = ""
    }

    /**
     * Removes up to seven marker images by their fixed ids, and a missing one is simply skipped.
     * Because findViewById returns only the first match for an id, each call removes at most one
     * view per id.
     */
    private fun initButton(clPart: ConstraintLayout) {
        var view = clPart.findViewById<AppCompatImageView>(R.id.iv_spoken_part1)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part2)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part3)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part4)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part5)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part6)
        if (view != null) {
            clPart.removeView(view)
        }
        view = clPart.findViewById(R.id.iv_spoken_part7)
        if (view != null) {
            clPart.removeView(view)
        }
    }

    /**跳转到口语学习*/
    private fun jumpSpokenStart(unit: Int, part: Int, routeUrl: String) {
        // The event name embeds the unit and a 1-based part number built from the part argument.
        // initPartView passes the part's index there, so unit 3's first part logs
        // "app_speaking_click_part_unit3_part1".
        BuriedPointUtil.addBuriedPoint(
            "app_speaking_click_part_unit${unit}_part${part + 1}",
            "一句口语点击part"
        )
        // Navigation is driven entirely by the part's routeUrl.
        RouteFactory.goPageWithScheme(routeUrl)
    }
}
