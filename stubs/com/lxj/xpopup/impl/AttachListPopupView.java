// Stand-in for XPopup (com.lxj.xpopup.impl.AttachListPopupView): a list of entries attached to the anchor view; a
// pick goes to the listener and closes the popup.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends AttachPopupView {

    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(Context context) {
        super(context);
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Builds the list in code as a ScrollView of TextViews, where XPopup inflates a layout holding
     * a RecyclerView.
     */
    @Override
    protected View onCreateContent(ViewGroup parent) {
        View list = PopupList.build(getContext(), data, iconIds, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            dismiss();
        });
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * getResources().getDisplayMetrics().density);
        list.setBackground(bg);
        list.setElevation(4 * getResources().getDisplayMetrics().density);
        return list;
    }
}
