/*
 * Binds the item_arena_pay_type layout's image, RelativeLayout container and two text views to
 * typed fields under a RelativeLayout root. Inflation goes through inflate, which delegates to
 * bind. bind looks up the four children by id in order and returns a binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemArenaPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArenaBuyTimes;

  @NonNull
  public final RelativeLayout rlArenaExchange;

  @NonNull
  public final AppCompatTextView tvArenaBuyTimes;

  @NonNull
  public final AppCompatTextView tvArenaExchange;

  private ItemArenaPayTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArenaBuyTimes, @NonNull RelativeLayout rlArenaExchange,
      @NonNull AppCompatTextView tvArenaBuyTimes, @NonNull AppCompatTextView tvArenaExchange) {
    this.rootView = rootView;
    this.ivArenaBuyTimes = ivArenaBuyTimes;
    this.rlArenaExchange = rlArenaExchange;
    this.tvArenaBuyTimes = tvArenaBuyTimes;
    this.tvArenaExchange = tvArenaExchange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArenaPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArenaPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards if requested. This keeps the returned
    // root equal to the item view, whatever the flag.
    View root = inflater.inflate(R.layout.item_arena_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArenaPayTypeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Four lookups, each setting id first. The first null breaks out with id naming that view. For
    // example, with tv_arena_buy_times missing, iv_arena_buy_times and rl_arena_exchange are
    // found, and the error names tv_arena_buy_times.
    missingId: {
      id = R.id.iv_arena_buy_times;
      AppCompatImageView ivArenaBuyTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivArenaBuyTimes == null) {
        break missingId;
      }

      id = R.id.rl_arena_exchange;
      RelativeLayout rlArenaExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlArenaExchange == null) {
        break missingId;
      }

      id = R.id.tv_arena_buy_times;
      AppCompatTextView tvArenaBuyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaBuyTimes == null) {
        break missingId;
      }

      id = R.id.tv_arena_exchange;
      AppCompatTextView tvArenaExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvArenaExchange == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemArenaPayTypeBinding((RelativeLayout) rootView, ivArenaBuyTimes,
          rlArenaExchange, tvArenaBuyTimes, tvArenaExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
