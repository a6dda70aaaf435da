/*
 * Gives typed, ready-made access to the views of the activity_identity layout so callers need no
 * lookups of their own. Both inflate overloads end in bind, which finds seven required child views
 * by id in a fixed order. It either builds the holder with all of them or throws, naming the first
 * view that is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * Every field is set once, in the private constructor that only bind calls, so a held instance
 * always has all seven views present.
 */
public final class ActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIdentityClose;

  @NonNull
  public final AppCompatImageView ivIdentitySkip;

  @NonNull
  public final LinearLayoutCompat llIdentityTitle;

  @NonNull
  public final RelativeLayout rlIdentitySkip;

  @NonNull
  public final RecyclerView rvIdentity;

  @NonNull
  public final AppCompatTextView tvIdentityConfirm;

  @NonNull
  public final AppCompatTextView tvIdentityTitle;

  private ActivityIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIdentityClose, @NonNull AppCompatImageView ivIdentitySkip,
      @NonNull LinearLayoutCompat llIdentityTitle, @NonNull RelativeLayout rlIdentitySkip,
      @NonNull RecyclerView rvIdentity, @NonNull AppCompatTextView tvIdentityConfirm,
      @NonNull AppCompatTextView tvIdentityTitle) {
    this.rootView = rootView;
    this.ivIdentityClose = ivIdentityClose;
    this.ivIdentitySkip = ivIdentitySkip;
    this.llIdentityTitle = llIdentityTitle;
    this.rlIdentitySkip = rlIdentitySkip;
    this.rvIdentity = rvIdentity;
    this.tvIdentityConfirm = tvIdentityConfirm;
    this.tvIdentityTitle = tvIdentityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater use parent only to build layout params,
    // and the returned value is then the layout's own root rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.activity_identity, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is written before each lookup, so on any break it holds the id just searched for.
    // Example: if iv_identity_close is found but iv_identity_skip is not, the block exits with id
    // equal to R.id.iv_identity_skip, the message names that entry, and later views are never
    // searched.
    missingId: {
      id = R.id.iv_identity_close;
      AppCompatImageView ivIdentityClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentityClose == null) {
        break missingId;
      }

      id = R.id.iv_identity_skip;
      AppCompatImageView ivIdentitySkip = ViewBindings.findChildViewById(rootView, id);
      if (ivIdentitySkip == null) {
        break missingId;
      }

      id = R.id.ll_identity_title;
      LinearLayoutCompat llIdentityTitle = ViewBindings.findChildViewById(rootView, id);
      if (llIdentityTitle == null) {
        break missingId;
      }

      id = R.id.rl_identity_skip;
      RelativeLayout rlIdentitySkip = ViewBindings.findChildViewById(rootView, id);
      if (rlIdentitySkip == null) {
        break missingId;
      }

      id = R.id.rv_identity;
      RecyclerView rvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_identity_confirm;
      AppCompatTextView tvIdentityConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityConfirm == null) {
        break missingId;
      }

      id = R.id.tv_identity_title;
      AppCompatTextView tvIdentityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentityTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; a root of another type throws
      // ClassCastException, but only after all seven lookups have succeeded.
      return new ActivityIdentityBinding((LinearLayout) rootView, ivIdentityClose, ivIdentitySkip,
          llIdentityTitle, rlIdentitySkip, rvIdentity, tvIdentityConfirm, tvIdentityTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the failure names
    // the entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
