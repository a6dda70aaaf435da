/*
 * Shows one word in a bottom popup with its spelling, phonetic symbol and interpretation, plus
 * audio, search, collect, copy and close buttons. The nested Builder is the only public way to set
 * it up: it forwards word data and listeners to private setters and shows, updates or dismisses
 * the single PopupWindow. Every click goes through one onClick, which hands the current wordInfo
 * to the matching listener. Search and copy then close the popup, while collect leaves it open and
 * passes the popup itself so the caller can call changeCollectState. setWordInfo should run before
 * show, because the click handlers pass whatever wordInfo holds, and it is null until then.
 */
package com.zalravia.fanzhuan.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.zalravia.common.util.DBUtil;
import com.zalravia.fanzhuan.R;
import com.zalravia.library_model.db.UnitWordsTab;

/**
 * 查词 弹窗
 */
public class LessonQueryWordPopupBuilder implements View.OnClickListener {

    private static final String TAG = "LessonWordPopup";
    public PopupWindow popupWindow;

    private View rootView;
    private Context context;

    private UnitWordsTab wordInfo;

    public LessonQueryWordPopupBuilder(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its root layout params are not applied; the
        // PopupWindow constructor below sets the width and height instead.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.flip_dialog_lesson_query_word, null);
        rootView.findViewById(R.id.iv_btn_audio).setOnClickListener(this);
        rootView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.rl_search).setOnClickListener(this);
        rootView.findViewById(R.id.rl_collect).setOnClickListener(this);
        rootView.findViewById(R.id.rl_copy).setOnClickListener(this);

        // The popup height is fixed from the dp_214 dimension, and the width always matches the
        // parent.
        int height = context.getResources().getDimensionPixelOffset(com.zalravia.common.R.dimen.dp_214);

        // A shadow (elevation from dp_50, full alpha) is added only when the layout root is a
        // QMUIRelativeLayout; otherwise both branches build the same popup with the same
        // animation.
        if (rootView instanceof QMUIRelativeLayout) {
            int shadowElevation = context.getResources().getDimensionPixelOffset(com.zalravia.common.R.dimen.dp_50);
            QMUIRelativeLayout mBottomLayout = (QMUIRelativeLayout) rootView;
            mBottomLayout.setShadowElevation(shadowElevation);
            mBottomLayout.setShadowAlpha(1.0f);
            popupWindow = new PopupWindow(mBottomLayout, LinearLayout.LayoutParams.MATCH_PARENT, height);
            popupWindow.setAnimationStyle(com.zalravia.common.R.style.DialogAnimation);
        } else {
            popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, height);
            popupWindow.setAnimationStyle(com.zalravia.common.R.style.DialogAnimation);
        }
    }


    /**
     * Returns null when the id is missing or the view is not an AppCompatTextView, so callers
     * check the result before using it.
     */
    private AppCompatTextView getText(int id) {
        if (rootView != null) {
            View v = rootView.findViewById(id);
            if (v instanceof AppCompatTextView) {
                return (AppCompatTextView) v;
            }
        }
        return null;
    }

    /**
     * The anchor view only supplies the window token; Gravity.BOTTOM with 0,0 offsets pins the
     * popup to the bottom of the screen.
     */
    private void show(View view) {
        // 第一个参数，指定 是从哪个view 那边显示出来
        // 第二个参数，显示在底部
        // 第三第四点的参数，是调整 位置的意思，x是 左右 y是上下
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void setOnAudioListener(OnListener audioListener) {
        this.audioListener = audioListener;
    }

    private void setOnSearchListener(OnListener searchListener) {
        this.searchListener = searchListener;
    }

    private void setOnCopyListener(OnListener copyListener) {
        this.copyListener = copyListener;
    }

    private void setOnCollectListener(OnCollectListener collectListener) {
        this.collectListener = collectListener;
    }

    /**
     * Builder.update can call this again to refill an open popup with another word, since every
     * view is rewritten from the new wordInfo.
     */
    private void setWordInfo(UnitWordsTab wordInfo) {
        this.wordInfo = wordInfo;
        if (getText(R.id.tv_word) != null) {
            getText(R.id.tv_word).setText(wordInfo.getWord());
        }
        // 发音源
        rootView.findViewById(R.id.iv_btn_audio).setEnabled(!TextUtils.isEmpty(wordInfo.getWordAudioUrl()));
        // The symbol view is hidden when the word has no phonetic symbol.
        if (getText(R.id.tv_symbol) != null) {
            getText(R.id.tv_symbol).setVisibility(TextUtils.isEmpty(wordInfo.getWordPhoneticSymbol()) ? View.GONE : View.VISIBLE);
            getText(R.id.tv_symbol).setText(wordInfo.getWordPhoneticSymbol());
        }
        if (getText(R.id.tv_word_cn) != null) {
            // Falls back to fixed placeholder text when the interpretation is empty.
            getText(R.id.tv_word_cn).setText(TextUtils.isEmpty(wordInfo.getWordInterpretation()) ? "没有释义" : wordInfo.getWordInterpretation());
        }

        // Collecting needs an interpretation: with none, the collect button is disabled and greyed
        // whatever the database says; otherwise the saved state is looked up through DBUtil by
        // word number.
        rootView.findViewById(R.id.rl_collect).setEnabled(!TextUtils.isEmpty(wordInfo.getWordInterpretation()));
        if (TextUtils.isEmpty(wordInfo.getWordInterpretation())) {
            AppCompatTextView tv_collect = getText(R.id.tv_collect);
            tv_collect.setCompoundDrawablesWithIntrinsicBounds(com.zalravia.library_res.R.drawable.svg_flip_nu_collect, 0, 0, 0);
            tv_collect.setText("收藏");
            tv_collect.setTextColor(ContextCompat.getColor(context, com.zalravia.common.R.color.base_text_color_gray_999));
        } else {
            boolean isCollected = DBUtil.INSTANCE.isCollectedWord(wordInfo.getWordNo());
            changeCollectState(isCollected);
        }

    }

    /**
     * Public so the collect listener can refresh the label after changing the stored state; for
     * example, true gives the has_collect icon, the collected label and gray 999 text, and false
     * gives the normal icon and black 333 text.
     */
    public void changeCollectState(boolean isCollected) {
        AppCompatTextView tv_collect = getText(R.id.tv_collect);
        if (tv_collect != null) {
            if (isCollected) {
                tv_collect.setCompoundDrawablesWithIntrinsicBounds(com.zalravia.library_res.R.drawable.svg_flip_has_collect, 0, 0, 0);
                tv_collect.setText("已收藏");
                tv_collect.setTextColor(ContextCompat.getColor(context, com.zalravia.common.R.color.base_text_color_gray_999));
            } else {
                tv_collect.setCompoundDrawablesWithIntrinsicBounds(com.zalravia.library_res.R.drawable.svg_flip_collect, 0, 0, 0);
                tv_collect.setText("收藏");
                tv_collect.setTextColor(ContextCompat.getColor(context, com.zalravia.common.R.color.base_text_color_black_333));
            }
        }
    }

    /*******************************************  操作监听 *******************************************/

    private OnListener audioListener;
    /**
     * Each listener stays null until the Builder sets it; onClick skips a null listener, but
     * search and copy still dismiss.
     */
    private OnListener searchListener;
    private OnListener copyListener;
    private OnCollectListener collectListener;

    /**
     * Guarded, so calling this when the popup is not showing does nothing.
     */
    private void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_btn_close) {
            dismiss();
        } else if (id == R.id.iv_btn_audio) {
            // The audio button is disabled when the word has no audio URL, so this runs only for
            // words that have one; the popup stays open.
            if (audioListener != null) {
                audioListener.onCall(wordInfo);
            }
        } else if (id == R.id.rl_search) {
            if (searchListener != null) {
                searchListener.onCall(wordInfo);
            }
            // Dismisses even when no search listener is set.
            dismiss();
        } else if (id == R.id.rl_collect) {
            if (collectListener != null) {
                // Passes this builder so the listener can call changeCollectState once the
                // collected state changes; the popup stays open.
                collectListener.onCall(this, wordInfo);
            }
        } else if (id == R.id.rl_copy) {
            if (copyListener != null) {
                copyListener.onCall(wordInfo);
            }
            dismiss();
        }
    }


    public interface OnListener {
        void onCall(UnitWordsTab unitWordsTab);
    }

    /**
     * Unlike OnListener, this also receives the popup builder, so the collect handler can update
     * the label.
     */
    public interface OnCollectListener {
        void onCall(LessonQueryWordPopupBuilder builder, UnitWordsTab wordsTab);
    }

    /**
     * 链式构造 弹窗过程
     */
    public static class Builder {

        /**
         * Holds exactly one popup, created in the constructor; every Builder method acts on it.
         */
        private LessonQueryWordPopupBuilder popupBuilder;

        public Builder(Context context) {
            popupBuilder = new LessonQueryWordPopupBuilder(context);
        }

        public Builder setWordInfo(UnitWordsTab wordInfo) {
            popupBuilder.setWordInfo(wordInfo);
            return this;
        }

        public Builder setOnAudioPlayListener(OnListener listener) {
            popupBuilder.setOnAudioListener(listener);
            return this;
        }

        public Builder setOnSearchListener(OnListener listener) {
            popupBuilder.setOnSearchListener(listener);
            return this;
        }

        public Builder setOnCopyListener(OnListener listener) {
            popupBuilder.setOnCopyListener(listener);
            return this;
        }

        public Builder setOnCollectListener(OnCollectListener listener) {
            popupBuilder.setOnCollectListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Controls whether a touch outside the popup closes it.
            this.popupBuilder.popupWindow.setOutsideTouchable(cancelable);
            return this;
        }

        public Builder setOnDismissListener(PopupWindow.OnDismissListener listener) {
            this.popupBuilder.popupWindow.setOnDismissListener(listener);
            return this;
        }

        /**
         * An already showing popup is dismissed first, so its dismiss listener fires before it
         * reappears at the new anchor.
         */
        public void show(View view) {
            if (popupBuilder.popupWindow.isShowing()) {
                popupBuilder.popupWindow.dismiss();
            }
            popupBuilder.show(view);
        }

        public boolean isShowing() {
            return popupBuilder.popupWindow.isShowing();
        }

        /**
         * Refreshes the contents only; it neither shows nor moves the popup.
         */
        public void update(UnitWordsTab wordInfo) {
            popupBuilder.setWordInfo(wordInfo);
        }

        public void dismiss() {
            popupBuilder.dismiss();
        }

    }
}
