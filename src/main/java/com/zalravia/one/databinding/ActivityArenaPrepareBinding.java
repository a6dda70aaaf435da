/*
 * Holds typed references to the ten id-bearing views of the activity_arena_prepare layout, whose
 * root is a RelativeLayout. Inflation follows the same path as the other bindings: inflate builds
 * and optionally attaches the tree, bind resolves each id beneath the root in order, and only a
 * complete set reaches the private constructor. A missing id aborts with a NullPointerException
 * that names it, so every public field is non-null on any instance.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityArenaPrepareBinding implements ViewBinding {
  /**
   * Root view, narrowed to RelativeLayout by the cast in bind and handed back unchanged by
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArenaPrepareBack;

  @NonNull
  public final AppCompatImageView ivPrepareLeftAvatar;

  @NonNull
  public final AppCompatImageView ivPrepareLeftAvatarBg;

  @NonNull
  public final AppCompatImageView ivPrepareRightAvatar;

  @NonNull
  public final AppCompatImageView ivPrepareRightAvatarBg;

  @NonNull
  public final AppCompatTextView tvArenaReady;

  @NonNull
  public final AppCompatTextView tvPrepareLeftNickname;

  @NonNull
  public final AppCompatTextView tvPrepareLeftState;

  @NonNull
  public final AppCompatTextView tvPrepareRightNickname;

  @NonNull
  public final AppCompatTextView tvPrepareRightState;

  /**
   * Parameters follow the same order as the positional call in bind; with five AppCompatImageView
   * and five AppCompatTextView parameters in a row, a misordered edit would still compile and put
   * views in the wrong fields.
   */
  private ActivityArenaPrepareBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArenaPrepareBack,
      @NonNull AppCompatImageView ivPrepareLeftAvatar,
      @NonNull AppCompatImageView ivPrepareLeftAvatarBg,
      @NonNull AppCompatImageView ivPrepareRightAvatar,
      @NonNull AppCompatImageView ivPrepareRightAvatarBg,
      @NonNull AppCompatTextView tvArenaReady,
      @NonNull AppCompatTextView tvPrepareLeftNickname,
      @NonNull AppCompatTextView tvPrepareLeftState,
      @NonNull AppCompatTextView tvPrepareRightNickname,
      @NonNull AppCompatTextView tvPrepareRightState) {
    this.rootView = rootView;
    this.ivArenaPrepareBack = ivArenaPrepareBack;
    this.ivPrepareLeftAvatar = ivPrepareLeftAvatar;
    this.ivPrepareLeftAvatarBg = ivPrepareLeftAvatarBg;
    this.ivPrepareRightAvatar = ivPrepareRightAvatar;
    this.ivPrepareRightAvatarBg = ivPrepareRightAvatarBg;
    this.tvArenaReady = tvArenaReady;
    this.tvPrepareLeftNickname = tvPrepareLeftNickname;
    this.tvPrepareLeftState = tvPrepareLeftState;
    this.tvPrepareRightNickname = tvPrepareRightNickname;
    this.tvPrepareRightState = tvPrepareRightState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the layout's root is returned; parent only supplies
    // layout params, and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_arena_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaPrepareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // Control leaves this block without returning only through a break, so reaching the lines
    // after it means a lookup failed; for example, a tree without iv_prepare_right_avatar_bg
    // breaks with id set to that resource after the four earlier lookups succeeded.
    missingId: {
      id = R.id.iv_arena_prepare_back;
      AppCompatImageView ivArenaPrepareBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaPrepareBack == null) {
        break missingId;
      }

      id = R.id.iv_prepare_left_avatar;
      AppCompatImageView ivPrepareLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_prepare_left_avatar_bg;
      AppCompatImageView ivPrepareLeftAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareLeftAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_prepare_right_avatar;
      AppCompatImageView ivPrepareRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareRightAvatar == null) {
        break missingId;
      }

      id = R.id.iv_prepare_right_avatar_bg;
      AppCompatImageView ivPrepareRightAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrepareRightAvatarBg == null) {
        break missingId;
      }

      id = R.id.tv_arena_ready;
      AppCompatTextView tvArenaReady = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaReady == null) {
        break missingId;
      }

      id = R.id.tv_prepare_left_nickname;
      AppCompatTextView tvPrepareLeftNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareLeftNickname == null) {
        break missingId;
      }

      id = R.id.tv_prepare_left_state;
      AppCompatTextView tvPrepareLeftState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareLeftState == null) {
        break missingId;
      }

      id = R.id.tv_prepare_right_nickname;
      AppCompatTextView tvPrepareRightNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareRightNickname == null) {
        break missingId;
      }

      id = R.id.tv_prepare_right_state;
      AppCompatTextView tvPrepareRightState = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepareRightState == null) {
        break missingId;
      }

      // The cast happens only once all ten views are found; a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityArenaPrepareBinding((RelativeLayout) rootView, ivArenaPrepareBack,
          ivPrepareLeftAvatar, ivPrepareLeftAvatarBg, ivPrepareRightAvatar, ivPrepareRightAvatarBg,
          tvArenaReady, tvPrepareLeftNickname, tvPrepareLeftState, tvPrepareRightNickname,
          tvPrepareRightState);
    }
    // Turns the integer id into its package:type/entry name so the crash message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
