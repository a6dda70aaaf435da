/*
 * Binds the item_arena_pay_exchange layout to typed fields: an image, two RelativeLayout
 * containers and two text views under a RelativeLayout root. The inflate overloads create the view
 * tree and pass its root to bind. bind resolves the five children by id in a fixed order and
 * throws, naming the id, on the first one missing. Any instance that exists therefore has all
 * fields non-null.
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

public final class ItemArenaPayExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArenaFreeTimes;

  /**
   * A RelativeLayout found by id among the root's descendants, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlArenaFreeExchange;

  /**
   * Also a child container, separate from the root and from rlArenaFreeExchange.
   */
  @NonNull
  public final RelativeLayout rlArenaGetCoin;

  @NonNull
  public final AppCompatTextView tvArenaFreeExchange;

  @NonNull
  public final AppCompatTextView tvArenaFreeTimes;

  private ItemArenaPayExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArenaFreeTimes, @NonNull RelativeLayout rlArenaFreeExchange,
      @NonNull RelativeLayout rlArenaGetCoin, @NonNull AppCompatTextView tvArenaFreeExchange,
      @NonNull AppCompatTextView tvArenaFreeTimes) {
    this.rootView = rootView;
    this.ivArenaFreeTimes = ivArenaFreeTimes;
    this.rlArenaFreeExchange = rlArenaFreeExchange;
    this.rlArenaGetCoin = rlArenaGetCoin;
    this.tvArenaFreeExchange = tvArenaFreeExchange;
    this.tvArenaFreeTimes = tvArenaFreeTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaPayExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaPayExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so bind gets the item root. Attachment happens only when asked, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_arena_pay_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaPayExchangeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Order is iv_arena_free_times, rl_arena_free_exchange, rl_arena_get_coin,
    // tv_arena_free_exchange, tv_arena_free_times. If rl_arena_get_coin is missing, the first two
    // succeed, id stays on rl_arena_get_coin, and the last two are never searched.
    missingId: {
      id = R.id.iv_arena_free_times;
      AppCompatImageView ivArenaFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaFreeTimes == null) {
        break missingId;
      }

      id = R.id.rl_arena_free_exchange;
      RelativeLayout rlArenaFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaFreeExchange == null) {
        break missingId;
      }

      id = R.id.rl_arena_get_coin;
      RelativeLayout rlArenaGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaGetCoin == null) {
        break missingId;
      }

      id = R.id.tv_arena_free_exchange;
      AppCompatTextView tvArenaFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaFreeExchange == null) {
        break missingId;
      }

      id = R.id.tv_arena_free_times;
      AppCompatTextView tvArenaFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaFreeTimes == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException here even when all children are
      // present.
      return new ItemArenaPayExchangeBinding((RelativeLayout) rootView, ivArenaFreeTimes,
          rlArenaFreeExchange, rlArenaGetCoin, tvArenaFreeExchange, tvArenaFreeTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
