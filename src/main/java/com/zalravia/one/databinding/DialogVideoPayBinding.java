/*
 * Maps the dialog_video_pay layout onto eight typed fields plus a LinearLayoutCompat root. Code
 * reaches the fields only after bind has located every one of them. The inflate overloads inflate
 * the layout and delegate to bind. bind checks children one at a time in field order and either
 * returns a complete binding or throws naming the first id it could not find. Because nothing is
 * cached apart from these final references, rebinding a view means calling bind again.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * Fields are public and final, so callers set listeners and text on them directly. Every field
 * refers to a view inside the tree returned by getRoot.
 */
public final class DialogVideoPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivVideoPayClose;

  @NonNull
  public final RelativeLayout rlCoinExchangeVideoTimes;

  @NonNull
  public final RelativeLayout rlVideoCoinExchange;

  @NonNull
  public final RelativeLayout rlVideoGetCoin;

  @NonNull
  public final RelativeLayout rlVideoUpgradeVip;

  @NonNull
  public final AppCompatTextView tvVideoExchangeCoin;

  @NonNull
  public final AppCompatTextView tvVideoExchangeTimes;

  @NonNull
  public final AppCompatTextView tvVideoGetCoin;

  private DialogVideoPayBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivVideoPayClose,
      @NonNull RelativeLayout rlCoinExchangeVideoTimes,
      @NonNull RelativeLayout rlVideoCoinExchange, @NonNull RelativeLayout rlVideoGetCoin,
      @NonNull RelativeLayout rlVideoUpgradeVip, @NonNull AppCompatTextView tvVideoExchangeCoin,
      @NonNull AppCompatTextView tvVideoExchangeTimes, @NonNull AppCompatTextView tvVideoGetCoin) {
    this.rootView = rootView;
    this.ivVideoPayClose = ivVideoPayClose;
    this.rlCoinExchangeVideoTimes = rlCoinExchangeVideoTimes;
    this.rlVideoCoinExchange = rlVideoCoinExchange;
    this.rlVideoGetCoin = rlVideoGetCoin;
    this.rlVideoUpgradeVip = rlVideoUpgradeVip;
    this.tvVideoExchangeCoin = tvVideoExchangeCoin;
    this.tvVideoExchangeTimes = tvVideoExchangeTimes;
    this.tvVideoGetCoin = tvVideoGetCoin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller decides later where the root view
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so root is always the layout's
    // LinearLayoutCompat, which the cast in bind depends on.
    View root = inflater.inflate(R.layout.dialog_video_pay, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_video_pay_close;
      // Lookups run in a fixed order, and the first null ends the block. If both rl_video_get_coin
      // and tv_video_get_coin are missing, only rl_video_get_coin is reported, because it is
      // checked first.
      AppCompatImageView ivVideoPayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPayClose == null) {
        break missingId;
      }

      id = R.id.rl_coin_exchange_video_times;
      // The RelativeLayout containers are bound as well as the text views inside them. Each lookup
      // covers the whole subtree under rootView, so nesting depth does not matter.
      RelativeLayout rlCoinExchangeVideoTimes = ViewBindings.findChildViewById(rootView, id);
      if (rlCoinExchangeVideoTimes == null) {
        break missingId;
      }

      id = R.id.rl_video_coin_exchange;
      RelativeLayout rlVideoCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCoinExchange == null) {
        break missingId;
      }

      id = R.id.rl_video_get_coin;
      RelativeLayout rlVideoGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoGetCoin == null) {
        break missingId;
      }

      id = R.id.rl_video_upgrade_vip;
      RelativeLayout rlVideoUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tv_video_exchange_coin;
      AppCompatTextView tvVideoExchangeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExchangeCoin == null) {
        break missingId;
      }

      id = R.id.tv_video_exchange_times;
      AppCompatTextView tvVideoExchangeTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoExchangeTimes == null) {
        break missingId;
      }

      id = R.id.tv_video_get_coin;
      AppCompatTextView tvVideoGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoGetCoin == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, otherwise this cast throws
      // ClassCastException after all eight lookups have succeeded.
      return new DialogVideoPayBinding((LinearLayoutCompat) rootView, ivVideoPayClose,
          rlCoinExchangeVideoTimes, rlVideoCoinExchange, rlVideoGetCoin, rlVideoUpgradeVip,
          tvVideoExchangeCoin, tvVideoExchangeTimes, tvVideoGetCoin);
    }
    // id keeps the value from the failed step, so the exception names exactly one resource, the
    // earliest missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
