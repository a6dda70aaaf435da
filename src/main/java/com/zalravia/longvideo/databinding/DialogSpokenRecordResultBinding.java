/*
 * Binds the dialog_spoken_record_result layout, which has a ShadowLayout root and 22 required
 * child views. inflate builds the tree unattached and hands it to bind. bind looks up each child
 * in a fixed order, casts the root to ShadowLayout, and passes everything to the private
 * constructor. The result is a holder of final references: 23 public view fields plus the private
 * root. shadowContent is the root itself, not a child. The first missing ID ends binding with a
 * NullPointerException that names it, and later checks are never reached.
 */
package com.zalravia.longvideo.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.lihang.ShadowLayout;
import com.zalravia.common.widget.progress.NumberProgressBar;
import com.zalravia.longvideo.R;

/**
 * Holds 24 references: the private root plus 23 public fields. Of these, 22 come from child
 * lookups and shadowContent is the root itself.
 */
public final class DialogSpokenRecordResultBinding implements ViewBinding {
    /**
     * The root view.
     */
    @NonNull
    private final ShadowLayout rootView;
    /**
     * Both ConstraintLayout containers are required by bind whatever their visibility, because ID
     * lookup also finds views that are not visible.
     */
    @NonNull
    public final ConstraintLayout clRecordScore;
    @NonNull
    public final ConstraintLayout clRecordVip;
    @NonNull
    public final SpinKitView ivLoading;
    @NonNull
    public final AppCompatImageView ivLookScore;
    @NonNull
    public final AppCompatImageView ivRecordResult;
    @NonNull
    public final AppCompatImageView ivScoreMask;
    /**
     * Three NumberProgressBar instances from the common widget package. Each is found by its own
     * ID, and bind sets no progress value on any of them.
     */
    @NonNull
    public final NumberProgressBar progressCompleteness;
    @NonNull
    public final NumberProgressBar progressCorrectness;
    @NonNull
    public final NumberProgressBar progressFluency;
    @NonNull
    public final RelativeLayout rlContinue;
    @NonNull
    public final RelativeLayout rlRecordClose;
    /**
     * Alias of rootView, assigned in bind from the cast root rather than from a child lookup.
     */
    @NonNull
    public final ShadowLayout shadowContent;
    @NonNull
    public final AppCompatTextView tvContinue;
    @NonNull
    public final AppCompatTextView tvRecordCompleteness;
    /**
     * Each score text view pairs with a label view of the same stem, such as tvRecordCompleteness
     * and tvRecordCompletenessScore. Both halves are looked up separately, so removing either one
     * from the layout breaks binding.
     */
    @NonNull
    public final AppCompatTextView tvRecordCompletenessScore;
    @NonNull
    public final AppCompatTextView tvRecordCorrectness;
    @NonNull
    public final AppCompatTextView tvRecordCorrectnessScore;
    @NonNull
    public final AppCompatTextView tvRecordExplanation;
    @NonNull
    public final AppCompatTextView tvRecordFluency;
    @NonNull
    public final AppCompatTextView tvRecordFluencyScore;
    @NonNull
    public final AppCompatTextView tvRecordThisScore;
    @NonNull
    public final AppCompatTextView tvRecordTitle;
    @NonNull
    public final AppCompatTextView tvVipContinue;

    /**
     * The argument order must match the call in bind exactly. Many parameters share the type
     * AppCompatTextView, so swapping two of them would still compile and would silently wire the
     * wrong fields.
     */
    private DialogSpokenRecordResultBinding(@NonNull ShadowLayout rootView,
                                           @NonNull ConstraintLayout clRecordScore, @NonNull ConstraintLayout clRecordVip,
                                           @NonNull SpinKitView ivLoading, @NonNull AppCompatImageView ivLookScore,
                                           @NonNull AppCompatImageView ivRecordResult, @NonNull AppCompatImageView ivScoreMask,
                                           @NonNull NumberProgressBar progressCompleteness,
                                           @NonNull NumberProgressBar progressCorrectness,
                                           @NonNull NumberProgressBar progressFluency, @NonNull RelativeLayout rlContinue,
                                           @NonNull RelativeLayout rlRecordClose, @NonNull ShadowLayout shadowContent,
                                           @NonNull AppCompatTextView tvContinue,
                                           @NonNull AppCompatTextView tvRecordCompleteness,
                                           @NonNull AppCompatTextView tvRecordCompletenessScore,
                                           @NonNull AppCompatTextView tvRecordCorrectness,
                                           @NonNull AppCompatTextView tvRecordCorrectnessScore,
                                           @NonNull AppCompatTextView tvRecordExplanation,
                                           @NonNull AppCompatTextView tvRecordFluency,
                                           @NonNull AppCompatTextView tvRecordFluencyScore,
                                           @NonNull AppCompatTextView tvRecordThisScore,
                                           @NonNull AppCompatTextView tvRecordTitle,
                                           @NonNull AppCompatTextView tvVipContinue) {
        this.rootView = rootView;
        this.clRecordScore = clRecordScore;
        this.clRecordVip = clRecordVip;
        this.ivLoading = ivLoading;
        this.ivLookScore = ivLookScore;
        this.ivRecordResult = ivRecordResult;
        this.ivScoreMask = ivScoreMask;
        this.progressCompleteness = progressCompleteness;
        this.progressCorrectness = progressCorrectness;
        this.progressFluency = progressFluency;
        this.rlContinue = rlContinue;
        this.rlRecordClose = rlRecordClose;
        this.shadowContent = shadowContent;
        this.tvContinue = tvContinue;
        this.tvRecordCompleteness = tvRecordCompleteness;
        this.tvRecordCompletenessScore = tvRecordCompletenessScore;
        this.tvRecordCorrectness = tvRecordCorrectness;
        this.tvRecordCorrectnessScore = tvRecordCorrectnessScore;
        this.tvRecordExplanation = tvRecordExplanation;
        this.tvRecordFluency = tvRecordFluency;
        this.tvRecordFluencyScore = tvRecordFluencyScore;
        this.tvRecordThisScore = tvRecordThisScore;
        this.tvRecordTitle = tvRecordTitle;
        this.tvVipContinue = tvVipContinue;
    }

    @NonNull
    @Override
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpokenRecordResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no container layout params are applied to the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpokenRecordResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing false keeps the return value as the new root. Passing true would return parent,
        // and bind would then try to cast the wrong view. With attachToParent set, the root is
        // attached through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_spoken_record_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lint suppression only; it does not change what bind does at run time.
     */
    @SuppressLint("NonConstantResRef")
    @NonNull
    public static DialogSpokenRecordResultBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block collects all 22 failure exits into one throw. Because id is updated
        // before each lookup, a layout missing both tv_record_title and tv_vip_continue reports
        // only tv_record_title, which is checked first. Once that is fixed, the next run exposes
        // tv_vip_continue.
        missingId:
        {
            id = R.id.cl_record_score;
            // findChildViewById searches descendants only and never matches the root itself, which
            // is why shadowContent comes from a cast further down.
            ConstraintLayout clRecordScore = ViewBindings.findChildViewById(rootView, id);
            if (clRecordScore == null) {
                break missingId;
            }

            id = R.id.cl_record_vip;
            ConstraintLayout clRecordVip = ViewBindings.findChildViewById(rootView, id);
            if (clRecordVip == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            SpinKitView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.iv_look_score;
            AppCompatImageView ivLookScore = ViewBindings.findChildViewById(rootView, id);
            if (ivLookScore == null) {
                break missingId;
            }

            id = R.id.iv_record_result;
            AppCompatImageView ivRecordResult = ViewBindings.findChildViewById(rootView, id);
            if (ivRecordResult == null) {
                break missingId;
            }

            id = R.id.iv_score_mask;
            AppCompatImageView ivScoreMask = ViewBindings.findChildViewById(rootView, id);
            if (ivScoreMask == null) {
                break missingId;
            }

            id = R.id.progress_completeness;
            NumberProgressBar progressCompleteness = ViewBindings.findChildViewById(rootView, id);
            if (progressCompleteness == null) {
                break missingId;
            }

            id = R.id.progress_correctness;
            NumberProgressBar progressCorrectness = ViewBindings.findChildViewById(rootView, id);
            if (progressCorrectness == null) {
                break missingId;
            }

            id = R.id.progress_fluency;
            NumberProgressBar progressFluency = ViewBindings.findChildViewById(rootView, id);
            if (progressFluency == null) {
                break missingId;
            }

            id = R.id.rl_continue;
            RelativeLayout rlContinue = ViewBindings.findChildViewById(rootView, id);
            if (rlContinue == null) {
                break missingId;
            }

            // rl_record_close is the last lookup before the root cast. All eleven checks up to
            // here must pass before the root's type is tested.
            id = R.id.rl_record_close;
            RelativeLayout rlRecordClose = ViewBindings.findChildViewById(rootView, id);
            if (rlRecordClose == null) {
                break missingId;
            }

            // This cast sits in the middle of the sequence. If the root is not a ShadowLayout,
            // ClassCastException is thrown after eleven successful lookups, before any missing
            // text view could be reported.
            ShadowLayout shadowContent = (ShadowLayout) rootView;

            id = R.id.tv_continue;
            AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            id = R.id.tv_record_completeness;
            AppCompatTextView tvRecordCompleteness = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordCompleteness == null) {
                break missingId;
            }

            id = R.id.tv_record_completeness_score;
            AppCompatTextView tvRecordCompletenessScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordCompletenessScore == null) {
                break missingId;
            }

            id = R.id.tv_record_correctness;
            AppCompatTextView tvRecordCorrectness = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordCorrectness == null) {
                break missingId;
            }

            id = R.id.tv_record_correctness_score;
            AppCompatTextView tvRecordCorrectnessScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordCorrectnessScore == null) {
                break missingId;
            }

            id = R.id.tv_record_explanation;
            AppCompatTextView tvRecordExplanation = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordExplanation == null) {
                break missingId;
            }

            id = R.id.tv_record_fluency;
            AppCompatTextView tvRecordFluency = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordFluency == null) {
                break missingId;
            }

            id = R.id.tv_record_fluency_score;
            AppCompatTextView tvRecordFluencyScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordFluencyScore == null) {
                break missingId;
            }

            // tv_record_this_score is a separate ID from the three per-metric score views and has
            // its own check.
            id = R.id.tv_record_this_score;
            AppCompatTextView tvRecordThisScore = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordThisScore == null) {
                break missingId;
            }

            id = R.id.tv_record_title;
            AppCompatTextView tvRecordTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordTitle == null) {
                break missingId;
            }

            // Last check: reaching the return means all 22 children were found.
            id = R.id.tv_vip_continue;
            AppCompatTextView tvVipContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvVipContinue == null) {
                break missingId;
            }

            // The root is cast again here, and it is the same object as shadowContent, so the
            // rootView and shadowContent fields are identical.
            return new DialogSpokenRecordResultBinding((ShadowLayout) rootView, clRecordScore, clRecordVip,
                    ivLoading, ivLookScore, ivRecordResult, ivScoreMask, progressCompleteness, progressCorrectness,
                    progressFluency, rlContinue, rlRecordClose, shadowContent, tvContinue, tvRecordCompleteness,
                    tvRecordCompletenessScore, tvRecordCorrectness, tvRecordCorrectnessScore, tvRecordExplanation,
                    tvRecordFluency, tvRecordFluencyScore, tvRecordThisScore, tvRecordTitle, tvVipContinue);
        }
        // If id is not a known resource, getResourceName throws Resources.NotFoundException
        // instead of producing this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
