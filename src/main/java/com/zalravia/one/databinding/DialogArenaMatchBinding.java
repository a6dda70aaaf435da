/*
 * Ties the arena match dialog layout to a cancel image, a progress image and a match-time text
 * view. inflate creates the tree from R.layout.dialog_arena_match and always routes through bind.
 * So the same lookups and failure message apply whether the view comes from inflation or from an
 * existing tree. getRoot returns the RelativeLayout root for display.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogArenaMatchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivCancelMatch;

    @NonNull
    public final AppCompatImageView ivMatchProgress;

    @NonNull
    public final AppCompatTextView tvMatchTime;

    private DialogArenaMatchBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivCancelMatch,
            @NonNull AppCompatImageView ivMatchProgress, @NonNull AppCompatTextView tvMatchTime) {
        this.rootView = rootView;
        this.ivCancelMatch = ivCancelMatch;
        this.ivMatchProgress = ivMatchProgress;
        this.tvMatchTime = tvMatchTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArenaMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArenaMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot true the inflater would return the parent, not the layout root.
        // Passing false and calling addView keeps root pointing at the layout itself.
        View root = inflater.inflate(R.layout.dialog_arena_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArenaMatchBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups stop at the first missing view. If iv_cancel_match exists but iv_match_progress
        // does not, the break leaves id at iv_match_progress and tv_match_time is never searched.
        missingId: {
            id = R.id.iv_cancel_match;
            AppCompatImageView ivCancelMatch = ViewBindings.findChildViewById(rootView, id);
            if (ivCancelMatch == null) {
                break missingId;
            }
            id = R.id.iv_match_progress;
            AppCompatImageView ivMatchProgress = ViewBindings.findChildViewById(rootView, id);
            if (ivMatchProgress == null) {
                break missingId;
            }
            id = R.id.tv_match_time;
            AppCompatTextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
            if (tvMatchTime == null) {
                break missingId;
            }
            // The RelativeLayout cast sets the required root type of the layout; a different root
            // fails with ClassCastException.
            return new DialogArenaMatchBinding((RelativeLayout) rootView, ivCancelMatch, ivMatchProgress, tvMatchTime);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
