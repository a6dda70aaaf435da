/*
 * Binds the activity_spoken_review_start layout, whose root is a ConstraintLayout, to a holder
 * with typed references to its back image and its start-review text view. Either inflate overload
 * builds the tree and hands it to bind, which looks up both ids and throws if either is missing,
 * so both fields are always set.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class ActivitySpokenReviewStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatTextView tvStartReview;

  private ActivitySpokenReviewStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatTextView tvStartReview) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvStartReview = tvStartReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpokenReviewStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenReviewStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root; a true
    // attachToParent then needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_spoken_review_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpokenReviewStartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // iv_back is looked up first, so if both views are missing, the exception names iv_back.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_start_review;
      AppCompatTextView tvStartReview = ViewBindings.findChildViewById(rootView, id);
      if (tvStartReview == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new ActivitySpokenReviewStartBinding((ConstraintLayout) rootView, ivBack,
          tvStartReview);
    }
    // Reached only through a break, with id holding the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
