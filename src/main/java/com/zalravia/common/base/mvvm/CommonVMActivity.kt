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

abstract class CommonVMActivity<VM : ViewModel> : CommonActivity() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[findViewModelClass<VM>(this)]
        super.onCreate(savedInstanceState)
    }
}
