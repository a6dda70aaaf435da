/*
 * Builds a placeholder panel that switches between a loading area and a result area inside one
 * FrameLayout inflated from qmui_empty_view_dymamic, with its type codes held as static fields on
 * the class. Construction inflates the layout, caches the child widgets, optionally centres the
 * result area and ends in the loading state. A show(int, ...) overload runs initshowType to choose
 * the picture, detail text, text colour and button visibility for a code, then hides the loading
 * area and reveals the result. showEmpty does the same for any drawable and text. Chainable
 * setters adjust gravity, top padding, the button and the detail text, and a later show(int, ...)
 * with a known code overwrites what they set.
 */
package com.zalravia.common.qmui_expande;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.R;

public class QMUIEmptyViewCustom extends FrameLayout {
    /**
     * Protected, so subclasses can reach them directly. They are assigned by init before any other
     * method reads them.
     */
    protected TextView mButton, empty_view_detail, tv_login;
    protected LinearLayout ll_result_view;
    protected FrameLayout fl_loading_view;
    protected ImageView iv_content;
    /**
     * Type codes passed to show(int, ...). Each must stay distinct from every other code,
     * including 301 and 302, because initshowType takes the first branch whose field equals the
     * code.
     */
    public static int EMPTY_TYPE_NET_ERROR = 0;//网络错误
    public static int EMPTY_TYPE_DATA_ERROR = 2;
    public static int EMPTY_TYPE_NO_DATA = 3;//无数据
    public static int EMPTY_TYPE_NO_NOTES = 4;
    public static int EMPTY_TYPE_NO_WORDS = 5;
    public static int EMPTY_TYPE_NO_UNIT_UNLOGIN = 6;//未登录
    public static int EMPTY_TYPE_MATERIAL_NO_DATA = 7;//素材无数据
    public static int EMPTY_TYPE_PRODUCTION_COMMENT_NO_DATA = 8;//作品评论无数据
    //------自定义
    public static int EMPTY_MY_SPACE_PROGRAM = 10;
    public static int EMPTY_MY_SPACE_CURRENT_READ = 11;
    public static int EMPTY_MY_SPACE_FOCUS = 12;
    public static int EMPTY_MY_SPACE_NOTE = 13;
    public static int EMPTY_CURRENT_READ = 14;


    public QMUIEmptyViewCustom(Context context) {
        // Without attributes the result area is not centred by default.
        this(context, null, false);
    }

    public QMUIEmptyViewCustom(Context context, Boolean isCenter) {
        this(context, null, isCenter);
    }

    public QMUIEmptyViewCustom(Context context, AttributeSet attrs, Boolean isCenter) {
        this(context, attrs, 0, isCenter);
    }

    public QMUIEmptyViewCustom(Context context, AttributeSet attrs) {
        // The attribute constructor, used when the view is inflated from XML, defaults isCenter to
        // true. As a result, inflated instances are centred, while new
        // QMUIEmptyViewCustom(context) is not.
        this(context, attrs, 0, true);
    }

    /**
     * isCenter is unboxed in init, so it must be non-null.
     */
    public QMUIEmptyViewCustom(Context context, AttributeSet attrs, int defStyle, Boolean isCenter) {
        super(context, attrs, defStyle);

        // init must run first, because both the gravity call inside it and show() at the end use
        // the cached widgets.
        init(isCenter);

        // The styled attributes are read but not applied; the view always starts in loading state
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QMUIEmptyView);
        array.getBoolean(R.styleable.QMUIEmptyView_qmui_show_loading, false);
        array.getString(R.styleable.QMUIEmptyView_qmui_title_text);
        array.getString(R.styleable.QMUIEmptyView_qmui_detail_text);
        array.getString(R.styleable.QMUIEmptyView_qmui_btn_text);
        array.recycle();

        show();
    }

    private void init(Boolean isCenter) {

        LayoutInflater.from(getContext()).inflate(com.zalravia.common.R.layout.qmui_empty_view_dymamic, this, true);
        mButton = findViewById(com.zalravia.common.R.id.empty_view_button);
        empty_view_detail = findViewById(com.zalravia.common.R.id.empty_view_detail);
        tv_login = findViewById(com.zalravia.common.R.id.tv_login);
        ll_result_view = findViewById(com.zalravia.common.R.id.ll_result_view);
        fl_loading_view = findViewById(com.zalravia.common.R.id.fl_loading_view);
        iv_content = findViewById(com.zalravia.common.R.id.iv_content);

        tv_login.setVisibility(View.INVISIBLE);

        // setGravity works on ll_result_view, so it can only run after the findViewById calls
        // above.
        if (isCenter) {
            setGravity(Gravity.CENTER);
        }
    }

    //显示结果视图的位置
    public QMUIEmptyViewCustom setGravity(int gravity) {
        ll_result_view.setGravity(gravity);
        return this;
    }

    public QMUIEmptyViewCustom setTopPadding(int padding) {
        // Gives both areas the same top offset so the loading and result content line up. Left,
        // right and bottom padding are reset to 0, and the value is in pixels, as View.setPadding
        // takes.
        fl_loading_view.setPadding(0, padding, 0, 0);
        ll_result_view.setPadding(0, padding, 0, 0);
        return this;
    }

    /**
     * Only this overload also attaches the listener to tv_login, which the not-logged-in code
     * shows.
     */
    public QMUIEmptyViewCustom show(int showType, OnClickListener onButtonClickListener) {
        initshowType(showType);
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        tv_login.setOnClickListener(onButtonClickListener);

        return this;
    }

    /**
     * isShowImage must be non-null because it is unboxed. false hides the picture after
     * initshowType has made it visible.
     */
    public QMUIEmptyViewCustom show(int showType, Boolean isShowImage, OnClickListener onButtonClickListener) {
        initshowType(showType);
        if (!isShowImage) {
            iv_content.setVisibility(View.GONE);
        }
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        return this;
    }

    public QMUIEmptyViewCustom show(int showType, String content, OnClickListener onButtonClickListener) {
        initshowType(showType);
        // Null or empty content keeps the type's default text, and anything else replaces it.
        if (!TextUtils.isEmpty(content)) {
            empty_view_detail.setText(content);
        }

        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        mButton.setOnClickListener(onButtonClickListener);
        return this;
    }

    /**
     * Leaves any listener set earlier on mButton unchanged.
     */
    public QMUIEmptyViewCustom show(int showType, Boolean isShowImage) {
        initshowType(showType);
        if (!isShowImage) {
            iv_content.setVisibility(View.GONE);
        }

        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        return this;
    }

    public QMUIEmptyViewCustom show(int showType) {
        initshowType(showType);
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        return this;
    }


    //无消息
    public static int EMPTY_TYPE_NO_DATA_SYS_QA = 301;
    //我的收件箱为空
    public static int EMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV = 302;

    /**
     * Each call first resets tv_login to hidden, the picture to visible and the detail colour to
     * gray_3. This keeps codes that use a lighter colour (#bbbbbb or gray_8) or hide the picture
     * from leaking into the next call. mButton is set by every branch but not reset beforehand. So
     * an unmatched code such as 1 or 9 keeps the previous picture, text and button and receives
     * only these resets.
     */
    private void initshowType(int showType) {
        tv_login.setVisibility(View.INVISIBLE);
        iv_content.setVisibility(View.VISIBLE);
        empty_view_detail.setTextColor(ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_3));
        // Only the two error codes leave mButton visible, and every other matched code makes it
        // INVISIBLE.
        if (showType == EMPTY_TYPE_NET_ERROR) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_data_error);
            empty_view_detail.setText("找不到网络了…");
            mButton.setVisibility(View.VISIBLE);
        } else if (showType == EMPTY_TYPE_DATA_ERROR) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_data_error);
            empty_view_detail.setText("加载失败");
            mButton.setVisibility(View.VISIBLE);
        } else if (showType == EMPTY_TYPE_NO_DATA) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_no_data);
            empty_view_detail.setText("空空如也");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_NO_DATA_SYS_QA) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_no_notes);
            empty_view_detail.setText("暂无消息哦，赶紧去提问吧～");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_NO_DATA_SYS_QA_INFO_RCV) {
            // The received-replies code shows text only, and GONE removes the picture's space as
            // well.
            iv_content.setVisibility(View.GONE);
            empty_view_detail.setText("还没有收到回复");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_NO_NOTES) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_no_notes);
            empty_view_detail.setText("暂无笔记");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_NO_WORDS) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_no_words);
            empty_view_detail.setText("暂无单词");
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_MATERIAL_NO_DATA) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.svg_emptyview_nobody);
            empty_view_detail.setText("还没有人配音，赶紧去配音吧！");
            // Overrides the gray_3 reset with gray_8 for this code only, and the next initshowType
            // call restores gray_3.
            empty_view_detail.setTextColor(ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_8));
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_PRODUCTION_COMMENT_NO_DATA) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.svg_emptyview_sofa);
            empty_view_detail.setText("暂无评论，赶紧来抢占沙发吧!");
            empty_view_detail.setTextColor(ContextCompat.getColor(getContext(), R.color.qmui_config_color_gray_8));
            mButton.setVisibility(View.INVISIBLE);
        } else if (showType == EMPTY_TYPE_NO_UNIT_UNLOGIN) {
            iv_content.setImageResource(com.zalravia.common.R.drawable.ic_bg_emptyview_no_data);
            tv_login.setText("立即登录");
            empty_view_detail.setText("并添加课程");
            tv_login.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.INVISIBLE);
        }else if (showType == EMPTY_CURRENT_READ) {
            iv_content.setImageResource(com.zalravia.library_res.R.drawable.icon_current_read_empty);
            empty_view_detail.setText("现在就去看看");
            // The colour string is parsed on every call. The same #bbbbbb is shared by all the
            // codes from 10 to 14 and by showEmpty.
            empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
            mButton.setVisibility(View.INVISIBLE);
        }else if (showType == EMPTY_MY_SPACE_PROGRAM) {
            iv_content.setImageResource(com.zalravia.library_res.R.drawable.icon_empty_my_program);
            empty_view_detail.setText("暂无更多节目");
            empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
            mButton.setVisibility(View.INVISIBLE);
        }else if (showType == EMPTY_MY_SPACE_CURRENT_READ) {
            iv_content.setImageResource(com.zalravia.library_res.R.drawable.icon_empty_current_read);
            empty_view_detail.setText("暂无更多节目");
            empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
            mButton.setVisibility(View.INVISIBLE);
        }else if (showType == EMPTY_MY_SPACE_NOTE) {
            iv_content.setImageResource(com.zalravia.library_res.R.drawable.icon_empty_my_note);
            empty_view_detail.setText("暂无笔记");
            empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
            mButton.setVisibility(View.INVISIBLE);
        }else if (showType == EMPTY_MY_SPACE_FOCUS) {
            iv_content.setImageResource(com.zalravia.library_res.R.drawable.icon_empty_my_note);
            empty_view_detail.setText("暂无关注");
            empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
            mButton.setVisibility(View.INVISIBLE);
        }
    }

    public QMUIEmptyViewCustom showEmpty(int res, String txt){
        // Bypasses initshowType, so tv_login, the picture's visibility and any listeners stay as
        // they were. For example, a picture hidden by an earlier code 302 or show(..., false)
        // stays hidden, and a login prompt from code 6 stays visible.
        iv_content.setImageResource(res);
        empty_view_detail.setText(txt);
        empty_view_detail.setTextColor(Color.parseColor("#bbbbbb"));
        mButton.setVisibility(View.INVISIBLE);
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.VISIBLE);
        return this;
    }

    //是否显示加载中的view
    public QMUIEmptyViewCustom show(Boolean isShowLoadingView) {
        // true shows the loading area, and false reveals the result area with whatever content was
        // last set. The Boolean must be non-null because it is unboxed.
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
        // Same effect as show(true) without returning this. The constructor ends with it, so every
        // instance starts in the loading state.
        fl_loading_view.setVisibility(View.VISIBLE);
        ll_result_view.setVisibility(View.INVISIBLE);
    }

    public QMUIEmptyViewCustom hide() {
        fl_loading_view.setVisibility(View.INVISIBLE);
        ll_result_view.setVisibility(View.INVISIBLE);
        setVisibility(View.GONE);
        return this;
    }

    public boolean isShowing() {
        // Checks only this view's own visibility. The show methods change only the inner areas,
        // while hide also sets this value to GONE.
        return getVisibility() == VISIBLE;
    }

    /**
     * 设置按钮显示文字及点击事件
     *
     * @param text
     * @param listener
     * @return
     */
    public QMUIEmptyViewCustom setButton(String text, OnClickListener listener) {
        mButton.setText(text);
        // Null text hides the button with INVISIBLE, keeping its space, while an empty string
        // leaves it visible.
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
    public QMUIEmptyViewCustom setButton(String text) {
        mButton.setText(text);
        mButton.setVisibility(text != null ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /**
     * @param text
     * @return
     */
    public QMUIEmptyViewCustom setDesc(String text) {
        // Null or empty text is ignored, keeping the current detail text.
        if (!TextUtils.isEmpty(text)) {
            empty_view_detail.setText(text);
        }

        return this;
    }

    public QMUIEmptyViewCustom setButton(String buttonText, String buttonDetail, OnClickListener listener) {
        // The only method that changes the detail text's visibility. initshowType and showEmpty
        // never restore it, so a null buttonDetail keeps the detail hidden across later show calls
        // until a non-null one is passed here.
        empty_view_detail.setText(buttonDetail);
        empty_view_detail.setVisibility(buttonDetail != null ? View.VISIBLE : View.INVISIBLE);
        mButton.setText(buttonText);
        mButton.setVisibility(buttonText == null ? View.INVISIBLE : View.VISIBLE);
        mButton.setOnClickListener(listener);
        return this;
    }
}
