/*
 * Wraps the tab_feedback layout: a RelativeLayout root with one text view. inflate hands the root
 * to bind, and bind builds the instance. The root doubles as rlTabFeedback, so the only lookup
 * that can fail is tv_tab_feedback, which then raises a NullPointerException with its resource
 * name.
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

public final class TabFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout rlTabFeedback;

  @NonNull
  public final AppCompatTextView tvTabFeedback;

  private TabFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTabFeedback, @NonNull AppCompatTextView tvTabFeedback) {
    this.rootView = rootView;
    this.rlTabFeedback = rlTabFeedback;
    this.tvTabFeedback = tvTabFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it after
   * inflation.
   */
  @NonNull
  public static TabFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // A root that is not a RelativeLayout fails here with ClassCastException, before the text
      // view lookup.
      RelativeLayout rlTabFeedback = (RelativeLayout) rootView;

      id = R.id.tv_tab_feedback;
      AppCompatTextView tvTabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvTabFeedback == null) {
        break missingId;
      }

      return new TabFeedbackBinding((RelativeLayout) rootView, rlTabFeedback, tvTabFeedback);
    }
    // id can only be R.id.tv_tab_feedback at this point, because it is the single lookup in the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
