/*
 * Checks an index against a list: true only when 0 ≤ position < size, so an empty list always
 * gives false.
 */
package com.vo.common.util

object ListUtil {
    /**
     * 判断列表是否包含某个位置
     *
     * @param position
     * @param list
     * @return
     */
    fun isListContainPosition(position: Int,list:List<*>): Boolean {
        return if (list != null && list.isNotEmpty() && position >= 0 && position < list.size) {
            true
        } else false
    }

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()

    @JvmStatic
    fun getSize(list: Collection<*>?): Int = list?.size ?: 0
}
