/*
 * Binds the dialog_vip_alert layout: a LinearLayout root with three ImageView children. The
 * inflate overloads inflate the layout and call bind. bind looks up the three children in order
 * and builds the binding, or throws NullPointerException naming the first absent id.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogVipAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuyVip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivShare;

  /**
   * Reachable only from bind, so all four references are known to be non-null when stored.
   */
  private DialogVipAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBuyVip,
      @NonNull ImageView ivClose, @NonNull ImageView ivShare) {
    this.rootView = rootView;
    this.ivBuyVip = ivBuyVip;
    this.ivClose = ivClose;
    this.ivShare = ivShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; attachment, when
    // requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_buy_vip;
      // The lookup only covers descendants of rootView. A view with the id iv_buy_vip but not an
      // ImageView fails the implicit cast here.
      ImageView ivBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyVip == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      // Succeeds only when rootView is a LinearLayout; a different root class throws
      // ClassCastException.
      return new DialogVipAlertBinding((LinearLayout) rootView, ivBuyVip, ivClose, ivShare);
    }
    // If iv_close alone is missing, the message names iv_close and iv_share is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
