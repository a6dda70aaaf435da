/*
 * Base activity that every screen extends, giving each one a common layout shell, a fixed startup
 * order and shared helpers. onCreate calls the subclass hooks in a set sequence: getLayoutView,
 * initTopBar, the view is added to rl_content, then initBaseTopBar, initView, setPageName,
 * EventBus registration, initVMObserve and initData. The remaining helpers fall into four groups:
 * one reusable loading dialog, navigation that passes string extras, keyboard and decor-view
 * posting utilities, and permission requests routed through EasyPermissions. The progressDialog
 * and titleView fields are shared between the show and hide calls, and mPerms and mRequestCode are
 * shared between checkEasyPermission and the denial callback. Bottom player visibility is never
 * changed directly; it is requested by posting show or hide events.
 */
package com.zalravia.common.base

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Rect
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.statusbar.immersive
import com.qmuiteam.qmui.util.QMUINotchHelper
import com.qmuiteam.qmui.widget.QMUIObservableScrollView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zalravia.common.CommonApplication
import com.zalravia.common.R
import com.zalravia.common.config.INTENTKEY_MAPPARAM
import com.zalravia.common.factory.RouteFactory
import com.zalravia.common.util.ActivityUtil
import com.zalravia.common.util.AppManager
import com.zalravia.common.util.EventBusUtil
import com.zalravia.common.util.LogUtil
import com.zalravia.common.util.SharedPreferencesUtils
import com.zalravia.common.util.TalkingDataUtil
import com.zalravia.common.util.showTipView
import com.zalravia.common.util.showToast
import com.zalravia.common.util.ViewUtils
import com.zalravia.common.widget.CustomDialog
import com.zalravia.library_model.eventbus.EventHanleBottomPlayerView
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Subclasses must supply the content view, page name, initView and initData. It implements
 * PermissionCallbacks so that EasyPermissions can route request results back to
 * onPermissionsGranted and onPermissionsDenied on this instance.
 */
abstract class CommonActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    protected abstract fun getLayoutView(): View?
    protected abstract fun initView(savedInstanceState: Bundle?)
    /**
     * Stays empty until onCreate calls setPageName(). That happens after initView but before
     * initData, so initView sees the empty value.
     */
    var mPageName = ""
    protected abstract fun setPageName(): String?
    protected abstract fun initData()
    /**
     * Built lazily by initProgress and reused by showProgressDialog. hideProgressDialog sets it
     * back to null after dismissing, so the next show builds a fresh dialog.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Points at tv_title inside the inflated loading layout, so later showProgressDialog calls can
     * change the text without rebuilding the dialog.
     */
    var titleView: TextView? = null
    private var operatingAnim: Animation? = null

    /**
     * 是否闪屏页
     */
    open var isSplash = false


    private var intentFilter: IntentFilter? = null
    /**
     * Preference key read in onResume and onStop. With the default false, activity binding is
     * skipped until the flag has been stored as true.
     */
    private val HAS_AGREE_POLICY = "hasAgreePolicy"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive(Color.WHITE, true)
        // On a non-splash screen, when isInitApp() returns 0, the saved state is cleared, the
        // bottom player hidden and the splash route opened. The early return means none of the
        // hooks, registrations or layout below run for this instance.
        if (isSplash == false && CommonApplication.isInitApp() == 0) {
            savedInstanceState?.clear()
            hideBottomPalyerView()
            finish()
            RouteFactory.goSplash()
            return
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        setContentView(R.layout.comm_act_layout)
        val layoutView = getLayoutView()
        // In the base class bottomPalyerViewEnable() just returns this field, which starts false.
        // Only a subclass that overrides it turns the bottom player on.
        mBottomPalyerViewEnable = bottomPalyerViewEnable()
        // If getLayoutView() returns null the shell stays empty and initTopBar, initBaseTopBar and
        // initView are all skipped. Registration, initVMObserve and initData still run.
        if (layoutView != null) {
            initTopBar(layoutView)

            findViewById<RelativeLayout>(R.id.rl_content).addView(
                layoutView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Runs after the view is attached, so the lookup of iv_topbar_back finds it whenever
            // the subclass layout contains that id.
            initBaseTopBar(layoutView)
            initView(savedInstanceState)
        }
        ActivityUtil.addActivity(this)
        AppManager.addActivity(this)
        mPageName = setPageName() ?: ""
        // The same override is checked again in onDestroy before unregistering, so it should
        // return a constant for the life of the activity.
        if (EventBusEnabled()) {
            EventBus.getDefault().register(this)
        }
        initVMObserve()
        initData()
    }

    fun initNotch(view: View) {
        // Acts only on notched devices: content is made full screen and, on API 28 and later,
        // allowed to extend into the short-edge cutout.
        if (QMUINotchHelper.hasNotch(this)) {
            // 设置内容全屏，且内容全屏的时候可显示到刘海区域
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val layoutParams = window.attributes
                layoutParams.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                window.attributes = layoutParams
            }

            // 隐藏刘海区域
            val notchStatus =
                Settings.Secure.getInt(contentResolver, "display_notch_status", 0)
            view.setOnApplyWindowInsetsListener { _: View?, insets: WindowInsets ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val cutout = insets.displayCutout
                    // When cutout is null the inner test skips anyway, so padding is applied
                    // exactly when the system reports a cutout. Example: a cutout with
                    // safeInsetTop 80 gives the view 80 px of top padding.
                    if (!(cutout == null && notchStatus != 0)) {
                        if (cutout != null) {
                            // 这里用于设置安全区域
                            view.setPadding(
                                cutout.safeInsetLeft, cutout.safeInsetTop,
                                cutout.safeInsetRight, cutout.safeInsetBottom
                            )
                        }
                    }
                }
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    protected open fun isImmersionBarEnabled(): Boolean {
        return true
    }

    private var mBottomPalyerViewEnable = false
    protected open fun EventBusEnabled() = false

    /**
     * 初始化顶部
     * @param view View
     */
    protected open fun initBaseTopBar(view: View) {
        val mTopBarLayout = view.findViewById<ImageView>(R.id.iv_topbar_back)
        mTopBarLayout?.setOnClickListener {
            finish()
        }
    }

    /**
     *  初始化公共底层顶部
     * @param topbar QMUITopBarLayout
     */
    fun initTopBarLayout(topbar: QMUITopBarLayout, title: String) {
        // The left back button added here finishes the activity, the same action as iv_topbar_back
        // in initBaseTopBar.
        topbar.setTitle(title)
        topbar.setBackgroundColor(ContextCompat.getColor(this, com.zalravia.library_res.R.color.themeColor))
        val backButton = topbar.addLeftBackImageButton()
        backButton.setColorFilter(ContextCompat.getColor(this, com.zalravia.library_res.R.color.themeColor))
        backButton.setOnClickListener {
            finish()
        }
    }

    protected open fun initVMObserve() {}

    /**
     * 初始化顶部
     * @param viewid View
     */
    protected open fun initTopBar(viewid: View) {
    }

    /**
     * 获取颜色
     * @param res Int
     * @return Int
     */
    fun mGetColor(res: Int): Int {
        return ContextCompat.getColor(this, res)
    }

    /**
     * 初始化加载动画
     */
    fun initProgress(cancelable: Boolean? = true, title: String? = null) {
        // Loads the tip animation with a linear interpolator so any rotation runs at constant
        // speed. The animation is cancelled in onDestroy.
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip)
        operatingAnim?.interpolator = LinearInterpolator()


        // A new dialog is created on every call. Callers go through showProgressDialog, which only
        // reaches this method when no dialog exists yet.
        progressDialog = ProgressDialog(this, R.style.LoadingDialog)
        if (title != null) progressDialog?.setTitle(title)
        progressDialog?.setProgressStyle(R.style.LoadingDialog)
        // cancelable must not be null here, because both this line and the key listener unwrap it
        // with !!.
        progressDialog?.setCanceledOnTouchOutside(cancelable!!);
        progressDialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            return@OnKeyListener !cancelable!!
        })

        progressDialog?.show()
        val layout = layoutInflater.inflate(R.layout.loading_layout, null)
        titleView = layout.findViewById<TextView>(R.id.tv_title)
        // Only a non-null title overwrites tv_title; otherwise the text from loading_layout stays.
        if (title != null && titleView != null) titleView?.setText(title)
        progressDialog?.setContentView(layout);
    }

    /**
     * 显示动画
     */
    fun showProgressDialog(cancelable: Boolean? = true, title: String? = "加载中...") {
        // Wrapped in runOnUiThread so it can be called from background threads. On the main thread
        // the block runs immediately.
        runOnUiThread {
            if (progressDialog != null) {
                if (title != null && titleView != null) titleView?.setText(title)
                // A dialog that is already visible is left alone, so repeated calls never stack or
                // re-show it; only the title text is refreshed.
                if (progressDialog?.isShowing == false) {
                    progressDialog?.setCanceledOnTouchOutside(cancelable!!);
                    progressDialog?.show()
                }
            } else {
                initProgress(cancelable, title)
            }
        }
    }


    /**
     * 隐藏加载动画
     */
    fun hideProgressDialog() {
        runOnUiThread {
            if (progressDialog != null) {
                // A dialog that exists but is not showing keeps its reference, so the next show
                // reuses it instead of rebuilding.
                if (progressDialog?.isShowing == true) {
                    progressDialog?.dismiss()
                    progressDialog = null
                }
            }
        }
    }

    fun ShowToast(str: String) {
        showToast(str)
    }

    fun ShowTipView(type: Int, str: String) {
        showTipView(type, str)
    }

    /**
     * 旋转动画
     */
    private fun animationRotate(view: View?) {
        // Does nothing until initProgress has loaded operatingAnim. Clearing first restarts the
        // rotation from its beginning on a view that was already spinning.
        if (operatingAnim != null) {
            if (view != null) {
                view.clearAnimation()
                view.startAnimation(operatingAnim)
            }
        }
    }


    /**
     * 跳转activity
     * @param cls Class<out Activity>
     */
    fun startActivity(cls: Class<out Activity>) {
        val intent = Intent(this, cls)
        startActivity(intent)
    }

    /**
     * 跳转activity
     * @param cls Class<out Activity>
     * @param params MutableList<Pair<String,String>>
     */
    fun mStartActivity(
        cls: Class<out Activity>,
        params: MutableList<Pair<String, String>>? = mutableListOf()
    ) {
        val intent = Intent(this, cls)
        // Each pair becomes a String extra. A null list sends no extras, and for a repeated key
        // the later pair's value replaces the earlier one.
        params?.forEach {
            intent.putExtra(it.first, it.second)
        }
        startActivity(intent)
    }

    /**
     * 单例跳转activity
     * @param cls Class<out Activity>
     * @param params MutableList<Pair<String,String>>
     */
    fun mSingleStartActivity(
        cls: Class<out Activity>,
        params: MutableList<Pair<String, String>>? = mutableListOf()
    ) {
        // Asks ActivityUtil to finish any tracked instance of cls before starting the new one.
        ActivityUtil.finishActivity(cls)
        val intent = Intent(this, cls)
        params?.forEach {
            intent.putExtra(it.first, it.second)
        }
        startActivity(intent)
    }

    /**
     * 跳转activity
     * @param cls Class<out Activity>
     * @param params HashMap<String,String>
     */
    fun mStartActivityWithMapParams(
        cls: Class<out Activity>,
        params: HashMap<String, String>
    ) {
        val intent = Intent(this, cls)
        // The whole map travels as one Serializable extra under INTENTKEY_MAPPARAM, so the
        // receiver reads it back as a single HashMap rather than as separate keys.
        intent.putExtra(INTENTKEY_MAPPARAM, params)
        startActivity(intent)
    }


    /**
     * mStartActivityForResult always uses 1001; intentCommonResultCode is a fixed value offered to
     * subclasses for their own result handling.
     */
    protected val intentCommonRequestCode = 1001
    protected val intentCommonResultCode = 1002

    /**
     * 跳转activity
     * @param cls Class<out Activity>
     * @param params MutableList<Pair<String,String>>
     */
    fun mStartActivityForResult(
        cls: Class<out Activity>,
        params: MutableList<Pair<String, String>>? = mutableListOf()
    ) {
        val intent = Intent(this, cls)
        params?.forEach {
            intent.putExtra(it.first, it.second)
        }
        startActivityForResult(intent, intentCommonRequestCode)
    }

    /**
     * Looked up lazily by hideSoftKeyBoard and released in onDestroy.
     */
    private var mInputMethodManager: InputMethodManager? = null

    override fun finish() {
        // Every finish, including the one from onBackPressed, first tries to close the keyboard so
        // it does not stay on screen after the activity closes.
        hideSoftKeyBoard()
        super.finish()
    }

    fun hideSoftKeyBoard() {
        val focusView = currentFocus
        if (mInputMethodManager == null)
            mInputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides only when some view holds focus and isSoftShowing() reports a keyboard.
        if (focusView != null && mInputMethodManager != null && isSoftShowing()) {
            LogUtil.d("hideSoftKeyBoard")
            mInputMethodManager!!.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
    }

    /**
     * 判断当前页软键盘是否打开
     * @return Boolean
     */
    fun isSoftShowing(): Boolean {
        val screenHeight = window.decorView.height
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)
        // Heuristic: the keyboard counts as open when the visible frame ends above two thirds of
        // the decor height. Example: height 1800 gives 1200, so a frame bottom of 1000 returns
        // true and 1750 returns false.
        return screenHeight * 2 / 3 > rect.bottom
    }


    /**
     * dialog 隐藏软键盘
     * @param dialog Dialog
     */
    fun hintKeyBoardFromDialog(dialog: Dialog) {
        // A dialog has its own window, so its decor view's token is needed. peekDecorView returns
        // null when that view has not been created yet, and then nothing is hidden.
        val window: Window? = dialog.getWindow()
        val view: View? = window?.peekDecorView()
        if (view != null) {
            val inputmanger =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
    }

    /**
     * 显示输入键盘
     * @param editText EditText
     */
    fun openKeyBoard(editText: EditText) {

        editText.isFocusable = true;
        editText.isFocusableInTouchMode = true;
        // Focus must be granted before showSoftInput, which does nothing for a view that lacks
        // focus.
        editText.requestFocus()

        val timer: Timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val inputManager: InputMethodManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(editText, 0);
                    editText.setSelection(editText.text.length)
                }
            }

        }, 200)
    }


    /**
     * post方法
     * @param action Runnable
     * @return Boolean
     */
    public fun post(action: java.lang.Runnable): Boolean {
        // Runs the action through the decor view's message queue, on the main thread.
        return window.decorView.post(action)
    }

    /**
     * 延迟方法
     * @param action Runnable
     * @param delayMillis Long
     * @return Boolean
     */
    public fun postDelayed(action: java.lang.Runnable, delayMillis: Long): Boolean {
        return window.decorView.postDelayed(action, delayMillis)
    }

    /**
     * 延迟方法
     * @param action Function0<Unit>
     * @param delayMillis Long
     * @return Boolean
     */
    public fun postDelayed(action: () -> Unit, delayMillis: Long): Boolean {
        // Each call wraps the lambda in a new Runnable that the caller never receives, so
        // removeCallbacks cannot cancel it.
        return window.decorView.postDelayed({ action() }, delayMillis)
    }

    /**
     * 移除方法
     * @param action Runnable
     * @return Boolean
     */
    public fun removeCallbacks(action: java.lang.Runnable): Boolean {
        if (window.decorView != null)
            return window.decorView.removeCallbacks(action)
        else
            return true
    }


    /**
     * Only LinearLayoutManager is handled; other managers are ignored. Example with visible items
     * 5 to 12: n=3 smooth-scrolls to it; n=8 reads child 3, whose top of 240 px is scrolled by to
     * bring item 8 to the top; n=20 jumps there with offset 0.
     */
    fun rcvScollToPosition(n: Int, recycleview: RecyclerView) {
        val firstItem: Int
        val lastItem: Int

        val layoutManager = recycleview.layoutManager
        if (layoutManager != null && layoutManager is LinearLayoutManager) {
            firstItem = layoutManager.findFirstVisibleItemPosition()
            lastItem = layoutManager.findLastVisibleItemPosition()
            if (n <= firstItem) {
                recycleview.smoothScrollToPosition(n)
            } else if (n <= lastItem) {
                val top = recycleview.getChildAt(n - firstItem).top
                recycleview.smoothScrollBy(0, top)
            } else {
                layoutManager.scrollToPositionWithOffset(n, 0)
                layoutManager.setStackFromEnd(false)
            }
        }
    }

    /**
     * 获取音频焦点
     */
    fun requestAudioFocus() {
        try {
            //获取音频管理器
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            //请求音频焦点
            audioManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 放弃音频焦点
     */
    fun abandonAudioFocus() {
        try {
            //获取音频管理器
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            //放弃音频焦点
            audioManager.abandonAudioFocus(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // 用户同意才调用该方法
        if (SharedPreferencesUtils.getBoolean(this, HAS_AGREE_POLICY, false)) {
            TalkingDataUtil.unbindActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // The 100 ms delay defers the show request until after the resume has finished.
        // bottomPalyerViewEnable() is read again when the delay ends.
        postDelayed({

            if (bottomPalyerViewEnable()) {
                showBottomPalyerView()
            }
        }, 100)
        // fontScale = 1 表示标准模式
        val metrics = resources.displayMetrics
        val config = resources.configuration
        // Forces a font scale of 1 on every resume, so the system font-size setting does not
        // enlarge text on these screens.
        config.fontScale = 1f
        resources.updateConfiguration(config, metrics)

        // 用户同意才调用该方法
        if (SharedPreferencesUtils.getBoolean(this, HAS_AGREE_POLICY, false)) {
            TalkingDataUtil.bindActivity(this)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Teardown reverses onCreate: tracking and EventBus registration are removed, the dialog,
        // keyboard manager and animation are released, and the super call comes last.
        AppManager.removeActivity(this)
        if (EventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        }
        hideProgressDialog()
        // hideProgressDialog only nulls a dialog that is showing, so the reference is also dropped
        // here unconditionally.
        progressDialog = null

        mInputMethodManager = null

        operatingAnim?.cancel()
        ActivityUtil.removeActivity(this)

        super.onDestroy()
    }

    //   ************************权限申请  STA************************
    private var mRequestCode = 1234
    private var mPerms: Array<out String>? = null

    /**
     * Prevents a second denial dialog from opening while one is already shown.
     */
    private var isDialogShow = false

    /**
     * 权限申请
     */
    private fun requestEasyPermission() {
        // Nothing is requested when no permissions have been stored by checkEasyPermission.
        if (mPerms != null && mPerms!!.isNotEmpty()) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, mRequestCode, *mPerms!!)
                    .setRationale("权限申请提示：拒绝权限将导致功能无法正常使用！")
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .build()
            )
        }
    }

    /**
     * 检查权限申请
     * @param perms Array<out String>
     * @param requestCode Int
     */
    fun checkEasyPermission(perms: Array<out String>, requestCode: Int) {
        // Stored so that requestEasyPermission and onPermissionsDenied can see the current
        // request. When every permission is already held, no request is made and no callback
        // fires.
        mPerms = perms
        mRequestCode = requestCode
        if (!hasNeedPermissions(mPerms!!)) {
            requestEasyPermission()
        }
    }

    /**
     * 判断是否有所有权限
     * @param perms Array<out String>
     * @return Boolean
     */
    fun hasNeedPermissions(perms: Array<out String>): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Passes the results to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Ignores denials that did not come through checkEasyPermission with a non-empty list.
        if (mPerms == null || mPerms!!.isEmpty()) return

        if (isDialogShow) {
            return
        }
        isDialogShow = true

        // The positive button closes the screen. The negative button closes it and opens this
        // app's details page in system settings so the user can grant permissions there.
        CustomDialog.Builder(this)
            .setMessage("您拒绝了权限申请，可能导致应用无法正常使用!")
            .setTitle("温馨提示")
            .setPositiveButton("拒绝授权") { dialog, which ->
                dialog.dismiss()
                isDialogShow = false
                finish()
            }
            .setNegativeButton("去设置") { dialog, which ->
                dialog.dismiss()
                finish()
                val localIntent = Intent()
                localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                localIntent.data =
                    Uri.fromParts("package", packageName, null)
                startActivity(localIntent)
            }.create(false).show()
    }

    /**
     * Empty by default; subclasses override it to continue once permissions are granted.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {

    }

//   ************************权限申请 END************************

    /**
     * 获取底部播放器View显示状态
     * @return Boolean
     */
    open fun getBottomPalyerViewEnable(): Boolean {
        // In the base class this, getMBottomPalyerViewEnable and bottomPalyerViewEnable all return
        // the same field. Only bottomPalyerViewEnable is consulted, in onCreate and onResume.
        return mBottomPalyerViewEnable
    }


    override fun onBackPressed() {
        // Finishes directly, skipping the default back handling, so the keyboard is hidden through
        // finish().
        finish()
    }

    protected open fun bottomPalyerViewEnable(): Boolean {
        return mBottomPalyerViewEnable
    }

    fun getMBottomPalyerViewEnable(): Boolean {
        return mBottomPalyerViewEnable
    }

    fun setMBottomPalyerViewEnable(mBottomPalyerViewEnable: Boolean) {
        this.mBottomPalyerViewEnable = mBottomPalyerViewEnable
    }

    fun activityIsExit(): Boolean {
        // Reports true when the activity is finishing, is destroyed, or has a destroyed platform
        // fragment manager. Callers use it to avoid touching a dead screen.
        if (isFinishing || isDestroyed || fragmentManager.isDestroyed) {
            return true
        } else {
            return false
        }
    }

    /**
     * 设置底部播放器是否可见的监听回调
     * @param mRecyclerView RecyclerView
     */
    fun setBottomPlayerVisibilityView(mRecyclerView: RecyclerView) {
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                //判断是否可以向上滚动
                if (!recyclerView.canScrollVertically(-1)) {
                    showBottomPalyerView();
                } else if (!recyclerView.canScrollVertically(1)) {
                    hideBottomPalyerView();
                } else if (dy < 0) {
                    showBottomPalyerView();
                } else if (dy > 0) {
                    hideBottomPalyerView();
                }
            }
        })
    }

    /**
     * 设置底部播放器是否可见的监听回调
     * @param sll_content QMUIObservableScrollView
     */
    fun setBottomPlayerVisibilityView(sll_content: QMUIObservableScrollView) {
        sll_content.addOnScrollChangedListener { view, x, y, oldx, oldy ->
            // 纵向滚动距离
            val dy = y - oldy
            //判断是否可以向上滚动
            if (!view.canScrollVertically(-1)) {
                showBottomPalyerView();
            } else if (!view.canScrollVertically(1)) {
                hideBottomPalyerView();
            } else if (dy < 0) {
                showBottomPalyerView();
            } else if (dy > 0) {
                hideBottomPalyerView();
            }
        }
    }


    //   ************************显示/隐藏底部播放器 STA************************

    /**
     * EventBus 显示底部内容
     */
    fun showBottomPalyerView() {
        // The event is dropped whenever ViewUtils.isFastDoubleHandle() returns true, so a request
        // made right after another one can be skipped.
        if (ViewUtils.isFastDoubleHandle()) {
            return
        }
        // The event carries the visibility flag and this activity's localClassName, so receivers
        // can tell which screen sent it.
        EventBusUtil.post(EventHanleBottomPlayerView(true, localClassName))
    }

    /**
     * EventBus 隐藏底部内容
     */
    fun hideBottomPalyerView() {
        if (ViewUtils.isFastDoubleHandle()) {
            return
        }
        EventBusUtil.post(EventHanleBottomPlayerView(false, localClassName))
    }

    /**
     * 获取底部LL的ID
     * @return Int
     */
    open fun getBottomPlayerViewId(): Int {
        // 0 means the subclass supplies no custom container, which makes getBottomContetnView fall
        // back to the common layout.
        return 0
    }

    fun getBottomContetnView(): Int {
        if (getBottomPlayerViewId() != 0) {
            return getBottomPlayerViewId()
        }
        // Falls back to the id of the bottom player container defined in comm_act_layout.
        return findViewById<RelativeLayout>(R.id.activity_main_lanren_tl_bottom_player).id
    }

    open var mBottomPlayerFragment: CommonFragment? = null

    //   ************************显示/隐藏底部播放器 END************************

}
