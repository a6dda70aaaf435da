/*
 * CommonFragment with a ViewModel scoped to the fragment, created from the type argument in
 * onCreate, before the view hooks (init, initData) run.
 */
package com.zalravia.common.base.mvvm

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zalravia.common.base.CommonFragment

abstract class CommonVMFragment<VM : ViewModel> : CommonFragment() {

    lateinit var mViewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(this)[findViewModelClass<VM>(this)]
        super.onCreate(savedInstanceState)
    }
}
