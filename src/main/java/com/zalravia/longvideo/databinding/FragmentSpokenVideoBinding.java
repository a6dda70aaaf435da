/*
 * Binds the fragment_spoken_video layout to eleven typed fields: a RelativeLayout root with a
 * video player, playback controls, a retry text, a subtitle toggle area and a subtitle list.
 * inflate builds the tree from the layout resource and forwards the root to bind, and bind can
 * also be used alone on a tree inflated elsewhere. All eleven lookups must succeed before the
 * private constructor is reached, so every public field is non-null for the life of the instance.
 * Any missing child aborts with a NullPointerException that names it.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.longvideo.R;

public final class FragmentSpokenVideoBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as the RelativeLayout that bind casts to.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clShowSubtitle;

  @NonNull
  public final CardView cvSubtitle;

  @NonNull
  public final AppCompatImageView ivVideoSpeed;

  @NonNull
  public final AppCompatImageView ivVideoState;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  /**
   * This binding sets no adapter or other state on the list; that setup belongs to whoever holds
   * the binding.
   */
  @NonNull
  public final RecyclerView rvSubtitle;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvShowSubtitle;

  @NonNull
  public final AppCompatTextView tvSubtitleTimes;

  /**
   * Only the reference is stored here; the binding does not configure the player in any way.
   */
  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  @NonNull
  public final AppCompatTextView videoRetry;

  /**
   * Reachable only from bind, which passes each argument after its null check, so the NonNull
   * annotations hold.
   */
  private FragmentSpokenVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clShowSubtitle, @NonNull CardView cvSubtitle,
      @NonNull AppCompatImageView ivVideoSpeed, @NonNull AppCompatImageView ivVideoState,
      @NonNull LinearLayoutCompat llVideoControl, @NonNull RecyclerView rvSubtitle,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvShowSubtitle,
      @NonNull AppCompatTextView tvSubtitleTimes, @NonNull EmptyMultiControlVideo videoPlayer,
      @NonNull AppCompatTextView videoRetry) {
    this.rootView = rootView;
    this.clShowSubtitle = clShowSubtitle;
    this.cvSubtitle = cvSubtitle;
    this.ivVideoSpeed = ivVideoSpeed;
    this.ivVideoState = ivVideoState;
    this.llVideoControl = llVideoControl;
    this.rvSubtitle = rvSubtitle;
    this.tvContinue = tvContinue;
    this.tvShowSubtitle = tvShowSubtitle;
    this.tvSubtitleTimes = tvSubtitleTimes;
    this.videoPlayer = videoPlayer;
    this.videoRetry = videoRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the root's own layout attributes
    // are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching, and makes it return the layout root. Attaching is then done by addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_spoken_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported.
    int id;
    // Lookups run in a fixed order, so when several children are absent only the first in this
    // sequence is reported. For example, with both rv_subtitle and video_player missing, the block
    // stops at rv_subtitle and the message names it.
    missingId: {
      id = R.id.cl_show_subtitle;
      ConstraintLayout clShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clShowSubtitle == null) {
        break missingId;
      }

      id = R.id.cv_subtitle;
      CardView cvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cvSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_video_speed;
      AppCompatImageView ivVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSpeed == null) {
        break missingId;
      }

      id = R.id.iv_video_state;
      AppCompatImageView ivVideoState = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoState == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayoutCompat llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.rv_subtitle;
      RecyclerView rvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_show_subtitle;
      AppCompatTextView tvShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_times;
      AppCompatTextView tvSubtitleTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleTimes == null) {
        break missingId;
      }

      id = R.id.video_player;
      // findChildViewById is generic, so the type check happens at this assignment; a different
      // view class under video_player would throw ClassCastException here rather than return null.
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_retry;
      AppCompatTextView videoRetry = ViewBindings.findChildViewById(rootView, id);
      if (videoRetry == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new FragmentSpokenVideoBinding((RelativeLayout) rootView, clShowSubtitle, cvSubtitle,
          ivVideoSpeed, ivVideoState, llVideoControl, rvSubtitle, tvContinue, tvShowSubtitle,
          tvSubtitleTimes, videoPlayer, videoRetry);
    }
    // Resolves the id still held from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
