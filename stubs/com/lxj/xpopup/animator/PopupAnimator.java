// Stand-in for XPopup (com.lxj.xpopup.animator.PopupAnimator): animates a popup's content in and out. The default
// fades it.
package com.lxj.xpopup.animator;

import android.view.View;

public class PopupAnimator {

    /** The popup's content view, set before initAnimator(). */
    public View targetView;
    public int animationDuration = 200;

    public PopupAnimator() {
    }

    public PopupAnimator(View target) {
        this.targetView = target;
    }

    public void initAnimator() {
        targetView.setAlpha(0f);
    }

    public void animateShow() {
        targetView.animate().alpha(1f).setDuration(animationDuration).start();
    }

    public void animateDismiss() {
        targetView.animate().alpha(0f).setDuration(animationDuration).start();
    }

    public int getDuration() {
        return animationDuration;
    }
}
