/*
 * Binds a ranking header layout rooted in a RelativeLayout, exposing the first, second and third
 * avatar images and a ranking text image. bind looks up the four images by id in that order, then
 * reuses the root for llRankingTop; inflate simply inflates the layout and delegates to bind. The
 * first absent image id ends the bind with a NullPointerException that names it.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class RankingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivFirstAvatar;

  @NonNull
  public final ImageView ivRankingText;

  @NonNull
  public final ImageView ivSecondAvatar;

  @NonNull
  public final ImageView ivThirdAvatar;

  @NonNull
  public final RelativeLayout llRankingTop;

  private RankingHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFirstAvatar,
      @NonNull ImageView ivRankingText, @NonNull ImageView ivSecondAvatar,
      @NonNull ImageView ivThirdAvatar, @NonNull RelativeLayout llRankingTop) {
    this.rootView = rootView;
    this.ivFirstAvatar = ivFirstAvatar;
    this.ivRankingText = ivRankingText;
    this.ivSecondAvatar = ivSecondAvatar;
    this.ivThirdAvatar = ivThirdAvatar;
    this.llRankingTop = llRankingTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. With the no-parent overload it is null, so the
    // root's layout attributes get no parent to resolve against.
    View root = inflater.inflate(R.layout.ranking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is checked first, so when several avatars are missing the error names
      // iv_first_avatar.
      id = R.id.iv_first_avatar;
      ImageView ivFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstAvatar == null) {
        break missingId;
      }

      id = R.id.iv_ranking_text;
      ImageView ivRankingText = ViewBindings.findChildViewById(rootView, id);
      if (ivRankingText == null) {
        break missingId;
      }

      id = R.id.iv_second_avatar;
      ImageView ivSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondAvatar == null) {
        break missingId;
      }

      id = R.id.iv_third_avatar;
      ImageView ivThirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdAvatar == null) {
        break missingId;
      }

      // llRankingTop is the root itself rather than a child, so it can't be missing, and it is the
      // same object that getRoot returns.
      RelativeLayout llRankingTop = (RelativeLayout) rootView;

      return new RankingHeaderBinding((RelativeLayout) rootView, ivFirstAvatar, ivRankingText,
          ivSecondAvatar, ivThirdAvatar, llRankingTop);
    }
    // Reached only by a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
