// Stand-in for spannable (com.drake.spannable.span.CenterImageSpan): an image in a text, centred on the line by default.
package com.drake.spannable.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.InputStream;

public class CenterImageSpan extends ImageSpanBase {

    public enum Align {
        BASELINE, CENTER, BOTTOM, TOP
    }

    private final Drawable drawable;

    public CenterImageSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    /** source names the drawable (kept like ImageSpan's source); it does not change the drawing. */
    public CenterImageSpan(Drawable drawable, String source) {
        this(drawable);
    }

    public CenterImageSpan(Context context, int resourceId) {
        this(context.getDrawable(resourceId));
    }

    public CenterImageSpan(Context context, Bitmap bitmap) {
        this(new BitmapDrawable(context.getResources(), bitmap));
    }

    public CenterImageSpan(Context context, Uri uri) {
        this(load(context, uri));
    }

    private static Drawable load(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : Drawable.createFromStream(in, uri.toString());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    Drawable currentDrawable() {
        return drawable;
    }

    public CenterImageSpan setAlign(Align align) {
        verticalAlign = VerticalAlign.valueOf(align.name());
        return this;
    }

    /** Width and height in pixels; 0 keeps the drawable's own. */
    public CenterImageSpan setDrawableSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
        return this;
    }

    public CenterImageSpan setMarginHorizontal(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }
}
