package com.zalravia.common.util.span.dsl;

import android.graphics.Typeface;

/**
 * Style of one piece of text added by buildSpannableString: colour, relative size, typeface.
 * Java, so Kotlin callers may write both {@code scale = 0.6f} and {@code setScale(0.6f)}.
 */
public class SpanTextStyle {
    private Integer color;
    private float scale = 1f;
    private Typeface typeface;

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
