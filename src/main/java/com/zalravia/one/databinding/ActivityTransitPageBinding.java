/*
 * Binds the activity_transit_page layout, which has a RelativeLayout root and one looked-up view,
 * a SpinKitView with id learning_loading. inflate builds the tree, and bind checks for that one
 * view, so an instance exists only when it is present.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.one.R;

public final class ActivityTransitPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpinKitView learningLoading;

  private ActivityTransitPageBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityTransitPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_transit_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, id at the break is always R.id.learning_loading, so that is the only
    // name the exception can report.
    missingId: {
      id = R.id.learning_loading;
      SpinKitView learningLoading = ViewBindings.findChildViewById(rootView, id);
      if (learningLoading == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a RelativeLayout.
      return new ActivityTransitPageBinding((RelativeLayout) rootView, learningLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
