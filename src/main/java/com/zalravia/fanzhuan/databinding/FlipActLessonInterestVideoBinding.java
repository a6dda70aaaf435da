/*
 * Holds typed references to the views of the flip_act_lesson_interest_video layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.widget.PlayerControllerView;
import com.zalravia.fanzhuan.R;
import com.zalravia.library_ijkplayer.IjkPlayerView;

/**
 * Binding for a video lesson layout with a player view, play-status icon, controller, list, two
 * relative containers and a loading label under a LinearLayout root. It has no included top bar.
 */
public final class FlipActLessonInterestVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerControllerView controller;

  @NonNull
  public final AppCompatImageView ivPlayStatus;

  /**
   * The player widget from the ijkplayer library module, found under the m_player_view id.
   */
  @NonNull
  public final IjkPlayerView mPlayerView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rlContent and rlTopLayout are both RelativeLayout; each id must resolve to that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTopLayout;

  @NonNull
  public final AppCompatTextView tvLoading;

  private FlipActLessonInterestVideoBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerControllerView controller, @NonNull AppCompatImageView ivPlayStatus,
      @NonNull IjkPlayerView mPlayerView, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlTopLayout,
      @NonNull AppCompatTextView tvLoading) {
    this.rootView = rootView;
    this.controller = controller;
    this.ivPlayStatus = ivPlayStatus;
    this.mPlayerView = mPlayerView;
    this.recyclerView = recyclerView;
    this.rlContent = rlContent;
    this.rlTopLayout = rlTopLayout;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActLessonInterestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActLessonInterestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attachment happens below and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.flip_act_lesson_interest_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActLessonInterestVideoBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups in declaration order, each setting id before searching. With several ids
    // missing, only the earliest one in this sequence appears in the exception.
    missingId: {
      id = R.id.controller;
      PlayerControllerView controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.iv_play_status;
      AppCompatImageView ivPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayStatus == null) {
        break missingId;
      }

      id = R.id.m_player_view;
      // The variable's type fixes the expected class. A plain view under m_player_view would throw
      // ClassCastException rather than trigger the missing-id path.
      IjkPlayerView mPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (mPlayerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_top_layout;
      RelativeLayout rlTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // All seven children are non-null here, which keeps the @NonNull fields true. The cast
      // requires a LinearLayout root.
      return new FlipActLessonInterestVideoBinding((LinearLayout) rootView, controller,
          ivPlayStatus, mPlayerView, recyclerView, rlContent, rlTopLayout, tvLoading);
    }
    // getResourceName throws its own Resources.NotFoundException if id is not a known resource,
    // which replaces the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
