// Stand-in for XPopup (com.lxj.xpopup.core.AttachPopupView): a popup placed next to the anchor view (atView): below
// it, or above it for PopupPosition.Top (or when there is no room below), centred on it when isCenterHorizontal.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

public class AttachPopupView extends BasePopupView {

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void doLayoutContent(View content) {
        View anchor = popupInfo.atView;
        if (anchor == null) return;
        int[] anchorPos = new int[2];
        int[] selfPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(selfPos);
        float left = anchorPos[0] - selfPos[0];
        float top = anchorPos[1] - selfPos[1];
        float x = popupInfo.isCenterHorizontal ? left + (anchor.getWidth() - content.getWidth()) / 2f : left;
        x = Math.max(0, Math.min(x, getWidth() - content.getWidth()));
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition == null && top + anchor.getHeight() + content.getHeight() > getHeight());
        float y = above ? top - content.getHeight() : top + anchor.getHeight();
        content.setX(x);
        content.setY(Math.max(0, y));
    }
}
