/*
 * Wraps the activity_level layout: a RelativeLayout root holding an empty-state view, close and
 * skip icons, a title row, three TagFlowLayout groups and confirm/title texts. Both inflate
 * overloads pass the new root to bind. bind checks ten views one at a time, in the order they are
 * listed, and stops at the first absent one. Nothing is built unless every lookup succeeds.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.one.R;

/**
 * All ten public fields are final and non-null, so code holding an instance can use any of them
 * without checks.
 */
public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyLevel;

  @NonNull
  public final AppCompatImageView ivLevelClose;

  @NonNull
  public final AppCompatImageView ivLevelSkip;

  @NonNull
  public final LinearLayoutCompat llLevelTitle;

  @NonNull
  public final RelativeLayout rlLevelSkip;

  @NonNull
  public final TagFlowLayout tagCustomHard;

  @NonNull
  public final TagFlowLayout tagCustomLanguage;

  @NonNull
  public final TagFlowLayout tagCustomOption;

  @NonNull
  public final AppCompatTextView tvLevelConfirm;

  @NonNull
  public final AppCompatTextView tvLevelTitle;

  private ActivityLevelBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyLevel, @NonNull AppCompatImageView ivLevelClose,
      @NonNull AppCompatImageView ivLevelSkip, @NonNull LinearLayoutCompat llLevelTitle,
      @NonNull RelativeLayout rlLevelSkip, @NonNull TagFlowLayout tagCustomHard,
      @NonNull TagFlowLayout tagCustomLanguage, @NonNull TagFlowLayout tagCustomOption,
      @NonNull AppCompatTextView tvLevelConfirm, @NonNull AppCompatTextView tvLevelTitle) {
    this.rootView = rootView;
    this.emptyLevel = emptyLevel;
    this.ivLevelClose = ivLevelClose;
    this.ivLevelSkip = ivLevelSkip;
    this.llLevelTitle = llLevelTitle;
    this.rlLevelSkip = rlLevelSkip;
    this.tagCustomHard = tagCustomHard;
    this.tagCustomLanguage = tagCustomLanguage;
    this.tagCustomOption = tagCustomOption;
    this.tvLevelConfirm = tvLevelConfirm;
    this.tvLevelTitle = tvLevelTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the parent for layout params only, so root here is the layout's
    // RelativeLayout, the type bind casts to.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    // Throws if parent is null while attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order, so the first gap decides the message. Example: if
    // empty_level and iv_level_close are found but iv_level_skip is missing, the break happens
    // with id set to R.id.iv_level_skip. The three tag_custom views are then never looked up.
    missingId: {
      id = R.id.empty_level;
      QMUIEmptyViewCustom emptyLevel = ViewBindings.findChildViewById(rootView, id);
      if (emptyLevel == null) {
        break missingId;
      }

      id = R.id.iv_level_close;
      AppCompatImageView ivLevelClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelClose == null) {
        break missingId;
      }

      id = R.id.iv_level_skip;
      AppCompatImageView ivLevelSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelSkip == null) {
        break missingId;
      }

      id = R.id.ll_level_title;
      LinearLayoutCompat llLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (llLevelTitle == null) {
        break missingId;
      }

      id = R.id.rl_level_skip;
      RelativeLayout rlLevelSkip = ViewBindings.findChildViewById(rootView, id);
      if (rlLevelSkip == null) {
        break missingId;
      }

      // The three TagFlowLayout lookups differ only in id; each still needs its own null check,
      // because any one of them may be absent on its own.
      id = R.id.tag_custom_hard;
      TagFlowLayout tagCustomHard = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomHard == null) {
        break missingId;
      }

      id = R.id.tag_custom_language;
      TagFlowLayout tagCustomLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomLanguage == null) {
        break missingId;
      }

      id = R.id.tag_custom_option;
      TagFlowLayout tagCustomOption = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomOption == null) {
        break missingId;
      }

      id = R.id.tv_level_confirm;
      AppCompatTextView tvLevelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelConfirm == null) {
        break missingId;
      }

      id = R.id.tv_level_title;
      AppCompatTextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityLevelBinding((RelativeLayout) rootView, emptyLevel, ivLevelClose,
          ivLevelSkip, llLevelTitle, rlLevelSkip, tagCustomHard, tagCustomLanguage, tagCustomOption,
          tvLevelConfirm, tvLevelTitle);
    }
    // id still holds the value from the failed lookup, because no assignment follows a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
