/*
 * Ties the arena answer countdown dialog layout to three typed image views, ivArenaCountdown1 to
 * ivArenaCountdown3. inflate creates the tree from R.layout.dialog_arena_answer_countdown and
 * passes its root to bind. bind must find all three images before the private constructor stores
 * them with the root. Callers show getRoot and reach the images through the public fields.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogArenaAnswerCountdownBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivArenaCountdown1;

    @NonNull
    public final AppCompatImageView ivArenaCountdown2;

    @NonNull
    public final AppCompatImageView ivArenaCountdown3;

    private DialogArenaAnswerCountdownBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivArenaCountdown1, @NonNull AppCompatImageView ivArenaCountdown2,
            @NonNull AppCompatImageView ivArenaCountdown3) {
        this.rootView = rootView;
        this.ivArenaCountdown1 = ivArenaCountdown1;
        this.ivArenaCountdown2 = ivArenaCountdown2;
        this.ivArenaCountdown3 = ivArenaCountdown3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArenaAnswerCountdownBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: nothing is attached and the root gets no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArenaAnswerCountdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards keeps the parent's layout
        // params. It also returns the layout root itself rather than the parent.
        View root = inflater.inflate(R.layout.dialog_arena_answer_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogArenaAnswerCountdownBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // Images are sought in order 1, 2, 3, and the first null one breaks here with id left at
        // its value. So a layout lacking only iv_arena_countdown3 reports that name after the
        // first two succeed.
        missingId: {
            id = R.id.iv_arena_countdown1;
            AppCompatImageView ivArenaCountdown1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaCountdown1 == null) {
                break missingId;
            }
            id = R.id.iv_arena_countdown2;
            AppCompatImageView ivArenaCountdown2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaCountdown2 == null) {
                break missingId;
            }
            id = R.id.iv_arena_countdown3;
            AppCompatImageView ivArenaCountdown3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaCountdown3 == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed; the cast requires the layout root to be
            // a RelativeLayout.
            return new DialogArenaAnswerCountdownBinding((RelativeLayout) rootView, ivArenaCountdown1,
                    ivArenaCountdown2, ivArenaCountdown3);
        }
        // getResourceName turns the saved id into its resource name for the NullPointerException
        // message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
