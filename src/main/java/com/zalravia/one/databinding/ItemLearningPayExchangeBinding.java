/*
 * Binds the item_learning_pay_exchange layout to typed references. The inflate overloads build the
 * view tree and pass its root to bind, which finds one image view, two relative layouts and two
 * text views below that root and stores them in final fields. bind can also be called on its own
 * for a tree inflated elsewhere, such as by a list adapter. An instance holds nothing but these
 * references, so it belongs to exactly one view tree and has to be rebuilt whenever a new tree is
 * inflated.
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

public final class ItemLearningPayExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLearningFreeTimes;

  @NonNull
  public final RelativeLayout rlLearningFreeExchange;

  @NonNull
  public final RelativeLayout rlLearningGetCoin;

  @NonNull
  public final AppCompatTextView tvLearningFreeExchange;

  @NonNull
  public final AppCompatTextView tvLearningFreeTimes;

  private ItemLearningPayExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLearningFreeTimes,
      @NonNull RelativeLayout rlLearningFreeExchange, @NonNull RelativeLayout rlLearningGetCoin,
      @NonNull AppCompatTextView tvLearningFreeExchange,
      @NonNull AppCompatTextView tvLearningFreeTimes) {
    this.rootView = rootView;
    this.ivLearningFreeTimes = ivLearningFreeTimes;
    this.rlLearningFreeExchange = rlLearningFreeExchange;
    this.rlLearningGetCoin = rlLearningGetCoin;
    this.tvLearningFreeExchange = tvLearningFreeExchange;
    this.tvLearningFreeTimes = tvLearningFreeTimes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPayExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to resolve the root's layout_ attributes
    // against. The caller therefore supplies layout params when it adds the root to a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPayExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for the root without
    // attaching it. Attaching happens separately below, so bind receives the same root either way.
    // If attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_learning_pay_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPayExchangeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      // The lookups run in this fixed order, and the first view that is absent ends the search. If
      // both rl_learning_get_coin and tv_learning_free_times are missing, only
      // rl_learning_get_coin is reported.
      id = R.id.iv_learning_free_times;
      AppCompatImageView ivLearningFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningFreeTimes == null) {
        break missingId;
      }

      id = R.id.rl_learning_free_exchange;
      RelativeLayout rlLearningFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningFreeExchange == null) {
        break missingId;
      }

      id = R.id.rl_learning_get_coin;
      RelativeLayout rlLearningGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningGetCoin == null) {
        break missingId;
      }

      id = R.id.tv_learning_free_exchange;
      AppCompatTextView tvLearningFreeExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningFreeExchange == null) {
        break missingId;
      }

      id = R.id.tv_learning_free_times;
      AppCompatTextView tvLearningFreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningFreeTimes == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException here.
      return new ItemLearningPayExchangeBinding((RelativeLayout) rootView, ivLearningFreeTimes,
          rlLearningFreeExchange, rlLearningGetCoin, tvLearningFreeExchange, tvLearningFreeTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name in package:type/entry form, for example ending in
    // id/rl_learning_get_coin. This shows which layout entry is missing, not just a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
