/*
 * Provides an abstract Fragment that creates its ViewModel in onCreate, inflates a ViewBinding in
 * onCreateView, and then calls the setup hooks in a fixed order once the view exists. Subclasses
 * supply the binding and the ViewModel class and override only the hooks they need. lazyFlag
 * decides whether initLazyData runs on resume, and Rx subscriptions registered through
 * addDisposable are cleared when the fragment is destroyed.
 */
package com.zalravia.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * 封装基础 [Fragment]
 */
abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment(), IGetPageName,
    LifecycleOwner {

    /**
     * Obtained through ViewModelProvider(this), so it is kept in this fragment's own ViewModel
     * store rather than shared with the activity.
     */
    lateinit var viewModel: VM
        protected set
    /**
     * Assigned on each onCreateView call, so every hook called from onViewCreated onward can use
     * it.
     */
    lateinit var viewBinding: VB
        protected set

    /**
     * Possible values of lazyFlag, read in onResume.
     */
    companion object {
        //第一次时加载
        const val LAZY_CREATE = 0

        //每次显示时加载
        const val LAZY_RESUME = 1

        //只加载一次
        const val LAZY_LOADED = 2

        //初次加载或去除onPause方法后重用会每次显示时触发
        const val LAZY_EVERY = 3
    }

    /**
     * 懒加载方式
     */
    open var lazyFlag: Int = LAZY_CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = setViewBinding(inflater, container, savedInstanceState)
        return viewBinding.root
    }


    /**
     * Hooks run in this order after the binding exists: bars first, then view wiring, then
     * observers, then data. That order lets initData rely on observers already registered in
     * initViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        immersionBar()
        initView()
        initViewModel()
        initData()
    }


    open fun init() {
        lazyFlag = lazyFlag
        //在Fragment范围内实例化viewModel
        viewModel = ViewModelProvider(this)[setViewModelClass()]
    }

    /**
     * 设置沉浸栏,如果需要设置可以@Override覆盖
     */
    open fun immersionBar() {}

    /**
     * 初始化View事件处理
     */
    open fun initView() {}

    /**
     * 设置viewBinding
     *
     * @return
     */
    protected abstract fun setViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): VB

    /**
     * 设置viewModel的class对象
     */
    protected abstract fun setViewModelClass(): Class<VM>


    /**
     * 初始化数据(直接在加载一次数据)
     */
    open fun initData() {}

    /**
     * 在某种状态下首次加载数据
     */
    open fun initLazyData() {}

    /**
     * fragment使用动作绑定状态
     */
    open fun initViewModel() {}

    /**
     * LAZY_RESUME loads on the first resume and then switches to LAZY_LOADED, so later resumes
     * skip it. LAZY_EVERY loads on every resume. LAZY_CREATE and LAZY_LOADED never call
     * initLazyData here.
     */
    override fun onResume() {
        super.onResume()
        when (lazyFlag) {
            LAZY_CREATE -> {}
            LAZY_RESUME -> {
                lazyFlag = LAZY_LOADED
                initLazyData()
            }

            LAZY_LOADED -> {}
            LAZY_EVERY -> initLazyData()
        }
    }

    private val compositeDisposable = CompositeDisposable()

    /**
     * 增加订阅者
     */
    protected fun addDisposable(disposable: Disposable) {
        // Subscriptions added here are all disposed together when the fragment is destroyed.
        compositeDisposable.add(disposable)
    }

    /**
     * clear() disposes every added subscription but leaves the container usable for new ones.
     */
    override fun onDestroy() {
        //释放资源
        compositeDisposable.clear()
        super.onDestroy()
    }
}
