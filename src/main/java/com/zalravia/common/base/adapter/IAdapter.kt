package com.zalravia.common.base.adapter

/**
 * The list operations of an adapter that keeps its own items (see RecyclerMultipleAdapter).
 */
interface IAdapter<T> {
    val datas: List<T>
    fun getItemPosition(data: T): Int
    fun setDatas(datas: Iterable<T>)
    fun setDatas(data: Array<T>)
    fun remove(position: Int)
    fun remove(data: T)
    fun insert(data: T)
    fun insert(data: T, position: Int)
    fun insertAll(datas: Iterable<T>)
    fun insertAll(datas: Iterable<T>, position: Int)
    fun insertAll(data: Array<T>)
    fun insertAll(data: Array<T>, position: Int)
    fun update(position: Int, data: T)
    fun clear()
}
