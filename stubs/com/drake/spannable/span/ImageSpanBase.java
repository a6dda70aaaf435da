// Part of the spannable stand-in (com.drake.spannable.span): lays out and draws one drawable inside a line of text,
// sized, aligned and with horizontal margins.
package com.drake.spannable.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

abstract class ImageSpanBase extends ReplacementSpan {

    enum VerticalAlign { BASELINE, CENTER, BOTTOM, TOP }

    int drawableWidth;
    int drawableHeight;
    int marginLeft;
    int marginRight;
    VerticalAlign verticalAlign = VerticalAlign.CENTER;

    /** The drawable to draw, or null while there is none yet. */
    abstract Drawable currentDrawable();

    Rect bounds() {
        Drawable d = currentDrawable();
        int w = drawableWidth > 0 ? drawableWidth : (d == null ? 0 : Math.max(0, d.getIntrinsicWidth()));
        int h = drawableHeight > 0 ? drawableHeight : (d == null ? 0 : Math.max(0, d.getIntrinsicHeight()));
        return new Rect(0, 0, w, h);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = bounds();
        if (fm != null) {
            Paint.FontMetricsInt font = paint.getFontMetricsInt();
            int fontHeight = font.descent - font.ascent;
            if (rect.height() > fontHeight) {
                int extra = rect.height() - fontHeight;
                fm.ascent = font.ascent - extra / 2;
                fm.descent = font.descent + (extra - extra / 2);
            } else {
                fm.ascent = font.ascent;
                fm.descent = font.descent;
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        return marginLeft + rect.width() + marginRight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = currentDrawable();
        if (d == null) return;
        Rect rect = bounds();
        d.setBounds(rect);
        Paint.FontMetricsInt font = paint.getFontMetricsInt();
        float transY;
        switch (verticalAlign) {
            case BASELINE:
                transY = y - rect.height();
                break;
            case BOTTOM:
                transY = bottom - rect.height();
                break;
            case TOP:
                transY = top;
                break;
            default:
                transY = y + (font.descent + font.ascent) / 2f - rect.height() / 2f;
                break;
        }
        canvas.save();
        canvas.translate(x + marginLeft, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
