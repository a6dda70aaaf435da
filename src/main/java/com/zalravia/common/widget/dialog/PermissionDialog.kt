/*
 * Explains why a permission is needed and offers to refuse or to open the app's settings page; the
 * same title/message/two-button dialog as CustomDialog, built by PermissionDialog.Builder.
 */
package com.zalravia.common.widget.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import com.zalravia.common.widget.MessageDialogContent

class PermissionDialog(context: Context) : Dialog(context) {

    class Builder(private val context: Context) {
        private val content = MessageDialogContent()

        fun setTitle(title: String?): Builder = apply { content.title = title }

        fun setMessage(message: String?): Builder = apply { content.message = message }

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

        fun create(): PermissionDialog {
            val dialog = PermissionDialog(context)
            content.applyTo(dialog)
            return dialog
        }
    }
}
