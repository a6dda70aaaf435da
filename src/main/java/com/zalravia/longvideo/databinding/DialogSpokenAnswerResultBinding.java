/*
 * Inflates the dialog_spoken_answer_result layout and holds typed references to its required
 * views. inflate builds the view tree and passes it to bind, which looks up six child views by ID
 * and wraps them, with the root, in one immutable holder. Callers then use the public final fields
 * instead of calling findViewById again. The root must be a ShadowLayout and is also stored as
 * shadowContent, so those two references are the same object. If any child is missing, binding
 * stops with a NullPointerException naming that ID.
 */
package com.zalravia.longvideo.databinding;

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

import com.github.ybq.android.spinkit.SpinKitView;
import com.lihang.ShadowLayout;
import com.zalravia.longvideo.R;

public final class DialogSpokenAnswerResultBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final ShadowLayout rootView;
    @NonNull
    public final AppCompatImageView ivAnswerResult;
    @NonNull
    public final SpinKitView ivLoading;
    @NonNull
    public final RelativeLayout rlContinue;
    @NonNull
    public final ShadowLayout shadowContent;
    @NonNull
    public final AppCompatTextView tvAnswerResult;
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView tvWordExplanation;

    /**
     * Private, so bind is the only way to get an instance, and bind has already checked every
     * argument for null.
     */
    private DialogSpokenAnswerResultBinding(@NonNull ShadowLayout rootView, @NonNull AppCompatImageView ivAnswerResult,
                                           @NonNull SpinKitView ivLoading, @NonNull RelativeLayout rlContinue,
                                           @NonNull ShadowLayout shadowContent, @NonNull AppCompatTextView tvAnswerResult,
                                           @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvWordExplanation) {
        this.rootView = rootView;
        this.ivAnswerResult = ivAnswerResult;
        this.ivLoading = ivLoading;
        this.rlContinue = rlContinue;
        this.shadowContent = shadowContent;
        this.tvAnswerResult = tvAnswerResult;
        this.tvContinue = tvContinue;
        this.tvWordExplanation = tvWordExplanation;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpokenAnswerResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpokenAnswerResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Always passes false, so inflate returns the new root and never parent, which bind could
        // not cast. When attachToParent is true, the code attaches the root by hand, so parent
        // must be non-null there because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_spoken_answer_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSpokenAnswerResultBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out while id still holds the ID that came back
        // null, so the single throw below can name it. Lookups run in this fixed order, so if both
        // iv_loading and tv_continue were absent, only iv_loading is reported.
        missingId:
        {
            id = R.id.iv_answer_result;
            // findChildViewById searches only the descendants of rootView, so an ID name reused in
            // other layouts, such as tv_continue, resolves within this tree alone.
            AppCompatImageView ivAnswerResult = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswerResult == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            SpinKitView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.rl_continue;
            RelativeLayout rlContinue = ViewBindings.findChildViewById(rootView, id);
            if (rlContinue == null) {
                break missingId;
            }

            // The root is not looked up: it is cast directly, which throws ClassCastException if
            // the layout's top-level view is not a ShadowLayout. This happens only after the first
            // three lookups have succeeded.
            ShadowLayout shadowContent = (ShadowLayout) rootView;

            id = R.id.tv_answer_result;
            AppCompatTextView tvAnswerResult = ViewBindings.findChildViewById(rootView, id);
            if (tvAnswerResult == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_word_explanation;
            AppCompatTextView tvWordExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvWordExplanation == null) {
                break missingId;
            }

            return new DialogSpokenAnswerResultBinding((ShadowLayout) rootView, ivAnswerResult, ivLoading,
                    rlContinue, shadowContent, tvAnswerResult, tvContinue, tvWordExplanation);
        }
        // getResourceName turns the numeric ID back into its resource name for the message. The
        // failure is reported as a NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
