/*
 * Binds the fragment_arena_ranking layout, whose FrameLayout root contains a SmartRefreshLayout, a
 * RecyclerView and a row of image and text views in a RelativeLayout. The inflate overloads
 * inflate the layout and send the root to bind. bind resolves nine required descendants in a fixed
 * order and either builds the binding through the private constructor or throws
 * NullPointerException for the first missing one. The result holds nothing but final view
 * references, so a new view tree needs a fresh binding.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.one.R;

/**
 * Every public field is final and non-null; the private constructor, reached only from bind, is
 * the single place they are set.
 */
public final class FragmentArenaRankingBinding implements ViewBinding {
  /**
   * Declared as FrameLayout so getRoot can return the narrower type without a cast at call sites.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivArenaMineRankingLabel;

  @NonNull
  public final AppCompatImageView ivArenaMineRankingStar;

  @NonNull
  public final AppCompatImageView ivArenaRankingMineAvatar;

  @NonNull
  public final SmartRefreshLayout refreshArenaRanking;

  @NonNull
  public final RelativeLayout rlRankingMine;

  @NonNull
  public final RecyclerView rvArenaRanking;

  @NonNull
  public final AppCompatTextView tvArenaMineRankingInfo;

  @NonNull
  public final AppCompatTextView tvArenaRankingMine;

  @NonNull
  public final AppCompatTextView tvArenaRankingMineNickname;

  /**
   * bind passes arguments in the same order as the fields are declared; reordering the parameters
   * means changing the call in bind too.
   */
  private FragmentArenaRankingBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivArenaMineRankingLabel,
      @NonNull AppCompatImageView ivArenaMineRankingStar,
      @NonNull AppCompatImageView ivArenaRankingMineAvatar,
      @NonNull SmartRefreshLayout refreshArenaRanking, @NonNull RelativeLayout rlRankingMine,
      @NonNull RecyclerView rvArenaRanking, @NonNull AppCompatTextView tvArenaMineRankingInfo,
      @NonNull AppCompatTextView tvArenaRankingMine,
      @NonNull AppCompatTextView tvArenaRankingMineNickname) {
    this.rootView = rootView;
    this.ivArenaMineRankingLabel = ivArenaMineRankingLabel;
    this.ivArenaMineRankingStar = ivArenaMineRankingStar;
    this.ivArenaRankingMineAvatar = ivArenaRankingMineAvatar;
    this.refreshArenaRanking = refreshArenaRanking;
    this.rlRankingMine = rlRankingMine;
    this.rvArenaRanking = rvArenaRanking;
    this.tvArenaMineRankingInfo = tvArenaMineRankingInfo;
    this.tvArenaRankingMine = tvArenaRankingMine;
    this.tvArenaRankingMineNickname = tvArenaRankingMineNickname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArenaRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving placement and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArenaRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the FrameLayout root; with true, inflate would return parent
    // and the cast in bind would depend on the parent's class instead.
    View root = inflater.inflate(R.layout.fragment_arena_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArenaRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arena_mine_ranking_label;
      // findChildViewById runs findViewById on each child of rootView, so views nested at any
      // depth are found, but rootView itself is never matched.
      AppCompatImageView ivArenaMineRankingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaMineRankingLabel == null) {
        break missingId;
      }

      id = R.id.iv_arena_mine_ranking_star;
      AppCompatImageView ivArenaMineRankingStar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaMineRankingStar == null) {
        break missingId;
      }

      id = R.id.iv_arena_ranking_mine_avatar;
      AppCompatImageView ivArenaRankingMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRankingMineAvatar == null) {
        break missingId;
      }

      id = R.id.refresh_arena_ranking;
      // The refresh layout and the RecyclerView are looked up separately from the root, so finding
      // one does not depend on the other being nested inside it.
      SmartRefreshLayout refreshArenaRanking = ViewBindings.findChildViewById(rootView, id);
      if (refreshArenaRanking == null) {
        break missingId;
      }

      id = R.id.rl_ranking_mine;
      RelativeLayout rlRankingMine = ViewBindings.findChildViewById(rootView, id);
      if (rlRankingMine == null) {
        break missingId;
      }

      id = R.id.rv_arena_ranking;
      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // causing a break.
      RecyclerView rvArenaRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvArenaRanking == null) {
        break missingId;
      }

      id = R.id.tv_arena_mine_ranking_info;
      AppCompatTextView tvArenaMineRankingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaMineRankingInfo == null) {
        break missingId;
      }

      id = R.id.tv_arena_ranking_mine;
      AppCompatTextView tvArenaRankingMine = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRankingMine == null) {
        break missingId;
      }

      id = R.id.tv_arena_ranking_mine_nickname;
      AppCompatTextView tvArenaRankingMineNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRankingMineNickname == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all nine lookups
      // have succeeded.
      return new FragmentArenaRankingBinding((FrameLayout) rootView, ivArenaMineRankingLabel,
          ivArenaMineRankingStar, ivArenaRankingMineAvatar, refreshArenaRanking, rlRankingMine,
          rvArenaRanking, tvArenaMineRankingInfo, tvArenaRankingMine, tvArenaRankingMineNickname);
    }
    // If refresh_arena_ranking is absent, id equals R.id.refresh_arena_ranking and the message
    // carries that resource's package:type/entry name; views checked later are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
