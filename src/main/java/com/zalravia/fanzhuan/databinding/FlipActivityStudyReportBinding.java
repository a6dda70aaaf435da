/*
 * Holds typed references to the views of the flip_activity_study_report layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Wraps one inflated flip_activity_study_report tree and exposes its eighteen id-bearing child
 * views as final fields, with the LinearLayout root reached through getRoot. Callers either use
 * inflate, which creates the tree and hands its root to bind, or call bind on a tree they already
 * hold. Both paths end in the private constructor, so an instance exists only after every lookup
 * has succeeded. The fields never change after construction, and instances share no state.
 */
public final class FlipActivityStudyReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the narrower LinearLayout
   * type that the ViewBinding contract allows.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The error and result containers are both always present in a binding; this class never changes
   * their visibility, so choosing which one shows is up to the code that holds the binding.
   */
  @NonNull
  public final ConstraintLayout clResultError;

  @NonNull
  public final ConstraintLayout clResultResult;

  /**
   * The four star images are four separate fields, not an array, so code that picks a star by
   * number must map 0 to 3 onto ivStar0 to ivStar3 itself.
   */
  @NonNull
  public final AppCompatImageView ivStar0;

  @NonNull
  public final AppCompatImageView ivStar1;

  @NonNull
  public final AppCompatImageView ivStar2;

  @NonNull
  public final AppCompatImageView ivStar3;

  @NonNull
  public final AppCompatImageView ivTopbarBack;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLodingView;

  /**
   * Here the topbar id is looked up as a plain RelativeLayout, unlike the other layouts in this
   * package, where the same id is wrapped in a nested FlipLayoutTopbarBinding.
   */
  @NonNull
  public final RelativeLayout topbar;

  @NonNull
  public final AppCompatTextView tvErrorDesc;

  @NonNull
  public final AppCompatTextView tvErrorShare;

  @NonNull
  public final AppCompatTextView tvResultDesc;

  @NonNull
  public final AppCompatTextView tvResultShare;

  @NonNull
  public final AppCompatTextView tvScoreCurrent;

  @NonNull
  public final AppCompatTextView tvScoreTotal;

  @NonNull
  public final AppCompatTextView tvStarNum;

  @NonNull
  public final AppCompatTextView tvTopbarTitle;

  /**
   * Private, so bind is the only caller; it stores what it is given without checks and relies on
   * bind having already rejected any null.
   */
  private FlipActivityStudyReportBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clResultError, @NonNull ConstraintLayout clResultResult,
      @NonNull AppCompatImageView ivStar0, @NonNull AppCompatImageView ivStar1,
      @NonNull AppCompatImageView ivStar2, @NonNull AppCompatImageView ivStar3,
      @NonNull AppCompatImageView ivTopbarBack, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLodingView, @NonNull RelativeLayout topbar,
      @NonNull AppCompatTextView tvErrorDesc, @NonNull AppCompatTextView tvErrorShare,
      @NonNull AppCompatTextView tvResultDesc, @NonNull AppCompatTextView tvResultShare,
      @NonNull AppCompatTextView tvScoreCurrent, @NonNull AppCompatTextView tvScoreTotal,
      @NonNull AppCompatTextView tvStarNum, @NonNull AppCompatTextView tvTopbarTitle) {
    this.rootView = rootView;
    this.clResultError = clResultError;
    this.clResultResult = clResultResult;
    this.ivStar0 = ivStar0;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivTopbarBack = ivTopbarBack;
    this.llContent = llContent;
    this.llLodingView = llLodingView;
    this.topbar = topbar;
    this.tvErrorDesc = tvErrorDesc;
    this.tvErrorShare = tvErrorShare;
    this.tvResultDesc = tvResultDesc;
    this.tvResultShare = tvResultShare;
    this.tvScoreCurrent = tvScoreCurrent;
    this.tvScoreTotal = tvScoreTotal;
    this.tvStarNum = tvStarNum;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root gets no layout params from a
   * parent; the caller must supply them if the root is added somewhere later.
   */
  @NonNull
  public static FlipActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityStudyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given: the parent only supplies layout
    // params for the root, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.flip_activity_study_report, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing id throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, from cl_result_error to tv_topbar_title, and stops at the first
   * id that is not found.
   */
  @NonNull
  public static FlipActivityStudyReportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each break leaves this block and skips the constructor; only passing all eighteen checks
    // reaches the return.
    missingId: {
      id = R.id.cl_result_error;
      // findChildViewById is generic, and the assignment casts its result, so a view of another
      // class under this id fails with ClassCastException, not with the missing-id message.
      ConstraintLayout clResultError = ViewBindings.findChildViewById(rootView, id);
      if (clResultError == null) {
        break missingId;
      }

      id = R.id.cl_result_result;
      ConstraintLayout clResultResult = ViewBindings.findChildViewById(rootView, id);
      if (clResultResult == null) {
        break missingId;
      }

      id = R.id.iv_star0;
      AppCompatImageView ivStar0 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar0 == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_topbar_back;
      AppCompatImageView ivTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_loding_view;
      LinearLayout llLodingView = ViewBindings.findChildViewById(rootView, id);
      if (llLodingView == null) {
        break missingId;
      }

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.tv_error_desc;
      AppCompatTextView tvErrorDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.tv_error_share;
      AppCompatTextView tvErrorShare = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorShare == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      AppCompatTextView tvResultDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_result_share;
      AppCompatTextView tvResultShare = ViewBindings.findChildViewById(rootView, id);
      if (tvResultShare == null) {
        break missingId;
      }

      id = R.id.tv_score_current;
      AppCompatTextView tvScoreCurrent = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreCurrent == null) {
        break missingId;
      }

      id = R.id.tv_score_total;
      AppCompatTextView tvScoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvScoreTotal == null) {
        break missingId;
      }

      id = R.id.tv_star_num;
      AppCompatTextView tvStarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStarNum == null) {
        break missingId;
      }

      id = R.id.tv_topbar_title;
      AppCompatTextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root class throws
      // ClassCastException here, after all children were found.
      return new FlipActivityStudyReportBinding((LinearLayout) rootView, clResultError,
          clResultResult, ivStar0, ivStar1, ivStar2, ivStar3, ivTopbarBack, llContent, llLodingView,
          topbar, tvErrorDesc, tvErrorShare, tvResultDesc, tvResultShare, tvScoreCurrent,
          tvScoreTotal, tvStarNum, tvTopbarTitle);
    }
    // Example: if tv_score_total is absent, id still equals R.id.tv_score_total at the break, and
    // getResourceName returns its full name in package:id/tv_score_total form.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException whose message ends with that full name; no binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
