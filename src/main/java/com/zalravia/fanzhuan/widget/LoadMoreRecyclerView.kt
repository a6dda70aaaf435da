/*
 * A RecyclerView that asks for the next page: when the user scrolls to within loadMoreThreshold
 * rows of the end, the load-more listener fires once, and the caller reports the outcome with
 * showHide (more may follow), showLoadEnd, showNoData or showLoadError. The state shows as one
 * footer row after the caller's adapter; tapping the error row calls the reload listener.
 */
package com.zalravia.fanzhuan.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private enum class State { HIDE, LOADING, END, NO_DATA, ERROR }

    private var state = State.HIDE
    private var loadMoreEnabled = true
    private var loadMoreThreshold = 1
    private var onLoadMore: (() -> Unit)? = null
    private var onReload: (() -> Unit)? = null
    private var stateImage = 0
    private var stateText = ""
    private var content: Adapter<*>? = null
    private val footer = FooterAdapter()

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0) checkLoadMore()
            }
        })
    }

    /** The caller's adapter, followed by the footer row. */
    override fun setAdapter(adapter: Adapter<*>?) {
        content = adapter
        super.setAdapter(if (adapter == null) null else ConcatAdapter(adapter, footer))
    }

    fun setLoadMoreThreshold(threshold: Int) {
        loadMoreThreshold = threshold
    }

    fun setOnLoadMoreListener(listener: () -> Unit) {
        onLoadMore = listener
    }

    fun setOnReloadListener(listener: () -> Unit) {
        onReload = listener
    }

    /** Whether scrolling to the end asks for more. */
    fun enable(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    /** More may follow: no footer, and the next scroll to the end loads again. */
    fun showHide() = setState(State.HIDE)

    fun showLoadEnd() = setState(State.END)

    fun showNoData(imageRes: Int, text: String) {
        stateImage = imageRes
        stateText = text
        setState(State.NO_DATA)
    }

    fun showLoadError(imageRes: Int, text: String) {
        stateImage = imageRes
        stateText = text
        setState(State.ERROR)
    }

    private fun checkLoadMore() {
        val listener = onLoadMore ?: return
        if (!loadMoreEnabled || state != State.HIDE) return
        val count = content?.itemCount ?: 0
        val manager = layoutManager as? LinearLayoutManager ?: return
        if (count > 0 && manager.findLastVisibleItemPosition() >= count - loadMoreThreshold) {
            setState(State.LOADING)
            listener()
        }
    }

    private fun setState(newState: State) {
        val hadRow = state != State.HIDE
        state = newState
        val hasRow = state != State.HIDE
        when {
            hadRow && hasRow -> footer.notifyItemChanged(0)
            hadRow -> footer.notifyItemRemoved(0)
            hasRow -> footer.notifyItemInserted(0)
        }
    }

    private class FooterHolder(view: View, val image: ImageView, val text: TextView) : ViewHolder(view)

    private inner class FooterAdapter : Adapter<FooterHolder>() {

        override fun getItemCount() = if (state == State.HIDE) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder {
            val density = parent.resources.displayMetrics.density
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.gravity = Gravity.CENTER
            val padding = (12 * density).toInt()
            root.setPadding(padding, padding, padding, padding)
            root.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val image = ImageView(parent.context)
            root.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val text = TextView(parent.context)
            text.textSize = 13f
            text.setTextColor(Color.parseColor("#999999"))
            text.gravity = Gravity.CENTER
            root.addView(text, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return FooterHolder(root, image, text)
        }

        override fun onBindViewHolder(holder: FooterHolder, position: Int) {
            val withImage = state == State.NO_DATA || state == State.ERROR
            holder.image.visibility = if (withImage && stateImage != 0) View.VISIBLE else View.GONE
            if (withImage && stateImage != 0) holder.image.setImageResource(stateImage)
            holder.text.text = when (state) {
                State.LOADING -> "加载中..."
                State.END -> "没有更多数据了"
                else -> stateText
            }
            holder.itemView.setOnClickListener(if (state == State.ERROR) View.OnClickListener { onReload?.invoke() } else null)
        }
    }
}
