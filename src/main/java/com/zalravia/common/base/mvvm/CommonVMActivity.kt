/*
 * CommonActivity with a ViewModel: mViewModel is created from the type argument before
 * CommonActivity.onCreate runs the subclass hooks (initView, initVMObserve, initData), so every hook
 * can use it.
 */
package com.zalravia.common.base.mvvm

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravia.common.base.CommonActivity
import com.zalravia.library_model.base.Resource

abstract class CommonVMActivity<VM : ViewModel> : CommonActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[findViewModelClass<VM>(this)]
        super.onCreate(savedInstanceState)
    }

    /**
     * Handles one state of a repository request for this screen: the progress dialog while
     * loading (when showLoading), the message of a failure or error as a toast. Subclasses
     * override onSuccess.
     */
    open inner class OnCallBack<T>(private val showLoading: Boolean = true) : Resource.OnHandleCallback<T> {
        override fun onLoading(showMessage: String?) {
            if (showLoading) showProgressDialog()
        }

        override fun onSuccess(data: T?) {}

        override fun onFailure(msg: String?) {
            if (!msg.isNullOrEmpty()) ShowToast(msg)
        }

        override fun onError(error: Throwable?) {
            error?.message?.let { ShowToast(it) }
        }

        override fun onCompleted() {
            if (showLoading) hideProgressDialog()
        }
    }
}
