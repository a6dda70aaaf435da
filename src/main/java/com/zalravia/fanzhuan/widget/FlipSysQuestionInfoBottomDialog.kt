/*
 * Implements a bottom-sheet reply editor that works alongside a question screen, letting the user
 * type a text reply or record, play back and delete a voice reply. Every click goes through
 * onClick, which chooses an action by comparing the view's identity. showBottomView moves between
 * three drawer pages: the dub button, the recording waveform and the recording result. Recording
 * callbacks store the file and its duration on the activity and then open the result page. The
 * dialog and the activity share state in both directions: the reply text, the current recording
 * file, its duration, the recorder and the send button's enabled state.
 */
package com.zalravia.fanzhuan.widget

import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalravia.common.util.DateUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.OnClickUtils
import com.zalravia.common.util.parseDouble
import com.zalravia.common.util.showRequestPermissionDialog
import com.zalravia.common.util.showToast
import com.zalravia.common.widget.CustomDialog
import com.zalravia.fanzhuan.R
import com.zalravia.fanzhuan.ui.activity.FlipQuestionInfoActivity
import com.zalravia.fanzhuan.ui.activity.FlipQuestionListActivity
import com.zalravia.fanzhuan.util.RecorderInstance

import java.io.File
import java.util.Timer
import java.util.TimerTask

import pl.droidsonroids.gif.GifImageView

/**
 * Must be built with a FlipQuestionInfoActivity, because it reads and writes that activity's
 * fields and looks up views in the activity's layout by id.
 */
class FlipSysQuestionInfoBottomDialog : BottomSheetDialog, View.OnClickListener {


    lateinit var mContentView: View

    //底部抽屉View缓存
    lateinit var bottom_cl_dub_result: ConstraintLayout
    lateinit var bottom_ll_bowen: LinearLayout
    lateinit var bottom_ll_dub: LinearLayout
    lateinit var bottom_ll_my_audio: LinearLayout
    lateinit var bottom_tv_dub_time: TextView
    lateinit var bottom_tv_reset_record: TextView
    lateinit var bottom_tv_delete_record: TextView
    lateinit var bottom_tv_send_reply: TextView
    lateinit var bottom_iv_dub_btn: ImageView
    lateinit var bottom_iv_start_dub: ImageView
    lateinit var bottom_gifv_stop_dub: GifImageView
    lateinit var bottom_gif_my_record_audio: GifImageView
    lateinit var bottom_et_reply: EditText
    /**
     * Passed as the third argument the next time the user's own recording is played, then set back
     * to true. Reset and delete set it to false, so only the first playback after either of those
     * passes false.
     */
    var needReload: Boolean? = true


    //底部抽屉三个页面枚举
    val BOTTOM_PAGE_DUB = 0
    val BOTTOM_PAGE_BOWEN = 1
    val BOTTOM_PAGE_RESULT = 2
    var BOTTOM_PAGE_EMPTY = -1

    //底部抽屉当前页面
    var BOTTOM_PAGE_NOW = BOTTOM_PAGE_DUB


    /**
     * The owning activity. Its mPresentDubFile, mDubTime, mRecordInstance and isLastContent fields
     * hold the reply state that both screens use.
     */
    var mContext: FlipQuestionInfoActivity

    /**
     * mContext must be assigned before initDialog, because inflation and every later lookup use
     * it.
     */
    constructor(context: FlipQuestionInfoActivity) : super(context) {
        mContext = context
        initDialog()
    }

    constructor(context: FlipQuestionInfoActivity, themeResId: Int) : super(
        context,
        themeResId
       ) {
        mContext = context
        initDialog()
    }

    /**
     * Inflates the layout, caches the views and wires the listeners once for the dialog's
     * lifetime. The constructors call it, so every lateinit field is set before any other method
     * runs.
     */
    fun initDialog() {
        // The throwaway ConstraintLayout parent, with attachToRoot set to false, only lets the
        // inflater create layout params. The content view is attached through setContentView at
        // the end of this method.
        mContentView = LayoutInflater.from(mContext).inflate(
            R.layout.flip_dialog_sys_question_info_bottom,
            ConstraintLayout(mContext),
            false
           )
        //底部抽屉View缓存
        bottom_iv_dub_btn = mContentView.findViewById(R.id.iv_dub_btn)
        bottom_iv_start_dub = mContentView.findViewById(R.id.iv_start_dub)
        bottom_tv_reset_record = mContentView.findViewById(R.id.tv_reset_record)
        bottom_tv_delete_record = mContentView.findViewById(R.id.tv_delete_record)
        bottom_tv_send_reply = mContentView.findViewById(R.id.tv_send_reply)
        bottom_tv_dub_time = mContentView.findViewById(R.id.tv_bottom_dub_time)
        bottom_et_reply = mContentView.findViewById(R.id.et_reply)
        bottom_gifv_stop_dub = mContentView.findViewById(R.id.gifv_stop_dub)
        bottom_gif_my_record_audio = mContentView.findViewById(R.id.gif_my_record_audio)
        bottom_ll_my_audio = mContentView.findViewById(R.id.ll_my_audio)
        bottom_ll_dub = mContentView.findViewById(R.id.ll_dub)
        bottom_ll_bowen = mContentView.findViewById(R.id.ll_bowen)
        bottom_cl_dub_result = mContentView.findViewById(R.id.cl_dub_result)

        // Every one of these views reports to this dialog's onClick.
        bottom_iv_dub_btn.setOnClickListener(this)
        bottom_iv_start_dub.setOnClickListener(this)
        bottom_tv_reset_record.setOnClickListener(this)
        bottom_tv_delete_record.setOnClickListener(this)
        bottom_tv_send_reply.setOnClickListener(this)
        bottom_et_reply.setOnClickListener(this)
        bottom_gifv_stop_dub.setOnClickListener(this)
        bottom_ll_my_audio.setOnClickListener(this)
        bottom_ll_dub.setOnClickListener(this)
        bottom_ll_bowen.setOnClickListener(this)
        bottom_cl_dub_result.setOnClickListener(this)

        bottom_et_reply.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            // Mirrors each edit into the activity's tv_reply and refreshes the send buttons.
            // isLastContent becomes true only when the field is empty, which the DEL key handler
            // relies on.
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                mContext.findViewById<TextView>(R.id.tv_reply).text = s.toString()
                checkSendBtnStatu()
                mContext.isLastContent = s.toString().length <= 0

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        /* 输入框键盘事件*/
        bottom_et_reply.setOnKeyListener(object : View.OnKeyListener {
            // A DEL press on an empty field while a recording file exists asks whether to delete
            // the recording. Returning false lets the normal character deletion still happen.
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    KeyEvent.KEYCODE_DEL -> {
                        //屏蔽连续点击
                        if (OnClickUtils.isOnDoubleClick(v)) return false
                        checkSendBtnStatu()

                        /* 回退删除语音文件 */
                        if (mContext.isLastContent && mContext.mPresentDubFile != null) {
                            if (mContext.mPresentDubFile!!.exists()) {
                                // When a drawer page is open, passing true returns the drawer to
                                // the dub page after deletion. Otherwise the dialog stays in text
                                // mode.
                                if (bottomViewIsShow()) {
                                    showDeleteDubConfirmDialog(true)
                                } else {
                                    showDeleteDubConfirmDialog()
                                }

                            }
                        }
                    }
                }
                return false
            }
        })

        setContentView(mContentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Ignores rapid repeat clicks. During recording it blocks everything except GifImageView
     * clicks, and among the registered views only bottom_gifv_stop_dub is one, so the user can
     * still stop.
     */
    override fun onClick(v: View) {
        if (OnClickUtils.isOnDoubleClick(v)) return
        //阻止在录音的时候点击其他按钮
        if (mContext.mRecordInstance?.isRecording ?: false && v !is GifImageView) {
            mContext.showToast("请先结束录音")
            return
        }

        when {
            v === bottom_iv_dub_btn -> {
                mContext.hintKeyBoardFromDialog(this)
                if (!bottomViewIsShow()) {
                    showBottomView(BOTTOM_PAGE_DUB)
                }

            }
            // dismiss runs first, which pauses playback and cancels any recording. The upload and
            // commit are then left to the activity, and the remembered page goes back to dub.
            v === bottom_tv_send_reply -> {
                dismiss()
                mContext.hintKeyBoardFromDialog(this)
                mContext.sendUploadAndCommit()
                BOTTOM_PAGE_NOW = BOTTOM_PAGE_DUB

            }
            // Pauses playback before asking for permission. The waveform page is shown only if
            // permission is granted, and recording starts immediately after that.
            v === bottom_iv_start_dub -> {

                FlipQuestionListActivity.SYSQApausePalyAudio()
                mContext.showRequestPermissionDialog(
                    {
                        showBottomView(BOTTOM_PAGE_BOWEN)
                        bottomHandleStartDub() // 开始录音
                    },
                    {
                        mContext.showToast(it)
                    }
                   )
            }
            v === bottom_gifv_stop_dub -> {
                bottomHandleStopDub() // 结束录音
            }
            v === bottom_ll_my_audio -> {
                LogUtil.d("mPresentDubFile:${mContext.mPresentDubFile?.path}")
                // Nothing plays while no recording file exists.
                mContext.mPresentDubFile?.path?.let {
                    FlipQuestionListActivity.SYSQAstartPalyAudio(
                        bottom_gif_my_record_audio,
                        it,
                        needReload
                       )
                }
                needReload = true

            }
            // Goes back to the dub page without clearing mPresentDubFile, so the old recording
            // remains attached until a new one replaces it.
            v === bottom_tv_reset_record -> {
                needReload = false
                FlipQuestionListActivity.SYSQApausePalyAudio()
                showBottomView(BOTTOM_PAGE_DUB)

            }
            v === bottom_tv_delete_record -> {
                showDeleteDubConfirmDialog(true)
            }

        }


    }

    /**
     * Copies the activity's reply text and hint into the field before showing. mDubTime must be
     * non-null here. For example, "3.5" becomes 3500 ms for getGapTime.
     */
    override fun show() {

        /* 同步问答内容 */
        bottom_et_reply.setText(mContext.findViewById<TextView>(R.id.tv_reply).text.toString())
        /* 同步hint内容 */
        bottom_et_reply.setHint(mContext.findViewById<TextView>(R.id.tv_reply).hint.toString())

        /* 获取录音总时长显示在按钮 */
        bottom_tv_dub_time.text = DateUtil.getGapTime(((mContext.mDubTime)!!.parseDouble() * 1000).toInt())

        /* 替换editText前面icon */
        if (mContext.mPresentDubFile != null) {
            // The voice icon marks that a recording is attached to this reply.
            bottom_et_reply.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(mContext, com.zalravia.library_res.R.drawable.svg_flip_sys_question_voice_black)
                   , null, null, null
                   )
        } else {
            bottom_et_reply.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        // The keyboard is opened only in text mode, so it does not cover an open drawer page.
        if (!bottomViewIsShow()) {
            openKeyBoard(bottom_et_reply)
        }
        setCanceledOnTouchOutside(true)
        super.show()


    }

    /**
     * A TextView trigger hides all three pages at once, with no animation, leaving only the text
     * field. Any other trigger reopens the page that was last used.
     */
    fun show(clickView: View) {
        if (clickView is TextView) {
            bottom_ll_dub.visibility = View.GONE
            bottom_ll_bowen.visibility = View.GONE
            bottom_cl_dub_result.visibility = View.GONE
        } else {
            /* 根据用户上一次使用记录判断默认显示页面，而不是固定死的 */
            showBottomView(BOTTOM_PAGE_NOW)
        }
        show()
    }


    /**
     * Every close path hides the keyboard, pauses playback and cancels any recording in progress,
     * so nothing keeps running after the sheet is gone.
     */
    override fun dismiss() {
        LogUtil.d("setOnDismissListener")
        mContext.hintKeyBoardFromDialog(this)
        FlipQuestionListActivity.SYSQApausePalyAudio()
        if (mContext.mRecordInstance?.isRecording ?: false) {
            mContext.mRecordInstance?.cancelRecording()
        }
        super.dismiss()
    }

    /**
     * Focus is requested right away. showSoftInput runs on the Timer's thread about 100 ms later.
     * The cursor is then moved to the end of bottom_et_reply.
     */
    fun openKeyBoard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                val imm =
                    mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }
        }, 100)
        bottom_et_reply.setSelection(bottom_et_reply.text.length)
    }

    /**
     * Records the target page, then hides every page that is visible. The hide is animated only
     * for BOTTOM_PAGE_EMPTY and instant otherwise. After that it slides in the target page. For
     * example, going from BOTTOM_PAGE_BOWEN to BOTTOM_PAGE_RESULT sets the waveform to GONE at
     * once and slides the result page in from the right.
     */
    fun showBottomView(postion: Int) {
        // Re-enabled on every call, so only the waveform page below turns outside-touch cancelling
        // off.
        setCanceledOnTouchOutside(true)
        //判断当前postion传参为真实页面而不是空，则赋值给当前页
        if (postion != BOTTOM_PAGE_EMPTY) {
            BOTTOM_PAGE_NOW = postion
        }

        /* 隐藏其他不是当前要显示的页面 */
        if (bottom_ll_dub.visibility == View.VISIBLE) {
            hideViewWithYoYo(postion, bottom_ll_dub)
        }
        if (bottom_ll_bowen.visibility == View.VISIBLE) {
            hideViewWithYoYo(postion, bottom_ll_bowen)
        }
        if (bottom_cl_dub_result.visibility == View.VISIBLE) {
            hideViewWithYoYo(postion, bottom_cl_dub_result)
        }

        /* 显示当前要显示的页面 */
        if (postion == BOTTOM_PAGE_DUB) {
            bottom_ll_dub.visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInUp).duration(200).repeat(0).onEnd {

            }.playOn(bottom_ll_dub)
        } else if (postion == BOTTOM_PAGE_BOWEN) {
            // Stops a stray outside touch from dismissing the sheet in the middle of a recording.
            setCanceledOnTouchOutside(false)
            bottom_ll_bowen.visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInRight).duration(200).repeat(0).onEnd {


            }.playOn(bottom_ll_bowen)
        } else if (postion == BOTTOM_PAGE_RESULT) {
            // Marks both the dialog's field and the activity's tv_reply with the voice icon. The
            // dialog's field gets it only when a file exists.
            if (mContext.mPresentDubFile != null) {
                bottom_et_reply.setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, com.zalravia.library_res.R.drawable.svg_flip_sys_question_voice_black),
                    null,
                    null,
                    null
                   )
            }

            mContext.findViewById<TextView>(R.id.tv_reply)
                .setCompoundDrawablesWithIntrinsicBounds(
                    ContextCompat.getDrawable(mContext, com.zalravia.library_res.R.drawable.svg_flip_sys_question_voice_black),
                    null,
                    null,
                    null
                   )

            // Refreshed before the page appears, because a new file may have just enabled sending.
            checkSendBtnStatu()

            bottom_cl_dub_result.visibility = View.VISIBLE
            YoYo.with(Techniques.SlideInRight).duration(200).repeat(0).onEnd {

            }.playOn(bottom_cl_dub_result)

        }

        /* 当底部抽屉退出的时候，如果正在录音立即取消录音 */
        if (postion == BOTTOM_PAGE_EMPTY && (mContext.mRecordInstance?.isRecording ?: false)) {

            mContext.mRecordInstance?.cancelRecording()

            BOTTOM_PAGE_NOW = BOTTOM_PAGE_DUB
        }


    }


    /**
     * Takes the page id requested from showBottomView. For BOTTOM_PAGE_EMPTY the view slides down
     * and becomes GONE in the animation's end callback, posted to the UI thread. For any other
     * page it becomes GONE at once.
     */
    fun hideViewWithYoYo(postion: Int, view: View) {
        if (postion == BOTTOM_PAGE_EMPTY) {
            YoYo.with(Techniques.SlideOutDown).duration(200).repeat(0).onEnd {

                mContext.runOnUiThread(Runnable { view.visibility = View.GONE })
            }.playOn(view)
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Sending is allowed when there is text or a recording. For example, an empty field with a
     * file still enables sending. Both the dialog's button and the activity's tv_send_reply_ are
     * kept in the same state.
     */
    fun checkSendBtnStatu() {
        if (bottom_et_reply.text.toString().length <= 0 && mContext.mPresentDubFile == null) {
            bottom_tv_send_reply.isEnabled = false
            mContext.findViewById<TextView>(R.id.tv_send_reply_).isEnabled = false
        } else {
            bottom_tv_send_reply.isEnabled = true
            mContext.findViewById<TextView>(R.id.tv_send_reply_).isEnabled = true
        }
    }

    /**
     * Tells text mode apart from drawer mode. Keyboard opening, DEL handling and the dub button
     * all branch on it.
     */
    fun bottomViewIsShow(): Boolean {

        return bottom_ll_dub.visibility == View.VISIBLE ||
                bottom_ll_bowen.visibility == View.VISIBLE ||
                bottom_cl_dub_result.visibility == View.VISIBLE
    }

    /**
     * Results come back only through the callback. On success the file and duration are stored on
     * the activity and the result page opens. On error the user sees a toast and the waveform page
     * stays open.
     */
    fun bottomHandleStartDub() {
        mContext.mRecordInstance?.startRecording(mContext, object : RecorderInstance.OnCallback {
            // For example, a time of 12.0f is stored as "12.0" and shown as 12000 ms.
            override fun onFinished(path: String, time: Float) {

                mContext.mPresentDubFile = File(path)
                mContext.mDubTime = time.toString()

                bottom_tv_dub_time.text = DateUtil.getGapTime((mContext.mDubTime!!.parseDouble() * 1000).toInt())
                checkSendBtnStatu()
                showBottomView(BOTTOM_PAGE_RESULT)
            }

            override fun onError(message: String) {
                mContext.showToast(message)
            }

        })
    }


    /**
     * The callbacks match bottomHandleStartDub, so the result page opens whichever path reports
     * the finished file.
     */
    fun bottomHandleStopDub() {
        mContext.mRecordInstance?.stopRecording(mContext, object : RecorderInstance.OnCallback {
            override fun onFinished(path: String, time: Float) {

                mContext.mPresentDubFile = File(path)
                mContext.mDubTime = time.toString()

                bottom_tv_dub_time.text = DateUtil.getGapTime((mContext.mDubTime!!.parseDouble() * 1000).toInt())
                checkSendBtnStatu()
                showBottomView(BOTTOM_PAGE_RESULT)
            }

            override fun onError(message: String) {
                mContext.showToast(message)
            }

        })
    }

    /**
     * On confirm it pauses playback, removes the voice icon from both fields and clears
     * mPresentDubFile. checkSendBtnStatu then disables sending if the text field is also empty.
     * With the default of false, the drawer page does not change.
     */
    fun showDeleteDubConfirmDialog(isshowDub: Boolean? = false) {
        CustomDialog.Builder(mContext)
            .setTitle("提示")
            .setMessage("确定要删除录音吗？")
            .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()

                    FlipQuestionListActivity.SYSQApausePalyAudio()
                    needReload = false

                    bottom_et_reply.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    mContext.findViewById<TextView>(R.id.tv_reply)
                        .setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    mContext.mPresentDubFile = null
                    checkSendBtnStatu()

                    // isshowDub is dereferenced with !!, so a caller that passes null explicitly
                    // fails here.
                    if (isshowDub!!) showBottomView(BOTTOM_PAGE_DUB)
                }
            })
            .setNegativeButton(
                "取消",
                DialogInterface.OnClickListener { di, which -> di.dismiss() }
               ).create().show()
    }

}
