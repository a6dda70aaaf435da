/*
 * Inflates or wraps the item_feedback_reason layout and hands out typed references to its check
 * icon, its text and its root row. Both inflate overloads build the view tree and end in bind,
 * which resolves each child once by id and throws if one is absent, so callers read the final
 * fields instead of searching the tree again.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class ItemFeedbackReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivFeedbackReasonCheck;

  @NonNull
  public final LinearLayoutCompat llFeedbackReason;

  @NonNull
  public final AppCompatTextView tvFeedbackReason;

  private ItemFeedbackReasonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFeedbackReasonCheck,
      @NonNull LinearLayoutCompat llFeedbackReason, @NonNull AppCompatTextView tvFeedbackReason) {
    this.rootView = rootView;
    this.ivFeedbackReasonCheck = ivFeedbackReasonCheck;
    this.llFeedbackReason = llFeedbackReason;
    this.tvFeedbackReason = tvFeedbackReason;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the root gets layout params sized for parent; it is
    // added below only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feedback_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.iv_feedback_reason_check;
      AppCompatImageView ivFeedbackReasonCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackReasonCheck == null) {
        break missingId;
      }

      // The row is the root itself, which child lookup does not search, so the root is cast; a
      // root of another type throws ClassCastException.
      LinearLayoutCompat llFeedbackReason = (LinearLayoutCompat) rootView;

      id = R.id.tv_feedback_reason;
      AppCompatTextView tvFeedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackReason == null) {
        break missingId;
      }

      return new ItemFeedbackReasonBinding((LinearLayoutCompat) rootView, ivFeedbackReasonCheck,
          llFeedbackReason, tvFeedbackReason);
    }
    // Reached only via break; getResourceName turns the failing id into a package:id/name string,
    // for example the tv_feedback_reason entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
