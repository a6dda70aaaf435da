/*
 * Holds the activity_synonym layout's FrameLayout root and its one required child, a video player
 * view of type EmptyMultiControlVideo. inflate builds the tree and passes it to bind, which looks
 * up video_player and either constructs the binding or throws an exception naming that id.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.longvideo.R;

public final class ActivitySynonymBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  private ActivitySynonymBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyMultiControlVideo videoPlayer) {
    this.rootView = rootView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynonymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynonymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root itself; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_synonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynonymBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.video_player;
      // The result is cast to EmptyMultiControlVideo here, so a different view class under
      // video_player throws ClassCastException.
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other view type makes this cast throw
      // ClassCastException.
      return new ActivitySynonymBinding((FrameLayout) rootView, videoPlayer);
    }
    // With only one lookup, video_player is the only id that can reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
