/*
 * Holds typed references to the views of the activity_flip_video_play layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zalravia.fanzhuan.R;

/**
 * A typed handle on the video play screen: the StandardGSYVideoPlayer, the back image and the
 * title text. bind resolves each of them once, and the final fields then hold them.
 */
public final class ActivityFlipVideoPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer flipVideoPlayer;

  @NonNull
  public final AppCompatImageView ivFlipVideoBack;

  @NonNull
  public final AppCompatTextView tvFlipVideoTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityFlipVideoPlayBinding(@NonNull LinearLayout rootView,
      @NonNull StandardGSYVideoPlayer flipVideoPlayer, @NonNull AppCompatImageView ivFlipVideoBack,
      @NonNull AppCompatTextView tvFlipVideoTitle) {
    this.rootView = rootView;
    this.flipVideoPlayer = flipVideoPlayer;
    this.ivFlipVideoBack = ivFlipVideoBack;
    this.tvFlipVideoTitle = tvFlipVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlipVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding, the same as passing a null parent with attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlipVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent only supplies layout params. The addView below attaches the
    // root, and a null parent there with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_flip_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlipVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // The break carries the failing id out of the block. For example, if flip_video_player and
    // iv_flip_video_back are found but tv_flip_video_title is absent, id is
    // R.id.tv_flip_video_title and that name goes into the exception.
    missingId: {
      id = R.id.flip_video_player;
      // The view's type comes from the variable's declared type. A view with this id but of
      // another class fails the cast with ClassCastException instead of taking the missing-id
      // path.
      StandardGSYVideoPlayer flipVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (flipVideoPlayer == null) {
        break missingId;
      }

      id = R.id.iv_flip_video_back;
      AppCompatImageView ivFlipVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivFlipVideoBack == null) {
        break missingId;
      }

      id = R.id.tv_flip_video_title;
      AppCompatTextView tvFlipVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFlipVideoTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. This line is reached only when
      // all three lookups return views.
      return new ActivityFlipVideoPlayBinding((LinearLayout) rootView, flipVideoPlayer,
          ivFlipVideoBack, tvFlipVideoTitle);
    }
    // Turns the id left by the break into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
