/*
 * Wraps the activity_long_transit layout, whose RelativeLayout root must contain a SpinKitView
 * with id learning_loading, inflating it through inflate and checking that single view in bind
 * before building the binding.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.longvideo.R;

public final class ActivityLongTransitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView learningLoading;

  /**
   * Only bind creates instances, and only after learning_loading has been found, so the field is
   * never null.
   */
  private ActivityLongTransitBinding(@NonNull RelativeLayout rootView,
      @NonNull SpinKitView learningLoading) {
    this.rootView = rootView;
    this.learningLoading = learningLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLongTransitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLongTransitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the layout root itself for bind; attachToParent true requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_long_transit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLongTransitBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id.
    int id;
    // With a single lookup the break can only carry R.id.learning_loading, so the message always
    // names that view; the cast of rootView happens only on success.
    missingId: {
      id = R.id.learning_loading;
      SpinKitView learningLoading = ViewBindings.findChildViewById(rootView, id);
      if (learningLoading == null) {
        break missingId;
      }

      return new ActivityLongTransitBinding((RelativeLayout) rootView, learningLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
