/*
 * Runs a two-click recording prompt in a bottom dialog. The first click on either image shows the
 * animated recording image, blocks the back key and outside taps, and calls onRecording. The
 * second click calls onRecordNormal and dismisses. Every dismissal goes through onDismiss, which
 * clears the flag, calls the onDismiss callback, allows cancelling again and restores the idle
 * view, so the next show starts idle. The Builder creates the dialog with the QMUI_Dialog style
 * and only attaches the callback.
 */
package com.zalravia.fanzhuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalravia.common.R;
import com.zalravia.common.factory.ImageLoadFactory;

/**
 * 提问 录音 对话框
 */
public class QuestionAskRecordDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    private AppCompatImageView ivDialogRecord, ivDialogRecording;
    private AppCompatTextView tvDialogText;

    /**
     * Height in pixels of the content view, read from the dp_143 dimension.
     */
    private int dp143;

    private boolean isRecording = false;

    private OnCallBack callBack;

    public QuestionAskRecordDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must be read before initView, which uses it for the content height.
        dp143 = context.getResources().getDimensionPixelOffset(R.dimen.dp_143);
        initView();

    }

    public QuestionAskRecordDialog(@NonNull Context context) {
        this(context, com.qmuiteam.qmui.R.style.QMUI_Dialog);
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    private void initView() {
        // Inflated with no parent; the LayoutParams given to setContentView set full width and
        // dp143 height.
        View view = getLayoutInflater().inflate(com.zalravia.fanzhuan.R.layout.flip_layout_question_large_record, null);
        ivDialogRecord = view.findViewById(com.zalravia.fanzhuan.R.id.iv_record_audio);
        ivDialogRecording = view.findViewById(com.zalravia.fanzhuan.R.id.iv_recording);
        tvDialogText = view.findViewById(com.zalravia.fanzhuan.R.id.tv_record_text);

        tvDialogText.setText("点击话筒，开始跟读练习");

        ivDialogRecord.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_qa_record_l);
        // The gif is loaded once here and is visible only while recording.
        ImageLoadFactory.displayGif(getContext(), com.zalravia.library_res.R.drawable.gif_flip_recording_balck, ivDialogRecording);
        // The dialog listens to its own dismissal to reset its recording state.
        setOnDismissListener(this);

        // Both images share one handler, so a click's effect depends on isRecording, not on which
        // image was tapped.
        ivDialogRecord.setOnClickListener(this);
        ivDialogRecording.setOnClickListener(this);

        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp143));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window == null) {
            return;
        }


        // With no window the method returns early; otherwise the dialog fills the width, wraps its
        // height and sits at the bottom.
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * 点击外围 触摸是否可以 取消弹窗
     *
     * @param cancelable true 可以 false 不可以
     */
    public void setOutSideCancelable(boolean cancelable) {
        // setCancelable governs the back key, and setCanceledOnTouchOutside governs taps outside
        // the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /*************************************************** 录音监听 ***************************************************/

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs for every dismissal: the second click, back or an outside tap while cancelling is
        // allowed, or a dismiss from outside code.
        isRecording = false;
        if (callBack != null) {
            callBack.onDismiss();
        }
        // Allows cancelling again so the next idle showing can be closed by back or an outside
        // tap.
        setOutSideCancelable(true);
        showRecordNormal();
        dialogInterface.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (!isRecording) {
            showRecording();

            // While recording, back and outside taps cannot close the dialog; only the second
            // click or code can end it.
            setOutSideCancelable(false);

            if (callBack != null) {
                callBack.onRecording(this);
            }
            // Set after the callback, so isRecording() still returns false inside onRecording.
            isRecording = true;
        } else {
            //已经开始录音中
            if (callBack != null) {
                // onRecordNormal runs before dismiss, so onDismiss follows right after it when the
                // dialog is showing.
                callBack.onRecordNormal(this);
            }
            if (isShowing()) dismiss();
        }
    }

    private void showRecordNormal() {
        ivDialogRecord.setVisibility(View.VISIBLE);
        ivDialogRecording.setVisibility(View.GONE);

        tvDialogText.setText("点击话筒，开始跟读练习");
    }

    private void showRecording() {
        ivDialogRecord.setVisibility(View.GONE);
        ivDialogRecording.setVisibility(View.VISIBLE);

        tvDialogText.setText("点击波纹，完成录音");
    }

    public interface OnCallBack {
        /**
         * 正在录音
         *
         * @param dialog this
         */
        void onRecording(QuestionAskRecordDialog dialog);

        /**
         * 显示默认状态
         *
         * @param dialog this
         */
        void onRecordNormal(QuestionAskRecordDialog dialog);

        /**
         * 关闭监听
         */
        void onDismiss();
    }

    /**
     * 构造者模式
     */
    public static class Builder {
        private QuestionAskRecordDialog dialog;

        public Builder(Context context) {
            dialog = new QuestionAskRecordDialog(context);
        }

        public Builder setOnCallBack(OnCallBack callBack) {
            dialog.setOnCallBack(callBack);
            return this;
        }

        /**
         * Returns the same dialog on every call, without showing it.
         */
        public QuestionAskRecordDialog build() {
            return dialog;
        }
    }

}
