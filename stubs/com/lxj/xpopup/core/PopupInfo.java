// Stand-in for XPopup (com.lxj.xpopup.core.PopupInfo): the options XPopup.Builder collected for a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

/**
 * Carries only a handful of the options that XPopup's PopupInfo holds.
 */
public class PopupInfo {
    public View atView;
    public int maxHeight;
    public boolean isCenterHorizontal;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasNavigationBar = true;
    public boolean isDismissOnTouchOutside = true;
    public PopupPosition popupPosition;
    public PopupAnimator customAnimator;
}
