/*
 * The tab bar of the Flip course and live screens: setTitle puts one tab per title, in order (a
 * text, or a course label's title).
 */
package com.zalravia.fanzhuan.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.zalravia.library_model.bean.CourseFgtLabelBean

class FlipTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TabLayout(context, attrs) {

    fun setTitle(titles: List<*>) {
        removeAllTabs()
        for (title in titles) {
            addTab(newTab().setText(if (title is CourseFgtLabelBean) title.title else title.toString()))
        }
    }
}
