/*
 * Wraps the activity_profile layout, a NestedScrollView root with seventeen required children: two
 * images, nine RelativeLayout rows and six texts. Both inflate overloads hand the inflated root to
 * bind. bind resolves the children one at a time in a fixed order, breaking out at the first
 * missing id, and builds the holder only when all seventeen exist. The fields never change after
 * construction.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * Each RelativeLayout row is bound separately from the text inside it, so the row and its
 * AppCompatTextView are distinct fields. For example, rlProfileTel and tvProfileTel are separate
 * views.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivProfileAvatar;

  @NonNull
  public final RelativeLayout rlProfileAvatar;

  @NonNull
  public final RelativeLayout rlProfileId;

  @NonNull
  public final RelativeLayout rlProfileIdentity;

  @NonNull
  public final RelativeLayout rlProfileNickname;

  @NonNull
  public final RelativeLayout rlProfileSignOut;

  @NonNull
  public final RelativeLayout rlProfileTel;

  @NonNull
  public final RelativeLayout rlProfileTitle;

  @NonNull
  public final RelativeLayout rlProfileVip;

  @NonNull
  public final RelativeLayout rlProfileWechat;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvProfileId;

  @NonNull
  public final AppCompatTextView tvProfileIdentity;

  @NonNull
  public final AppCompatTextView tvProfileTel;

  @NonNull
  public final AppCompatTextView tvProfileVip;

  @NonNull
  public final AppCompatTextView tvProfileWechat;

  private ActivityProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivProfileAvatar,
      @NonNull RelativeLayout rlProfileAvatar, @NonNull RelativeLayout rlProfileId,
      @NonNull RelativeLayout rlProfileIdentity, @NonNull RelativeLayout rlProfileNickname,
      @NonNull RelativeLayout rlProfileSignOut, @NonNull RelativeLayout rlProfileTel,
      @NonNull RelativeLayout rlProfileTitle, @NonNull RelativeLayout rlProfileVip,
      @NonNull RelativeLayout rlProfileWechat, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvProfileId, @NonNull AppCompatTextView tvProfileIdentity,
      @NonNull AppCompatTextView tvProfileTel, @NonNull AppCompatTextView tvProfileVip,
      @NonNull AppCompatTextView tvProfileWechat) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivProfileAvatar = ivProfileAvatar;
    this.rlProfileAvatar = rlProfileAvatar;
    this.rlProfileId = rlProfileId;
    this.rlProfileIdentity = rlProfileIdentity;
    this.rlProfileNickname = rlProfileNickname;
    this.rlProfileSignOut = rlProfileSignOut;
    this.rlProfileTel = rlProfileTel;
    this.rlProfileTitle = rlProfileTitle;
    this.rlProfileVip = rlProfileVip;
    this.rlProfileWechat = rlProfileWechat;
    this.tvNickname = tvNickname;
    this.tvProfileId = tvProfileId;
    this.tvProfileIdentity = tvProfileIdentity;
    this.tvProfileTel = tvProfileTel;
    this.tvProfileVip = tvProfileVip;
    this.tvProfileWechat = tvProfileWechat;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false so the return value is the NestedScrollView root rather than
    // the parent; a given parent supplies only layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order below sets which view a failure reports. Example: with iv_back and
    // iv_profile_avatar present but rl_profile_avatar missing, id ends as
    // R.id.rl_profile_avatar. None of the fourteen later lookups run, so further gaps go
    // unreported until this one is filled.
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      AppCompatImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      // The rows are checked before any text view, so a layout missing both a row and its text
      // reports the row.
      id = R.id.rl_profile_avatar;
      RelativeLayout rlProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileAvatar == null) {
        break missingId;
      }

      id = R.id.rl_profile_id;
      RelativeLayout rlProfileId = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileId == null) {
        break missingId;
      }

      id = R.id.rl_profile_identity;
      RelativeLayout rlProfileIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileIdentity == null) {
        break missingId;
      }

      id = R.id.rl_profile_nickname;
      RelativeLayout rlProfileNickname = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileNickname == null) {
        break missingId;
      }

      // Each row needs its own check; a layout with all other rows but no rl_profile_sign_out
      // still fails here.
      id = R.id.rl_profile_sign_out;
      RelativeLayout rlProfileSignOut = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileSignOut == null) {
        break missingId;
      }

      id = R.id.rl_profile_tel;
      RelativeLayout rlProfileTel = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileTel == null) {
        break missingId;
      }

      id = R.id.rl_profile_title;
      RelativeLayout rlProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileTitle == null) {
        break missingId;
      }

      id = R.id.rl_profile_vip;
      RelativeLayout rlProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileVip == null) {
        break missingId;
      }

      id = R.id.rl_profile_wechat;
      RelativeLayout rlProfileWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlProfileWechat == null) {
        break missingId;
      }

      // The text views are looked up after all nine rows, starting with tv_nickname, which follows
      // rl_profile_wechat.
      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_profile_id;
      AppCompatTextView tvProfileId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileId == null) {
        break missingId;
      }

      id = R.id.tv_profile_identity;
      AppCompatTextView tvProfileIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileIdentity == null) {
        break missingId;
      }

      id = R.id.tv_profile_tel;
      AppCompatTextView tvProfileTel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTel == null) {
        break missingId;
      }

      id = R.id.tv_profile_vip;
      AppCompatTextView tvProfileVip = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileVip == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor below means all seventeen views were
      // found.
      id = R.id.tv_profile_wechat;
      AppCompatTextView tvProfileWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileWechat == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; two adjacent parameters share the type
      // RelativeLayout or AppCompatTextView, so swapping them would still compile but bind the
      // wrong views. A root that is not a NestedScrollView throws ClassCastException.
      return new ActivityProfileBinding((NestedScrollView) rootView, ivBack, ivProfileAvatar,
          rlProfileAvatar, rlProfileId, rlProfileIdentity, rlProfileNickname, rlProfileSignOut,
          rlProfileTel, rlProfileTitle, rlProfileVip, rlProfileWechat, tvNickname, tvProfileId,
          tvProfileIdentity, tvProfileTel, tvProfileVip, tvProfileWechat);
    }
    // id holds whichever lookup failed last before the break; getResourceName renders it as
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
