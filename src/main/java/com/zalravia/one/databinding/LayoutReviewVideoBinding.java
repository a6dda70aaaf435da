/*
 * Gives typed, final references to the views of the layout_review_video layout, so callers reach
 * each child without repeated id lookups or casts. Control runs from inflate, which attaches the
 * layout's views to a required parent, into bind, which searches that root for 52 children by id
 * in a fixed order. Only when every lookup succeeds does bind call the private constructor, which
 * stores each reference once. If any child is absent, bind throws a NullPointerException naming
 * that id, so no partly filled binding ever exists. Once built, an instance holds no other state
 * and never changes the views it points to.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.common.widget.video.EmptyMultiControlVideo;
import com.zalravia.one.R;

/**
 * Instances come only from bind, because the constructor is private, and bind passes a found view
 * for every parameter, so every field below is non-null for the life of the binding. All fields
 * are final, so a binding always points at the view tree it was built from; after re-inflating the
 * layout, call bind again.
 */
public final class LayoutReviewVideoBinding implements ViewBinding {
  /**
   * The exact view handed to bind. After inflate this is the parent group, not a new view, because
   * the layout is attached into that parent and the parent is what bind searches.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field refers to the child whose id bind looked up for it; the declared type is
   * also the type the lookup result is cast to.
   */
  @NonNull
  public final AppCompatImageView ivAnalysis;

  @NonNull
  public final AppCompatImageView ivLabelTips6;

  @NonNull
  public final AppCompatImageView ivLeftAnswerTag;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPractice;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView fields around it. Because the
   * generic lookup result is cast at assignment in bind, a view with this id that is not an
   * ImageView fails there with a ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final AppCompatImageView ivRightAnswerTag;

  @NonNull
  public final AppCompatImageView ivShotVideoComplete;

  /**
   * The only button-typed field. Code that reads it must treat it as an AppCompatImageButton, not
   * as one of the AppCompatImageView fields.
   */
  @NonNull
  public final AppCompatImageButton ivSwitchLanguage;

  @NonNull
  public final AppCompatImageView ivTagTips1;

  @NonNull
  public final AppCompatImageView ivTagTips2;

  @NonNull
  public final AppCompatImageView ivTagTips3;

  @NonNull
  public final AppCompatImageView ivTagTips4;

  @NonNull
  public final AppCompatImageView ivTagTips5;

  /**
   * ivLabelTips6 has no numbered counterparts for 1 to 5. The other tip sets (ivTagTips,
   * ivTipsConfirm, rlTips, tvTips) each run from 1 to 6.
   */
  @NonNull
  public final AppCompatImageView ivTagTips6;

  @NonNull
  public final AppCompatImageView ivTips1Confirm;

  @NonNull
  public final AppCompatImageView ivTips2Confirm;

  @NonNull
  public final AppCompatImageView ivTips3Confirm;

  @NonNull
  public final AppCompatImageView ivTips4Confirm;

  @NonNull
  public final AppCompatImageView ivTips5Confirm;

  @NonNull
  public final AppCompatImageView ivTips6Confirm;

  @NonNull
  public final AppCompatImageView ivVideoBack;

  @NonNull
  public final AppCompatImageView ivVideoFavorite;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final AppCompatImageView ivVideoSetting;

  /**
   * A SpinKitView from the com.github.ybq spinkit library, not a framework progress widget, so it
   * has its own API for showing or changing the indicator.
   */
  @NonNull
  public final SpinKitView learningLoading;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final RelativeLayout rlLearningDetailControl;

  @NonNull
  public final RelativeLayout rlLeftAnswer;

  @NonNull
  public final RelativeLayout rlRightAnswer;

  @NonNull
  public final RelativeLayout rlSubtitle;

  @NonNull
  public final RelativeLayout rlTips;

  @NonNull
  public final RelativeLayout rlTips1;

  @NonNull
  public final RelativeLayout rlTips2;

  /**
   * rlTips3 to rlTips6 are typed LinearLayout, while rlTips1 and rlTips2 are RelativeLayout. Code
   * that handles the six tip containers together can rely only on what both types share, such as
   * View or ViewGroup.
   */
  @NonNull
  public final LinearLayout rlTips3;

  @NonNull
  public final LinearLayout rlTips4;

  @NonNull
  public final LinearLayout rlTips5;

  @NonNull
  public final LinearLayout rlTips6;

  /**
   * The three TagFlowLayout fields use the project's common flow-layout widget. Their contents
   * come from outside this binding, which only holds the references.
   */
  @NonNull
  public final TagFlowLayout tbLeftAnswerResult;

  @NonNull
  public final TagFlowLayout tbRightAnswerResult;

  @NonNull
  public final TagFlowLayout tbSubtitle;

  @NonNull
  public final AppCompatTextView tvChineseLeftAnswer;

  @NonNull
  public final AppCompatTextView tvChineseRightAnswer;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvTips2;

  @NonNull
  public final AppCompatTextView tvTips3;

  @NonNull
  public final AppCompatTextView tvTips4;

  @NonNull
  public final AppCompatTextView tvTips5;

  @NonNull
  public final AppCompatTextView tvTips6;

  /**
   * The player view, typed as the project's EmptyMultiControlVideo. It is the last id bind checks,
   * so a layout missing several views reports an earlier one before this.
   */
  @NonNull
  public final EmptyMultiControlVideo videoPlayer;

  /**
   * The parameter order must match the argument order of the single call in bind. Many parameters
   * share the type AppCompatImageView, so swapping two of them would still compile and silently
   * store the wrong view in each field.
   */
  private LayoutReviewVideoBinding(@NonNull View rootView, @NonNull AppCompatImageView ivAnalysis,
      @NonNull AppCompatImageView ivLabelTips6, @NonNull AppCompatImageView ivLeftAnswerTag,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPractice,
      @NonNull ImageView ivRetry, @NonNull AppCompatImageView ivRightAnswerTag,
      @NonNull AppCompatImageView ivShotVideoComplete, @NonNull AppCompatImageButton ivSwitchLanguage,
      @NonNull AppCompatImageView ivTagTips1, @NonNull AppCompatImageView ivTagTips2,
      @NonNull AppCompatImageView ivTagTips3, @NonNull AppCompatImageView ivTagTips4,
      @NonNull AppCompatImageView ivTagTips5, @NonNull AppCompatImageView ivTagTips6,
      @NonNull AppCompatImageView ivTips1Confirm, @NonNull AppCompatImageView ivTips2Confirm,
      @NonNull AppCompatImageView ivTips3Confirm, @NonNull AppCompatImageView ivTips4Confirm,
      @NonNull AppCompatImageView ivTips5Confirm, @NonNull AppCompatImageView ivTips6Confirm,
      @NonNull AppCompatImageView ivVideoBack, @NonNull AppCompatImageView ivVideoFavorite,
      @NonNull AppCompatImageView ivVideoPlay, @NonNull AppCompatImageView ivVideoSetting,
      @NonNull SpinKitView learningLoading, @NonNull LinearLayout llAnswer,
      @NonNull LinearLayoutCompat llVideoControl, @NonNull RelativeLayout rlLearningDetailControl,
      @NonNull RelativeLayout rlLeftAnswer, @NonNull RelativeLayout rlRightAnswer,
      @NonNull RelativeLayout rlSubtitle, @NonNull RelativeLayout rlTips,
      @NonNull RelativeLayout rlTips1, @NonNull RelativeLayout rlTips2,
      @NonNull LinearLayout rlTips3, @NonNull LinearLayout rlTips4, @NonNull LinearLayout rlTips5,
      @NonNull LinearLayout rlTips6, @NonNull TagFlowLayout tbLeftAnswerResult,
      @NonNull TagFlowLayout tbRightAnswerResult, @NonNull TagFlowLayout tbSubtitle,
      @NonNull AppCompatTextView tvChineseLeftAnswer, @NonNull AppCompatTextView tvChineseRightAnswer,
      @NonNull AppCompatTextView tvChineseSubtitle, @NonNull AppCompatTextView tvTips1,
      @NonNull AppCompatTextView tvTips2, @NonNull AppCompatTextView tvTips3,
      @NonNull AppCompatTextView tvTips4, @NonNull AppCompatTextView tvTips5,
      @NonNull AppCompatTextView tvTips6, @NonNull EmptyMultiControlVideo videoPlayer) {
    // A straight one-to-one copy with no checks. Non-null values are guaranteed by bind breaking
    // out before this constructor is ever reached with a missing view.
    this.rootView = rootView;
    this.ivAnalysis = ivAnalysis;
    this.ivLabelTips6 = ivLabelTips6;
    this.ivLeftAnswerTag = ivLeftAnswerTag;
    this.ivNext = ivNext;
    this.ivPractice = ivPractice;
    this.ivRetry = ivRetry;
    this.ivRightAnswerTag = ivRightAnswerTag;
    this.ivShotVideoComplete = ivShotVideoComplete;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.ivTagTips1 = ivTagTips1;
    this.ivTagTips2 = ivTagTips2;
    this.ivTagTips3 = ivTagTips3;
    this.ivTagTips4 = ivTagTips4;
    this.ivTagTips5 = ivTagTips5;
    this.ivTagTips6 = ivTagTips6;
    this.ivTips1Confirm = ivTips1Confirm;
    this.ivTips2Confirm = ivTips2Confirm;
    this.ivTips3Confirm = ivTips3Confirm;
    this.ivTips4Confirm = ivTips4Confirm;
    this.ivTips5Confirm = ivTips5Confirm;
    this.ivTips6Confirm = ivTips6Confirm;
    this.ivVideoBack = ivVideoBack;
    this.ivVideoFavorite = ivVideoFavorite;
    this.ivVideoPlay = ivVideoPlay;
    this.ivVideoSetting = ivVideoSetting;
    this.learningLoading = learningLoading;
    this.llAnswer = llAnswer;
    this.llVideoControl = llVideoControl;
    this.rlLearningDetailControl = rlLearningDetailControl;
    this.rlLeftAnswer = rlLeftAnswer;
    this.rlRightAnswer = rlRightAnswer;
    this.rlSubtitle = rlSubtitle;
    this.rlTips = rlTips;
    this.rlTips1 = rlTips1;
    this.rlTips2 = rlTips2;
    this.rlTips3 = rlTips3;
    this.rlTips4 = rlTips4;
    this.rlTips5 = rlTips5;
    this.rlTips6 = rlTips6;
    this.tbLeftAnswerResult = tbLeftAnswerResult;
    this.tbRightAnswerResult = tbRightAnswerResult;
    this.tbSubtitle = tbSubtitle;
    this.tvChineseLeftAnswer = tvChineseLeftAnswer;
    this.tvChineseRightAnswer = tvChineseRightAnswer;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips3 = tvTips3;
    this.tvTips4 = tvTips4;
    this.tvTips5 = tvTips5;
    this.tvTips6 = tvTips6;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root unchanged. For a binding made by inflate, this is the caller's
    // parent, so adding or removing it moves the parent's whole contents, not just this layout.
    return rootView;
  }

  /**
   * The parent is mandatory because the two-argument LayoutInflater.inflate with a non-null root
   * adds the inflated views to that root. The binding is then built by searching the parent.
   */
  @NonNull
  public static LayoutReviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a Java caller can still pass null.
    // This check fails fast with the message "parent" before anything is inflated or added.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The value inflate returns is ignored. The new views now sit inside parent, and bind locates
    // them there by id rather than through the returned view.
    inflater.inflate(R.layout.layout_review_video, parent);
    // bind searches the whole parent, not only the views just added. A view with one of these ids
    // that the parent already contained could therefore be the one that gets bound.
    return bind(parent);
  }

  /**
   * Also usable on its own for any view that already contains this layout, such as one inflated
   * elsewhere. It throws instead of returning null when the layout is incomplete.
   */
  @NonNull
  public static LayoutReviewVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child view in turn; the first missing one ends the search.
    int id;
    // The labelled block is the single exit for every failed lookup: break skips the return at the
    // end and falls through to the throw below. Because id is reassigned just before each lookup,
    // it always holds the id that failed. For example, if iv_analysis is found but iv_label_tips6
    // is not, the break happens with id equal to R.id.iv_label_tips6, and that name is reported.
    missingId: {
      id = R.id.iv_analysis;
      // Each lookup result is assigned to a local of the field's type, which performs the cast. A
      // later lookup runs only after the earlier ones have all found a view.
      AppCompatImageView ivAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_label_tips6;
      AppCompatImageView ivLabelTips6 = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelTips6 == null) {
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
      // This lookup casts to ImageView rather than AppCompatImageView, matching the field type.
      // Changing one without the other breaks the constructor call.
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_right_answer_tag;
      AppCompatImageView ivRightAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAnswerTag == null) {
        break missingId;
      }

      id = R.id.iv_shot_video_complete;
      AppCompatImageView ivShotVideoComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivShotVideoComplete == null) {
        break missingId;
      }

      id = R.id.iv_switch_language;
      // The cast to AppCompatImageButton here must match the view's real class in the layout, or
      // assignment throws a ClassCastException.
      AppCompatImageButton ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips1;
      AppCompatImageView ivTagTips1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips1 == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips2;
      AppCompatImageView ivTagTips2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips2 == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips3;
      AppCompatImageView ivTagTips3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips3 == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips4;
      AppCompatImageView ivTagTips4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips4 == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips5;
      AppCompatImageView ivTagTips5 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips5 == null) {
        break missingId;
      }

      id = R.id.iv_tag_tips6;
      AppCompatImageView ivTagTips6 = ViewBindings.findChildViewById(rootView, id);
      if (ivTagTips6 == null) {
        break missingId;
      }

      id = R.id.iv_tips1_confirm;
      AppCompatImageView ivTips1Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips1Confirm == null) {
        break missingId;
      }

      id = R.id.iv_tips2_confirm;
      AppCompatImageView ivTips2Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips2Confirm == null) {
        break missingId;
      }

      id = R.id.iv_tips3_confirm;
      AppCompatImageView ivTips3Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips3Confirm == null) {
        break missingId;
      }

      id = R.id.iv_tips4_confirm;
      AppCompatImageView ivTips4Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips4Confirm == null) {
        break missingId;
      }

      id = R.id.iv_tips5_confirm;
      AppCompatImageView ivTips5Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips5Confirm == null) {
        break missingId;
      }

      id = R.id.iv_tips6_confirm;
      AppCompatImageView ivTips6Confirm = ViewBindings.findChildViewById(rootView, id);
      if (ivTips6Confirm == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      AppCompatImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.iv_video_favorite;
      AppCompatImageView ivVideoFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoFavorite == null) {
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

      id = R.id.learning_loading;
      // Reaching this lookup means all 25 image lookups before it succeeded; the loading indicator
      // is checked next.
      SpinKitView learningLoading = ViewBindings.findChildViewById(rootView, id);
      if (learningLoading == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_video_control;
      LinearLayoutCompat llVideoControl = ViewBindings.findChildViewById(rootView, id);
      if (llVideoControl == null) {
        break missingId;
      }

      id = R.id.rl_learning_detail_control;
      RelativeLayout rlLearningDetailControl = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningDetailControl == null) {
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

      id = R.id.rl_subtitle;
      RelativeLayout rlSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubtitle == null) {
        break missingId;
      }

      id = R.id.rl_tips;
      RelativeLayout rlTips = ViewBindings.findChildViewById(rootView, id);
      if (rlTips == null) {
        break missingId;
      }

      id = R.id.rl_tips1;
      RelativeLayout rlTips1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips1 == null) {
        break missingId;
      }

      id = R.id.rl_tips2;
      RelativeLayout rlTips2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips2 == null) {
        break missingId;
      }

      id = R.id.rl_tips3;
      // Cast to LinearLayout, as with rl_tips4 to rl_tips6. Changing any of these containers to
      // RelativeLayout in the layout would fail at the matching line.
      LinearLayout rlTips3 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips3 == null) {
        break missingId;
      }

      id = R.id.rl_tips4;
      LinearLayout rlTips4 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips4 == null) {
        break missingId;
      }

      id = R.id.rl_tips5;
      LinearLayout rlTips5 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips5 == null) {
        break missingId;
      }

      id = R.id.rl_tips6;
      LinearLayout rlTips6 = ViewBindings.findChildViewById(rootView, id);
      if (rlTips6 == null) {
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

      id = R.id.tv_tips1;
      AppCompatTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      AppCompatTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.tv_tips3;
      AppCompatTextView tvTips3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips3 == null) {
        break missingId;
      }

      id = R.id.tv_tips4;
      AppCompatTextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = R.id.tv_tips5;
      AppCompatTextView tvTips5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips5 == null) {
        break missingId;
      }

      id = R.id.tv_tips6;
      AppCompatTextView tvTips6 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips6 == null) {
        break missingId;
      }

      id = R.id.video_player;
      // The last of the 52 lookups. Success here is what lets control reach the constructor call.
      EmptyMultiControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all 52 lookups found a view, so every argument is non-null. The order
      // must line up with the constructor's parameter list.
      return new LayoutReviewVideoBinding(rootView, ivAnalysis, ivLabelTips6, ivLeftAnswerTag,
          ivNext, ivPractice, ivRetry, ivRightAnswerTag, ivShotVideoComplete, ivSwitchLanguage,
          ivTagTips1, ivTagTips2, ivTagTips3, ivTagTips4, ivTagTips5, ivTagTips6, ivTips1Confirm,
          ivTips2Confirm, ivTips3Confirm, ivTips4Confirm, ivTips5Confirm, ivTips6Confirm,
          ivVideoBack, ivVideoFavorite, ivVideoPlay, ivVideoSetting, learningLoading, llAnswer,
          llVideoControl, rlLearningDetailControl, rlLeftAnswer, rlRightAnswer, rlSubtitle, rlTips,
          rlTips1, rlTips2, rlTips3, rlTips4, rlTips5, rlTips6, tbLeftAnswerResult,
          tbRightAnswerResult, tbSubtitle, tvChineseLeftAnswer, tvChineseRightAnswer,
          tvChineseSubtitle, tvTips1, tvTips2, tvTips3, tvTips4, tvTips5, tvTips6, videoPlayer);
    }
    // Reached only through a break, with id set to the first child not found. getResourceName
    // turns the numeric id into its readable "package:type/entry" form, such as
    // "com.zalravia.one:id/iv_next", so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never get a binding with missing fields.
    // The message pinpoints which view the layout lacks, and it must be added before any of the
    // later ones can be checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
