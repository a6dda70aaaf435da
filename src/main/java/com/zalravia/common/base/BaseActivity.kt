/*
 * Base activity that builds its ViewModel and ViewBinding from two abstract hooks, then calls
 * subclass setup in a fixed order in onCreate: init, initView, registration with AppManager,
 * immersionBar, initViewModel and initData. Non-splash screens are sent to the splash page and
 * skip all of this when the application reports it is not initialised. onResume runs optional lazy
 * loading according to lazyFlag. A single loading dialog is shared through showLoading and the
 * three close methods. Subscriptions added through addDisposable are disposed in onDestroy.
 */
package com.zalravia.common.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.xiasuhuei321.loadingdialog.view.LoadingDialog
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.AppManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity(),
    IGetPageName,LifecycleOwner {

    /**
     * Assigned only in init, so reading it before init, or after the early splash return, throws.
     */
    @get:JvmName("viewModelProperty")
    lateinit var viewModel: VM
        protected set

    /** The ViewModel, in the form the screens call it (getViewModel().x). */
    fun getViewModel(): VM = viewModel

    @get:JvmName("viewBindingProperty")
    lateinit var viewBinding: VB
        protected set

    /** The binding, in the form the screens call it (getViewBinding().x). */
    fun getViewBinding(): VB = viewBinding
    var loadingDialog: LoadingDialog? = null

    // 强制屏幕方向
    open var orientationFlag = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    // 强制全屏
    open var isFullScreen = false

    // 是否启动页
    open var isSplash = false

    /**
     * 延迟加载数据
     */
    open var lazyFlag = LAZY_CREATE

    /**
     * Starts at 0, so the first back press always passes the one-second check.
     */
    private var backTime = 0L

    private val compositeDisposable = CompositeDisposable()

    fun goMain() {
        RouteFactory.goMain()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before the init check so even a screen that finishes at once has a white
        // background.
        window.decorView.setBackgroundColor(Color.WHITE)

        if(!isSplash){
            // 应用未初始化时回到启动页
            if(CommonApplication.isInitApp()==0){
                // State is cleared and the method returns before init, so viewModel and
                // viewBinding stay unassigned on this path.
                savedInstanceState?.clear()
                finish()
                RouteFactory.goSplash()
                return
            }
        }

        // Must run before initView, because initView subclasses depend on viewBinding being set by
        // setContentView.
        init()
        initView()

        AppManager.addActivity(this)
        //沉浸式状态栏
        immersionBar()

        initViewModel()

        initData()
    }



    /**
     * 初始化数据
     */
    abstract  fun initData()



    /**
     * 初始化 ViewModel 和 ViewBinding
     */

    open  fun init() {
        val vmCls = setViewModelClass()
        // The ViewModel is scoped to this activity, so recreation such as rotation returns the
        // same instance.
        viewModel = ViewModelProvider(this).get(vmCls)
        viewBinding = setViewBinding()
        setContentView(viewBinding.root)
    }
    /**
     * 初始化 View
     */
    abstract  fun initView()

    protected abstract fun setViewBinding(): VB

    protected abstract fun setViewModelClass(): Class<VM>



    override fun onResume() {
        super.onResume()

        // LAZY_CREATE, the default, and LAZY_LOADED both skip lazy loading.
        if (lazyFlag == LAZY_EVERY) {
            // 每次都调用延迟加载
            initLazyData()
        } else if (lazyFlag == LAZY_RESUME) {
            // 调用一次延迟加载, 赋值为LAZY_LOADED
            lazyFlag = LAZY_LOADED
            // The flag is changed first, so the load happens on only the first resume after
            // LAZY_RESUME is set.
            initLazyData()
        }
    }

    open fun initLazyData(){
    }

    override fun onBackPressed() {
        // A second press within 1000 ms is ignored; for example presses at 5000 ms and 5600 ms
        // close only once.
        if (System.currentTimeMillis() - backTime > 1000L) {
            backTime = System.currentTimeMillis()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        AppManager.removeActivity(this)
        // Disposes every subscription added through addDisposable, so its callbacks stop after the
        // activity is destroyed.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    open fun immersionBar(){

    }

    open fun initViewModel(){

    }

    fun showLoading(
        activity: Activity = this, message:String=getString(com.zalravia.common.R.string.loading)
    ) {
        //判断页面是都是否已经销毁
        if (!activity.isDestroyed && (loadingDialog == null)) {
            // Created only when no dialog is showing, so repeated calls while loading keep the
            // first dialog and its text.
            val dialog = LoadingDialog(activity)
            loadingDialog = dialog
            dialog.setLoadingText(message)?.setSuccessText(getString(R.string.load_success))
                ?.setFailedText(getString(R.string.load_failed))
                // setInterceptBack(true),设置true,按返回键不能取消
                ?.setInterceptBack(false)
                ?.show()
        }
    }


    //加载成功
    fun loadSuccess() {
        loadingDialog?.loadSuccess()
        loadingDialog?.closeSuccessAnim()
        loadingDialog?.close()
        // Cleared so the next showLoading can create a new dialog; loadFailed and hideLoading do
        // the same.
        loadingDialog = null
    }

    //加载失败
    fun loadFailed() {
        loadingDialog?.loadFailed()
        loadingDialog?.closeFailedAnim()
        loadingDialog?.close()
        loadingDialog = null
    }

    //隐藏加载动画
    fun hideLoading() {
        loadingDialog?.close()
        loadingDialog = null
    }


    protected fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    companion object {
        const val LAZY_CREATE = 0// 未曾调用过了延迟加载
        const val LAZY_RESUME = 1// 要调用一次延迟加载, 赋值为LAZY_LOADED
        const val LAZY_LOADED = 2// 已经调用过了延迟加载
        const val LAZY_EVERY = 3 // 每次都调用延迟加载
    }
}
