/*
 * Binds a ranking tab layout with a RelativeLayout root, an indicator image and a label text. bind
 * looks up the indicator, takes the root itself as rlTabRanking, then looks up the label; inflate
 * just inflates and delegates. A binding is returned only when both looked-up views exist.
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

import com.zalravia.one.R;

public final class TabRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivTabIndicator;

  @NonNull
  public final RelativeLayout rlTabRanking;

  @NonNull
  public final AppCompatTextView tvTabRanking;

  private TabRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivTabIndicator, @NonNull RelativeLayout rlTabRanking,
      @NonNull AppCompatTextView tvTabRanking) {
    this.rootView = rootView;
    this.ivTabIndicator = ivTabIndicator;
    this.rlTabRanking = rlTabRanking;
    this.tvTabRanking = tvTabRanking;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabRankingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is the first lookup, so a layout missing both the indicator and the label reports
      // iv_tab_indicator.
      id = R.id.iv_tab_indicator;
      AppCompatImageView ivTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTabIndicator == null) {
        break missingId;
      }

      // The root doubles as rlTabRanking. The cast throws ClassCastException if the root is not a
      // RelativeLayout, even when the indicator was found.
      RelativeLayout rlTabRanking = (RelativeLayout) rootView;

      id = R.id.tv_tab_ranking;
      AppCompatTextView tvTabRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRanking == null) {
        break missingId;
      }

      return new TabRankingBinding((RelativeLayout) rootView, ivTabIndicator, rlTabRanking,
          tvTabRanking);
    }
    // Only iv_tab_indicator or tv_tab_ranking can reach here, because the rlTabRanking step has no
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
