// Stand-in for XPopup (com.lxj.xpopup.impl.BottomListPopupView): a titled list at the bottom of the screen; a pick
// goes to the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private CharSequence title;
    private String[] data = new String[0];
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data == null ? new String[0] : data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Passes no icons and adds no cancel row, unlike XPopup's bottom list, which can show both.
     */
    @Override
    protected View onCreateContent(ViewGroup parent) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (title != null && title.length() > 0) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            int pad = (int) (15 * getResources().getDisplayMetrics().density);
            titleView.setPadding(pad, pad, pad, pad);
            root.addView(titleView);
        }
        root.addView(PopupList.build(getContext(), data, null, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            dismiss();
        }));
        return root;
    }
}
