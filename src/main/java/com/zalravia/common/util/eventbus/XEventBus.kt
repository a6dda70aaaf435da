/*
 * Routes named events through one EventLiveData per name, stored in the channels map. post and
 * both observe methods go through with, so whichever touches a name first creates its channel. The
 * cast is unchecked, so every user of a name must agree on T.
 */
package com.zalravia.common.util.eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.zalravia.common.util.eventbus.core.EventLiveData

import kotlin.jvm.JvmStatic

object XEventBus {
    private val channels = HashMap<String, EventLiveData<*>>()
    private fun <T> with(eventName: String): EventLiveData<T> {
        synchronized(channels) {
            if (!channels.containsKey(eventName)) {
                channels[eventName] = EventLiveData<T>()
            }
            @Suppress("UNCHECKED_CAST")
            return channels[eventName] as EventLiveData<T>
        }
    }

    //移除指定事件的通道
    fun removeObserve(eventName: String) {
        synchronized(channels) {
            if (channels.containsKey(eventName)){
                channels.remove(eventName)
            }
        }
    }

    @JvmStatic
    fun <T> post(eventName: String, message: T) {
        val with: EventLiveData<T> = with<T>(eventName)
        // A null message throws here, because postValue is given message!!.
        with.postValue(message!!)
    }

    fun <T> observe(owner: LifecycleOwner, eventName: String, sticky: Boolean = false, observer: Observer<T>) {
        with<T>(eventName).observe(owner, sticky, observer)
    }

    fun <T> observeForever(eventName: String, sticky: Boolean = false, observer: Observer<T>) {
        with<T>(eventName).observeForever(sticky, observer)
    }
}
