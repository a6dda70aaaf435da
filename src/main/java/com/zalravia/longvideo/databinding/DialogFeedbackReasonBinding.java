/*
 * Binds the dialog_feedback_reason layout, a LinearLayout holding a confirm image and a
 * RecyclerView, to final fields. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up both children and, if either is absent, fails with that view's resource
 * name.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogFeedbackReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivConfirm;

  @NonNull
  public final RecyclerView rvFeedbackReason;

  private DialogFeedbackReasonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivConfirm, @NonNull RecyclerView rvFeedbackReason) {
    this.rootView = rootView;
    this.ivConfirm = ivConfirm;
    this.rvFeedbackReason = rvFeedbackReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, and a
    // true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_feedback_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // iv_confirm is checked before rv_feedback_reason, so when both are absent the message names
    // iv_confirm.
    missingId: {
      id = R.id.iv_confirm;
      AppCompatImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.rv_feedback_reason;
      RecyclerView rvFeedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackReason == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogFeedbackReasonBinding((LinearLayout) rootView, ivConfirm, rvFeedbackReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
