/*
 * Binds the item_learning_pay_type layout. It inflates the tree, or takes one that already exists,
 * and resolves an image view, a relative layout and two text views below its root into final
 * fields. inflate always goes through bind, so both entry points share the same lookup and failure
 * rules. Each instance refers to one view tree only and keeps no other state.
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

public final class ItemLearningPayTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLearningBuyTimes;

  @NonNull
  public final RelativeLayout rlLearningExchange;

  @NonNull
  public final AppCompatTextView tvLearningBuyTimes;

  @NonNull
  public final AppCompatTextView tvLearningExchange;

  private ItemLearningPayTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLearningBuyTimes, @NonNull RelativeLayout rlLearningExchange,
      @NonNull AppCompatTextView tvLearningBuyTimes, @NonNull AppCompatTextView tvLearningExchange) {
    this.rootView = rootView;
    this.ivLearningBuyTimes = ivLearningBuyTimes;
    this.rlLearningExchange = rlLearningExchange;
    this.tvLearningBuyTimes = tvLearningBuyTimes;
    this.tvLearningExchange = tvLearningExchange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLearningPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent. The root's layout_ attributes then have no container
    // to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLearningPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, the root is added
    // afterwards with a plain addView, which requires a non-null parent. bind always sees the root
    // before or after attachment in the same shape.
    View root = inflater.inflate(R.layout.item_learning_pay_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLearningPayTypeBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      // Checked in order: iv_learning_buy_times, rl_learning_exchange, tv_learning_buy_times,
      // tv_learning_exchange. The first one not found is the only one named in the exception.
      id = R.id.iv_learning_buy_times;
      AppCompatImageView ivLearningBuyTimes = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningBuyTimes == null) {
        break missingId;
      }

      id = R.id.rl_learning_exchange;
      RelativeLayout rlLearningExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlLearningExchange == null) {
        break missingId;
      }

      id = R.id.tv_learning_buy_times;
      AppCompatTextView tvLearningBuyTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningBuyTimes == null) {
        break missingId;
      }

      id = R.id.tv_learning_exchange;
      AppCompatTextView tvLearningExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningExchange == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout. That
      // happens only after all four children were found.
      return new ItemLearningPayTypeBinding((RelativeLayout) rootView, ivLearningBuyTimes,
          rlLearningExchange, tvLearningBuyTimes, tvLearningExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the failing integer ID into its package:type/entry name, so the
    // message points at the layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
