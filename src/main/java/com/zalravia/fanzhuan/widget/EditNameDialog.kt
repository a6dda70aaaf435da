/*
 * Dialog for changing the nickname, built by EditNameDialog.Builder: an input prefilled with the
 * current name and a commit button. With the text watcher added, the button is enabled only while
 * the trimmed input is not empty. Commit hands the dialog and the trimmed name to the
 * OnCommitClickListener, which dismisses it.
 */
package com.zalravia.fanzhuan.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views are created only in build, which Builder.create calls, so build must run before show.
 */
class EditNameDialog(context: Context) : Dialog(context) {

    /**
     * The listener receives the dialog so that it can dismiss it; name is already trimmed and
     * never empty.
     */
    interface OnCommitClickListener {
        fun onCommitClick(dialog: EditNameDialog?, name: String)
    }

    /**
     * Set in build; reading it or commitView on a dialog not made by the Builder throws.
     */
    lateinit var editText: EditText
        private set
    lateinit var commitView: TextView
        private set

    class Builder(private val context: Context) {
        /**
         * The defaults are an empty input, no watcher, a cancelable dialog and no listener.
         */
        private var initText: String = ""
        private var watchText = false
        private var cancelable = true
        private var listener: OnCommitClickListener? = null

        fun setInitText(text: String): Builder = apply { initText = text }

        /** Enables the commit button only while the input holds a name. */
        fun addOnTextWatcherListener(): Builder = apply { watchText = true }

        /**
         * create applies this to both the back press and touches outside the dialog.
         */
        fun setDialogCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setOnCommitClickListener(listener: OnCommitClickListener): Builder = apply { this.listener = listener }

        /**
         * Returns a built dialog that is not yet shown.
         */
        fun create(): EditNameDialog {
            val dialog = EditNameDialog(context)
            dialog.build(initText, watchText, listener)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            return dialog
        }

        /**
         * Shows the new dialog and returns it so the caller can dismiss it later.
         */
        fun show(): EditNameDialog = create().also { it.show() }
    }

    private fun build(initText: String, watchText: Boolean, listener: OnCommitClickListener?) {
        // A window feature must be requested before content is set, so this comes first and
        // setContentView comes last.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val density = context.resources.displayMetrics.density
        // Truncates to whole pixels; at density 2.75, dp(20) is 55 and dp(10) is 27.
        fun dp(v: Int) = (v * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(20), dp(20), dp(16))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(10).toFloat()
            }
        }
        root.addView(TextView(context).apply {
            text = "修改昵称"
            textSize = 17f
            setTextColor(Color.parseColor("#111111"))
            gravity = Gravity.CENTER
        })
        editText = EditText(context).apply {
            setText(initText)
            // Puts the cursor after the prefilled name.
            setSelection(text.length)
            setSingleLine()
            textSize = 15f
        }
        root.addView(editText, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(16) })
        commitView = TextView(context).apply {
            text = "确定"
            textSize = 16f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            background = GradientDrawable().apply {
                setColor(Color.parseColor("#FF8A00"))
                cornerRadius = dp(20).toFloat()
            }
            // Without the watcher the button stays enabled, so this check is what stops a blank
            // name: "  " trims to "" and nothing happens. With no listener set, a click does
            // nothing.
            setOnClickListener {
                val name = editText.text.toString().trim()
                if (name.isNotEmpty()) listener?.onCommitClick(this@EditNameDialog, name)
            }
        }
        root.addView(commitView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40))
            .apply { topMargin = dp(20) })
        // The first call matches the button to the prefilled text; an empty initText starts it
        // disabled at half alpha.
        if (watchText) {
            updateCommit()
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    updateCommit()
                }
            })
        }
        setContentView(root)
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dialog is 80% of the screen width, so a 1080 px wide screen gives an 864 px
            // dialog, with the height fitting its content.
            it.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Uses the same trim rule as the click handler, so the button is enabled exactly when a click
     * would commit.
     */
    private fun updateCommit() {
        val enabled = editText.text.toString().trim().isNotEmpty()
        commitView.isEnabled = enabled
        commitView.alpha = if (enabled) 1f else 0.5f
    }
}
