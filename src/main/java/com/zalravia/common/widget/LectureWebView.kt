/*
 * Web view of a lecture text whose text selection offers the app's own actions ("选取文本") in
 * place of the system copy/paste menu. When an action is chosen, the selected text is read from the
 * page through the JavaScript interface that linkJSInterface installs, and handed to the
 * ActionSelectListener with the action's title. removeHighLight clears the page's selection.
 */
package com.zalravia.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.webkit.JavascriptInterface

open class LectureWebView : LollipopFixedJSWebView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun interface ActionSelectListener {
        fun onClick(title: String, selectText: String)
    }

    /** Titles of the actions offered on a selection. */
    var actionList: List<String> = listOf("选取文本")

    private var actionSelectListener: ActionSelectListener? = null
    private var actionMode: ActionMode? = null

    fun setActionSelectListener(listener: ActionSelectListener) {
        actionSelectListener = listener
    }

    override fun startActionMode(callback: ActionMode.Callback?): ActionMode? {
        return resolveActionMode(super.startActionMode(callback))
    }

    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return resolveActionMode(super.startActionMode(callback, type))
    }

    private fun resolveActionMode(mode: ActionMode?): ActionMode? {
        if (mode != null) {
            val menu: Menu = mode.menu
            menu.clear()
            actionList.forEachIndexed { index, title -> menu.add(0, index, index, title) }
            for (i in 0 until menu.size()) {
                menu.getItem(i).setOnMenuItemClickListener { item: MenuItem ->
                    getSelectedData(item.title.toString())
                    releaseAction()
                    true
                }
            }
        }
        actionMode = mode
        return mode
    }

    private fun releaseAction() {
        actionMode?.finish()
        actionMode = null
    }

    /** Reads the page's selection and reports it through JSInterface.callback. */
    private fun getSelectedData(title: String) {
        val js = "(function getSelectedText() {" +
                "var txt = window.getSelection ? window.getSelection().toString() : '';" +
                "JSInterface.callback(txt, '" + title.replace("'", "\\'") + "');" +
                "})()"
        evaluateJavascript("javascript:$js", null)
    }

    /** Clears the selection (the highlight) on the page. */
    fun removeHighLight(title: String) {
        evaluateJavascript("javascript:(function(){if(window.getSelection){window.getSelection().removeAllRanges();}})()", null)
    }

    /** Installs the interface the selection script calls back through. */
    fun linkJSInterface() {
        addJavascriptInterface(SelectionJavascriptInterface(), "JSInterface")
    }

    private inner class SelectionJavascriptInterface {
        @JavascriptInterface
        fun callback(value: String?, title: String?) {
            post { actionSelectListener?.onClick(title ?: "", value ?: "") }
        }
    }
}
