/*
 * Draws the text with a diagonal linear gradient once it has at least two colors. setColor stores
 * the colors and optional stops and rebuilds the shader. onSizeChanged rebuilds it for each new
 * size, running from the top-left to the bottom-right corner: a 200x50 view spans (0,0) to
 * (200,50), and the shader repeats beyond that. onDraw puts the shader on the paint, or clears it,
 * just before the superclass draws the text.
 */
package com.zalravia.one.widget.gradient

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomGradientTextView : AppCompatTextView {
    //是否需要渐变色
    var gradientSwitch = false

    // 渐变色
    private var mLinearGradient: LinearGradient? = null

    // 渐变色列表
    var colors = intArrayOf()

    // 渐变位置列表
    var positions = floatArrayOf()

    //画笔
    var textPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    }

    override fun onDraw(canvas: Canvas) {
        //设置渐变色
        if (gradientSwitch) {
            // Setting the shader on every frame keeps the paint in step with gradientSwitch, even
            // after the color list changes.
            paint.shader = mLinearGradient
        } else {
            paint.shader = null
        }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setGradient()
    }

    //设置渐变色
    private fun setGradient() {
        // Before the first layout the size is unknown, so nothing is built yet. onSizeChanged
        // calls this again once the view has a size, which is why setColor can be called before
        // layout.
        if (measuredWidth <= 0 || measuredHeight <= 0) {
            return
        }
        val length = colors.size
        // A gradient needs two or more colors. With zero or one, the text is drawn plainly with
        // the normal text color.
        if (length == 0 || colors.size <= 1) {
            gradientSwitch = false
            return
        }
        //需要渐变色
        gradientSwitch = true
        //设置渐变
        mLinearGradient = LinearGradient(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            colors,
            if (positions.isEmpty()) {
                // Null stops spread the colors evenly. Given stops must match the colors in
                // length, as LinearGradient requires.
                null // 颜色均匀分布
            } else {
                positions
            },
            Shader.TileMode.REPEAT
        )
    }

    //设置渐变色
    fun setColor(colors: IntArray, positions: FloatArray = floatArrayOf()) {
        // The rebuilt shader is only read in onDraw, so it appears on the view's next redraw.
        this.colors = colors
        this.positions = positions
        setGradient()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
