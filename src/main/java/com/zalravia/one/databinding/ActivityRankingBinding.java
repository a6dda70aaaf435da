/*
 * Holds direct references to the views of the activity_ranking layout so callers can reach them
 * without looking each one up. Either inflate method builds the view tree from
 * R.layout.activity_ranking and hands its root to bind. bind finds twenty-two child views by id in
 * a fixed order and passes them, with the root, to the private constructor. An instance exists
 * only when every lookup found its view; otherwise bind throws before any object is made. Every
 * field points into the one tree that getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.one.R;
import com.zalravia.one.widget.gradient.CustomGradientTextView;

public final class ActivityRankingBinding implements ViewBinding {
  /**
   * Top view of the tree; bind casts the view it is given to RelativeLayout before storing it
   * here, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CardView cvSelfRanking;

  @NonNull
  public final AppCompatImageView ivFirstAvatar;

  @NonNull
  public final AppCompatImageView ivRankingBack;

  @NonNull
  public final AppCompatImageView ivSecondAvatar;

  @NonNull
  public final AppCompatImageView ivSelfAvatar;

  @NonNull
  public final AppCompatImageView ivThirdAvatar;

  @NonNull
  public final AppCompatImageView rankingBg;

  @NonNull
  public final RelativeLayout rlRankingTitle;

  @NonNull
  public final TabLayout tabRanking;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvFirstNickname;

  @NonNull
  public final AppCompatTextView tvFirstScore;

  @NonNull
  public final AppCompatTextView tvRankingHistory;

  @NonNull
  public final AppCompatTextView tvSecondNickname;

  @NonNull
  public final AppCompatTextView tvSecondScore;

  @NonNull
  public final CustomGradientTextView tvSelfNickname;

  @NonNull
  public final CustomGradientTextView tvSelfRanking;

  @NonNull
  public final CustomGradientTextView tvSelfScore;

  @NonNull
  public final AppCompatTextView tvThirdNickname;

  @NonNull
  public final AppCompatTextView tvThirdScore;

  @NonNull
  public final ViewPager2 vpRanking;

  /**
   * Private, so bind is the only way to create an instance; arguments arrive with the root first
   * and then in the same order bind looked the views up.
   */
  private ActivityRankingBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull CardView cvSelfRanking, @NonNull AppCompatImageView ivFirstAvatar,
      @NonNull AppCompatImageView ivRankingBack, @NonNull AppCompatImageView ivSecondAvatar,
      @NonNull AppCompatImageView ivSelfAvatar, @NonNull AppCompatImageView ivThirdAvatar,
      @NonNull AppCompatImageView rankingBg, @NonNull RelativeLayout rlRankingTitle,
      @NonNull TabLayout tabRanking, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull AppCompatTextView tvFirstNickname, @NonNull AppCompatTextView tvFirstScore,
      @NonNull AppCompatTextView tvRankingHistory, @NonNull AppCompatTextView tvSecondNickname,
      @NonNull AppCompatTextView tvSecondScore, @NonNull CustomGradientTextView tvSelfNickname,
      @NonNull CustomGradientTextView tvSelfRanking, @NonNull CustomGradientTextView tvSelfScore,
      @NonNull AppCompatTextView tvThirdNickname, @NonNull AppCompatTextView tvThirdScore,
      @NonNull ViewPager2 vpRanking) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.cvSelfRanking = cvSelfRanking;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivRankingBack = ivRankingBack;
    this.ivSecondAvatar = ivSecondAvatar;
    this.ivSelfAvatar = ivSelfAvatar;
    this.ivThirdAvatar = ivThirdAvatar;
    this.rankingBg = rankingBg;
    this.rlRankingTitle = rlRankingTitle;
    this.tabRanking = tabRanking;
    this.toolbarLayout = toolbarLayout;
    this.tvFirstNickname = tvFirstNickname;
    this.tvFirstScore = tvFirstScore;
    this.tvRankingHistory = tvRankingHistory;
    this.tvSecondNickname = tvSecondNickname;
    this.tvSecondScore = tvSecondScore;
    this.tvSelfNickname = tvSelfNickname;
    this.tvSelfRanking = tvSelfRanking;
    this.tvSelfScore = tvSelfScore;
    this.tvThirdNickname = tvThirdNickname;
    this.tvThirdScore = tvThirdScore;
    this.vpRanking = vpRanking;
  }

  /**
   * Returns the same root object on every call; nothing is inflated again.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere and gets no layout params
   * from a container.
   */
  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from its
    // layout_ attributes; attachToRoot is always false here, and attaching, when asked for, is
    // done separately by addView.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is then called on
    // it; with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout lacking a required id throws only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it has the same ids; the lookups search
   * the views inside rootView, so rootView itself is never one of the twenty-two.
   */
  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every lookup writes its id into id before searching, so a break leaves id naming the view
    // that was not found; reaching the return statement means all twenty-two were found.
    missingId: {
      id = R.id.appbar;
      // The lookup's generic result takes the type of the variable it is assigned to, so if the
      // view with this id is of another class, this line fails with ClassCastException rather than
      // with the missing-view exception.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Example: if appbar is found but cv_self_ranking is not, this break fires with id equal to
      // R.id.cv_self_ranking, and iv_first_avatar and every later view are never searched.
      id = R.id.cv_self_ranking;
      CardView cvSelfRanking = ViewBindings.findChildViewById(rootView, id);
      if (cvSelfRanking == null) {
        break missingId;
      }

      id = R.id.iv_first_avatar;
      AppCompatImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ranking_back;
      AppCompatImageView ivRankingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingBack == null) {
        break missingId;
      }

      id = R.id.iv_second_avatar;
      AppCompatImageView ivSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondAvatar == null) {
        break missingId;
      }

      id = R.id.iv_self_avatar;
      AppCompatImageView ivSelfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfAvatar == null) {
        break missingId;
      }

      id = R.id.iv_third_avatar;
      AppCompatImageView ivThirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdAvatar == null) {
        break missingId;
      }

      id = R.id.ranking_bg;
      AppCompatImageView rankingBg = ViewBindings.findChildViewById(rootView, id);
      if (rankingBg == null) {
        break missingId;
      }

      id = R.id.rl_ranking_title;
      RelativeLayout rlRankingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRankingTitle == null) {
        break missingId;
      }

      id = R.id.tab_ranking;
      TabLayout tabRanking = ViewBindings.findChildViewById(rootView, id);
      if (tabRanking == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_nickname;
      AppCompatTextView tvFirstNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNickname == null) {
        break missingId;
      }

      id = R.id.tv_first_score;
      AppCompatTextView tvFirstScore = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_ranking_history;
      AppCompatTextView tvRankingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvRankingHistory == null) {
        break missingId;
      }

      id = R.id.tv_second_nickname;
      AppCompatTextView tvSecondNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondNickname == null) {
        break missingId;
      }

      id = R.id.tv_second_score;
      AppCompatTextView tvSecondScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondScore == null) {
        break missingId;
      }

      id = R.id.tv_self_nickname;
      CustomGradientTextView tvSelfNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfNickname == null) {
        break missingId;
      }

      id = R.id.tv_self_ranking;
      CustomGradientTextView tvSelfRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRanking == null) {
        break missingId;
      }

      id = R.id.tv_self_score;
      CustomGradientTextView tvSelfScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfScore == null) {
        break missingId;
      }

      id = R.id.tv_third_nickname;
      AppCompatTextView tvThirdNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdNickname == null) {
        break missingId;
      }

      id = R.id.tv_third_score;
      AppCompatTextView tvThirdScore = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdScore == null) {
        break missingId;
      }

      id = R.id.vp_ranking;
      ViewPager2 vpRanking = ViewBindings.findChildViewById(rootView, id);
      if (vpRanking == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a RelativeLayout; any other root type fails
      // here with ClassCastException even though all child views were found.
      return new ActivityRankingBinding((RelativeLayout) rootView, appbar, cvSelfRanking,
          ivFirstAvatar, ivRankingBack, ivSecondAvatar, ivSelfAvatar, ivThirdAvatar, rankingBg,
          rlRankingTitle, tabRanking, toolbarLayout, tvFirstNickname, tvFirstScore, tvRankingHistory,
          tvSecondNickname, tvSecondScore, tvSelfNickname, tvSelfRanking, tvSelfScore,
          tvThirdNickname, tvThirdScore, vpRanking);
    }
    // Reached only through a break, with id still holding the failed lookup's id; getResourceName
    // turns it into the package:type/entry form, so for the example above the message ends in
    // id/cv_self_ranking instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind never receive a binding with a null field; they get this
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
