/*
 * Text with an outline: the text is drawn once as a stroke in strokeColor and then filled in the
 * view's own text colour on top.
 */
package com.zalravia.one.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class StrokeTextView : AppCompatTextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var strokeColor: Int = Color.WHITE
    var strokeWidthPx: Float = 2 * resources.displayMetrics.density

    private var drawingStroke = false

    override fun onDraw(canvas: Canvas) {
        val fillColors = textColors
        drawingStroke = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidthPx
        paint.strokeJoin = Paint.Join.ROUND
        setTextColor(strokeColor)
        super.onDraw(canvas)
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        setTextColor(fillColors)
        drawingStroke = false
        super.onDraw(canvas)
    }

    override fun invalidate() {
        // setTextColor inside onDraw asks for a redraw; that one is not needed.
        if (!drawingStroke) super.invalidate()
    }
}
