/*
 * Binds the activity_category_learning layout, whose only looked-up view is an EmptyControlVideo
 * under a FrameLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * either returns a binding holding both views or throws when the player is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.video.EmptyControlVideo;
import com.zalravia.one.R;

public final class ActivityCategoryLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyControlVideo videoPlayer;

  private ActivityCategoryLearningBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyControlVideo videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryLearningBinding bind(@NonNull View rootView) {
      // The lookup checks only the root's children and their descendants, and a view with this id
      // but of another class makes the assignment throw ClassCastException.
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, R.id.video_player);
      if (videoPlayer == null) {
          // With a single required view there is no labeled block or id variable; the id is fixed,
          // so the message always names video_player.
          String missingId = rootView.getResources().getResourceName(R.id.video_player);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

    // Fails with ClassCastException when the layout's root is not a FrameLayout.
    return new ActivityCategoryLearningBinding((FrameLayout) rootView, videoPlayer);
  }
}
