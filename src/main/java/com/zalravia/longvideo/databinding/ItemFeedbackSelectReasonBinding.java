/*
 * Inflates or wraps the item_feedback_select_reason layout, a RelativeLayout root holding one text
 * view. Inflation always goes through bind, which looks the text view up once, so callers keep the
 * returned object and read tvSelectReason directly; a missing view aborts binding with an
 * exception naming its id.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class ItemFeedbackSelectReasonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvSelectReason;

  private ItemFeedbackSelectReasonBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvSelectReason) {
    this.rootView = rootView;
    this.tvSelectReason = tvSelectReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackSelectReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackSelectReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but joins it only when attachToParent is true, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_feedback_select_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackSelectReasonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.tv_select_reason;
      AppCompatTextView tvSelectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectReason == null) {
        break missingId;
      }

      // The root is cast unchecked: if the inflated or passed-in view is not a RelativeLayout this
      // throws ClassCastException rather than the missing-view exception.
      return new ItemFeedbackSelectReasonBinding((RelativeLayout) rootView, tvSelectReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
