/*
 * Binds the bottom_login_ail layout: a RelativeLayout root holding a RelativeLayout container and
 * an image view. Both inflate overloads pass the fresh tree to bind, which requires both children
 * and casts the root to RelativeLayout. If a child is absent, bind throws with the resource name
 * of the first one missing.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class BottomLoginAilBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLoginAuthWechat;

  /**
   * A RelativeLayout found among the root's descendants. It is distinct from the root itself,
   * which findChildViewById never matches.
   */
  @NonNull
  public final RelativeLayout rlLoginAuthBottom;

  private BottomLoginAilBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLoginAuthWechat, @NonNull RelativeLayout rlLoginAuthBottom) {
    this.rootView = rootView;
    this.ivLoginAuthWechat = ivLoginAuthWechat;
    this.rlLoginAuthBottom = rlLoginAuthBottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoginAilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLoginAilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets this layout's own root. Attaching to parent is
    // done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_login_ail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoginAilBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_login_auth_wechat;
      AppCompatImageView ivLoginAuthWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginAuthWechat == null) {
        break missingId;
      }

      id = R.id.rl_login_auth_bottom;
      RelativeLayout rlLoginAuthBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginAuthBottom == null) {
        break missingId;
      }

      // Reached only if both lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new BottomLoginAilBinding((RelativeLayout) rootView, ivLoginAuthWechat,
          rlLoginAuthBottom);
    }
    // id still holds the lookup that broke out, e.g. R.id.rl_login_auth_bottom when only the
    // container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
