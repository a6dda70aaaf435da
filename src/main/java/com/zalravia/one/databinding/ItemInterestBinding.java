/*
 * Binds the interest item layout, rooted in a RelativeLayout, to one TextView child and to the
 * root itself. The inflate overloads end in bind, which casts the root and then looks up the text
 * by id, throwing if it is absent. The root is reachable both through getRoot and as rlInterest.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemInterestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rlInterest;

  @NonNull
  public final TextView tvInterest;

  private ItemInterestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlInterest,
      @NonNull TextView tvInterest) {
    this.rootView = rootView;
    this.rlInterest = rlInterest;
    this.tvInterest = tvInterest;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInterestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; attaching is done by addView only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_interest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before any id is set, but it cannot break out of the block, so id is
      // always assigned when the error path reads it; a non-RelativeLayout root throws
      // ClassCastException instead.
      RelativeLayout rlInterest = (RelativeLayout) rootView;

      id = R.id.tv_interest;
      TextView tvInterest = ViewBindings.findChildViewById(rootView, id);
      if (tvInterest == null) {
        break missingId;
      }

      return new ItemInterestBinding((RelativeLayout) rootView, rlInterest, tvInterest);
    }
    // Only the missing text view can lead here, and its id becomes the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
