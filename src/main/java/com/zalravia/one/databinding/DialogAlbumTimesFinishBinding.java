/*
 * Ties the album-times-finish dialog layout to typed view fields. inflate builds the tree from
 * R.layout.dialog_album_times_finish and passes its root to bind. bind fetches two RelativeLayout
 * rows and two TextViews and wraps them with the root. Callers show getRoot and use the public
 * fields for listeners and text. The constructor is private and reached only from bind, so every
 * field is non-null once a binding exists.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogAlbumTimesFinishBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RelativeLayout rlSure;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvTitle;

    private DialogAlbumTimesFinishBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlCancel,
            @NonNull RelativeLayout rlSure, @NonNull TextView tvCountdown, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlCancel = rlCancel;
        this.rlSure = rlSure;
        this.tvCountdown = tvCountdown;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlbumTimesFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is neither attached nor given layout params by a
        // container; the caller decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlbumTimesFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent only supplies layout params, and attaching
        // happens through addView, so both branches reach the same bind call.
        View root = inflater.inflate(R.layout.dialog_album_times_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAlbumTimesFinishBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A null lookup breaks to the throw below with id still set to that view. So if rl_cancel
        // is found but rl_sure is not, the error names rl_sure, and later views are not searched.
        missingId: {
            id = R.id.rl_cancel;
            RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }
            id = R.id.rl_sure;
            RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
            if (rlSure == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a RelativeLayout; another root type throws
            // ClassCastException here.
            return new DialogAlbumTimesFinishBinding((RelativeLayout) rootView, rlCancel, rlSure, tvCountdown,
                    tvTitle);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
