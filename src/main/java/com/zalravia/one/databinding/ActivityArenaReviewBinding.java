/*
 * Gives typed access to the back image and the RecyclerView inside the activity_arena_review
 * layout. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * both views and throws if one is absent; otherwise it wraps them with the root in a new instance
 * whose fields never change afterwards.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityArenaReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivArenaReviewBack;

  @NonNull
  public final RecyclerView rvArenaReview;

  private ActivityArenaReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivArenaReviewBack, @NonNull RecyclerView rvArenaReview) {
    this.rootView = rootView;
    this.ivArenaReviewBack = ivArenaReviewBack;
    this.rvArenaReview = rvArenaReview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without attaching it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_arena_review, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException;
    // the one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The back image is looked up before the list, so if both are absent only iv_arena_review_back
    // is named in the exception.
    missingId: {
      id = R.id.iv_arena_review_back;
      AppCompatImageView ivArenaReviewBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaReviewBack == null) {
        break missingId;
      }

      id = R.id.rv_arena_review;
      RecyclerView rvArenaReview = ViewBindings.findChildViewById(rootView, id);
      if (rvArenaReview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new ActivityArenaReviewBinding((LinearLayoutCompat) rootView, ivArenaReviewBack,
          rvArenaReview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
