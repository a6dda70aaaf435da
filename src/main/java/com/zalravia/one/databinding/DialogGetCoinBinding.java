/*
 * Binds the dialog_get_coin layout, whose root is a LinearLayoutCompat holding a close image and a
 * RecyclerView. inflate produces the tree, and bind resolves both children by id. If either is
 * absent, bind throws a NullPointerException with the missing view's resource name.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogGetCoinBinding implements ViewBinding {

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivGetCoinClose;

  /**
   * Only the RecyclerView reference is held here; this class sets neither its adapter nor its
   * layout manager.
   */
  @NonNull
  public final RecyclerView rvGetCoin;

  private DialogGetCoinBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivGetCoinClose, @NonNull RecyclerView rvGetCoin) {
    this.rootView = rootView;
    this.ivGetCoinClose = ivGetCoinClose;
    this.rvGetCoin = rvGetCoin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root itself. When attachToParent
    // is true, the root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.dialog_get_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetCoinBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_get_coin_close;
      AppCompatImageView ivGetCoinClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGetCoinClose == null) {
        break missingId;
      }

      id = R.id.rv_get_coin;
      RecyclerView rvGetCoin = ViewBindings.findChildViewById(rootView, id);
      if (rvGetCoin == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top element must be of that type.
      return new DialogGetCoinBinding((LinearLayoutCompat) rootView, ivGetCoinClose, rvGetCoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
