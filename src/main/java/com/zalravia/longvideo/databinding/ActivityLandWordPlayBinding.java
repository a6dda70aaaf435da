/*
 * Collects the required child views of the activity_land_word_play layout into public final
 * fields, all filled in one pass. Inflation goes through the three-argument inflate, which always
 * ends in bind. bind resolves every id in a fixed order, aborts with a NullPointerException naming
 * the first missing id, and only then calls the private constructor. A caller holding an instance
 * can use any field without a null check, and getRoot returns the RelativeLayout those lookups
 * started from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.longvideo.R;

public final class ActivityLandWordPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the unchecked cast in bind means the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivWordPlayBack;

  @NonNull
  public final AppCompatImageView ivWordReplay;

  @NonNull
  public final AppCompatImageView ivWordSpeedLow;

  @NonNull
  public final AppCompatImageView ivWordSpeedQuick;

  @NonNull
  public final LinearLayoutCompat llCollectControlVideo;

  /**
   * Typed RelativeLayout although it is a child, not the root; any other element type under
   * rl_word_info would surface as a ClassCastException when bind assigns the result of the generic
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlWordInfo;

  @NonNull
  public final TagFlowLayout tbSubtitle;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvWord;

  @NonNull
  public final AppCompatTextView tvWordParaphrase;

  @NonNull
  public final AppCompatTextView tvWordPronunciation;

  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  /**
   * Only bind calls this, after every argument has passed its null check, so no field here is ever
   * null.
   */
  private ActivityLandWordPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivWordPlayBack, @NonNull AppCompatImageView ivWordReplay,
      @NonNull AppCompatImageView ivWordSpeedLow, @NonNull AppCompatImageView ivWordSpeedQuick,
      @NonNull LinearLayoutCompat llCollectControlVideo, @NonNull RelativeLayout rlWordInfo,
      @NonNull TagFlowLayout tbSubtitle, @NonNull AppCompatTextView tvChineseSubtitle,
      @NonNull AppCompatTextView tvWord, @NonNull AppCompatTextView tvWordParaphrase,
      @NonNull AppCompatTextView tvWordPronunciation, @NonNull EmptyMultiControlVideo videoPlayer) {
    this.rootView = rootView;
    this.ivWordPlayBack = ivWordPlayBack;
    this.ivWordReplay = ivWordReplay;
    this.ivWordSpeedLow = ivWordSpeedLow;
    this.ivWordSpeedQuick = ivWordSpeedQuick;
    this.llCollectControlVideo = llCollectControlVideo;
    this.rlWordInfo = rlWordInfo;
    this.tbSubtitle = tbSubtitle;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvWord = tvWord;
    this.tvWordParaphrase = tvWordParaphrase;
    this.tvWordPronunciation = tvWordPronunciation;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandWordPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach; the root's layout_ attributes then have no parent to
    // turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandWordPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout's own root rather than parent,
    // and the addView that follows attaches it when asked. Passing true for attachToParent with a
    // null parent fails there with NullPointerException.
    View root = inflater.inflate(R.layout.activity_land_word_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLandWordPlayBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each lookup searches the whole subtree under rootView, so the sequence only fixes which
    // absence is reported. Example: with every view up to iv_word_speed_quick present and
    // ll_collect_control_video missing, the thrown message names ll_collect_control_video and no
    // later id is checked.
    missingId: {
      id = R.id.iv_word_play_back;
      AppCompatImageView ivWordPlayBack = ViewBindings.findChildViewById(rootView, id);
      if (ivWordPlayBack == null) {
        break missingId;
      }

      id = R.id.iv_word_replay;
      AppCompatImageView ivWordReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivWordReplay == null) {
        break missingId;
      }

      id = R.id.iv_word_speed_low;
      AppCompatImageView ivWordSpeedLow = ViewBindings.findChildViewById(rootView, id);
      if (ivWordSpeedLow == null) {
        break missingId;
      }

      id = R.id.iv_word_speed_quick;
      AppCompatImageView ivWordSpeedQuick = ViewBindings.findChildViewById(rootView, id);
      if (ivWordSpeedQuick == null) {
        break missingId;
      }

      id = R.id.ll_collect_control_video;
      LinearLayoutCompat llCollectControlVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCollectControlVideo == null) {
        break missingId;
      }

      id = R.id.rl_word_info;
      RelativeLayout rlWordInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlWordInfo == null) {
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

      id = R.id.tv_word;
      AppCompatTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The id is spelled tv_word_Paraphrase with a capital P, and resource names are
      // case-sensitive, so the layout must declare it with exactly that spelling.
      id = R.id.tv_word_Paraphrase;
      AppCompatTextView tvWordParaphrase = ViewBindings.findChildViewById(rootView, id);
      if (tvWordParaphrase == null) {
        break missingId;
      }

      id = R.id.tv_word_pronunciation;
      AppCompatTextView tvWordPronunciation = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPronunciation == null) {
        break missingId;
      }

      id = R.id.video_player;
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivityLandWordPlayBinding((RelativeLayout) rootView, ivWordPlayBack,
          ivWordReplay, ivWordSpeedLow, ivWordSpeedQuick, llCollectControlVideo, rlWordInfo,
          tbSubtitle, tvChineseSubtitle, tvWord, tvWordParaphrase, tvWordPronunciation, videoPlayer);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
