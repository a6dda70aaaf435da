/*
 * Typed holder for the layout_answer views: a spacing view, plus left and right answer containers
 * with their text views. The inflate overloads build the layout and call bind. bind looks up the
 * five children by ID, stops at the first one not found and throws a NullPointerException naming
 * it, and otherwise returns a binding rooted at a ConstraintLayout.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * 答案布局
 */
public final class LayoutAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as plain View, so any view class carrying the answer_spacing ID is accepted.
     */
    @NonNull
    public final View answerSpacing;
    @NonNull
    public final RelativeLayout rlLeftAnswer;
    @NonNull
    public final RelativeLayout rlRightAnswer;
    @NonNull
    public final AppCompatTextView tvLeftAnswer;
    @NonNull
    public final AppCompatTextView tvRightAnswer;

    /**
     * Called only from bind, after all five lookups succeed, so every field is non-null.
     */
    private LayoutAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull View answerSpacing,
                                @NonNull RelativeLayout rlLeftAnswer, @NonNull RelativeLayout rlRightAnswer,
                                @NonNull AppCompatTextView tvLeftAnswer, @NonNull AppCompatTextView tvRightAnswer) {
        this.rootView = rootView;
        this.answerSpacing = answerSpacing;
        this.rlLeftAnswer = rlLeftAnswer;
        this.rlRightAnswer = rlRightAnswer;
        this.tvLeftAnswer = tvLeftAnswer;
        this.tvRightAnswer = tvRightAnswer;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not resolved against any container
        // and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached so the layout root comes back; parent only shapes the root's layout
        // params.
        View root = inflater.inflate(R.layout.layout_answer, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAnswerBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so after a break it still holds the ID that failed.
        missingId:
        {
            id = R.id.answer_spacing;
            View answerSpacing = ViewBindings.findChildViewById(rootView, id);
            if (answerSpacing == null) {
                break missingId;
            }

            id = R.id.rl_left_answer;
            RelativeLayout rlLeftAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rlLeftAnswer == null) {
                break missingId;
            }

            id = R.id.rl_right_answer;
            RelativeLayout rlRightAnswer = ViewBindings.findChildViewById(rootView, id);
            if (rlRightAnswer == null) {
                break missingId;
            }

            // Example: if tv_left_answer is absent but the three views before it exist, the break
            // happens here with id equal to R.id.tv_left_answer, and tv_right_answer is never
            // checked.
            id = R.id.tv_left_answer;
            AppCompatTextView tvLeftAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftAnswer == null) {
                break missingId;
            }

            id = R.id.tv_right_answer;
            AppCompatTextView tvRightAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvRightAnswer == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a ConstraintLayout.
            return new LayoutAnswerBinding((ConstraintLayout) rootView, answerSpacing, rlLeftAnswer, rlRightAnswer,
                    tvLeftAnswer, tvRightAnswer);
        }
        // getResourceName converts the failing ID into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
