/*
 * Binds the item_mine_option layout, whose root doubles as the rl_item_option view. inflate builds
 * the tree and passes its root to bind. bind fetches two image views, two text views and a divider
 * below that root, and uses the root itself for rlItemOption. The result is a set of final
 * references to a single view tree, with no other state.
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

public final class ItemMineOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMineOption;

  @NonNull
  public final AppCompatImageView ivMineOptionJump;

  /**
   * This is the same object as rootView. getRoot() and rlItemOption can be used interchangeably,
   * and changing one affects the other.
   */
  @NonNull
  public final RelativeLayout rlItemOption;

  @NonNull
  public final AppCompatTextView tvMineOption;

  @NonNull
  public final AppCompatTextView tvMineOptionInfo;

  /**
   * Declared as plain View, so a view of any class carrying v_option_divider satisfies the lookup.
   */
  @NonNull
  public final View vOptionDivider;

  private ItemMineOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivMineOption, @NonNull AppCompatImageView ivMineOptionJump,
      @NonNull RelativeLayout rlItemOption, @NonNull AppCompatTextView tvMineOption,
      @NonNull AppCompatTextView tvMineOptionInfo, @NonNull View vOptionDivider) {
    this.rootView = rootView;
    this.ivMineOption = ivMineOption;
    this.ivMineOptionJump = ivMineOptionJump;
    this.rlItemOption = rlItemOption;
    this.tvMineOption = tvMineOption;
    this.tvMineOptionInfo = tvMineOptionInfo;
    this.vOptionDivider = vOptionDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved until the caller adds the root
    // to a container with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only so it can produce layout params. When attachToParent
    // is true, the explicit addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mine_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineOptionBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the ID of the child view that was not found.
    int id;
    missingId: {
      // Lookups stop at the first missing child. The ID reported is the one assigned just before
      // the failed lookup.
      id = R.id.iv_mine_option;
      AppCompatImageView ivMineOption = ViewBindings.findChildViewById(rootView, id);
      if (ivMineOption == null) {
        break missingId;
      }

      id = R.id.iv_mine_option_jump;
      AppCompatImageView ivMineOptionJump = ViewBindings.findChildViewById(rootView, id);
      if (ivMineOptionJump == null) {
        break missingId;
      }

      // The root itself is the rl_item_option view, so this needs no search and cannot take the
      // missing-ID path. A root that is not a RelativeLayout throws ClassCastException here,
      // before the three remaining lookups run.
      RelativeLayout rlItemOption = (RelativeLayout) rootView;

      id = R.id.tv_mine_option;
      AppCompatTextView tvMineOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMineOption == null) {
        break missingId;
      }

      id = R.id.tv_mine_option_info;
      AppCompatTextView tvMineOptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMineOptionInfo == null) {
        break missingId;
      }

      id = R.id.v_option_divider;
      // Because the target type is View, this check can fail only when the ID is absent, never
      // through a type mismatch.
      View vOptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vOptionDivider == null) {
        break missingId;
      }

      return new ItemMineOptionBinding((RelativeLayout) rootView, ivMineOption, ivMineOptionJump,
          rlItemOption, tvMineOption, tvMineOptionInfo, vOptionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing child in package:type/entry form, for example ending in
    // id/tv_mine_option_info.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
