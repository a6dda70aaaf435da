/*
 * Provides an abstract dialog whose subclasses supply a ViewBinding and their view setup, while
 * the constructor arguments choose the enter animation, the sizing mode, the gravity, the
 * background colour and how the dialog can be cancelled. When the dialog is created, onCreate runs
 * init and then initView. init writes the animation and size into the window attributes, inflates
 * the binding and sets it as content, then applies dim and cancel settings. show() later switches
 * the window to immersive fullscreen, marking it unfocusable only for the moment around the real
 * show.
 */
package com.zalravia.common.base

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.zalravia.common.R

/**
 * 封装基础 [Dialog]
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    theme: Int = R.style.FullScreenDialogStyle,
    val gravity: Int = Gravity.CENTER,// 正中央
    val screenFlag: Int = SCREEN_DEFAULT,// 屏幕宽高,默认自适应
    private val animType: Int = AnimInType.CENTER.type,// 默认居中缩放动画
    private val isCanceledOnTouchOutside: Boolean = true,//是否点击区域外可取消,默认可以
    private val backgroundColor: Int? = null//默认无背景色
) : AppCompatDialog(context, theme) {


    /**
     * Values accepted for screenFlag; initScreen handles any other number the same way as
     * SCREEN_DEFAULT.
     */
    companion object {
        const val SCREEN_DEFAULT = 0//默认布局:适应内容
        const val SCREEN_VERTICAL_FULLSCREEN = 1//竖向填平父容器
        const val SCREEN_HORIZONTAL_FULLSCREEN = 2//横向填平父容器
        const val SCREEN_FULLSCREEN = 3//横竖向都填平父容器
    }

    open var isFullScreen = false//是否全屏
    /**
     * Filled by init from setViewBinding, so reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB
        protected set

    /**
     * Animation and size go into the window attributes before setContentView. viewBinding is
     * assigned here so that initView, which onCreate calls right after, can use it; an override
     * that skips super leaves viewBinding unassigned.
     */
    open fun init() {
        //设置动画
        setAnimType(animType)
        //设置尺寸
        initScreen(screenFlag)
        //初始化ViewBingding
        viewBinding = setViewBinding()
        //设置显示内容
        setContentView(viewBinding.root)
        //默认阴影0f,不修改 //0.0f全透明 0.0f-1.0f由透明到黑色
        setShadow()
        //点击区域外是否可取消 cancel事件是否可取消
        setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        // One flag drives both cancel paths: when it is false, neither an outside touch nor the
        // back key closes the dialog.
        setCancelable(isCanceledOnTouchOutside)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        initView()
    }

    open fun initData() {}

    abstract fun initView()

    /**
     * 设置viewBinding
     *
     * @return
     */
    protected abstract fun setViewBinding(): VB


    /**
     * 设置阴影
     */
    open fun setShadow(shadow: Float = 0f) {
        // Only a positive value changes dimAmount, so the default 0f, or a negative value, keeps
        // whatever dim the theme gives; for example, setShadow(0.5f) dims the screen behind to
        // half.
        if (shadow > 0f) {
            window?.attributes?.dimAmount = shadow
        }
    }

    /**
     * 设置动画类型
     *
     * @param type
     */
    private fun setAnimType(type: Int) {
        // Type numbers are mapped back through getAnimInType, so an out-of-range animType still
        // ends up with the zoom animation.
        when (AnimInType.getAnimInType(type)) {
            AnimInType.CENTER ->
                window?.attributes?.windowAnimations = R.style.dialog_zoom

            AnimInType.LEFT ->
                window?.attributes?.windowAnimations = R.style.dialog_anim_left

            AnimInType.TOP ->
                window?.attributes?.windowAnimations = R.style.dialog_anim_top

            AnimInType.RIGHT ->
                window?.attributes?.windowAnimations = R.style.dialog_anim_right

            AnimInType.BOTTOM ->
                window?.attributes?.windowAnimations = R.style.dialog_anim_bottom

            // NONE leaves windowAnimations untouched, so the animation from the theme, if any,
            // stays in effect.
            AnimInType.NONE -> return
        }
    }

    /**
     * 弹框的动画
     */
    enum class AnimInType(val type: Int) {
        /**
         * These numbers are what the constructor's animType expects and what getAnimInType matches
         * against.
         */
        CENTER(0), //中间默认缩放
        LEFT(1),//左边移入缩放
        TOP(2),//上边移入缩放
        RIGHT(3),//右边移入缩放
        BOTTOM(4),//底边移入缩放
        NONE(5);//无动画

        companion object {
            /**
             * 获得动画类型枚举
             *
             * @param type
             * @return
             */
            fun getAnimInType(type: Int): AnimInType {
                // Linear search over the constants; a number with no match, for example 9, falls
                // through to CENTER rather than throwing.
                for (value in values()) {
                    if (type == value.type) {
                        return value
                    }
                }
                return CENTER
            }
        }
    }

    /**
     * 设置屏幕宽高(需要将xml的根布局宽高设置成match,match)
     */
    private fun initScreen(screenFlag: Int) {
        // Every branch zeroes the decor view padding first, so any padding the decor has cannot
        // keep a MATCH_PARENT window away from the screen edges. The attributes object is edited
        // and then assigned back to the window so the change is applied.
        when (screenFlag) {
            SCREEN_DEFAULT -> {
                //设置填充方式
                window?.decorView?.setPadding(0, 0, 0, 0)
                //设置拉伸到适应内容
                val layoutParams = window?.attributes
                layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.verticalMargin = 0f
                    it.horizontalMargin = 0f
                    // The constructor gravity positions the window inside the screen; for example,
                    // Gravity.BOTTOM pins a content-sized dialog to the bottom edge.
                    it.gravity = gravity
                    window?.attributes = it
                }
            }

            SCREEN_VERTICAL_FULLSCREEN -> {
                //设置填充方式
                window?.decorView?.setPadding(0, 0, 0, 0)
                //设置拉伸到竖向填平
                val layoutParams = window?.attributes
                layoutParams?.let {
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.verticalMargin = 0f
                    it.horizontalMargin = 0f
                    it.gravity = gravity
                    window?.attributes = it
                }
                // Besides MATCH_PARENT, the decor minimum height is set to the display height in
                // pixels, for example 2340 on a 1080×2340 screen, so the content cannot collapse
                // below it.
                window?.decorView?.minimumHeight = this.context.resources.displayMetrics.heightPixels
            }

            SCREEN_HORIZONTAL_FULLSCREEN -> {
                //设置填充方式
                window?.decorView?.setPadding(0, 0, 0, 0)
                //设置拉伸到横向填平
                val layoutParams = window?.attributes
                layoutParams?.let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.horizontalMargin = 0f
                    it.verticalMargin = 0f
                    it.gravity = gravity
                    window?.attributes = it
                }
                // Same idea on the other axis: the minimum width becomes the display width in
                // pixels, for example 1080.
                window?.decorView?.minimumWidth = this.context.resources.displayMetrics.widthPixels
            }

            SCREEN_FULLSCREEN -> {
                //设置填充方式
                window?.decorView?.setPadding(0, 0, 0, 0)
                //设置拉伸到横竖向填平
                val layoutParams = window?.attributes
                layoutParams?.let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.height = ViewGroup.LayoutParams.MATCH_PARENT
                    it.verticalMargin = 0f
                    it.horizontalMargin = 0f
                    it.gravity = gravity
                    window?.attributes = it
                }
                // Both minimums are set here, so the decor is at least the full display size in
                // each direction.
                window?.decorView?.minimumHeight = this.context.resources.displayMetrics.heightPixels
                window?.decorView?.minimumWidth = this.context.resources.displayMetrics.widthPixels
            }

            else -> {
                //设置填充方式
                window?.decorView?.setPadding(0, 0, 0, 0)
                //设置拉伸到适应内容
                val layoutParams = window?.attributes
                // Same as SCREEN_DEFAULT: any unknown flag wraps the content.
                layoutParams?.let {
                    it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.verticalMargin = 0f
                    it.horizontalMargin = 0f
                    it.gravity = gravity
                    window?.attributes = it
                }
            }
        }

        //设置背景色
        if (backgroundColor != null) {
            // backgroundColor is a colour resource id resolved through ContextCompat. Without one,
            // the decor is painted with the transparent colour resource, so only the bound
            // layout's own background shows.
            window?.decorView?.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    backgroundColor
                )
            )
        } else {
            window?.decorView?.setBackgroundColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.transparent
                )
            )
        }
    }


    /**
     * The window is shown while it carries FLAG_NOT_FOCUSABLE, and the immersive settings are
     * applied. Only after that is the flag cleared, so the dialog can take key and touch focus
     * with the system bars already hidden.
     */
    override fun show() {
        //显示后再设置全屏(不要在show之前设置全屏或者全屏不好关闭)
        window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            setFullscreen() //这里会导致新界面隐藏,所以设置完全屏马上给页面显示
            w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        }
    }

    /**
     * From API 28, content may extend into the display cutout on the short edges. From API 30, the
     * insets controller hides both system bars and lets a swipe show them temporarily. Older
     * versions get the same effect through the deprecated systemUiVisibility immersive flags.
     */
    private fun setFullscreen() {
        window?.let { w ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // 全面屏的处理
                w.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // 设置 DecorView 配置
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Turning off decor fitting lets the content draw where the bars were instead of
                // being inset by them.
                WindowCompat.setDecorFitsSystemWindows(w, false)
                val controller = WindowInsetsControllerCompat(w, w.decorView)
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                w.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
        }
    }

}
