package com.zalravia.common.util

/** Searching, filtering and ordering of lists by a predicate or a sort key. */
object Utils {

    /** A condition on an element; callers implement it as test or as apply (the same check). */
    interface Predicate<T> {
        fun test(element: T): Boolean = apply(element)

        fun apply(t: T): Boolean = test(t)
    }

    /** The sort key of an element. */
    interface Arrange<T> {
        fun arrange(t: T): Int
    }

    /** The first element that meets the condition, null when none does. */
    fun <T> find(list: List<T>, predicate: Predicate<T>): T? = list.firstOrNull { predicate.test(it) }

    fun <T> filter(list: List<T>, predicate: Predicate<T>): MutableList<T> =
        list.filter { predicate.test(it) }.toMutableList()

    /** The elements in ascending order of their key. */
    fun <T> sort(list: List<T>, arrange: Arrange<T>): MutableList<T> =
        list.sortedBy { arrange.arrange(it) }.toMutableList()
}
