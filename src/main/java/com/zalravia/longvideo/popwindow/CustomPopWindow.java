/*
 * Wraps a platform PopupWindow that only the nested builder can make, since the constructor is
 * private. create measures the content view with no size limits, keeps that size, and sets up a
 * wrap-content popup that closes on outside touches and takes focus. showAsDropDown and dissmiss
 * pass through to that popup and do nothing when it is null.
 */
package com.zalravia.longvideo.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, built by PopupWindowBuilder. The content is measured when
 * the window is created, so width and height are known before it is shown (callers place it
 * above its anchor with them).
 */
public class CustomPopWindow {
    private PopupWindow mPopupWindow;
    /**
     * Size from the unconstrained measure in create; it is not updated if the content view changes
     * later.
     */
    private int mWidth;
    private int mHeight;

    private CustomPopWindow() {
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Returns this so the call can be chained after create(); with no popup it returns without
     * showing anything.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    /**
     * Closes the popup; a dismiss listener set on the builder runs at that point.
     */
    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;
        private PopupWindow.OnDismissListener mOnDismissListener;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        /**
         * Requires setView first: with no view, mContentView is null and the measure call throws a
         * NullPointerException.
         */
        public CustomPopWindow create() {
            CustomPopWindow window = new CustomPopWindow();
            // UNSPECIFIED used as a whole spec is size 0 in unspecified mode, so the view reports
            // its natural size; a view whose text needs 240x80 px measures 240x80.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            window.mWidth = mContentView.getMeasuredWidth();
            window.mHeight = mContentView.getMeasuredHeight();
            PopupWindow popupWindow = new PopupWindow(mContentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // On older platform versions a PopupWindow closes on an outside touch only when it has
            // a background; a transparent one keeps the content's own look.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // Focusable so the popup receives key events, including back, which closes it.
            popupWindow.setFocusable(true);
            if (mOnDismissListener != null) {
                popupWindow.setOnDismissListener(mOnDismissListener);
            }
            window.mPopupWindow = popupWindow;
            return window;
        }
    }
}
