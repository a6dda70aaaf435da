/*
 * Inflates the dialog_video_setting layout and binds its three required children, an
 * IndicatorSeekBar and two TagFlowLayouts, under a LinearLayoutCompat root. inflate never lets the
 * inflater attach the root and routes every path through bind. bind looks up each child in order
 * and throws a NullPointerException naming the first one missing.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorSeekBar;
import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.longvideo.R;

public final class DialogVideoSettingBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    /**
     * bind only locates this seek bar and sets no range or progress, so configuring it falls to
     * whoever holds the binding.
     */
    @NonNull
    public final IndicatorSeekBar seekSpeed;
    /**
     * The two TagFlowLayout fields share a type and differ only by ID. bind stores them without
     * filling in any tags.
     */
    @NonNull
    public final TagFlowLayout tflInterval;
    @NonNull
    public final TagFlowLayout tflLoop;

    /**
     * Private, so every instance comes from bind with all three children already checked for null.
     */
    private DialogVideoSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull IndicatorSeekBar seekSpeed,
                                     @NonNull TagFlowLayout tflInterval, @NonNull TagFlowLayout tflLoop) {
        this.rootView = rootView;
        this.seekSpeed = seekSpeed;
        this.tflInterval = tflInterval;
        this.tflLoop = tflLoop;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The inflater is told not to attach, so it returns the new root that bind expects.
        // Attaching by addView afterwards needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_video_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoSettingBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup skip to the throw while id still holds the missing ID.
        // With seek_speed and tfl_loop both absent, only seek_speed is named.
        missingId:
        {
            id = R.id.seek_speed;
            IndicatorSeekBar seekSpeed = ViewBindings.findChildViewById(rootView, id);
            if (seekSpeed == null) {
                break missingId;
            }

            id = R.id.tfl_interval;
            TagFlowLayout tflInterval = ViewBindings.findChildViewById(rootView, id);
            if (tflInterval == null) {
                break missingId;
            }

            id = R.id.tfl_loop;
            TagFlowLayout tflLoop = ViewBindings.findChildViewById(rootView, id);
            if (tflLoop == null) {
                break missingId;
            }

            // Casting the root after the lookups means a wrong root type is reported only once all
            // three children have been found.
            return new DialogVideoSettingBinding((LinearLayoutCompat) rootView, seekSpeed, tflInterval, tflLoop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
