/*
 * Binds the item_arena_ranking layout to typed fields: a rounded avatar image, two images, a tag
 * container and three text views under a RelativeLayout root. The inflate overloads create the
 * view tree and pass it to bind. bind looks up all seven children in declaration order and returns
 * a binding only when every one is present. The first absent id stops the lookups and is reported
 * by resource name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.one.R;

public final class ItemArenaRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as QMUIRadiusImageView from the QMUI library, so callers can use its rounded-image API
   * without a cast.
   */
  @NonNull
  public final QMUIRadiusImageView ivArenaRankingAvatar;

  @NonNull
  public final AppCompatImageView ivArenaRankingLabel;

  @NonNull
  public final AppCompatImageView ivArenaRankingStar;

  /**
   * A RelativeLayout child container, distinct from the root.
   */
  @NonNull
  public final RelativeLayout rlArenaRankingTag;

  @NonNull
  public final AppCompatTextView tvArenaRanking;

  @NonNull
  public final AppCompatTextView tvArenaRankingInfo;

  @NonNull
  public final AppCompatTextView tvArenaRankingNickname;

  private ItemArenaRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivArenaRankingAvatar,
      @NonNull AppCompatImageView ivArenaRankingLabel,
      @NonNull AppCompatImageView ivArenaRankingStar, @NonNull RelativeLayout rlArenaRankingTag,
      @NonNull AppCompatTextView tvArenaRanking, @NonNull AppCompatTextView tvArenaRankingInfo,
      @NonNull AppCompatTextView tvArenaRankingNickname) {
    this.rootView = rootView;
    this.ivArenaRankingAvatar = ivArenaRankingAvatar;
    this.ivArenaRankingLabel = ivArenaRankingLabel;
    this.ivArenaRankingStar = ivArenaRankingStar;
    this.rlArenaRankingTag = rlArenaRankingTag;
    this.tvArenaRanking = tvArenaRanking;
    this.tvArenaRankingInfo = tvArenaRankingInfo;
    this.tvArenaRankingNickname = tvArenaRankingNickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. Attaching is done
    // separately, so bind always receives the item root. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_arena_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaRankingBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Seven lookups in order, each storing its id before searching. If tv_arena_ranking_info is
    // missing, the first five succeed, id holds R.id.tv_arena_ranking_info, and
    // tv_arena_ranking_nickname is never searched.
    missingId: {
      id = R.id.iv_arena_ranking_avatar;
      QMUIRadiusImageView ivArenaRankingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRankingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_arena_ranking_label;
      AppCompatImageView ivArenaRankingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRankingLabel == null) {
        break missingId;
      }

      id = R.id.iv_arena_ranking_star;
      AppCompatImageView ivArenaRankingStar = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaRankingStar == null) {
        break missingId;
      }

      id = R.id.rl_arena_ranking_tag;
      RelativeLayout rlArenaRankingTag = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaRankingTag == null) {
        break missingId;
      }

      id = R.id.tv_arena_ranking;
      AppCompatTextView tvArenaRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRanking == null) {
        break missingId;
      }

      id = R.id.tv_arena_ranking_info;
      AppCompatTextView tvArenaRankingInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRankingInfo == null) {
        break missingId;
      }

      id = R.id.tv_arena_ranking_nickname;
      AppCompatTextView tvArenaRankingNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaRankingNickname == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The RelativeLayout cast still throws
      // ClassCastException for a root of another type.
      return new ItemArenaRankingBinding((RelativeLayout) rootView, ivArenaRankingAvatar,
          ivArenaRankingLabel, ivArenaRankingStar, rlArenaRankingTag, tvArenaRanking,
          tvArenaRankingInfo, tvArenaRankingNickname);
    }
    // getResourceName turns the stored int id into its resource name, so the error identifies the
    // view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
