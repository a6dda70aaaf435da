/*
 * The app's confirmation dialog: a title, a message and up to two buttons, built by
 * CustomDialog.Builder. Each button calls its listener with the dialog and its
 * DialogInterface.BUTTON_* id; the listeners dismiss the dialog themselves. The content is built in
 * code (see MessageDialogContent), so the dialog needs no layout resource.
 */
package com.zalravia.common.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity

open class CustomDialog(context: Context) : Dialog(context) {

    /**
     * Collects every setting into one MessageDialogContent and lays it out only in create, so the
     * setters may be called in any order. Each setter returns the builder for chaining.
     */
    class Builder(private val context: Context) {
        private val content = MessageDialogContent()

        fun setTitle(title: String?): Builder = apply { content.title = title }

        fun setTitleColor(color: Int): Builder = apply { content.titleColor = color }

        fun setMessage(message: String?): Builder = apply { content.message = message }

        /** Alignment of the message text, e.g. Gravity.CENTER or Gravity.START. */
        fun setGravity(gravity: Int): Builder = apply { content.messageGravity = gravity }

        /**
         * A null text leaves this button out. A null listener makes the button just dismiss the
         * dialog.
         */
        fun setPositiveButton(text: String?, listener: DialogInterface.OnClickListener?): Builder =
            apply {
                content.positiveText = text
                content.positiveListener = listener
            }

        fun setNegativeButton(text: String?, listener: DialogInterface.OnClickListener?): Builder =
            apply {
                content.negativeText = text
                content.negativeListener = listener
            }

        /**
         * When true, the negative button is left out even if its text was set.
         */
        fun isHiddenNegativeButton(hidden: Boolean): Builder = apply { content.hideNegative = hidden }

        /**
         * With no argument, back and outside touches can close the dialog.
         */
        fun create(): CustomDialog = create(true)

        /** @param cancelable whether back and a touch outside close the dialog */
        fun create(cancelable: Boolean): CustomDialog {
            val dialog = CustomDialog(context)
            content.applyTo(dialog)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return dialog
        }
    }
}

/**
 * Title, message and buttons of CustomDialog and PermissionDialog, laid out in code.
 */
internal class MessageDialogContent {
    var title: String? = null
    var titleColor: Int = Color.parseColor("#111111")
    var message: String? = null
    var messageGravity: Int = Gravity.CENTER
    var positiveText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: String? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var hideNegative = false

    fun applyTo(dialog: Dialog) {
        val context = dialog.context
        // dp converts density-independent pixels to pixels by truncating: dp(10) at density 2.75
        // is 27.
        val density = context.resources.displayMetrics.density
        fun dp(v: Int) = (v * density).toInt()

        val root = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            background = android.graphics.drawable.GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(10).toFloat()
            }
        }
        // A null or empty title adds no title view, and the message's own top padding then forms
        // the top gap.
        if (!title.isNullOrEmpty()) {
            root.addView(android.widget.TextView(context).apply {
                text = title
                setTextColor(titleColor)
                textSize = 17f
                paint.isFakeBoldText = true
                gravity = Gravity.CENTER
                setPadding(dp(20), dp(20), dp(20), 0)
            })
        }
        // The message view is always added, even for a null message, so the body keeps its
        // padding.
        root.addView(android.widget.TextView(context).apply {
            text = message
            setTextColor(Color.parseColor("#333333"))
            textSize = 15f
            gravity = messageGravity
            setPadding(dp(20), dp(16), dp(20), dp(20))
        })
        // A divider 1 pixel high (pixels, not dp) between message and buttons; -1 is MATCH_PARENT
        // width.
        root.addView(android.view.View(context).apply {
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }, android.widget.LinearLayout.LayoutParams(-1, 1))
        val buttons = android.widget.LinearLayout(context).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
        }
        // Adds one 48dp button with weight 1, so buttons share the width equally. From the second
        // button on, a 1px vertical divider goes in front of it. Two buttons read negative |
        // positive, and a single button spans the whole row.
        fun addButton(label: String, color: Int, which: Int, listener: DialogInterface.OnClickListener?) {
            if (buttons.childCount > 0) {
                buttons.addView(android.view.View(context).apply {
                    setBackgroundColor(Color.parseColor("#EEEEEE"))
                }, android.widget.LinearLayout.LayoutParams(1, -1))
            }
            buttons.addView(android.widget.TextView(context).apply {
                text = label
                setTextColor(color)
                textSize = 16f
                gravity = Gravity.CENTER
                setOnClickListener {
                    // Without a listener the tap only dismisses. With one, closing the dialog is
                    // up to the listener.
                    if (listener != null) listener.onClick(dialog, which) else dialog.dismiss()
                }
            }, android.widget.LinearLayout.LayoutParams(0, dp(48), 1f))
        }
        // The negative button is added first so it sits on the left. If neither text is set, the
        // button row is still added but holds nothing.
        if (!hideNegative && negativeText != null) {
            addButton(negativeText!!, Color.parseColor("#999999"), DialogInterface.BUTTON_NEGATIVE, negativeListener)
        }
        if (positiveText != null) {
            addButton(positiveText!!, Color.parseColor("#FF8A00"), DialogInterface.BUTTON_POSITIVE, positiveListener)
        }
        root.addView(buttons)
        // Window features must be requested before setContentView. The window's own title bar is
        // dropped because the title is part of root.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(root)
        // The transparent window background lets root's rounded white drawable show its corners.
        // The width is 80% of the screen (1080px gives 864px), and the height follows the content.
        dialog.window?.let { window ->
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(Color.TRANSPARENT))
            window.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
