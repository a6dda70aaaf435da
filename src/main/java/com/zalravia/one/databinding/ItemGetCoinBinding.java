/*
 * Binds the get-coin item layout, rooted in a RelativeLayout, to typed references for a coin icon,
 * a coin text, and an action container with its text. The inflate overloads inflate the layout and
 * hand the root to bind. bind resolves the children in a fixed order and throws on the first
 * absent id. The root is exposed both through getRoot and as rlGetCoin, which name the same
 * object.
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

public final class ItemGetCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivGetCoin;

  @NonNull
  public final RelativeLayout rlGetCoin;

  @NonNull
  public final RelativeLayout rlGetCoinAction;

  @NonNull
  public final AppCompatTextView tvGetCoin;

  @NonNull
  public final AppCompatTextView tvGetCoinAction;

  /**
   * Only bind calls this, after each view is found, so every field is non-null.
   */
  private ItemGetCoinBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView ivGetCoin,
      @NonNull RelativeLayout rlGetCoin, @NonNull RelativeLayout rlGetCoinAction,
      @NonNull AppCompatTextView tvGetCoin, @NonNull AppCompatTextView tvGetCoinAction) {
    this.rootView = rootView;
    this.ivGetCoin = ivGetCoin;
    this.rlGetCoin = rlGetCoin;
    this.rlGetCoinAction = rlGetCoinAction;
    this.tvGetCoin = tvGetCoin;
    this.tvGetCoinAction = tvGetCoinAction;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating without a parent or attachment; the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item root while a given parent still shapes its
    // layout params; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_get_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGetCoinBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last requested id, so breaking out names the first missing view, and the
    // lookups after it are skipped.
    missingId: {
      id = R.id.iv_get_coin;
      AppCompatImageView ivGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoin == null) {
        break missingId;
      }

      // rlGetCoin is the root itself and is cast rather than looked up; a root of another type
      // throws ClassCastException.
      RelativeLayout rlGetCoin = (RelativeLayout) rootView;

      id = R.id.rl_get_coin_action;
      RelativeLayout rlGetCoinAction = ViewBindings.findChildViewById(rootView, id);
      if (rlGetCoinAction == null) {
        break missingId;
      }

      id = R.id.tv_get_coin;
      AppCompatTextView tvGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoin == null) {
        break missingId;
      }

      id = R.id.tv_get_coin_action;
      AppCompatTextView tvGetCoinAction = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCoinAction == null) {
        break missingId;
      }

      // rootView and rlGetCoin receive the same cast root.
      return new ItemGetCoinBinding((RelativeLayout) rootView, ivGetCoin, rlGetCoin, rlGetCoinAction,
          tvGetCoin, tvGetCoinAction);
    }
    // Turns the failing id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
