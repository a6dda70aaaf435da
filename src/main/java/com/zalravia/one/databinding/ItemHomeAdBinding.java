/*
 * Binds the home ad item layout, whose root is a CardView, to a single AppCompatImageView child.
 * The inflate overloads inflate the layout and pass the root to bind, which throws if that child
 * is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ItemHomeAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivHomeAd;

  private ItemHomeAdBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivHomeAd) {
    this.rootView = rootView;
    this.ivHomeAd = ivHomeAd;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the card detached and without container layout params.
   */
  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the CardView root is returned; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAdBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break can only mean the image view was not found among the root's
    // descendants.
    missingId: {
      id = R.id.iv_home_ad;
      AppCompatImageView ivHomeAd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAd == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CardView.
      return new ItemHomeAdBinding((CardView) rootView, ivHomeAd);
    }
    // getResourceName renders the missing id as its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
