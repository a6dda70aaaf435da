/*
 * Shows a bottom dialog for choosing one of three text sizes. The caller passes the three labels
 * through setFontSizeList and marks the current size with initSelected. A click on a size row
 * clears every tick, ticks that row, passes the clicked view to the listener and closes the dialog
 * 250 ms later. Cancel only clears the ticks and closes it. The listener tells the choices apart
 * by view id.
 */
package com.zalravia.fanzhuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.zalravia.common.R;
import com.vo.common.util.ListUtil;

import java.util.ArrayList;

/**
 * 课程 正文字体 调节 弹窗
 */
public class LessonTextSizeDialog extends AppCompatDialog implements View.OnClickListener {

    private View rootView;

    private AppCompatTextView tvSuperLarge, tvLarge, tvNormal, tvCancel;

    private ArrayList<String> fontList;
    private View.OnClickListener listener;

    public LessonTextSizeDialog(Context context) {
        this(context, 0);
    }


    public LessonTextSizeDialog(Context context, int theme) {
        // The dialog style always comes from Dialog_Bottom.
        super(context, R.style.Dialog_Bottom);
        rootView = LayoutInflater.from(context).inflate(com.zalravia.fanzhuan.R.layout.flip_dialog_lesson_textsize, null);
        initView();
        initClick();
        // Views are found and click listeners attached on the separately inflated rootView before
        // it becomes the content view.
        setContentView(rootView);
    }

    private void initView() {
        tvSuperLarge = rootView.findViewById(com.zalravia.fanzhuan.R.id.tv_size_super_large);
        tvLarge = rootView.findViewById(com.zalravia.fanzhuan.R.id.tv_size_large);
        tvNormal = rootView.findViewById(com.zalravia.fanzhuan.R.id.tv_size_normal);

        tvCancel = rootView.findViewById(com.zalravia.fanzhuan.R.id.tv_btn_cancel);
    }

    private void initClick() {
        tvSuperLarge.setOnClickListener(this);
        tvLarge.setOnClickListener(this);
        tvNormal.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no window the method returns early and the default window size and position stay;
        // otherwise the dialog fills the width, wraps its height and sits at the bottom.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(com.zalravia.common.R.color.windowBackground);

        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        layoutParams.gravity = Gravity.BOTTOM;

        window.setAttributes(layoutParams);
    }

    /**
     * Also clears the cancel row, so after any click at most the clicked row has a tick.
     */
    private void clear() {
        tvSuperLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvNormal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        tvCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Labels are applied only when the list has exactly three entries, in order super large,
     * large, normal; the list is stored even otherwise, and initSelected uses it.
     */
    protected void setFontSizeList(ArrayList<String> fontList) {
        this.fontList = fontList;
        if (!ListUtil.isEmpty(fontList) && fontList.size() == 3) {
            tvSuperLarge.setText(fontList.get(0));
            tvLarge.setText(fontList.get(1));
            tvNormal.setText(fontList.get(2));
        }
    }

    /**
     * Matches by equals through indexOf; a missing size gives -1 and ticks nothing. For example,
     * with labels A, B, C and fontSize B, the index is 1 and tvLarge is ticked. Earlier ticks are
     * not cleared here.
     */
    protected void initSelected(String fontSize) {
        if (!ListUtil.isEmpty(fontList)) {
            int index = fontList.indexOf(fontSize);
            if (index == 0) {
                tvSuperLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            } else if (index == 1) {
                tvLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            } else if (index == 2) {
                tvNormal.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            }
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    private void cancelDialog() {
        // Posting with a 250 ms delay leaves the new tick visible for a moment before the dialog
        // closes.
        rootView.postDelayed(this::dismiss, 250);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Runs for every click, including cancel, so cancel also removes any tick.
        clear();
        if (id == com.zalravia.fanzhuan.R.id.tv_size_super_large) {
            tvSuperLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            cancelDialog();
            // The listener runs at once with the clicked row view, while the dialog is still
            // showing.
            if (listener != null) {
                listener.onClick(view);
            }
        } else if (id == com.zalravia.fanzhuan.R.id.tv_size_large) {
            tvLarge.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            cancelDialog();
            if (listener != null) {
                listener.onClick(view);
            }
        } else if (id == com.zalravia.fanzhuan.R.id.tv_size_normal) {
            tvNormal.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    com.zalravia.library_res.R.drawable.svg_flip_orange_checked_tick, 0);
            cancelDialog();
            if (listener != null) {
                listener.onClick(view);
            }
        } else if (id == com.zalravia.fanzhuan.R.id.tv_btn_cancel) {
            cancelDialog();
        }
    }

}
