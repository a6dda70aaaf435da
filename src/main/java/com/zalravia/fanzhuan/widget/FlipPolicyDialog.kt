/*
 * Builds a privacy-consent dialog whose body text mixes styled plain passages with three clickable
 * agreement links. Callers set the optional positive and negative buttons on the nested Builder
 * and then call create. create inflates the layout, wires each button to its stored listener and
 * builds the content by appending spans to one TextView in a fixed order. Two links open
 * FlipWebViewActivity with a title and URL passed as intent extras; the third opens a web page
 * through CommIntentUtil. The dialog is returned unshown, and nothing in it dismisses itself, so
 * closing is left to the button listeners.
 */
package com.zalravia.fanzhuan.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalravia.common.R
import com.zalravia.common.config.ApiConfig
import com.zalravia.common.config.INTENTKEY_TITLE
import com.zalravia.common.config.INTENTKEY_URL
import com.zalravia.common.factory.CommIntentUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.addSpans
import com.zalravia.fanzhuan.ui.activity.FlipWebViewActivity

/**
 * 公共的消息提醒弹窗
 */
class FlipPolicyDialog : Dialog {

    /**
     * Uses the default dialog theme; create never calls this and always passes a theme through the
     * other constructor.
     */
    constructor(context: Context) : super(context)

    /**
     * Called by Builder.create with R.style.MyDialog as the theme.
     */
    constructor(context: Context, theme: Int) : super(context, theme)

    /**
     * Helper class for creating a custom dialog
     */
    class Builder(private val context: Context) {
        // A null text means the matching button is hidden in create; the listener is stored
        // alongside it.
        private var positiveButtonText: String? = null
        private var negativeButtonText: String? = null
        // Only set together with its text by the setters, so when the text is non-null the
        // listener is non-null too.
        private var positiveButtonClickListener: DialogInterface.OnClickListener? =
            null
        private var negativeButtonClickListener: DialogInterface.OnClickListener? =
            null

        /**
         * Set the positive button resource and it's listener
         */
        fun setPositiveButton(
            positiveButtonText: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            // The resource id is resolved right away through the builder's context, and the result
            // is stored like the String overload's text.
            this.positiveButtonText = context.getText(positiveButtonText) as String
            positiveButtonClickListener = listener
            return this
        }

        // Replaces any text and listener set earlier; the last call before create wins.
        fun setPositiveButton(
            positiveButtonText: String,
            listener: DialogInterface.OnClickListener
        ): Builder {
            this.positiveButtonText = positiveButtonText
            positiveButtonClickListener = listener
            return this
        }

        /**
         * Set the negative button resource and it's listener
         */
        fun setNegativeButton(
            negativeButtonText: Int,
            listener: DialogInterface.OnClickListener
        ): Builder {
            // Same as the positive case: the resource is resolved now and the text is kept as a
            // String.
            this.negativeButtonText = context.getText(negativeButtonText) as String
            negativeButtonClickListener = listener
            return this
        }

        // Replaces any earlier negative text and listener; create reads only the final values.
        fun setNegativeButton(
            negativeButtonText: String,
            listener: DialogInterface.OnClickListener
        ): Builder {
            this.negativeButtonText = negativeButtonText
            negativeButtonClickListener = listener
            return this
        }

        // Each call builds a new dialog and view from the builder's current state, so one builder
        // can produce several dialogs.
        fun create(): FlipPolicyDialog {

            // Inflates through the system LayoutInflater of the builder's context, which is also
            // the dialog's context.
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // instantiate the dialog with the custom Theme
            val dialog =
                FlipPolicyDialog(context, R.style.MyDialog)
            // 设置背景全透明
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The throwaway LinearLayout parent gives the root's layout attributes a parent to
            // resolve against, while attachToRoot false keeps the view unattached until
            // setContentView.
            val view: View = inflater.inflate(R.layout.dialog_policy, LinearLayout(context), false)
            // Sets the view before it is filled in; the TextView and button changes below act on
            // this same view object.
            dialog.setContentView(view)

            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_title) as TextView).text = "温馨提示"
            // 设置颜色
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_title) as TextView).setTextColor(ContextCompat.getColor(context, R.color.base_text_color_black_333))

            // set the confirm button
            if (positiveButtonText != null) {
                (view.findViewById<View>(R.id.positiveButton) as Button).text =
                    positiveButtonText
                // The click handler passes the dialog and BUTTON_POSITIVE but does not dismiss, so
                // the listener must call dismiss to close the dialog.
                if (positiveButtonClickListener != null) {
                    (view.findViewById<View>(R.id.positiveButton) as Button).setOnClickListener {
                        // The !! holds because the listener was checked non-null just above and
                        // the builder is not changed during create.
                        positiveButtonClickListener!!.onClick(
                            dialog,
                            DialogInterface.BUTTON_POSITIVE
                        )
                    }
                }
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the other button keeps
                // its place in the layout.
                view.findViewById<View>(R.id.positiveButton).visibility = View.INVISIBLE
            }
            // set the cancel button
            if (negativeButtonText != null) {
                (view.findViewById<View>(R.id.negativeButton) as Button).text =
                    negativeButtonText
                // As with the positive button, clicks only forward BUTTON_NEGATIVE to the listener
                // and never close the dialog themselves.
                if (negativeButtonClickListener != null) {
                    (view.findViewById<View>(R.id.negativeButton) as Button).setOnClickListener {
                        negativeButtonClickListener!!.onClick(
                            dialog,
                            DialogInterface.BUTTON_NEGATIVE
                        )
                    }
                }
            } else {
                // if no cancel button just set the visibility to INVISIBLE
                view.findViewById<View>(R.id.negativeButton).visibility = View.INVISIBLE
            }

            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).isClickable = true

            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).textSize = 14F


            // The first line of the body uses the app name and ends with a newline, so the
            // following passages start on a new line.
            val string1 = SpannableString("感谢您信任并使用" + context.getString(R.string.app_name) + "！\n")
            string1.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_000
                    )
                ), 0, string1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // With dip set to true, 14 is read in density-independent units, matching the
            // TextView's textSize of 14 set above.
            string1.setSpan(AbsoluteSizeSpan(14, true), 0,  string1.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            //把第一段文字添加到view控件中      SpannableString
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string1)

            // Appended after string1; the text order depends on the order of append and addSpans
            // calls, so moving a call reorders the sentence.
            val string = SpannableString("请您充分阅读并理解")
            string.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_333
                    )
                ),
                0, string.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string)

            //点击文字的监听器
            val listener: (Int) -> Unit = {
                LogUtil.d("setSpansetSpansetSpan")
                val intent = Intent(context, FlipWebViewActivity::class.java)
                intent.putExtra(INTENTKEY_TITLE, context.getString(R.string.app_name) + context.getString(com.zalravia.fanzhuan.R.string.policydialog_user))
                intent.putExtra(INTENTKEY_URL, ApiConfig.instance.HTML_XIEYI_USER)
                context.startActivity(intent)

            }

            // 显示
            ((view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView)).addSpans(
                mutableListOf(
                    "《" + context.getString(R.string.app_name) + context.getString(com.zalravia.fanzhuan.R.string.policydialog_user) +"》"
                ),
                mutableListOf<Int>(R.color.xieyi_dialog_color_yellow), true,
                listener
            )

            // Separates the first two links; each addSpans call gets a one-item text list, a
            // one-item color list and a click lambda.
            val string3 = SpannableString("、")
            string3.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_333
                    )
                ),
                0, string3.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string3)
            //点击文字的监听器
            val listener2: (Int) -> Unit = {
                val intent2 = Intent(context, FlipWebViewActivity::class.java)
                intent2.putExtra(INTENTKEY_TITLE, context.getString(R.string.app_name) + context.getString(com.zalravia.fanzhuan.R.string.policydialog_private))
                intent2.putExtra(INTENTKEY_URL, ApiConfig.instance.HTML_XIEYI_PRIVATE)
                context.startActivity(intent2)

            }
            // 显示
            ((view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView)).addSpans(
                mutableListOf(
                    "《" + context.getString(R.string.app_name) + context.getString(com.zalravia.fanzhuan.R.string.policydialog_private) +"》"
                ),
                mutableListOf<Int>(R.color.xieyi_dialog_color_yellow), true,
                listener2
            )
            // string3.length is 1, the same as this one-character string, so the color span covers
            // the whole word.
            val string4 = SpannableString("和")
            string4.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_333
                    )
                ), 0, string3.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string4)
            // Like the other link lambdas, it ignores its Int argument and does the same thing
            // whichever index is passed.
            val listener3: (Int) -> Unit = {
                LogUtil.d("setSpansetSpansetSpan")
                CommIntentUtil.startWebActivity(context, "https://policy.example/web/sdk.html","个人信息第三方共享清单")
            }
            // 显示
            ((view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView)).addSpans(
                mutableListOf(
                    "《个人信息第三方共享清单》"
                ),
                mutableListOf<Int>(R.color.xieyi_dialog_color_yellow), true,
                listener3
            )

            // Follows the third link and ends the agreement sentence; its trailing newline starts
            // the permissions passage on its own line.
            val string2 = SpannableString("，点击'同意'按钮代表您已同意前述协议及以下约定。\n我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，尽力保护您的个人信息安全可控。\n")
            string2.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_333
                    )
                ), 0, string2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string2)
            // Appended last, so it ends the content; the newlines inside it put each numbered
            // permission on a separate line.
            val string5 = SpannableString("为了向您提供更适合的学习方式、学习提醒等服务，我们需要收集您的设备信息等个人信息。此外在首次安装我们会询问您是否授权以下相关权限：\n1、设备权限：关联、管理您的用户信息\n2、通知权限：提供学习提醒等服务\n3、储存权限：用于保存用户数据\n您可以在手机的设置功能中选择打开或关闭部分或全部权限，从而允许或拒绝我们收集和使用您的相应个人信息。")
            string5.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.base_text_color_black_333
                    )
                ), 0, string5.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            (view.findViewById<View>(com.zalravia.fanzhuan.R.id.tv_content) as TextView).append(string5)

            // Sets the same view again after all appends, so the dialog holds the finished
            // content.
            dialog.setContentView(view)
            // Returned without show; the caller decides when to display it.
            return dialog
        }
    }
}
