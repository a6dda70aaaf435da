/*
 * Orders of the "my words" list (MyWordsActViewModel): by the time a word was collected, newest
 * first, and by initial A to Z.
 */
package com.zalravia.fanzhuan.viewmodel

import com.zalravia.library_model.db.UnitWordsTab

/** Newest updateTime first, so the first row holds the local words' version. */
class WordsVersionComparator : Comparator<UnitWordsTab> {
    override fun compare(o1: UnitWordsTab, o2: UnitWordsTab): Int =
        (o2.updateTime ?: 0L).compareTo(o1.updateTime ?: 0L)
}

/** Newest updateTime first: the time-sorted list groups words by the day they were collected. */
class UpdateTimeComparator : Comparator<UnitWordsTab> {
    override fun compare(o1: UnitWordsTab, o2: UnitWordsTab): Int =
        (o2.updateTime ?: 0L).compareTo(o1.updateTime ?: 0L)
}

/** Initial A to Z (case ignored), words without an initial last. */
class InitialComparator : Comparator<UnitWordsTab> {
    override fun compare(o1: UnitWordsTab, o2: UnitWordsTab): Int {
        val a = o1.initial?.uppercase()
        val b = o2.initial?.uppercase()
        return when {
            a == b -> 0
            a.isNullOrEmpty() -> 1
            b.isNullOrEmpty() -> -1
            else -> a.compareTo(b)
        }
    }
}
