/*
 * Holds typed references to every view with an id in the activity_arena_learning layout, so
 * callers reach them as final fields instead of repeated lookups. Either inflate overload builds
 * the view tree and hands its root to bind, or a caller with an already inflated tree calls bind
 * directly. bind resolves each id beneath that root in a fixed order and passes all results to the
 * private constructor. No instance exists with a missing view: the first absent id stops binding
 * with a NullPointerException naming that id. Fields are final and set once, so one binding
 * describes exactly one view tree.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalravia.common.widget.video.EmptyControlVideo;
import com.zalravia.one.R;
import com.zalravia.one.widget.StrokeTextView;
import com.zalravia.one.widget.progressbar.NumberProgressBar;

public final class ActivityArenaLearningBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which fulfils the ViewBinding contract; it is
   * the same object that was passed to bind, narrowed to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and non-null once the constructor returns, because bind refuses to
   * construct unless each lookup found a view, so callers need no null checks before using them.
   */
  @NonNull
  public final NumberProgressBar arenaCountdownProgress;

  @NonNull
  public final AppCompatImageView ivArenaLearningBack;

  @NonNull
  public final AppCompatImageView ivArenaLeftAnswerTag;

  @NonNull
  public final AppCompatImageView ivArenaLeftLearningAvatar;

  @NonNull
  public final AppCompatImageView ivArenaRightAnswerTag;

  @NonNull
  public final AppCompatImageView ivArenaRightLearningAvatar;

  @NonNull
  public final AppCompatImageView ivArenaShotVideo;

  @NonNull
  public final AppCompatImageView ivLearningReplay;

  @NonNull
  public final AppCompatImageView ivLeftProgress;

  /**
   * Typed as a plain ImageView, unlike the neighbouring AppCompatImageView fields, so only
   * ImageView methods are available on it without a cast.
   */
  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final AppCompatImageView ivRightProgress;

  /**
   * Typed as AppCompatImageButton, the only button class among these fields, rather than an image
   * view.
   */
  @NonNull
  public final AppCompatImageButton ivSwitchLanguage;

  @NonNull
  public final LinearLayoutCompat llAirplane;

  @NonNull
  public final LinearLayout llLearningAnswer;

  /**
   * Like every field here this is only a reference; the binding never starts, stops or configures
   * the animation, and the same holds for videoPlayer and its playback.
   */
  @NonNull
  public final LottieAnimationView lottieFire;

  /**
   * Typed as LinearLayoutCompat, not RelativeLayout like the other rl-prefixed fields, so children
   * added to it in code need linear layout params.
   */
  @NonNull
  public final LinearLayoutCompat rlArenaFire;

  @NonNull
  public final RelativeLayout rlLearningDetailControl;

  @NonNull
  public final RelativeLayout rlLearningLeftAnswer;

  @NonNull
  public final RelativeLayout rlLearningRightAnswer;

  @NonNull
  public final RelativeLayout rlLearningSubtitle;

  @NonNull
  public final StrokeTextView tvAirplane;

  @NonNull
  public final AppCompatTextView tvAnswerLeftState;

  @NonNull
  public final AppCompatTextView tvAnswerRightState;

  @NonNull
  public final AppCompatTextView tvArenaLeftAnswer;

  @NonNull
  public final AppCompatTextView tvArenaLeftNickname;

  @NonNull
  public final AppCompatTextView tvArenaRightAnswer;

  @NonNull
  public final AppCompatTextView tvArenaRightNickname;

  @NonNull
  public final AppCompatTextView tvArenaSubtitle;

  @NonNull
  public final AppCompatTextView tvChineseSubtitle;

  @NonNull
  public final AppCompatTextView tvLeftAnswerCount;

  @NonNull
  public final AppCompatTextView tvLeftScore;

  @NonNull
  public final AppCompatTextView tvRightAnswerCount;

  @NonNull
  public final AppCompatTextView tvRightScore;

  @NonNull
  public final StrokeTextView tvStreakCount;

  @NonNull
  public final EmptyControlVideo videoPlayer;

  /**
   * Only bind calls this, passing arguments by position. Many neighbouring parameters share the
   * AppCompatImageView or AppCompatTextView type, so adding or reordering a view means changing
   * the field list, this signature and the call in bind together; otherwise two views can be
   * silently swapped without any compile error.
   */
  private ActivityArenaLearningBinding(@NonNull FrameLayout rootView,
      @NonNull NumberProgressBar arenaCountdownProgress,
      @NonNull AppCompatImageView ivArenaLearningBack,
      @NonNull AppCompatImageView ivArenaLeftAnswerTag,
      @NonNull AppCompatImageView ivArenaLeftLearningAvatar,
      @NonNull AppCompatImageView ivArenaRightAnswerTag,
      @NonNull AppCompatImageView ivArenaRightLearningAvatar,
      @NonNull AppCompatImageView ivArenaShotVideo, @NonNull AppCompatImageView ivLearningReplay,
      @NonNull AppCompatImageView ivLeftProgress, @NonNull ImageView ivRetry,
      @NonNull AppCompatImageView ivRightProgress,
      @NonNull AppCompatImageButton ivSwitchLanguage, @NonNull LinearLayoutCompat llAirplane,
      @NonNull LinearLayout llLearningAnswer, @NonNull LottieAnimationView lottieFire,
      @NonNull LinearLayoutCompat rlArenaFire,
      @NonNull RelativeLayout rlLearningDetailControl,
      @NonNull RelativeLayout rlLearningLeftAnswer,
      @NonNull RelativeLayout rlLearningRightAnswer,
      @NonNull RelativeLayout rlLearningSubtitle, @NonNull StrokeTextView tvAirplane,
      @NonNull AppCompatTextView tvAnswerLeftState,
      @NonNull AppCompatTextView tvAnswerRightState, @NonNull AppCompatTextView tvArenaLeftAnswer,
      @NonNull AppCompatTextView tvArenaLeftNickname,
      @NonNull AppCompatTextView tvArenaRightAnswer,
      @NonNull AppCompatTextView tvArenaRightNickname, @NonNull AppCompatTextView tvArenaSubtitle,
      @NonNull AppCompatTextView tvChineseSubtitle,
      @NonNull AppCompatTextView tvLeftAnswerCount, @NonNull AppCompatTextView tvLeftScore,
      @NonNull AppCompatTextView tvRightAnswerCount,
      @NonNull AppCompatTextView tvRightScore, @NonNull StrokeTextView tvStreakCount,
      @NonNull EmptyControlVideo videoPlayer) {
    // Plain assignment with no checks of its own; the non-null guarantee comes entirely from bind
    // having verified each lookup first.
    this.rootView = rootView;
    this.arenaCountdownProgress = arenaCountdownProgress;
    this.ivArenaLearningBack = ivArenaLearningBack;
    this.ivArenaLeftAnswerTag = ivArenaLeftAnswerTag;
    this.ivArenaLeftLearningAvatar = ivArenaLeftLearningAvatar;
    this.ivArenaRightAnswerTag = ivArenaRightAnswerTag;
    this.ivArenaRightLearningAvatar = ivArenaRightLearningAvatar;
    this.ivArenaShotVideo = ivArenaShotVideo;
    this.ivLearningReplay = ivLearningReplay;
    this.ivLeftProgress = ivLeftProgress;
    this.ivRetry = ivRetry;
    this.ivRightProgress = ivRightProgress;
    this.ivSwitchLanguage = ivSwitchLanguage;
    this.llAirplane = llAirplane;
    this.llLearningAnswer = llLearningAnswer;
    this.lottieFire = lottieFire;
    this.rlArenaFire = rlArenaFire;
    this.rlLearningDetailControl = rlLearningDetailControl;
    this.rlLearningLeftAnswer = rlLearningLeftAnswer;
    this.rlLearningRightAnswer = rlLearningRightAnswer;
    this.rlLearningSubtitle = rlLearningSubtitle;
    this.tvAirplane = tvAirplane;
    this.tvAnswerLeftState = tvAnswerLeftState;
    this.tvAnswerRightState = tvAnswerRightState;
    this.tvArenaLeftAnswer = tvArenaLeftAnswer;
    this.tvArenaLeftNickname = tvArenaLeftNickname;
    this.tvArenaRightAnswer = tvArenaRightAnswer;
    this.tvArenaRightNickname = tvArenaRightNickname;
    this.tvArenaSubtitle = tvArenaSubtitle;
    this.tvChineseSubtitle = tvChineseSubtitle;
    this.tvLeftAnswerCount = tvLeftAnswerCount;
    this.tvLeftScore = tvLeftScore;
    this.tvRightAnswerCount = tvRightAnswerCount;
    this.tvRightScore = tvRightScore;
    this.tvStreakCount = tvStreakCount;
    this.videoPlayer = videoPlayer;
  }

  /**
   * The return type narrows ViewBinding's View to FrameLayout, so callers get the concrete root
   * type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against and
   * the returned tree is detached from any hierarchy.
   */
  @NonNull
  public static ActivityArenaLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the inflater returns the layout's own root rather
   * than the parent, while still using parent to build matching layout params; attaching, when
   * requested, is a separate step below.
   */
  @NonNull
  public static ActivityArenaLearningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arena_learning, parent, false);
    // attachToParent true with a null parent reaches addView on null and throws a
    // NullPointerException, so callers must supply a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is already attached when bind runs, so if an id is missing the inflated views stay
    // inside the parent even though bind throws.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a FrameLayout holding all these ids, including one inflated
   * elsewhere; ViewBindings.findChildViewById searches the root's children and their descendants
   * for each id.
   */
  @NonNull
  public static ActivityArenaLearningBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name below.
    int id;
    // A labelled block: every failed lookup breaks out of it to the error path below, while full
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names the
      // first in sequence; for example, if both iv_retry and video_player are absent, id still
      // holds R.id.iv_retry when the break happens.
      id = R.id.arena_countdown_progress;
      NumberProgressBar arenaCountdownProgress = ViewBindings.findChildViewById(rootView, id);
      if (arenaCountdownProgress == null) {
        break missingId;
      }

      id = R.id.iv_arena_learning_back;
      AppCompatImageView ivArenaLearningBack = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaLearningBack == null) {
        break missingId;
      }

      id = R.id.iv_arena_left_answer_tag;
      AppCompatImageView ivArenaLeftAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaLeftAnswerTag == null) {
        break missingId;
      }

      id = R.id.iv_arena_left_learning_avatar;
      AppCompatImageView ivArenaLeftLearningAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaLeftLearningAvatar == null) {
        break missingId;
      }

      id = R.id.iv_arena_right_answer_tag;
      AppCompatImageView ivArenaRightAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRightAnswerTag == null) {
        break missingId;
      }

      id = R.id.iv_arena_right_learning_avatar;
      AppCompatImageView ivArenaRightLearningAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRightLearningAvatar == null) {
        break missingId;
      }

      id = R.id.iv_arena_shot_video;
      AppCompatImageView ivArenaShotVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaShotVideo == null) {
        break missingId;
      }

      id = R.id.iv_learning_replay;
      AppCompatImageView ivLearningReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningReplay == null) {
        break missingId;
      }

      id = R.id.iv_left_progress;
      AppCompatImageView ivLeftProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftProgress == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.iv_right_progress;
      AppCompatImageView ivRightProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivRightProgress == null) {
        break missingId;
      }

      id = R.id.iv_switch_language;
      AppCompatImageButton ivSwitchLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchLanguage == null) {
        break missingId;
      }

      id = R.id.ll_airplane;
      LinearLayoutCompat llAirplane = ViewBindings.findChildViewById(rootView, id);
      if (llAirplane == null) {
        break missingId;
      }

      id = R.id.ll_learning_answer;
      LinearLayout llLearningAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llLearningAnswer == null) {
        break missingId;
      }

      id = R.id.lottie_fire;
      LottieAnimationView lottieFire = ViewBindings.findChildViewById(rootView, id);
      if (lottieFire == null) {
        break missingId;
      }

      id = R.id.rl_arena_fire;
      LinearLayoutCompat rlArenaFire = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaFire == null) {
        break missingId;
      }

      id = R.id.rl_learning_detail_control;
      RelativeLayout rlLearningDetailControl = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningDetailControl == null) {
        break missingId;
      }

      id = R.id.rl_learning_left_answer;
      RelativeLayout rlLearningLeftAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningLeftAnswer == null) {
        break missingId;
      }

      id = R.id.rl_learning_right_answer;
      RelativeLayout rlLearningRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningRightAnswer == null) {
        break missingId;
      }

      id = R.id.rl_learning_subtitle;
      RelativeLayout rlLearningSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_airplane;
      StrokeTextView tvAirplane = ViewBindings.findChildViewById(rootView, id);
      if (tvAirplane == null) {
        break missingId;
      }

      id = R.id.tv_answer_left_state;
      AppCompatTextView tvAnswerLeftState = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerLeftState == null) {
        break missingId;
      }

      id = R.id.tv_answer_right_state;
      AppCompatTextView tvAnswerRightState = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerRightState == null) {
        break missingId;
      }

      id = R.id.tv_arena_left_answer;
      AppCompatTextView tvArenaLeftAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaLeftAnswer == null) {
        break missingId;
      }

      id = R.id.tv_arena_left_nickname;
      AppCompatTextView tvArenaLeftNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaLeftNickname == null) {
        break missingId;
      }

      id = R.id.tv_arena_right_answer;
      AppCompatTextView tvArenaRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRightAnswer == null) {
        break missingId;
      }

      id = R.id.tv_arena_right_nickname;
      AppCompatTextView tvArenaRightNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRightNickname == null) {
        break missingId;
      }

      id = R.id.tv_arena_subtitle;
      AppCompatTextView tvArenaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_chinese_subtitle;
      AppCompatTextView tvChineseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChineseSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_left_answer_count;
      AppCompatTextView tvLeftAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_left_score;
      AppCompatTextView tvLeftScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftScore == null) {
        break missingId;
      }

      id = R.id.tv_right_answer_count;
      AppCompatTextView tvRightAnswerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAnswerCount == null) {
        break missingId;
      }

      id = R.id.tv_right_score;
      AppCompatTextView tvRightScore = ViewBindings.findChildViewById(rootView, id);
      if (tvRightScore == null) {
        break missingId;
      }

      id = R.id.tv_streak_count;
      StrokeTextView tvStreakCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStreakCount == null) {
        break missingId;
      }

      id = R.id.video_player;
      EmptyControlVideo videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, so a root that is not a FrameLayout fails
      // here with a ClassCastException instead of the missing-view message.
      return new ActivityArenaLearningBinding((FrameLayout) rootView, arenaCountdownProgress,
          ivArenaLearningBack, ivArenaLeftAnswerTag, ivArenaLeftLearningAvatar,
          ivArenaRightAnswerTag, ivArenaRightLearningAvatar, ivArenaShotVideo, ivLearningReplay,
          ivLeftProgress, ivRetry, ivRightProgress, ivSwitchLanguage, llAirplane,
          llLearningAnswer, lottieFire, rlArenaFire, rlLearningDetailControl, rlLearningLeftAnswer,
          rlLearningRightAnswer, rlLearningSubtitle, tvAirplane, tvAnswerLeftState,
          tvAnswerRightState, tvArenaLeftAnswer, tvArenaLeftNickname, tvArenaRightAnswer,
          tvArenaRightNickname, tvArenaSubtitle, tvChineseSubtitle, tvLeftAnswerCount,
          tvLeftScore, tvRightAnswerCount, tvRightScore, tvStreakCount, videoPlayer);
    }
    // The local string shares its name with the label, which Java allows because labels live in a
    // separate namespace. getResourceName yields the package:type/entry form, for example
    // com.zalravia.one:id/iv_retry, which is clearer in a crash than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so call sites need no handling and a mismatch between the
    // layout and these fields surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
