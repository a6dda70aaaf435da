/*
 * Keeps typed references to the views of the activity_read_follow layout: a GifImageView, several
 * image views and layouts, a TagFlowLayout, text views, three NumberProgressBar widgets, an
 * EmptyMultiControlVideo and a WaveLineView. Instances come only from bind, which is called either
 * directly on an existing root view or through inflate, which builds the hierarchy first and then
 * hands it to bind. bind resolves every required child by ID and either returns a complete object
 * or throws, so once a binding exists none of its fields is null. The binding holds no other state
 * and only caches these lookups.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.progress.NumberProgressBar;
import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.common.widget.voice.WaveLineView;
import com.zalravia.longvideo.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityReadFollowBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, private and exposed only through getRoot; it is typed as
   * RelativeLayout because bind casts the root view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor from the view that bind found, so
   * it always points into the hierarchy that was passed to bind.
   */
  @NonNull
  public final GifImageView gifReadFollowPlaybackState;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivReadFollowPlayState;

  @NonNull
  public final AppCompatImageView ivReadFollowRecordState;

  @NonNull
  public final AppCompatImageView ivReadFollowRecordWarn;

  @NonNull
  public final AppCompatImageButton ivSwitchLanguage;

  @NonNull
  public final LinearLayoutCompat llReadFollowControl;

  @NonNull
  public final LinearLayoutCompat llReadFollowRecordResult;

  @NonNull
  public final NumberProgressBar progressCompletion;

  @NonNull
  public final NumberProgressBar progressFluency;

  @NonNull
  public final NumberProgressBar progressIntegrity;

  @NonNull
  public final RelativeLayout rlReadFollowPlaybackState;

  @NonNull
  public final RelativeLayout rlReadFollowSubtitle;

  @NonNull
  public final TagFlowLayout tbSubtitle;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvCompletion;

  @NonNull
  public final AppCompatTextView tvFluency;

  @NonNull
  public final AppCompatTextView tvIntegrity;

  @NonNull
  public final AppCompatTextView tvReadFollowTotalScore;

  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  @NonNull
  public final WaveLineView waveLineView;

  /**
   * Private, so an instance can only be obtained through bind, which guarantees that every
   * argument was found and is non-null.
   */
  private ActivityReadFollowBinding(@NonNull RelativeLayout rootView,
      @NonNull GifImageView gifReadFollowPlaybackState, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivReadFollowPlayState,
      @NonNull AppCompatImageView ivReadFollowRecordState,
      @NonNull AppCompatImageView ivReadFollowRecordWarn,
      @NonNull AppCompatImageButton ivSwitchLanguage,
      @NonNull LinearLayoutCompat llReadFollowControl,
      @NonNull LinearLayoutCompat llReadFollowRecordResult,
      @NonNull NumberProgressBar progressCompletion, @NonNull NumberProgressBar progressFluency,
      @NonNull NumberProgressBar progressIntegrity,
      @NonNull RelativeLayout rlReadFollowPlaybackState,
      @NonNull RelativeLayout rlReadFollowSubtitle, @NonNull TagFlowLayout tbSubtitle,
      @NonNull AppCompatTextView tvChineseSubtitle, @NonNull AppCompatTextView tvCompletion,
      @NonNull AppCompatTextView tvFluency, @NonNull AppCompatTextView tvIntegrity,
      @NonNull AppCompatTextView tvReadFollowTotalScore,
      @NonNull EmptyMultiControlVideo videoPlayer, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.gifReadFollowPlaybackState = gifReadFollowPlaybackState;
    this.ivBack = ivBack;
    this.ivReadFollowPlayState = ivReadFollowPlayState;
    this.ivReadFollowRecordState = ivReadFollowRecordState;
    this.ivReadFollowRecordWarn = ivReadFollowRecordWarn;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.llReadFollowControl = llReadFollowControl;
    this.llReadFollowRecordResult = llReadFollowRecordResult;
    this.progressCompletion = progressCompletion;
    this.progressFluency = progressFluency;
    this.progressIntegrity = progressIntegrity;
    this.rlReadFollowPlaybackState = rlReadFollowPlaybackState;
    this.rlReadFollowSubtitle = rlReadFollowSubtitle;
    this.tbSubtitle = tbSubtitle;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvCompletion = tvCompletion;
    this.tvFluency = tvFluency;
    this.tvIntegrity = tvIntegrity;
    this.tvReadFollowTotalScore = tvReadFollowTotalScore;
    this.videoPlayer = videoPlayer;
    this.waveLineView = waveLineView;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; this is the view to hand to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout width and height attributes are not applied until something else attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root rather than
    // the parent; a given parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_read_follow, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflation, so a true attachToParent requires a non-null
      // parent, because addView is called on it directly.
      parent.addView(root);
    }
    // The same lookups run whether or not the view was attached, so a layout missing a required
    // view fails here rather than later.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy matches activity_read_follow, including one inflated
   * elsewhere, for example by setContentView with the same layout resource; the argument must be
   * that layout's root.
   */
  @NonNull
  public static ActivityReadFollowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // looking for; the success path returns from inside the block, so the code after it runs only
    // when a view is missing.
    missingId: {
      // Lookups run in field order and stop at the first miss, so if both iv_back and video_player
      // were absent, the error would name iv_back only.
      id = R.id.gif_read_follow_playback_state;
      // findChildViewById searches the children of rootView and their descendants but never
      // rootView itself, so the root cannot stand in for any of these views.
      GifImageView gifReadFollowPlaybackState = ViewBindings.findChildViewById(rootView, id);
      if (gifReadFollowPlaybackState == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_read_follow_play_state;
      AppCompatImageView ivReadFollowPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFollowPlayState == null) {
        break missingId;
      }

      id = R.id.iv_read_follow_record_state;
      AppCompatImageView ivReadFollowRecordState = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFollowRecordState == null) {
        break missingId;
      }

      id = R.id.iv_read_follow_record_warn;
      AppCompatImageView ivReadFollowRecordWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFollowRecordWarn == null) {
        break missingId;
      }

      id = R.id.iv_switch_language;
      AppCompatImageButton ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ll_read_follow_control;
      LinearLayoutCompat llReadFollowControl = ViewBindings.findChildViewById(rootView, id);
      if (llReadFollowControl == null) {
        break missingId;
      }

      id = R.id.ll_read_follow_record_result;
      LinearLayoutCompat llReadFollowRecordResult = ViewBindings.findChildViewById(rootView, id);
      if (llReadFollowRecordResult == null) {
        break missingId;
      }

      id = R.id.progress_completion;
      NumberProgressBar progressCompletion = ViewBindings.findChildViewById(rootView, id);
      if (progressCompletion == null) {
        break missingId;
      }

      id = R.id.progress_fluency;
      NumberProgressBar progressFluency = ViewBindings.findChildViewById(rootView, id);
      if (progressFluency == null) {
        break missingId;
      }

      id = R.id.progress_integrity;
      NumberProgressBar progressIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (progressIntegrity == null) {
        break missingId;
      }

      id = R.id.rl_read_follow_playback_state;
      RelativeLayout rlReadFollowPlaybackState = ViewBindings.findChildViewById(rootView, id);
      if (rlReadFollowPlaybackState == null) {
        break missingId;
      }

      id = R.id.rl_read_follow_subtitle;
      RelativeLayout rlReadFollowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlReadFollowSubtitle == null) {
        break missingId;
      }

      id = R.id.tb_subtitle;
      TagFlowLayout tbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tbSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_chinese_subtitle;
      AppCompatTextView tvChineseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_completion;
      AppCompatTextView tvCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletion == null) {
        break missingId;
      }

      id = R.id.tv_fluency;
      AppCompatTextView tvFluency = ViewBindings.findChildViewById(rootView, id);
      if (tvFluency == null) {
        break missingId;
      }

      id = R.id.tv_integrity;
      AppCompatTextView tvIntegrity = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegrity == null) {
        break missingId;
      }

      id = R.id.tv_read_follow_total_score;
      AppCompatTextView tvReadFollowTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadFollowTotalScore == null) {
        break missingId;
      }

      id = R.id.video_player;
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.waveLineView;
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a root of another type fails here with
      // ClassCastException even when every child was found.
      return new ActivityReadFollowBinding((RelativeLayout) rootView, gifReadFollowPlaybackState,
          ivBack, ivReadFollowPlayState, ivReadFollowRecordState, ivReadFollowRecordWarn,
          ivSwitchLanguage, llReadFollowControl, llReadFollowRecordResult, progressCompletion,
          progressFluency, progressIntegrity, rlReadFollowPlaybackState, rlReadFollowSubtitle,
          tbSubtitle, tvChineseSubtitle, tvCompletion, tvFluency, tvIntegrity,
          tvReadFollowTotalScore, videoPlayer, waveLineView);
    }
    // getResourceName gives the full package:type/entry form, so a missing iv_back yields a
    // message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
