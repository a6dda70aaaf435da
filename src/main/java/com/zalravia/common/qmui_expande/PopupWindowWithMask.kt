/*
 * PopupWindow that dims the screen behind it: while it shows, a translucent mask covers the window
 * it is anchored to; the mask goes away when the popup is dismissed.
 */
package com.zalravia.common.qmui_expande

import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow

open class PopupWindowWithMask(private val context: Context) : PopupWindow(context) {

    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Set while a mask window is on screen; null lets addMask add one again on the next show.
     */
    private var maskView: View? = null
    /**
     * Holds the caller's listener, because init takes the framework's dismiss listener to remove
     * the mask first.
     */
    private var dismissListener: OnDismissListener? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isOutsideTouchable = true
        // Runs on every dismissal, however caused, so the mask is gone before the caller's
        // listener is told.
        super.setOnDismissListener {
            removeMask()
            dismissListener?.onDismiss()
        }
    }

    override fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        dismissListener = onDismissListener
    }

    override fun showAsDropDown(anchor: View?) {
        // The mask is added before the popup is shown, so the popup's window, added later on the
        // same token, sits above it.
        anchor?.let { addMask(it) }
        super.showAsDropDown(anchor)
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        anchor?.let { addMask(it) }
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        parent?.let { addMask(it) }
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun addMask(anchor: View) {
        // Skips when a mask already shows or the view has no window; the popup then still shows,
        // only undimmed.
        if (maskView != null || anchor.windowToken == null) return
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
            token = anchor.windowToken
            gravity = Gravity.TOP or Gravity.START
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        }
        val mask = View(context).apply { setBackgroundColor(Color.parseColor("#99000000")) }
        windowManager.addView(mask, params)
        maskView = mask
    }

    private fun removeMask() {
        maskView?.let {
            // removeViewImmediate takes the view off at once; the check avoids removing a view no
            // longer attached.
            if (it.isAttachedToWindow) windowManager.removeViewImmediate(it)
        }
        maskView = null
    }
}
