/*
 * ViewModel over a BaseRepository: the subclass names its repository in createRepository, which is
 * built on first use. Requests the repository flags as cancellable join this ViewModel's
 * CompositeDisposable and are disposed when the ViewModel is cleared.
 */
package com.zalravia.common.base.mvvm

import androidx.lifecycle.ViewModel
import com.zalravia.common.base.BaseRepository
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel<T : BaseRepository<*>> : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    val repository: T? by lazy {
        createRepository().also { it.setCompositeDisposable(compositeDisposable) }
    }

    abstract fun createRepository(): T

    override fun onCleared() {
        compositeDisposable.clear()
        super.onCleared()
    }
}
