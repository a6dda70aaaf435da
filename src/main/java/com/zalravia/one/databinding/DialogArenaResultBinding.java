/*
 * Gives typed access to the views of the dialog_arena_result layout, so callers reach them through
 * fields instead of repeated lookups. Both inflate overloads create the layout and pass its root
 * to bind. bind finds each required child by id and calls the private constructor only when every
 * one is present, so a built instance never holds a null field. The root must be a
 * LinearLayoutCompat: bind casts it and also exposes it a second time as llArenaResultBg. Any id
 * that disappears from the layout turns every bind call into a NullPointerException that names
 * that id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.RadiusCardView;
import com.zalravia.one.widget.progressbar.NumberProgressBar;

/**
 * Instances come only from bind, because the constructor is private, and every field is final, so
 * the set of views is fixed once built.
 */
public final class DialogArenaResultBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind fills llArenaResultBg with this same object.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final NumberProgressBar arenaResultProgress;

    @NonNull
    public final AppCompatImageView ivArenaResult;

    @NonNull
    public final AppCompatImageView ivArenaResultConfirm;

    @NonNull
    public final AppCompatImageView ivArenaResultMedal;

    @NonNull
    public final AppCompatImageView ivArenaResultMedalNext;

    @NonNull
    public final AppCompatImageView ivArenaResultReview;

    /**
     * The six star images are looked up separately, so each empty and full pair needs two distinct
     * ids in the layout.
     */
    @NonNull
    public final AppCompatImageView ivFirstStarEmpty;

    @NonNull
    public final AppCompatImageView ivFirstStarFull;

    @NonNull
    public final AppCompatImageView ivSecondStarEmpty;

    @NonNull
    public final AppCompatImageView ivSecondStarFull;

    @NonNull
    public final AppCompatImageView ivThirdStarEmpty;

    @NonNull
    public final AppCompatImageView ivThirdStarFull;

    /**
     * Not found by id: bind assigns the root view itself here, so any change made through this
     * field applies to the whole root.
     */
    @NonNull
    public final LinearLayoutCompat llArenaResultBg;

    @NonNull
    public final LinearLayoutCompat llArenaResultConfirm;

    @NonNull
    public final LinearLayoutCompat llArenaResultProgress;

    @NonNull
    public final LinearLayoutCompat llArenaResultStar;

    @NonNull
    public final RadiusCardView rcvArenaResultProgress;

    @NonNull
    public final RelativeLayout rlArenaResultInfo;

    @NonNull
    public final RelativeLayout rlArenaResultMedal;

    @NonNull
    public final AppCompatTextView tvArenaResultCoin;

    @NonNull
    public final AppCompatTextView tvArenaResultProgress;

    @NonNull
    public final AppCompatTextView tvArenaResultRanking;

    @NonNull
    public final AppCompatTextView tvArenaResultRunAway;

    /**
     * Stores references only and checks nothing; the non-null promise on each field rests on bind
     * having tested every lookup first.
     */
    private DialogArenaResultBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull NumberProgressBar arenaResultProgress, @NonNull AppCompatImageView ivArenaResult,
            @NonNull AppCompatImageView ivArenaResultConfirm, @NonNull AppCompatImageView ivArenaResultMedal,
            @NonNull AppCompatImageView ivArenaResultMedalNext, @NonNull AppCompatImageView ivArenaResultReview,
            @NonNull AppCompatImageView ivFirstStarEmpty, @NonNull AppCompatImageView ivFirstStarFull,
            @NonNull AppCompatImageView ivSecondStarEmpty, @NonNull AppCompatImageView ivSecondStarFull,
            @NonNull AppCompatImageView ivThirdStarEmpty, @NonNull AppCompatImageView ivThirdStarFull,
            @NonNull LinearLayoutCompat llArenaResultBg, @NonNull LinearLayoutCompat llArenaResultConfirm,
            @NonNull LinearLayoutCompat llArenaResultProgress, @NonNull LinearLayoutCompat llArenaResultStar,
            @NonNull RadiusCardView rcvArenaResultProgress, @NonNull RelativeLayout rlArenaResultInfo,
            @NonNull RelativeLayout rlArenaResultMedal, @NonNull AppCompatTextView tvArenaResultCoin,
            @NonNull AppCompatTextView tvArenaResultProgress, @NonNull AppCompatTextView tvArenaResultRanking,
            @NonNull AppCompatTextView tvArenaResultRunAway) {
        this.rootView = rootView;
        this.arenaResultProgress = arenaResultProgress;
        this.ivArenaResult = ivArenaResult;
        this.ivArenaResultConfirm = ivArenaResultConfirm;
        this.ivArenaResultMedal = ivArenaResultMedal;
        this.ivArenaResultMedalNext = ivArenaResultMedalNext;
        this.ivArenaResultReview = ivArenaResultReview;
        this.ivFirstStarEmpty = ivFirstStarEmpty;
        this.ivFirstStarFull = ivFirstStarFull;
        this.ivSecondStarEmpty = ivSecondStarEmpty;
        this.ivSecondStarFull = ivSecondStarFull;
        this.ivThirdStarEmpty = ivThirdStarEmpty;
        this.ivThirdStarFull = ivThirdStarFull;
        this.llArenaResultBg = llArenaResultBg;
        this.llArenaResultConfirm = llArenaResultConfirm;
        this.llArenaResultProgress = llArenaResultProgress;
        this.llArenaResultStar = llArenaResultStar;
        this.rcvArenaResultProgress = rcvArenaResultProgress;
        this.rlArenaResultInfo = rlArenaResultInfo;
        this.rlArenaResultMedal = rlArenaResultMedal;
        this.tvArenaResultCoin = tvArenaResultCoin;
        this.tvArenaResultProgress = tvArenaResultProgress;
        this.tvArenaResultRanking = tvArenaResultRanking;
        this.tvArenaResultRunAway = tvArenaResultRunAway;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogArenaResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build the root's layout parameters
        // against, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogArenaResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only so the root gets layout parameters matching it;
        // attaching is always left to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_arena_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a layout missing a view throws after its root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogArenaResultBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one leaves the block with its id.
        int id;
        // Each successful lookup falls through toward the return inside this block, so control
        // reaches the lines after the block only through a break, with id holding the failing
        // value.
        missingId: {
            // Lookups run in a fixed order; if both arena_result_progress and a later id are
            // absent, only arena_result_progress is reported.
            id = R.id.arena_result_progress;
            // findChildViewById is generic and the assignment casts its result, so a view with
            // this id but another class throws ClassCastException instead of the missing-view
            // error.
            NumberProgressBar arenaResultProgress = ViewBindings.findChildViewById(rootView, id);
            if (arenaResultProgress == null) {
                break missingId;
            }

            id = R.id.iv_arena_result;
            AppCompatImageView ivArenaResult = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaResult == null) {
                break missingId;
            }

            id = R.id.iv_arena_result_confirm;
            AppCompatImageView ivArenaResultConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaResultConfirm == null) {
                break missingId;
            }

            id = R.id.iv_arena_result_medal;
            AppCompatImageView ivArenaResultMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaResultMedal == null) {
                break missingId;
            }

            id = R.id.iv_arena_result_medal_next;
            AppCompatImageView ivArenaResultMedalNext = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaResultMedalNext == null) {
                break missingId;
            }

            id = R.id.iv_arena_result_review;
            AppCompatImageView ivArenaResultReview = ViewBindings.findChildViewById(rootView, id);
            if (ivArenaResultReview == null) {
                break missingId;
            }

            id = R.id.iv_first_star_empty;
            AppCompatImageView ivFirstStarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstStarEmpty == null) {
                break missingId;
            }

            id = R.id.iv_first_star_full;
            AppCompatImageView ivFirstStarFull = ViewBindings.findChildViewById(rootView, id);
            if (ivFirstStarFull == null) {
                break missingId;
            }

            id = R.id.iv_second_star_empty;
            AppCompatImageView ivSecondStarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondStarEmpty == null) {
                break missingId;
            }

            id = R.id.iv_second_star_full;
            AppCompatImageView ivSecondStarFull = ViewBindings.findChildViewById(rootView, id);
            if (ivSecondStarFull == null) {
                break missingId;
            }

            id = R.id.iv_third_star_empty;
            AppCompatImageView ivThirdStarEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdStarEmpty == null) {
                break missingId;
            }

            id = R.id.iv_third_star_full;
            AppCompatImageView ivThirdStarFull = ViewBindings.findChildViewById(rootView, id);
            if (ivThirdStarFull == null) {
                break missingId;
            }

            // No lookup and no id update here: the cast of the root fills llArenaResultBg, and a
            // root of another type throws ClassCastException before the remaining lookups run.
            LinearLayoutCompat llArenaResultBg = (LinearLayoutCompat) rootView;

            id = R.id.ll_arena_result_confirm;
            LinearLayoutCompat llArenaResultConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llArenaResultConfirm == null) {
                break missingId;
            }

            id = R.id.ll_arena_result_progress;
            LinearLayoutCompat llArenaResultProgress = ViewBindings.findChildViewById(rootView, id);
            if (llArenaResultProgress == null) {
                break missingId;
            }

            id = R.id.ll_arena_result_star;
            LinearLayoutCompat llArenaResultStar = ViewBindings.findChildViewById(rootView, id);
            if (llArenaResultStar == null) {
                break missingId;
            }

            id = R.id.rcv_arena_result_progress;
            RadiusCardView rcvArenaResultProgress = ViewBindings.findChildViewById(rootView, id);
            if (rcvArenaResultProgress == null) {
                break missingId;
            }

            id = R.id.rl_arena_result_info;
            RelativeLayout rlArenaResultInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlArenaResultInfo == null) {
                break missingId;
            }

            id = R.id.rl_arena_result_medal;
            RelativeLayout rlArenaResultMedal = ViewBindings.findChildViewById(rootView, id);
            if (rlArenaResultMedal == null) {
                break missingId;
            }

            id = R.id.tv_arena_result_coin;
            AppCompatTextView tvArenaResultCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaResultCoin == null) {
                break missingId;
            }

            id = R.id.tv_arena_result_progress;
            AppCompatTextView tvArenaResultProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaResultProgress == null) {
                break missingId;
            }

            id = R.id.tv_arena_result_ranking;
            AppCompatTextView tvArenaResultRanking = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaResultRanking == null) {
                break missingId;
            }

            id = R.id.tv_arena_result_run_away;
            AppCompatTextView tvArenaResultRunAway = ViewBindings.findChildViewById(rootView, id);
            if (tvArenaResultRunAway == null) {
                break missingId;
            }

            // Reached only after all 22 lookups succeed; the cast repeats the earlier one, so
            // rootView and llArenaResultBg hold the same object.
            return new DialogArenaResultBinding((LinearLayoutCompat) rootView, arenaResultProgress, ivArenaResult,
                    ivArenaResultConfirm, ivArenaResultMedal, ivArenaResultMedalNext, ivArenaResultReview,
                    ivFirstStarEmpty, ivFirstStarFull, ivSecondStarEmpty, ivSecondStarFull, ivThirdStarEmpty,
                    ivThirdStarFull, llArenaResultBg, llArenaResultConfirm, llArenaResultProgress, llArenaResultStar,
                    rcvArenaResultProgress, rlArenaResultInfo, rlArenaResultMedal, tvArenaResultCoin,
                    tvArenaResultProgress, tvArenaResultRanking, tvArenaResultRunAway);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form, so
        // the message shows something like id/tv_arena_result_coin. An id that these resources do
        // not know makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A thrown exception rather than a null result keeps the @NonNull promise of the return
        // type and of every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
