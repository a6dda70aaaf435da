/*
 * A RecyclerView adapter that keeps its own item list and a registry of ViewHolderCreator objects
 * keyed by view type. getItemViewType asks each registered creator whether it handles an item and
 * returns the first matching key. onCreateViewHolder inflates that creator's layout, and
 * onBindViewHolder hands the row back to the same creator. Creators must be registered through
 * addTypeHolder before rows are shown, and every list change sends its own notification to the
 * RecyclerView.
 */
package com.zalravia.common.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

class RecyclerMultipleAdapter<T> : RecyclerView.Adapter<RecyclerViewHolder>(), IAdapter<T> {

    /**
     * 面对需要支持任意类型视图的情况，我们必须尝试在这里定义一个viewTypeMaxCount常量，目前受限支持2147483646种不同类型。
     */
    private val viewTypeMaxCount = Int.MAX_VALUE - 1

    private val dataList: MutableList<T> = ArrayList()
    private val holderCreators = SparseArrayCompat<ViewHolderCreator<T>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val holder = getHolderByViewType(viewType)
            ?: throw NullPointerException("No Holder added for ViewType $viewType")
        return RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(holder.resourceId, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = getHolderByViewType(holder.itemViewType)
            ?: throw NullPointerException("No Holder added for ViewType ${holder.itemViewType}")
        // One creator object serves every row of its type, so it is given the current row's view
        // just before that row's item is bound.
        viewHolder.registerItemView(holder.itemView)
        viewHolder.bindViewHolder(dataList[position], dataList, position, viewHolder)
    }

    override val datas: List<T> get() = dataList

    override fun getItemCount(): Int = dataList.size

    override fun getItemPosition(data: T): Int = dataList.indexOf(data)

    override fun getItemViewType(position: Int): Int {
        // Keys are visited in ascending order, so when two creators match, the lower key wins.
        // getOrNull passes null instead of throwing when position is past the end of the list.
        holderCreators.also {
            for (index in 0 until it.size()) {
                it.valueAt(index).also { holderCreator ->
                    if (holderCreator.isForViewType(dataList.getOrNull(position), position)) return it.keyAt(index)
                }
            }
        }
        // Reached when no creator matches, including when no creators are registered at all.
        throw NullPointerException("No holder added that matches at position = $position in data source")
    }

    override fun setDatas(datas: Iterable<T>) {
        // Replaces the current items.
        dataList.clear()
        dataList += datas
        notifyDataSetChanged()
    }

    override fun setDatas(data: Array<T>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun remove(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun remove(data: T) {
        val position = dataList.indexOf(data)
        // An item that is not in the list is ignored, and only its first occurrence is removed.
        if (-1 == position) return
        dataList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun insert(data: T) {
        val index = dataList.size
        dataList += data
        notifyItemInserted(index)
    }

    override fun insert(data: T, position: Int) {
        var index = position
        // Position is clamped to 0..size. For example, with size 3 and position 5 the index is
        // 3, so the item lands after the current last one.
        if (index > dataList.size) index = dataList.size
        if (index < 0) index = 0
        dataList.add(index, data)
        notifyItemInserted(index)
        // Every row from index to the end is redrawn, because each of them shifted down by one.
        notifyItemRangeChanged(index, dataList.size - index)
    }

    override fun insertAll(datas: Iterable<T>) {
        val pos = dataList.size
        val list = datas.toMutableList()
        dataList.addAll(list)
        // Only the appended range is reported. For example, 4 existing items plus 3 new ones gives
        // positions 4 to 6.
        notifyItemRangeInserted(pos, list.size)
    }

    override fun insertAll(datas: Iterable<T>, position: Int) {
        var index = position
        // Uses the same clamping as insert, so a position past the end places the block after the
        // last item.
        if (index > dataList.size) index = dataList.size
        if (index < 0) index = 0
        val list = datas.toMutableList()
        dataList.addAll(index, list)
        notifyItemRangeInserted(index, list.size)
        notifyItemRangeChanged(index, dataList.size - index)
    }

    override fun insertAll(data: Array<T>) {
        val pos = dataList.size
        dataList.addAll(data)
        notifyItemRangeInserted(pos, data.size)
    }

    override fun insertAll(data: Array<T>, position: Int) {
        var index = position
        if (index > dataList.size) index = dataList.size
        if (index < 0) index = 0
        dataList.addAll(index, data.toMutableList())
        notifyItemRangeInserted(index, data.size)
        notifyItemRangeChanged(index, dataList.size - index)
    }

    override fun update(position: Int, data: T) {
        if (-1 == position || position >= dataList.size) return
        dataList[position] = data
        notifyItemChanged(position)
    }

    override fun clear() {
        // An empty list sends no notification.
        if (dataList.isNotEmpty()) {
            dataList.clear()
            notifyDataSetChanged()
        }
    }

    private fun getHolderByViewType(viewType: Int): ViewHolderCreator<T>? = holderCreators.get(viewType)

    fun addTypeHolder(holder: ViewHolderCreator<T>?): RecyclerMultipleAdapter<T> {
        // The search starts at the current count and moves up past keys that are taken. For
        // example, with keys 0 and 2 registered the count is 2, key 2 is taken, so key 3 is used.
        var freeIndex = holderCreators.size()
        while (null != holderCreators.get(freeIndex)) {
            ++freeIndex
            if (freeIndex == viewTypeMaxCount)
                throw IllegalArgumentException("Oops, we are very close to Integer.MAX_VALUE. It seems that there are no more free and unused view type integers left to add another holder.")
        }
        addTypeHolder(freeIndex, holder)
        return this
    }

    fun addTypeHolder(viewType: Int, holder: ViewHolderCreator<T>?): RecyclerMultipleAdapter<T> {
        if (null == holder) throw NullPointerException("holder is Null...")
        if (viewType == viewTypeMaxCount) throw IllegalArgumentException("The view type = $viewTypeMaxCount is reserved for fallback adapter holder Please use another view type.")

        // A key that is already taken is rejected instead of replacing the registered creator.
        if (null != holderCreators.get(viewType))
            throw IllegalArgumentException("An holder is already registered for the viewType = $viewType. Already registered holder is ${holderCreators.get(viewType)}")

        holderCreators.put(viewType, holder)
        return this
    }

    fun attach(recyclerView: RecyclerView): RecyclerMultipleAdapter<T> {
        // Only sets the adapter, so creators must already be added, because getItemViewType throws
        // when nothing matches.
        recyclerView.adapter = this
        return this
    }

}
