/*
 * Counts every setValue in version and wraps each observer so it ignores values set before it
 * subscribed, unless it subscribes sticky. postValue also ends in setValue, so posted values count
 * too.
 */
package com.zalravia.common.util.eventbus.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * LiveData for events: an observer gets only the values set after it subscribed, unless it asks
 * for the sticky last value too.
 */
class EventLiveData<T> : MutableLiveData<T>() {

    private var version = 0

    private val foreverWrappers = mutableMapOf<Observer<in T>, Observer<in T>>()

    override fun setValue(value: T) {
        version++
        super.setValue(value)
    }

    fun observe(owner: LifecycleOwner, sticky: Boolean, observer: Observer<T>) {
        super.observe(owner, wrap(sticky, observer))
    }

    fun observeForever(sticky: Boolean, observer: Observer<T>) {
        val wrapper = wrap(sticky, observer)
        foreverWrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        val wrapper: Observer<in T> = foreverWrappers.remove(observer) ?: observer
        super.removeObserver(wrapper)
    }

    private fun wrap(sticky: Boolean, observer: Observer<T>): Observer<T> {
        val startVersion = if (sticky) -1 else version
        // E.g. subscribing at version 3 skips the current value LiveData redelivers and delivers
        // the next one at version 4; sticky starts at -1, so the current value passes.
        return Observer { value -> if (version > startVersion) observer.onChanged(value) }
    }
}
