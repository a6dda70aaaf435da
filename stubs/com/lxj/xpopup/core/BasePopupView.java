// Stand-in for XPopup (com.lxj.xpopup.core.BasePopupView): a popup laid over the activity's window. Subclasses give
// their content as a layout (getImplLayoutId) or build it in onCreateContent; show() adds the popup, a tap outside
// the content or dismiss() removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * Adds the popup straight into the activity's decor view and removes it after an outside tap or
 * dismiss(). Unlike XPopup, this stub gives the back key no handling, so Back does not dismiss the
 * popup. The dim background is also set at once here, whereas XPopup fades it in with the content.
 */
public class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo;
    private View content;
    private PopupAnimator animator;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout of the popup's content; 0 when a subclass builds it in onCreateContent. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected View onCreateContent(ViewGroup parent) {
        int layout = getImplLayoutId();
        if (layout == 0) return new View(getContext());
        return LayoutInflater.from(getContext()).inflate(layout, parent, false);
    }

    /** Called once, after the content is built. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Where the content goes once this popup is laid out: subclasses position it. */
    protected void doLayoutContent(View content) {
    }

    public View getPopupContentView() {
        return content;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = activityOf(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (!created) {
            content = onCreateContent(this);
            addView(content, contentParams(content));
            created = true;
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        animator = popupInfo.customAnimator != null ? popupInfo.customAnimator : new PopupAnimator();
        animator.targetView = content;
        animator.initAnimator();
        post(() -> {
            doLayoutContent(content);
            animator.animateShow();
            onShow();
        });
        return this;
    }

    protected LayoutParams contentParams(View content) {
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        return lp == null ? new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(lp.width, lp.height);
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        animator.animateDismiss();
        postDelayed(() -> {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(this);
            onDismiss();
        }, animator.getDuration());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null && popupInfo != null && popupInfo.maxHeight > 0
                && content.getMeasuredHeight() > popupInfo.maxHeight) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(popupInfo.maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside
                && !insideContent(event.getX(), event.getY())) {
            dismiss();
        }
        return true;
    }

    private boolean insideContent(float x, float y) {
        return content != null && x >= content.getX() && x < content.getX() + content.getWidth()
                && y >= content.getY() && y < content.getY() + content.getHeight();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
