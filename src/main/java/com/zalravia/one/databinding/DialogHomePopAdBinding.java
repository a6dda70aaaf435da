/*
 * Binds the dialog_home_pop_ad layout, whose only view is its root AppCompatImageView, so there is
 * no child lookup. bind checks for null, casts the root, and uses it both as the binding root and
 * as ivHomePopAd.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalravia.one.R;

public final class DialogHomePopAdBinding implements ViewBinding {

  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivHomePopAd;

  private DialogHomePopAdBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivHomePopAd) {
    this.rootView = rootView;
    this.ivHomePopAd = ivHomePopAd;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomePopAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomePopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_pop_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomePopAdBinding bind(@NonNull View rootView) {
    // With no child lookups there is no id to report, so a null root gets its own
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivHomePopAd and rootView refer to the same object.
    AppCompatImageView ivHomePopAd = (AppCompatImageView) rootView;

    return new DialogHomePopAdBinding((AppCompatImageView) rootView, ivHomePopAd);
  }
}
