// Stand-in for loadingdialog (com.xiasuhuei321.loadingdialog.view.LoadingDialog): a modal dialog with a spinner and a
// text that turns into a success or failure message before it closes.
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {

    private static final long RESULT_SHOW_MS = 1000;

    private final Dialog dialog;
    private final ProgressBar progress;
    private final TextView text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String loadingText = "加载中...";
    private String successText = "成功";
    private String failedText = "失败";
    private boolean interceptBack = true;
    private boolean successAnim = true;
    private boolean failedAnim = true;

    public LoadingDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        progress = new ProgressBar(context);
        root.addView(progress);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(text);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && interceptBack);
    }

    public LoadingDialog setLoadingText(String loadingText) {
        if (loadingText != null) this.loadingText = loadingText;
        return this;
    }

    public LoadingDialog setSuccessText(String successText) {
        if (successText != null) this.successText = successText;
        return this;
    }

    public LoadingDialog setFailedText(String failedText) {
        if (failedText != null) this.failedText = failedText;
        return this;
    }

    /** true: the back key does not close the dialog. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        this.interceptBack = interceptBack;
        return this;
    }

    public void show() {
        progress.setVisibility(View.VISIBLE);
        text.setText(loadingText);
        dialog.show();
    }

    /** Shows the success text; closes after a moment unless the success animation was switched off. */
    public void loadSuccess() {
        showResult(successText, successAnim);
    }

    public void loadFailed() {
        showResult(failedText, failedAnim);
    }

    /** The success result closes at once (no delay) when close() is called. */
    public LoadingDialog closeSuccessAnim() {
        successAnim = false;
        return this;
    }

    public LoadingDialog closeFailedAnim() {
        failedAnim = false;
        return this;
    }

    /**
     * The stub only swaps the spinner for the message text, whereas the library also plays a
     * success or failure animation here.
     */
    private void showResult(String message, boolean delayedClose) {
        progress.setVisibility(View.GONE);
        text.setText(message);
        if (delayedClose) handler.postDelayed(this::close, RESULT_SHOW_MS);
    }

    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (dialog.isShowing()) dialog.dismiss();
    }
}
