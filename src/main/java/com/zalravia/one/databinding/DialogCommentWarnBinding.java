/*
 * Gives typed access to the dialog_comment_warn layout: a RelativeLayout root and two
 * AppCompatTextView children. bind requires both children and otherwise throws a
 * NullPointerException naming the first id it could not find.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogCommentWarnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as AppCompatTextView despite the iv prefix; bind casts whatever view carries
     * iv_comment_cancel to that class.
     */
    @NonNull
    public final AppCompatTextView ivCommentCancel;

    @NonNull
    public final AppCompatTextView ivGoComment;

    private DialogCommentWarnBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView ivCommentCancel,
            @NonNull AppCompatTextView ivGoComment) {
        this.rootView = rootView;
        this.ivCommentCancel = ivCommentCancel;
        this.ivGoComment = ivGoComment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommentWarnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommentWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches by itself; only the explicit addView below does, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_comment_warn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommentWarnBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // Looked up first, so if both ids are absent the error names iv_comment_cancel.
            id = R.id.iv_comment_cancel;
            AppCompatTextView ivCommentCancel = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentCancel == null) {
                break missingId;
            }

            id = R.id.iv_go_comment;
            AppCompatTextView ivGoComment = ViewBindings.findChildViewById(rootView, id);
            if (ivGoComment == null) {
                break missingId;
            }

            // The cast makes a non-RelativeLayout root fail with ClassCastException, not with the
            // missing-view message.
            return new DialogCommentWarnBinding((RelativeLayout) rootView, ivCommentCancel, ivGoComment);
        }
        // id holds whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
