/*
 * Draws a circular countdown dial of 131 radial spokes and clears them one by one as a linear
 * animation moves progress from 0 to 130. startAnimator runs an ObjectAnimator that drives the
 * progress property through setProgress, which stores the value and invalidates the view. onDraw
 * then colors, via setColor, each spoke whose index exceeds the whole part of progress and leaves
 * the rest transparent, so the colored arc shrinks as time runs out.
 */
package com.zalravia.one.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalravia.common.util.DisplayUtil;

public class CountdownView extends View {
    /**
     * radius equals sWith, so each spoke runs from radius left of the center to the center itself,
     * and the rotations spread these spokes around a full circle.
     */
    final float radius = DisplayUtil.INSTANCE.dp2px(160);

    final float sWith = DisplayUtil.INSTANCE.dp2px(160);
    final int mCount = 130;
    /**
     * ang is 360 divided by mCount, so the 131 spokes drawn in onDraw cover the circle and the
     * last lands on the first.
     */
    float ang = 2.7692307692308f;
    int duration;
    float progress = 0;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The property name progress makes the animator call setProgress on every frame, taking the
     * value from 0 to mCount.
     */
    ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", 0, mCount);

    public CountdownView(Context context) {
        super(context);
        paint.setTextSize(DisplayUtil.INSTANCE.dp2px(40));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setInterpolator(new LinearInterpolator());
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtil.INSTANCE.dp2px(40));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setInterpolator(new LinearInterpolator());
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(DisplayUtil.INSTANCE.dp2px(40));
        paint.setTextAlign(Paint.Align.CENTER);
        animator.setInterpolator(new LinearInterpolator());
    }

    public void startAnimator(int duration) {
        this.duration = duration;
        animator.setDuration(duration);
        animator.start();
    }

    public void finishAnimator() {
        // end() jumps progress straight to 130, so every spoke is then drawn transparent.
        animator.end();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cX = getWidth() / 2;
        float cY = getHeight() / 2;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(DisplayUtil.INSTANCE.dp2px(1));
        canvas.save();
        // Ticks up to the current progress stay transparent, the rest are colored
        for (int a = 0; a < mCount + 1; a++) {
            paint.setColor(Color.TRANSPARENT);
            // Example: progress 42.7 gives per 42, so spokes 43 to 130 are colored; spoke 0 never
            // is.
            int per = (int) progress;
            if (a > per) {
                paint.setColor(setColor(a, mCount));
            }
            canvas.drawLine(cX - radius, cY, cX - radius + sWith, cY, paint);
            canvas.rotate(ang, cX, cY);
        }
        canvas.restore();
    }

    // Tick color running from green through yellow to red
    public static int setColor(float a, int max) {
        int r = 255;
        int b = 0;
        int g = 255;
        // With max 130 the integer math gives aver1 43 and aver2 86, so s is about 5.93; red
        // climbs to 255 by aver1, green falls to 0 by aver2, and a of 86 or more yields pure red.
        float aver1 = max * 1 / 3;
        float s = 255f / aver1;
        float aver2 = max * 2 / 3;
        if (a < aver1) {
            r = (int) (s * a);
        } else if (a >= aver1 && a < aver2) {
            g -= (int) ((a - aver1) * s);
        } else {
            g = 0;
        }
        return Color.rgb(r, g, b);
    }

}
