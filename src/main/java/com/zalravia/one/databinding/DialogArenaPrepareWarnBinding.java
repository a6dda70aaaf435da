/*
 * Ties the arena prepare-warning dialog layout to the rlSure row, a warning text and a title.
 * inflate creates the tree from R.layout.dialog_arena_prepare_warn and hands its root to bind.
 * bind looks up the three children and wraps them with the RelativeLayout root returned by
 * getRoot.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogArenaPrepareWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlSure;

    @NonNull
    public final AppCompatTextView tvPrepareWarn;

    @NonNull
    public final TextView tvTitle;

    private DialogArenaPrepareWarnBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlSure,
            @NonNull AppCompatTextView tvPrepareWarn, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlSure = rlSure;
        this.tvPrepareWarn = tvPrepareWarn;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArenaPrepareWarnBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, no attachment, no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArenaPrepareWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the call returns the layout root rather than the parent;
        // addView attaches it only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_arena_prepare_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArenaPrepareWarnBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Lookups are scoped to rootView's descendants, so the tv_title id name, also used by
        // other dialog layouts here, causes no clash. The first null lookup breaks out with id
        // naming that view, for example tv_prepare_warn if only rl_sure was found.
        missingId: {
            id = R.id.rl_sure;
            RelativeLayout rlSure = ViewBindings.findChildViewById(rootView, id);
            if (rlSure == null) {
                break missingId;
            }
            id = R.id.tv_prepare_warn;
            AppCompatTextView tvPrepareWarn = ViewBindings.findChildViewById(rootView, id);
            if (tvPrepareWarn == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Requires a RelativeLayout root; otherwise the cast throws ClassCastException.
            return new DialogArenaPrepareWarnBinding((RelativeLayout) rootView, rlSure, tvPrepareWarn, tvTitle);
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
