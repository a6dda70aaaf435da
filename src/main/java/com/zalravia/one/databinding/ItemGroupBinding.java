/*
 * Binds the group item layout, rooted in a RelativeLayout, to typed references for a delete icon
 * and its container, a "more" container and the group name and default-marker texts. Inflation
 * always passes through bind, which finds each child by id in order and throws on the first one
 * missing. The root is exposed both privately through getRoot and publicly as llItemGroup, so both
 * refer to one object.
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

public final class ItemGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDeleteGroup;

  /**
   * Holds the same object as rootView: bind casts the root into this field instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout llItemGroup;

  @NonNull
  public final RelativeLayout rlDeleteGroup;

  @NonNull
  public final RelativeLayout rlGroupMore;

  @NonNull
  public final AppCompatTextView tvGroupDefault;

  @NonNull
  public final AppCompatTextView tvGroupName;

  /**
   * Called only by bind once all lookups succeeded, so no field is null.
   */
  private ItemGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDeleteGroup, @NonNull RelativeLayout llItemGroup,
      @NonNull RelativeLayout rlDeleteGroup, @NonNull RelativeLayout rlGroupMore,
      @NonNull AppCompatTextView tvGroupDefault, @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.ivDeleteGroup = ivDeleteGroup;
    this.llItemGroup = llItemGroup;
    this.rlDeleteGroup = rlDeleteGroup;
    this.rlGroupMore = rlGroupMore;
    this.tvGroupDefault = tvGroupDefault;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; attaching is done by addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the first missing id to the error path and
    // skips the remaining lookups.
    missingId: {
      id = R.id.iv_delete_group;
      AppCompatImageView ivDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteGroup == null) {
        break missingId;
      }

      // The root is cast, not searched for; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout llItemGroup = (RelativeLayout) rootView;

      id = R.id.rl_delete_group;
      RelativeLayout rlDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteGroup == null) {
        break missingId;
      }

      id = R.id.rl_group_more;
      RelativeLayout rlGroupMore = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupMore == null) {
        break missingId;
      }

      id = R.id.tv_group_default;
      AppCompatTextView tvGroupDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDefault == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as llItemGroup.
      return new ItemGroupBinding((RelativeLayout) rootView, ivDeleteGroup, llItemGroup,
          rlDeleteGroup, rlGroupMore, tvGroupDefault, tvGroupName);
    }
    // Reached only through a break; the id becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
