/*
 * Holds typed references to the views of the rcv_item_judgment_questions layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.kidcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Only bind builds instances, through the private constructor, after all six lookups return a
 * view. Every public field is therefore non-null, including the RecyclerView, which the binding
 * only locates.
 */
public final class RcvItemJudgmentQuestionsBinding implements ViewBinding {
  /**
   * getRoot hands back this root as given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivJudgmentFalse;

  @NonNull
  public final AppCompatImageView ivJudgmentTrue;

  @NonNull
  public final RelativeLayout rlJudgmentFalse;

  @NonNull
  public final RelativeLayout rlJudgmentTrue;

  @NonNull
  public final RecyclerView rvJudgmentOptions;

  @NonNull
  public final AppCompatTextView tvJudgmentSort;

  /**
   * This constructor is private, so bind is the only caller, and it passes only views that are
   * already found.
   */
  private RcvItemJudgmentQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivJudgmentFalse, @NonNull AppCompatImageView ivJudgmentTrue,
      @NonNull RelativeLayout rlJudgmentFalse, @NonNull RelativeLayout rlJudgmentTrue,
      @NonNull RecyclerView rvJudgmentOptions, @NonNull AppCompatTextView tvJudgmentSort) {
    this.rootView = rootView;
    this.ivJudgmentFalse = ivJudgmentFalse;
    this.ivJudgmentTrue = ivJudgmentTrue;
    this.rlJudgmentFalse = rlJudgmentFalse;
    this.rlJudgmentTrue = rlJudgmentTrue;
    this.rvJudgmentOptions = rvJudgmentOptions;
    this.tvJudgmentSort = tvJudgmentSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemJudgmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the layout params from the root element of
    // rcv_item_judgment_questions are not applied until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemJudgmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false builds matching layout params; the
    // attach itself is done below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.rcv_item_judgment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemJudgmentQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks to the throw, with id holding the id that just failed.
    // The lookups run from iv_judgment_false to tv_judgment_sort. If rl_judgment_true and
    // tv_judgment_sort are both absent, the lookups stop at rl_judgment_true, and that is the only
    // id reported.
    missingId: {
      id = R.id.iv_judgment_false;
      AppCompatImageView ivJudgmentFalse = ViewBindings.findChildViewById(rootView, id);
      if (ivJudgmentFalse == null) {
        break missingId;
      }

      id = R.id.iv_judgment_true;
      AppCompatImageView ivJudgmentTrue = ViewBindings.findChildViewById(rootView, id);
      if (ivJudgmentTrue == null) {
        break missingId;
      }

      id = R.id.rl_judgment_false;
      RelativeLayout rlJudgmentFalse = ViewBindings.findChildViewById(rootView, id);
      if (rlJudgmentFalse == null) {
        break missingId;
      }

      id = R.id.rl_judgment_true;
      RelativeLayout rlJudgmentTrue = ViewBindings.findChildViewById(rootView, id);
      if (rlJudgmentTrue == null) {
        break missingId;
      }

      id = R.id.rv_judgment_options;
      RecyclerView rvJudgmentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rvJudgmentOptions == null) {
        break missingId;
      }

      id = R.id.tv_judgment_sort;
      AppCompatTextView tvJudgmentSort = ViewBindings.findChildViewById(rootView, id);
      if (tvJudgmentSort == null) {
        break missingId;
      }

      // If the given root is not a LinearLayout, the cast throws a ClassCastException rather than
      // reaching the missing-view message.
      return new RcvItemJudgmentQuestionsBinding((LinearLayout) rootView, ivJudgmentFalse,
          ivJudgmentTrue, rlJudgmentFalse, rlJudgmentTrue, rvJudgmentOptions, tvJudgmentSort);
    }
    // The message carries the package:id/name form from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
