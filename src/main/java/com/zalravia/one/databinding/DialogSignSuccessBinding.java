/*
 * Gives typed access to the views of the dialog_sign_success layout, so callers avoid repeated id
 * lookups and casts. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each required child, stops at the first one missing, and otherwise builds the instance
 * through the private constructor. Callers holding an already inflated tree can call bind
 * directly. Beyond the final view references there is no state, so each new layout tree needs its
 * own binding.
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

public final class DialogSignSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivSignSuccess;

  @NonNull
  public final AppCompatTextView tvSignSuccessNum;

  @NonNull
  public final AppCompatTextView tvSignSuccessTips;

  /**
   * Private, so bind is the only path to an instance, and it has already rejected every null
   * argument; the public fields are therefore never null.
   */
  private DialogSignSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivCancel, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivSignSuccess, @NonNull AppCompatTextView tvSignSuccessNum,
      @NonNull AppCompatTextView tvSignSuccessTips) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivShare = ivShare;
    this.ivSignSuccess = ivSignSuccess;
    this.tvSignSuccessNum = tvSignSuccessNum;
    this.tvSignSuccessTips = tvSignSuccessTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no container to build layout params
    // from, so a caller adding the view later must supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here. The parent only provides layout params, and inflate then
    // returns the layout's own root instead of the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.dialog_sign_success, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      // findChildViewById searches only below rootView, never rootView itself. The result is cast
      // to the declared type, so a view with this id but a different class fails with
      // ClassCastException.
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_sign_success;
      AppCompatImageView ivSignSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSuccess == null) {
        break missingId;
      }

      id = R.id.tv_sign_success_num;
      AppCompatTextView tvSignSuccessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccessNum == null) {
        break missingId;
      }

      id = R.id.tv_sign_success_tips;
      AppCompatTextView tvSignSuccessTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSignSuccessTips == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a RelativeLayout; any other root class
      // throws ClassCastException even when all children are present.
      return new DialogSignSuccessBinding((RelativeLayout) rootView, ivCancel, ivShare,
          ivSignSuccess, tvSignSuccessNum, tvSignSuccessTips);
    }
    // Reached only through a break. For example, if iv_share is absent, id still holds
    // R.id.iv_share, and getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
