/*
 * Gives typed access to the dialog_bind_wx layout: its RelativeLayout root, two RelativeLayout
 * containers and three TextViews. Inflating passes the root to bind, which builds an instance only
 * when all five child ids are found and otherwise throws a NullPointerException naming the first
 * one absent.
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

public final class DialogBindWxBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlCancel;

    @NonNull
    public final RelativeLayout rlConfirm;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvLogout;

    @NonNull
    public final TextView tvTitle;

    /**
     * Trusts its arguments completely; only bind checks that they are non-null.
     */
    private DialogBindWxBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlCancel,
            @NonNull RelativeLayout rlConfirm, @NonNull TextView tvCountdown, @NonNull TextView tvLogout,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rlCancel = rlCancel;
        this.rlConfirm = rlConfirm;
        this.tvCountdown = tvCountdown;
        this.tvLogout = tvLogout;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets suitable layout parameters, but attachment happens
        // only through the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bind_wx, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindWxBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        // Falling out of this block means a lookup returned null, and id still holds that lookup's
        // value.
        missingId: {
            // Lookups go in a fixed order, so when several ids are absent the message names
            // rl_cancel before any later one.
            id = R.id.rl_cancel;
            RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.rl_confirm;
            RelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
            if (rlConfirm == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_logout;
            TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
            if (tvLogout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout,
            // even when all five children were found.
            return new DialogBindWxBinding((RelativeLayout) rootView, rlCancel, rlConfirm, tvCountdown, tvLogout,
                    tvTitle);
        }
        // Converts the numeric id into its readable resource name, so the message identifies which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
