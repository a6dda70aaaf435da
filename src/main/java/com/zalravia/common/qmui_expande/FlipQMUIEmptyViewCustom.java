/*
 * Builds a placeholder panel that switches between a loading area and a result area inside one
 * FrameLayout inflated from qmui_empty_view_dymamic. Construction inflates the layout, caches the
 * child widgets and ends in the loading state. Callers then pick a state with one of the show(int,
 * ...) overloads. Each runs initshowType to set the picture, detail text and button visibility for
 * a type code read from EmptyPageBean, then hides the loading area and reveals the result area.
 * Chainable setters adjust the button, detail text and gravity afterwards, and a later show(int,
 * ...) with a known code overwrites the picture, text and button visibility they set.
 */
package com.zalravia.common.qmui_expande;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.R;
import com.zalravia.library_model.bean.EmptyPageBean;

public class FlipQMUIEmptyViewCustom extends FrameLayout {
    /**
     * Widgets cached by init from the inflated layout. Every other method dereferences them, so
     * they must be assigned before any show or setter call, which the constructor ensures by
     * calling init first.
     */
    TextView mButton, empty_view_detail, tv_login;
    LinearLayout ll_result_view;
    FrameLayout fl_loading_view;
    ImageView iv_content;

    public FlipQMUIEmptyViewCustom(Context context) {
        this(context, null, 0);
    }

    public FlipQMUIEmptyViewCustom(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipQMUIEmptyViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // init must run before show() at the end, because show() reads fl_loading_view and
        // ll_result_view.
        init();

        // The styled attributes are read but not applied; the view always starts in loading state
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QMUIEmptyView);
        array.getBoolean(R.styleable.QMUIEmptyView_qmui_show_loading, false);
        array.getString(R.styleable.QMUIEmptyView_qmui_title_text);
        array.getString(R.styleable.QMUIEmptyView_qmui_detail_text);
        array.getString(R.styleable.QMUIEmptyView_qmui_btn_text);
        array.recycle();

        show();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(com.zalravia.common.R.layout.qmui_empty_view_dymamic, this, true);
        mButton = findViewById(com.zalravia.common.R.id.empty_view_button);
        empty_view_detail = findViewById(com.zalravia.common.R.id.empty_view_detail);
        tv_login = findViewById(com.zalravia.common.R.id.tv_login);
        ll_result_view = findViewById(com.zalravia.common.R.id.ll_result_view);
        fl_loading_view = findViewById(com.zalravia.common.R.id.fl_loading_view);
        iv_content = findViewById(com.zalravia.common.R.id.iv_content);

        // tv_login starts hidden, and only the not-logged-in type makes it visible again.
        tv_login.setVisibility(View.INVISIBLE);
    }

    //显示结果视图的位置
    public FlipQMUIEmptyViewCustom setGravity(int gravity) {
        // Applies to the result panel's LinearLayout, so it positions the picture, text and
        // buttons inside that panel rather than the whole view.
        ll_result_view.setGravity(gravity);
        return this;
    }

    /**
     * Only this overload attaches the listener to tv_login as well as mButton, so the login prompt
     * of the not-logged-in type gets a click handler only when it is shown through here.
     */
    public FlipQMUIEmptyViewCustom show(int showType, OnClickListener onButtonClickListener) {
        initshowType(showType);
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        tv_login.setOnClickListener(onButtonClickListener);

        return this;
    }

    /**
     * isShowImage is unboxed, so it must be non-null. false hides the picture after initshowType
     * made it visible, while true keeps initshowType's choice, which is GONE for the
     * received-replies type.
     */
    public FlipQMUIEmptyViewCustom show(int showType, Boolean isShowImage, OnClickListener onButtonClickListener) {
        initshowType(showType);
        if (!isShowImage) {
            iv_content.setVisibility(View.GONE);
        }
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        return this;
    }

    public FlipQMUIEmptyViewCustom show(int showType, String content, OnClickListener onButtonClickListener) {
        initshowType(showType);
        // Null or empty content keeps the default text initshowType set for the type. Otherwise it
        // replaces that text: a no-data code with content "x" shows "x" under the no-data picture.
        if (!TextUtils.isEmpty(content)) {
            empty_view_detail.setText(content);
        }

        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        return this;
    }

    /**
     * Same as the image variant with a listener, but any listener set earlier on mButton stays in
     * place.
     */
    public FlipQMUIEmptyViewCustom show(int showType, Boolean isShowImage) {
        initshowType(showType);
        if (!isShowImage) {
            iv_content.setVisibility(View.GONE);
        }

        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        return this;
    }

    public FlipQMUIEmptyViewCustom show(int showType) {
        initshowType(showType);
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Resets tv_login, the picture's visibility and the detail colour first, so switching types
     * does not carry over the login prompt or a hidden picture. mButton is not reset here because
     * every branch sets it. A code that matches no branch keeps the previous picture, text and
     * button and gets only these resets. Codes are compared in order and the first match wins.
     */
    private void initshowType(int showType) {
        tv_login.setVisibility(View.INVISIBLE);
        iv_content.setVisibility(View.VISIBLE);
        empty_view_detail.setTextColor(ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_3));
        if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NET_ERROR()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_data_error);
            empty_view_detail.setText("找不到网络了…");
            mButton.setVisibility(View.VISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_DATA_ERROR()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_data_error);
            empty_view_detail.setText("加载失败");
            mButton.setVisibility(View.VISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_DATA()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_no_data);
            empty_view_detail.setText("空空如也");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_DATA_SYS_QA()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_no_notes);
            empty_view_detail.setText("暂无消息哦，赶紧去评论吧～");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV()) {
            // This type shows text only. GONE removes the picture's space too, unlike the
            // INVISIBLE used for the buttons.
            iv_content.setVisibility(View.GONE);
            empty_view_detail.setText("还没有收到回复");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_NOTES()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_no_notes);
            empty_view_detail.setText("暂无笔记");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_WORDS()) {
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_no_words);
            empty_view_detail.setText("暂无单词");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EmptyPageBean.Companion.getEMPTY_TYPE_NO_UNIT_UNLOGIN()) {
            // This is the only type that shows tv_login next to the detail text, and its click
            // handler comes only from show(int, OnClickListener).
            iv_content.setImageResource(com.zalravia.library_res.R.mipmap.ic_flip_bg_emptyview_no_data);
            tv_login.setText("立即登录");
            empty_view_detail.setText("并添加课程");
            tv_login.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.INVISIBLE);
        }
    }

    //是否显示加载中的view
    public FlipQMUIEmptyViewCustom show(Boolean isShowLoadingView) {
        // true shows the loading area. false reveals the result area without changing its
        // contents, so it shows whatever initshowType or a setter last left there, or the layout's
        // defaults. The Boolean is unboxed and must be non-null.
        if (isShowLoadingView) {
            fl_loading_view.setVisibility(View.VISIBLE);
            ll_result_view.setVisibility(View.INVISIBLE);
        } else {
            ll_result_view.setVisibility(View.VISIBLE);
            fl_loading_view.setVisibility(View.INVISIBLE);
        }

        return this;
    }

    public void show() {
        // Same effect as show(true) without returning this. The constructor relies on it to start
        // in the loading state.
        fl_loading_view.setVisibility(View.VISIBLE);
        ll_result_view.setVisibility(View.INVISIBLE);
    }

    public FlipQMUIEmptyViewCustom hide() {
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.INVISIBLE);
        return this;
    }

    public boolean isShowing() {
        // Reflects only this view's own visibility, not which inner area is showing. The show and
        // hide methods change only the inner areas and never this value.
        return getVisibility() == VISIBLE;
    }

    /**
     * 设置按钮显示文字及点击事件
     *
     * @param text
     * @param listener
     * @return
     */
    public FlipQMUIEmptyViewCustom setButton(String text, OnClickListener listener) {
        mButton.setText(text);
        // A null text hides the button with INVISIBLE, so it keeps its space, while an empty
        // string still leaves it visible.
        mButton.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
        mButton.setOnClickListener(listener);
        return this;
    }

    /**
     * 设置按钮显示文字
     *
     * @param text
     * @return
     */
    public FlipQMUIEmptyViewCustom setButton(String text) {
        mButton.setText(text);
        mButton.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * 设置按钮是否显示
     *
     * @param visibility
     * @return
     */
    public FlipQMUIEmptyViewCustom setButtonVisibility(Boolean visibility) {
        // Must be non-null because it is unboxed. false uses INVISIBLE so the surrounding layout
        // does not shift.
        mButton.setVisibility(visibility ? VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * @param text
     * @return
     */
    public FlipQMUIEmptyViewCustom setDesc(String text) {
        // Null or empty text is ignored and the current detail text is kept.
        if (!TextUtils.isEmpty(text)) {
            empty_view_detail.setText(text);
        }

        return this;
    }

    public FlipQMUIEmptyViewCustom setButton(String buttonText, String buttonDetail, OnClickListener listener) {
        // Unlike the other methods, this one changes the detail text's visibility. initshowType
        // never restores it, so a null buttonDetail keeps the detail hidden through later show
        // calls until a non-null detail is passed here.
        empty_view_detail.setText(buttonDetail);
        empty_view_detail.setVisibility(buttonDetail != null ? View.VISIBLE : View.INVISIBLE);
        mButton.setText(buttonText);
        mButton.setVisibility(buttonText == null ? View.INVISIBLE : View.VISIBLE);
        mButton.setOnClickListener(listener);
        return this;
    }
}
