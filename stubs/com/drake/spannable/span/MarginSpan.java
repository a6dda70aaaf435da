// Stand-in for spannable (com.drake.spannable.span.MarginSpan): horizontal blank space of a given width in a text.
package com.drake.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class MarginSpan extends ReplacementSpan {

    private final int width;
    private final int color;

    /** width in pixels, drawn in color (0 leaves it transparent). */
    public MarginSpan(int width, int color) {
        this.width = width;
        this.color = color;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (color == 0) return;
        int old = paint.getColor();
        Paint.Style oldStyle = paint.getStyle();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(x, top, x + width, bottom, paint);
        paint.setColor(old);
        paint.setStyle(oldStyle);
    }
}
