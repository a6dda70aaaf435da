// Stand-in for spannable (com.drake.spannable.span.GlideImageSpan): an image loaded with Glide (network, file,
// resource, GIF) into a TextView's text; the text is laid out again when it arrives.
package com.drake.spannable.span;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageSpan extends ImageSpanBase {

    public enum Align {
        BASELINE, CENTER, BOTTOM, TOP
    }

    private final TextView view;
    private final Object model;
    private RequestOptions requestOptions = new RequestOptions();
    private int loopCount = GifDrawable.LOOP_FOREVER;
    private Drawable drawable;
    private boolean requested;

    public GlideImageSpan(TextView view, Object model) {
        this.view = view;
        this.model = model;
    }

    public GlideImageSpan setAlign(Align align) {
        verticalAlign = VerticalAlign.valueOf(align.name());
        return this;
    }

    public GlideImageSpan setDrawableSize(int width, int height) {
        drawableWidth = width;
        drawableHeight = height;
        return this;
    }

    public GlideImageSpan setMarginHorizontal(int left, int right) {
        marginLeft = left;
        marginRight = right;
        return this;
    }

    /** GIF repeat count (GifDrawable.LOOP_FOREVER by default). */
    public GlideImageSpan setLoopCount(int loopCount) {
        this.loopCount = loopCount;
        return this;
    }

    public GlideImageSpan setRequestOption(RequestOptions requestOptions) {
        if (requestOptions != null) this.requestOptions = requestOptions;
        return this;
    }

    @Override
    Drawable currentDrawable() {
        if (!requested) {
            requested = true;
            int w = drawableWidth > 0 ? drawableWidth : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
            int h = drawableHeight > 0 ? drawableHeight : com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;
            Glide.with(view).load(model).apply(requestOptions).into(new CustomTarget<Drawable>(w, h) {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    drawable = resource;
                    if (resource instanceof GifDrawable) {
                        GifDrawable gif = (GifDrawable) resource;
                        gif.setLoopCount(loopCount);
                        gif.setCallback(new Drawable.Callback() {
                            @Override
                            public void invalidateDrawable(Drawable who) {
                                view.invalidate();
                            }

                            @Override
                            public void scheduleDrawable(Drawable who, Runnable what, long when) {
                                view.postDelayed(what, when - android.os.SystemClock.uptimeMillis());
                            }

                            @Override
                            public void unscheduleDrawable(Drawable who, Runnable what) {
                                view.removeCallbacks(what);
                            }
                        });
                    }
                    if (resource instanceof Animatable) ((Animatable) resource).start();
                    view.setText(view.getText());
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    drawable = placeholder;
                }
            });
        }
        return drawable;
    }
}
