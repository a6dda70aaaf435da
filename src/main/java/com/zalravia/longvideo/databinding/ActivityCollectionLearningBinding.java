/*
 * Binds the views of the collection learning screen layout to 32 typed fields. Inflation and
 * binding follow the same path as the other binding: either inflate overload inflates
 * R.layout.activity_collection_learning and hands the root to bind. bind resolves every child ID
 * in a fixed order and throws a NullPointerException for the first one it cannot find. Only a
 * complete set reaches the private constructor, so callers can use every field without null checks
 * as long as they keep the binding paired with the tree it was built from.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.progress.NumberProgressBar;
import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.longvideo.R;

/**
 * Unlike the other binding, the root here is a FrameLayout, and getRoot returns that type.
 */
public final class ActivityCollectionLearningBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NumberProgressBar countdownProgress;

  /**
   * The twelve AppCompatImageView fields from ivAnalysis to ivVideoSetting are declared in the
   * same alphabetical-by-ID order that bind uses for its lookups.
   */
  @NonNull
  public final AppCompatImageView ivAnalysis;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollectionSubtitleState;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatImageView ivLearningSetting;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPractice;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShotVideoComplete;

  @NonNull
  public final AppCompatImageView ivShowSubtitle;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVideoSetting;

  /**
   * SpinKitView comes from the SpinKit loading-indicator library rather than the platform widget
   * set.
   */
  @NonNull
  public final SpinKitView learningLoading;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  /**
   * The three RelativeLayout fields are containers; callers that change their children's layout
   * params must use RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout rlCollectionControl;

  @NonNull
  public final RelativeLayout rlCollectionSubtitle;

  @NonNull
  public final RelativeLayout rlCollectionTopic;

  /**
   * Declared as ConstraintLayout, unlike the three RelativeLayout fields above, so code that
   * touches its layout params must use ConstraintLayout types.
   */
  @NonNull
  public final ConstraintLayout rlShowSubtitle;

  @NonNull
  public final RecyclerView rvChoiceAnswer;

  /**
   * Typed as androidx.legacy.widget.Space, so the layout must declare that class; a view of
   * another class with this ID would fail the cast in bind.
   */
  @NonNull
  public final Space spaceSubtitle;

  /**
   * The three TagFlowLayout fields come from the common flowlayout widget package and are looked
   * up one after another.
   */
  @NonNull
  public final TagFlowLayout tbSubtitleEnglish;

  @NonNull
  public final TagFlowLayout tflTopicAnswer;

  @NonNull
  public final TagFlowLayout tflTopicText;

  @NonNull
  public final AppCompatTextView tvChoiceTopicText;

  @NonNull
  public final AppCompatTextView tvListenAgain;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvSubtitleChinese;

  @NonNull
  public final AppCompatTextView tvTopicClose;

  @NonNull
  public final AppCompatTextView tvTopicProgress;

  @NonNull
  public final AppCompatTextView tvTopicTitle;

  /**
   * Last field and last lookup in bind, so a layout missing only this view fails after all 31
   * other lookups have succeeded.
   */
  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  /**
   * Private, so bind is the only caller. It takes 33 parameters in field order, and many share a
   * type: twelve AppCompatImageView, seven AppCompatTextView and three TagFlowLayout. Swapping two
   * of the same type would compile silently, so the argument order in bind must match this list
   * exactly.
   */
  private ActivityCollectionLearningBinding(@NonNull FrameLayout rootView,
      @NonNull NumberProgressBar countdownProgress, @NonNull AppCompatImageView ivAnalysis,
      @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCollectionSubtitleState,
      @NonNull AppCompatImageView ivFeedback, @NonNull AppCompatImageView ivLearningSetting,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPractice,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivShotVideoComplete,
      @NonNull AppCompatImageView ivShowSubtitle, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull AppCompatImageView ivVideoSetting, @NonNull SpinKitView learningLoading,
      @NonNull LinearLayoutCompat llVideoControl,
      @NonNull RelativeLayout rlCollectionControl,
      @NonNull RelativeLayout rlCollectionSubtitle, @NonNull RelativeLayout rlCollectionTopic,
      @NonNull ConstraintLayout rlShowSubtitle, @NonNull RecyclerView rvChoiceAnswer,
      @NonNull Space spaceSubtitle, @NonNull TagFlowLayout tbSubtitleEnglish,
      @NonNull TagFlowLayout tflTopicAnswer, @NonNull TagFlowLayout tflTopicText,
      @NonNull AppCompatTextView tvChoiceTopicText, @NonNull AppCompatTextView tvListenAgain,
      @NonNull AppCompatTextView tvRemainingTime, @NonNull AppCompatTextView tvSubtitleChinese,
      @NonNull AppCompatTextView tvTopicClose, @NonNull AppCompatTextView tvTopicProgress,
      @NonNull AppCompatTextView tvTopicTitle, @NonNull EmptyMultiControlVideo videoPlayer) {
    this.rootView = rootView;
    this.countdownProgress = countdownProgress;
    this.ivAnalysis = ivAnalysis;
    this.ivBack = ivBack;
    this.ivCollectionSubtitleState = ivCollectionSubtitleState;
    this.ivFeedback = ivFeedback;
    this.ivLearningSetting = ivLearningSetting;
    this.ivNext = ivNext;
    this.ivPractice = ivPractice;
    this.ivShare = ivShare;
    this.ivShotVideoComplete = ivShotVideoComplete;
    this.ivShowSubtitle = ivShowSubtitle;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoSetting = ivVideoSetting;
    this.learningLoading = learningLoading;
    this.llVideoControl = llVideoControl;
    this.rlCollectionControl = rlCollectionControl;
    this.rlCollectionSubtitle = rlCollectionSubtitle;
    this.rlCollectionTopic = rlCollectionTopic;
    this.rlShowSubtitle = rlShowSubtitle;
    this.rvChoiceAnswer = rvChoiceAnswer;
    this.spaceSubtitle = spaceSubtitle;
    this.tbSubtitleEnglish = tbSubtitleEnglish;
    this.tflTopicAnswer = tflTopicAnswer;
    this.tflTopicText = tflTopicText;
    this.tvChoiceTopicText = tvChoiceTopicText;
    this.tvListenAgain = tvListenAgain;
    this.tvRemainingTime = tvRemainingTime;
    this.tvSubtitleChinese = tvSubtitleChinese;
    this.tvTopicClose = tvTopicClose;
    this.tvTopicProgress = tvTopicProgress;
    this.tvTopicTitle = tvTopicTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectionLearningBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectionLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the returned view is the layout's own root and not the
    // parent, which LayoutInflater would return when attaching. The parent still supplies layout
    // params when it is non-null.
    View root = inflater.inflate(R.layout.activity_collection_learning, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectionLearningBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any check jumps past the return to the error path, carrying the last assigned
    // id. For example, if both iv_share and tv_topic_title are missing, iv_share is reported
    // because it is checked earlier.
    missingId: {
      // Each assignment also casts the found view to the variable's type, so a view with the right
      // ID but the wrong class throws ClassCastException instead of the missing-view
      // NullPointerException.
      id = R.id.countdown_progress;
      NumberProgressBar countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.iv_analysis;
      AppCompatImageView ivAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collection_subtitle_state;
      AppCompatImageView ivCollectionSubtitleState = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionSubtitleState == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_learning_setting;
      AppCompatImageView ivLearningSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningSetting == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_practice;
      AppCompatImageView ivPractice = ViewBindings.findChildViewById(rootView, id);
      if (ivPractice == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_shot_video_complete;
      AppCompatImageView ivShotVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivShotVideoComplete == null) {
        break missingId;
      }

      id = R.id.iv_show_subtitle;
      AppCompatImageView ivShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivShowSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      AppCompatImageView ivVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_setting;
      AppCompatImageView ivVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSetting == null) {
        break missingId;
      }

      // The lookups continue in alphabetical order of ID name, which is why learning_loading
      // follows the iv_ group and ll_video_control follows it.
      id = R.id.learning_loading;
      SpinKitView learningLoading = ViewBindings.findChildViewById(rootView, id);
      if (learningLoading == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayoutCompat llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.rl_collection_control;
      RelativeLayout rlCollectionControl = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectionControl == null) {
        break missingId;
      }

      id = R.id.rl_collection_subtitle;
      RelativeLayout rlCollectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectionSubtitle == null) {
        break missingId;
      }

      id = R.id.rl_collection_topic;
      RelativeLayout rlCollectionTopic = ViewBindings.findChildViewById(rootView, id);
      if (rlCollectionTopic == null) {
        break missingId;
      }

      id = R.id.rl_show_subtitle;
      ConstraintLayout rlShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlShowSubtitle == null) {
        break missingId;
      }

      id = R.id.rv_choice_answer;
      RecyclerView rvChoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvChoiceAnswer == null) {
        break missingId;
      }

      id = R.id.space_subtitle;
      Space spaceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (spaceSubtitle == null) {
        break missingId;
      }

      // The three TagFlowLayout lookups follow space_subtitle here, in the same alphabetical
      // order, because tb_ sorts before tfl_.
      id = R.id.tb_subtitle_english;
      TagFlowLayout tbSubtitleEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tbSubtitleEnglish == null) {
        break missingId;
      }

      id = R.id.tfl_topic_answer;
      TagFlowLayout tflTopicAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tflTopicAnswer == null) {
        break missingId;
      }

      id = R.id.tfl_topic_text;
      TagFlowLayout tflTopicText = ViewBindings.findChildViewById(rootView, id);
      if (tflTopicText == null) {
        break missingId;
      }

      id = R.id.tv_choice_topic_text;
      AppCompatTextView tvChoiceTopicText = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceTopicText == null) {
        break missingId;
      }

      id = R.id.tv_listen_again;
      AppCompatTextView tvListenAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvListenAgain == null) {
        break missingId;
      }

      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_chinese;
      AppCompatTextView tvSubtitleChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleChinese == null) {
        break missingId;
      }

      id = R.id.tv_topic_close;
      AppCompatTextView tvTopicClose = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicClose == null) {
        break missingId;
      }

      id = R.id.tv_topic_progress;
      AppCompatTextView tvTopicProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicProgress == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      AppCompatTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Final check; passing it means all 32 required views were found.
      id = R.id.video_player;
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException even though every child lookup succeeded.
      return new ActivityCollectionLearningBinding((FrameLayout) rootView, countdownProgress,
          ivAnalysis, ivBack, ivCollectionSubtitleState, ivFeedback, ivLearningSetting, ivNext,
          ivPractice, ivShare, ivShotVideoComplete, ivShowSubtitle, ivVideoPlay, ivVideoSetting,
          learningLoading, llVideoControl, rlCollectionControl, rlCollectionSubtitle,
          rlCollectionTopic, rlShowSubtitle, rvChoiceAnswer, spaceSubtitle, tbSubtitleEnglish,
          tflTopicAnswer, tflTopicText, tvChoiceTopicText, tvListenAgain, tvRemainingTime,
          tvSubtitleChinese, tvTopicClose, tvTopicProgress, tvTopicTitle, videoPlayer);
    }
    // Converts the integer ID into its qualified resource name, in the form
    // package:id/video_player, so the exception message identifies the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
