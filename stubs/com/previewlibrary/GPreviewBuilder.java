// Stand-in for ZoomPreviewPicture (com.previewlibrary.GPreviewBuilder): collects the pictures and options of a full
// screen preview and opens GPreviewActivity (which the manifest must declare).
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {

    public enum IndicatorType {
        Dot, Number
    }

    /** What the next GPreviewActivity shows; set by start(). */
    static final class Request {
        final List<IThumbViewInfo> data = new ArrayList<>();
        int currentIndex;
        boolean singleFling;
        boolean drag;
        IndicatorType type = IndicatorType.Dot;
    }

    static Request pending;

    private final Activity activity;
    private final Request request = new Request();

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        request.data.clear();
        request.data.addAll(data);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int currentIndex) {
        request.currentIndex = currentIndex;
        return this;
    }

    /** true: a single tap closes the preview. */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        request.singleFling = singleFling;
        return this;
    }

    /** true: dragging a picture down closes the preview. */
    public GPreviewBuilder setDrag(boolean drag) {
        request.drag = drag;
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        request.type = type;
        return this;
    }

    public void start() {
        pending = request;
        activity.startActivity(new Intent(activity, GPreviewActivity.class));
        activity.overridePendingTransition(0, 0);
    }
}
