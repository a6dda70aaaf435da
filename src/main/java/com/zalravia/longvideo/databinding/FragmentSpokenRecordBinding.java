/*
 * Wraps the fragment_spoken_record layout, whose root is a FrameLayout, and exposes thirteen child
 * views. These are recording controls and images, a subtitle card with an English TagFlowLayout
 * and a Chinese text view, a video player with its retry text, and a WaveLineView. inflate builds
 * the tree and hands the root to bind, which searches the tree once per id in a fixed order and
 * stores each result in a final field. Either every view is found and a binding is returned, or a
 * NullPointerException names the first missing id, so callers never see a binding with a null
 * field.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.video.EmptyControlVideo;
import com.zalravia.common.widget.voice.WaveLineView;
import com.zalravia.longvideo.R;

public final class FragmentSpokenRecordBinding implements ViewBinding {
  /**
   * The fields keep the views found at bind time. Views added to or replaced in the tree later are
   * not reflected here.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clRecordControl;

  @NonNull
  public final CardView cvRecordSubtitle;

  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final AppCompatImageView ivRecordPlayback;

  /**
   * Although named with the iv prefix, this view is an AppCompatImageButton, and bind requests it
   * as that type.
   */
  @NonNull
  public final AppCompatImageButton ivRecordTranslation;

  @NonNull
  public final AppCompatImageView ivTipsRecordCancel;

  @NonNull
  public final AppCompatImageView ivVideoState;

  /**
   * Despite the tb prefix this is a TagFlowLayout, the same widget type used for the option tags
   * in the blank binding.
   */
  @NonNull
  public final TagFlowLayout tbEnglishSubtitle;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvNotSpokenTopic;

  @NonNull
  public final EmptyControlVideo videoPlayer;

  @NonNull
  public final AppCompatTextView videoRetry;

  @NonNull
  public final WaveLineView waveLineView;

  private FragmentSpokenRecordBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clRecordControl, @NonNull CardView cvRecordSubtitle,
      @NonNull AppCompatImageView ivRecord, @NonNull AppCompatImageView ivRecordPlayback,
      @NonNull AppCompatImageButton ivRecordTranslation,
      @NonNull AppCompatImageView ivTipsRecordCancel, @NonNull AppCompatImageView ivVideoState,
      @NonNull TagFlowLayout tbEnglishSubtitle, @NonNull AppCompatTextView tvChineseSubtitle,
      @NonNull AppCompatTextView tvNotSpokenTopic, @NonNull EmptyControlVideo videoPlayer,
      @NonNull AppCompatTextView videoRetry, @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.clRecordControl = clRecordControl;
    this.cvRecordSubtitle = cvRecordSubtitle;
    this.ivRecord = ivRecord;
    this.ivRecordPlayback = ivRecordPlayback;
    this.ivRecordTranslation = ivRecordTranslation;
    this.ivTipsRecordCancel = ivTipsRecordCancel;
    this.ivVideoState = ivVideoState;
    this.tbEnglishSubtitle = tbEnglishSubtitle;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvNotSpokenTopic = tvNotSpokenTopic;
    this.videoPlayer = videoPlayer;
    this.videoRetry = videoRetry;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with parent for layout params but without attaching, so the returned view is the
    // FrameLayout root. An attachToParent of true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_spoken_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenRecordBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      // Lookups run in field order. This only matters when several ids are missing: the first
      // absent one in this sequence is the one reported.
      id = R.id.cl_record_control;
      ConstraintLayout clRecordControl = ViewBindings.findChildViewById(rootView, id);
      if (clRecordControl == null) {
        break missingId;
      }

      id = R.id.cv_record_subtitle;
      CardView cvRecordSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cvRecordSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_record;
      AppCompatImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.iv_record_playback;
      AppCompatImageView ivRecordPlayback = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordPlayback == null) {
        break missingId;
      }

      id = R.id.iv_record_translation;
      AppCompatImageButton ivRecordTranslation = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordTranslation == null) {
        break missingId;
      }

      id = R.id.iv_tips_record_cancel;
      AppCompatImageView ivTipsRecordCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivTipsRecordCancel == null) {
        break missingId;
      }

      id = R.id.iv_video_state;
      AppCompatImageView ivVideoState = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoState == null) {
        break missingId;
      }

      id = R.id.tb_english_subtitle;
      TagFlowLayout tbEnglishSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tbEnglishSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_chinese_subtitle;
      AppCompatTextView tvChineseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_not_spoken_topic;
      AppCompatTextView tvNotSpokenTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvNotSpokenTopic == null) {
        break missingId;
      }

      id = R.id.video_player;
      // findChildViewById returns whatever view carries the id. If the layout declared a different
      // class for video_player, this assignment would throw a ClassCastException rather than reach
      // the missing-view message.
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.video_retry;
      AppCompatTextView videoRetry = ViewBindings.findChildViewById(rootView, id);
      if (videoRetry == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the snake_case ids above, and must match the id
      // name used in the layout exactly.
      id = R.id.waveLineView;
      WaveLineView waveLineView = ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      // The FrameLayout cast is done only after all thirteen lookups succeed, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-view message.
      return new FragmentSpokenRecordBinding((FrameLayout) rootView, clRecordControl,
          cvRecordSubtitle, ivRecord, ivRecordPlayback, ivRecordTranslation, ivTipsRecordCancel,
          ivVideoState, tbEnglishSubtitle, tvChineseSubtitle, tvNotSpokenTopic, videoPlayer,
          videoRetry, waveLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
