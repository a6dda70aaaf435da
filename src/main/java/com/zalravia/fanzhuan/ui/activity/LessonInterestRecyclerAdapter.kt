/*
 * The subtitle list of the interest-lesson audio screen.
 */
package com.zalravia.fanzhuan.ui.activity

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.LayoutHelper
import com.zalravia.fanzhuan.adapter.LessonInterestAdapter

/**
 * Passes the context, layout helper and recycler view to LessonInterestAdapter unchanged and adds
 * no members of its own.
 */
class LessonInterestRecyclerAdapter(context: Context, layoutHelper: LayoutHelper, recyclerView: RecyclerView) :
    LessonInterestAdapter(context, layoutHelper, recyclerView)
