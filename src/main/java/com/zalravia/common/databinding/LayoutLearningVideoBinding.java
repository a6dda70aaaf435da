/*
 * Holds typed references to the views of the layout_learning_video layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.R;
import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.progress.NumberProgressBar;

/**
 * Holds 41 views of layout_learning_video plus the container they were inflated into. The private
 * constructor means only bind creates instances, after every lookup has succeeded.
 */
public final class LayoutLearningVideoBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view was passed to bind, and not a view from the
   * layout itself. It is typed plain View because bind accepts any view uncast.
   */
  @NonNull
  private final View rootView;

  /**
   * bind fails with ClassCastException if the view under cl_open_subtitle is not a
   * ConstraintLayout, and the same holds for each field's declared type.
   */
  @NonNull
  public final ConstraintLayout clOpenSubtitle;

  /**
   * A custom widget from com.zalravia.common.widget.progress, so the layout must declare that
   * class, or a subclass, under countdown_progress.
   */
  @NonNull
  public final NumberProgressBar countdownProgress;

  @NonNull
  public final AppCompatImageView ivAnalysis;

  @NonNull
  public final AppCompatImageView ivAnswerType;

  @NonNull
  public final AppCompatImageView ivFeedback;

  @NonNull
  public final AppCompatImageView ivLearningBack;

  @NonNull
  public final AppCompatImageView ivLearningCollect;

  @NonNull
  public final AppCompatImageView ivLearningSetting;

  @NonNull
  public final AppCompatImageView ivLeftAnswerTag;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPractice;

  @NonNull
  public final AppCompatImageView ivRetry;

  @NonNull
  public final AppCompatImageView ivRightAnswerTag;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivShotVideoComplete;

  @NonNull
  public final AppCompatImageView ivShowSubtitle;

  @NonNull
  public final AppCompatImageView ivSwitchLanguage;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVideoSetting;

  @NonNull
  public final LinearLayout llChoiceSubtitle;

  /**
   * Like every field, this is set once in the constructor and never reassigned, so replacing a
   * view in the layout at runtime leaves this reference on the old one.
   */
  @NonNull
  public final LinearLayout llVideoControl;

  /**
   * Seven RelativeLayout fields follow. Like every field here, each is non-null once bind returns,
   * so callers need no null checks.
   */
  @NonNull
  public final RelativeLayout rlEnterCollection;

  @NonNull
  public final RelativeLayout rlLearningDetailControl;

  @NonNull
  public final RelativeLayout rlLearningScore;

  @NonNull
  public final RelativeLayout rlLeftAnswer;

  @NonNull
  public final RelativeLayout rlRightAnswer;

  @NonNull
  public final RelativeLayout rlShowSubtitle;

  @NonNull
  public final RelativeLayout rlSubtitle;

  /**
   * The three TagFlowLayout fields are flow layouts from com.zalravia.common.widget.flowlayout,
   * found and cast the same way as the platform views.
   */
  @NonNull
  public final TagFlowLayout tbLeftAnswerResult;

  @NonNull
  public final TagFlowLayout tbRightAnswerResult;

  @NonNull
  public final TagFlowLayout tbSubtitle;

  /**
   * bind only checks that a TextSwitcher exists under ts_learning_score; it does not set a view
   * factory or check its children.
   */
  @NonNull
  public final TextSwitcher tsLearningScore;

  @NonNull
  public final AppCompatTextView tvChineseLeftAnswer;

  @NonNull
  public final AppCompatTextView tvChineseRightAnswer;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvChoiceAnswerTips;

  @NonNull
  public final AppCompatTextView tvEnterCollection;

  @NonNull
  public final AppCompatTextView tvNotOpenSubtitle;

  @NonNull
  public final AppCompatTextView tvRemainingTime;

  @NonNull
  public final AppCompatTextView tvRemainingTimes;

  @NonNull
  public final AppCompatTextView tvTopicProgress;

  /**
   * Takes 42 arguments by position, many of the same type. Swapping two AppCompatImageView or
   * AppCompatTextView arguments still compiles but binds fields to the wrong views, so the order
   * must match bind's call.
   */
  private LayoutLearningVideoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOpenSubtitle, @NonNull NumberProgressBar countdownProgress,
      @NonNull AppCompatImageView ivAnalysis, @NonNull AppCompatImageView ivAnswerType,
      @NonNull AppCompatImageView ivFeedback, @NonNull AppCompatImageView ivLearningBack,
      @NonNull AppCompatImageView ivLearningCollect, @NonNull AppCompatImageView ivLearningSetting,
      @NonNull AppCompatImageView ivLeftAnswerTag, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPractice, @NonNull AppCompatImageView ivRetry,
      @NonNull AppCompatImageView ivRightAnswerTag, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivShotVideoComplete, @NonNull AppCompatImageView ivShowSubtitle,
      @NonNull AppCompatImageView ivSwitchLanguage, @NonNull AppCompatImageView ivVideoPlay,
      @NonNull AppCompatImageView ivVideoSetting, @NonNull LinearLayout llChoiceSubtitle,
      @NonNull LinearLayout llVideoControl, @NonNull RelativeLayout rlEnterCollection,
      @NonNull RelativeLayout rlLearningDetailControl, @NonNull RelativeLayout rlLearningScore,
      @NonNull RelativeLayout rlLeftAnswer, @NonNull RelativeLayout rlRightAnswer,
      @NonNull RelativeLayout rlShowSubtitle, @NonNull RelativeLayout rlSubtitle,
      @NonNull TagFlowLayout tbLeftAnswerResult, @NonNull TagFlowLayout tbRightAnswerResult,
      @NonNull TagFlowLayout tbSubtitle, @NonNull TextSwitcher tsLearningScore,
      @NonNull AppCompatTextView tvChineseLeftAnswer,
      @NonNull AppCompatTextView tvChineseRightAnswer, @NonNull AppCompatTextView tvChineseSubtitle,
      @NonNull AppCompatTextView tvChoiceAnswerTips, @NonNull AppCompatTextView tvEnterCollection,
      @NonNull AppCompatTextView tvNotOpenSubtitle, @NonNull AppCompatTextView tvRemainingTime,
      @NonNull AppCompatTextView tvRemainingTimes, @NonNull AppCompatTextView tvTopicProgress) {
    // The fields are final, so a binding keeps pointing at the views found during bind.
    this.rootView = rootView;
    this.clOpenSubtitle = clOpenSubtitle;
    this.countdownProgress = countdownProgress;
    this.ivAnalysis = ivAnalysis;
    this.ivAnswerType = ivAnswerType;
    this.ivFeedback = ivFeedback;
    this.ivLearningBack = ivLearningBack;
    this.ivLearningCollect = ivLearningCollect;
    this.ivLearningSetting = ivLearningSetting;
    this.ivLeftAnswerTag = ivLeftAnswerTag;
    this.ivNext = ivNext;
    this.ivPractice = ivPractice;
    this.ivRetry = ivRetry;
    this.ivRightAnswerTag = ivRightAnswerTag;
    this.ivShare = ivShare;
    this.ivShotVideoComplete = ivShotVideoComplete;
    this.ivShowSubtitle = ivShowSubtitle;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoSetting = ivVideoSetting;
    this.llChoiceSubtitle = llChoiceSubtitle;
    this.llVideoControl = llVideoControl;
    this.rlEnterCollection = rlEnterCollection;
    this.rlLearningDetailControl = rlLearningDetailControl;
    this.rlLearningScore = rlLearningScore;
    this.rlLeftAnswer = rlLeftAnswer;
    this.rlRightAnswer = rlRightAnswer;
    this.rlShowSubtitle = rlShowSubtitle;
    this.rlSubtitle = rlSubtitle;
    this.tbLeftAnswerResult = tbLeftAnswerResult;
    this.tbRightAnswerResult = tbRightAnswerResult;
    this.tbSubtitle = tbSubtitle;
    this.tsLearningScore = tsLearningScore;
    this.tvChineseLeftAnswer = tvChineseLeftAnswer;
    this.tvChineseRightAnswer = tvChineseRightAnswer;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvChoiceAnswerTips = tvChoiceAnswerTips;
    this.tvEnterCollection = tvEnterCollection;
    this.tvNotOpenSubtitle = tvNotOpenSubtitle;
    this.tvRemainingTime = tvRemainingTime;
    this.tvRemainingTimes = tvRemainingTimes;
    this.tvTopicProgress = tvTopicProgress;
  }

  /**
   * Returns the container passed to inflate, which may also hold children besides this layout's
   * views. Removing it from its own parent therefore removes the whole container, not just these
   * views.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here. It requires a parent because the layout's views are added
   * straight into it and the parent becomes the binding's root.
   */
  @NonNull
  public static LayoutLearningVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards Java callers, which can pass null despite @NonNull; the message is just the parameter
    // name.
    if (parent == null) {
      // Thrown before anything is inflated.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to the non-null parent and returns
    // parent. That return value is not needed because bind reads parent directly.
    inflater.inflate(R.layout.layout_learning_video, parent);
    // Lookups run over every child of parent, including any it held before, and each takes the
    // first match in child order. So calling inflate twice on one parent adds a second copy of the
    // views, and both bindings point at the first copy.
    return bind(parent);
  }

  @NonNull
  public static LayoutLearningVideoBinding bind(@NonNull View rootView) {
    // Ids are looked up in alphabetical order of their names, from cl_open_subtitle to
    // tv_topic_progress, and the first one missing stops the search.
    int id;
    // Each null check breaks out of this labelled block with id still holding the id being sought.
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null here, so bind fails at once
      // with a message naming cl_open_subtitle.
      id = R.id.cl_open_subtitle;
      ConstraintLayout clOpenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clOpenSubtitle == null) {
        break missingId;
      }

      id = R.id.countdown_progress;
      // The generic lookup casts to the declared type at this assignment. A view of another class
      // under countdown_progress therefore throws ClassCastException rather than the
      // NullPointerException below.
      NumberProgressBar countdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (countdownProgress == null) {
        break missingId;
      }

      id = R.id.iv_analysis;
      AppCompatImageView ivAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_answer_type;
      AppCompatImageView ivAnswerType = ViewBindings.findChildViewById(rootView, id);
      if (ivAnswerType == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      AppCompatImageView ivFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_learning_back;
      AppCompatImageView ivLearningBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningBack == null) {
        break missingId;
      }

      id = R.id.iv_learning_collect;
      AppCompatImageView ivLearningCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningCollect == null) {
        break missingId;
      }

      id = R.id.iv_learning_setting;
      AppCompatImageView ivLearningSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningSetting == null) {
        break missingId;
      }

      id = R.id.iv_left_answer_tag;
      AppCompatImageView ivLeftAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAnswerTag == null) {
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

      id = R.id.iv_retry;
      AppCompatImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_right_answer_tag;
      AppCompatImageView ivRightAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAnswerTag == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // iv_shot_video_complete is checked before iv_show_subtitle, so with both missing the
      // message names only iv_shot_video_complete.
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

      id = R.id.iv_switch_language;
      AppCompatImageView ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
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

      id = R.id.ll_choice_subtitle;
      LinearLayout llChoiceSubtitle = ViewBindings.findChildViewById(rootView, id);
      // A missing ll_choice_subtitle is reported only if all 19 lookups before it succeeded.
      if (llChoiceSubtitle == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayout llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.rl_enter_collection;
      RelativeLayout rlEnterCollection = ViewBindings.findChildViewById(rootView, id);
      if (rlEnterCollection == null) {
        break missingId;
      }

      id = R.id.rl_learning_detail_control;
      RelativeLayout rlLearningDetailControl = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningDetailControl == null) {
        break missingId;
      }

      id = R.id.rl_learning_score;
      RelativeLayout rlLearningScore = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningScore == null) {
        break missingId;
      }

      id = R.id.rl_left_answer;
      RelativeLayout rlLeftAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLeftAnswer == null) {
        break missingId;
      }

      id = R.id.rl_right_answer;
      RelativeLayout rlRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlRightAnswer == null) {
        break missingId;
      }

      id = R.id.rl_show_subtitle;
      RelativeLayout rlShowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlShowSubtitle == null) {
        break missingId;
      }

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.tb_left_answer_result;
      TagFlowLayout tbLeftAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (tbLeftAnswerResult == null) {
        break missingId;
      }

      id = R.id.tb_right_answer_result;
      TagFlowLayout tbRightAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (tbRightAnswerResult == null) {
        break missingId;
      }

      id = R.id.tb_subtitle;
      TagFlowLayout tbSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tbSubtitle == null) {
        break missingId;
      }

      // This lookup sits between the TagFlowLayouts and the text views because ts_ sorts between
      // tb_ and tv_.
      id = R.id.ts_learning_score;
      TextSwitcher tsLearningScore = ViewBindings.findChildViewById(rootView, id);
      if (tsLearningScore == null) {
        break missingId;
      }

      // Begins the nine text-view lookups; an absent view here is reported even if later ones are
      // missing too.
      id = R.id.tv_chinese_left_answer;
      AppCompatTextView tvChineseLeftAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseLeftAnswer == null) {
        break missingId;
      }

      id = R.id.tv_chinese_right_answer;
      AppCompatTextView tvChineseRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_chinese_subtitle;
      AppCompatTextView tvChineseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_choice_answer_tips;
      AppCompatTextView tvChoiceAnswerTips = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceAnswerTips == null) {
        break missingId;
      }

      id = R.id.tv_enter_collection;
      AppCompatTextView tvEnterCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterCollection == null) {
        break missingId;
      }

      id = R.id.tv_not_open_subtitle;
      AppCompatTextView tvNotOpenSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotOpenSubtitle == null) {
        break missingId;
      }

      // tv_remaining_time is found before tv_remaining_times. Ids match exactly, so neither view
      // can stand in for the other.
      id = R.id.tv_remaining_time;
      AppCompatTextView tvRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTime == null) {
        break missingId;
      }

      id = R.id.tv_remaining_times;
      AppCompatTextView tvRemainingTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingTimes == null) {
        break missingId;
      }

      // Last of the 41 lookups, so reaching the return below means every required view was
      // present.
      id = R.id.tv_topic_progress;
      AppCompatTextView tvTopicProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicProgress == null) {
        break missingId;
      }

      // rootView goes in uncast, unlike the LinearLayout roots of the other bindings, and the
      // arguments follow the constructor's order exactly.
      return new LayoutLearningVideoBinding(rootView, clOpenSubtitle, countdownProgress, ivAnalysis,
          ivAnswerType, ivFeedback, ivLearningBack, ivLearningCollect, ivLearningSetting,
          ivLeftAnswerTag, ivNext, ivPractice, ivRetry, ivRightAnswerTag, ivShare,
          ivShotVideoComplete, ivShowSubtitle, ivSwitchLanguage, ivVideoPlay, ivVideoSetting,
          llChoiceSubtitle, llVideoControl, rlEnterCollection, rlLearningDetailControl,
          rlLearningScore, rlLeftAnswer, rlRightAnswer, rlShowSubtitle, rlSubtitle,
          tbLeftAnswerResult, tbRightAnswerResult, tbSubtitle, tsLearningScore, tvChineseLeftAnswer,
          tvChineseRightAnswer, tvChineseSubtitle, tvChoiceAnswerTips, tvEnterCollection,
          tvNotOpenSubtitle, tvRemainingTime, tvRemainingTimes, tvTopicProgress);
    }
    // Reached only through a break. getResourceName gives the package:type/name form of the
    // failing id, for example one ending in id/iv_video_play when that image is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // When inflate led here, the views it added stay in parent after this throws, since nothing
    // removes them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
