// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar): a seek bar drawn in code between min and max,
// optionally snapping to ticks. Declares no attributes of its own: app:isb_min, isb_max, isb_progress and
// isb_ticks_count are read by name when a layout gives them; otherwise 0..100 without ticks.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps progress clamped to min..max and, with two or more ticks, snapped to evenly spaced tick
 * values; touches map x along the padded track to a value, and each change reaches the listener as
 * SeekParams. Unlike the library, it draws only a line, tick dots and a thumb, with no indicator
 * bubble or tick texts, and reads isb_ attributes straight from the layout tag, not through styled
 * attributes, so styles and themes cannot set them.
 */
public class IndicatorSeekBar extends View {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private int ticksCount = 0;
    private float progress = 0;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            min = attrs.getAttributeFloatValue(APP_NS, "isb_min", min);
            max = attrs.getAttributeFloatValue(APP_NS, "isb_max", max);
            ticksCount = attrs.getAttributeIntValue(APP_NS, "isb_ticks_count", ticksCount);
            progress = attrs.getAttributeFloatValue(APP_NS, "isb_progress", min);
        }
        if (max <= min) max = min + 1;
        progress = clampAndSnap(progress);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public float getProgress() {
        return progress;
    }

    /** Moves the thumb (clamped to the range and snapped to the nearest tick); listeners hear it with fromUser false. */
    public void setProgress(float progress) {
        this.progress = clampAndSnap(progress);
        invalidate();
        notifySeeking(false);
    }

    private float clampAndSnap(float value) {
        float v = Math.max(min, Math.min(max, value));
        if (ticksCount > 1) {
            float step = (max - min) / (ticksCount - 1);
            v = min + Math.round((v - min) / step) * step;
        }
        return v;
    }

    private int thumbPosition() {
        if (ticksCount <= 1) return 0;
        float step = (max - min) / (ticksCount - 1);
        return Math.round((progress - min) / step);
    }

    private void notifySeeking(boolean fromUser) {
        if (listener == null) return;
        SeekParams params = new SeekParams(this);
        params.progress = Math.round(progress);
        params.progressFloat = progress;
        params.fromUser = fromUser;
        params.thumbPosition = thumbPosition();
        listener.onSeeking(params);
    }

    private float trackStart() {
        return getPaddingLeft() + getHeight() / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - getHeight() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (32 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float start = trackStart();
        float end = trackEnd();
        canvas.drawLine(start, cy, end, cy, trackPaint);
        if (ticksCount > 1) {
            for (int i = 0; i < ticksCount; i++) {
                canvas.drawCircle(start + (end - start) * i / (ticksCount - 1), cy, cy / 5, trackPaint);
            }
        }
        float x = start + (end - start) * (progress - min) / (max - min);
        canvas.drawCircle(x, cy, cy / 2, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float start = trackStart();
        float end = trackEnd();
        float fraction = end > start ? (x - start) / (end - start) : 0;
        float value = clampAndSnap(min + fraction * (max - min));
        if (value == progress) return;
        progress = value;
        invalidate();
        notifySeeking(true);
    }
}
