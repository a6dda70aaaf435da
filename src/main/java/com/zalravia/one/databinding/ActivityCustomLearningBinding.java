/*
 * Wraps the root FrameLayout inflated from R.layout.activity_custom_learning and exposes the
 * single EmptyControlVideo found by the video_player ID. Both inflate overloads end in bind, which
 * throws if that view is missing.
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

public final class ActivityCustomLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child reference. It is set once in the constructor and is non-null because bind
   * checks it first.
   */
  @NonNull
  public final EmptyControlVideo videoPlayer;

  private ActivityCustomLearningBinding(@NonNull FrameLayout rootView,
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
  public static ActivityCustomLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned detached. It is added to parent only when attachToParent is true, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_custom_learning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomLearningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player;
      // The generic lookup result is cast on assignment to EmptyControlVideo. A view of another
      // class under this ID would fail here with ClassCastException.
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityCustomLearningBinding((FrameLayout) rootView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
