/*
 * Wraps the view tree inflated from R.layout.activity_edit_group, a LinearLayoutCompat root, and
 * exposes five descendant views, including a RecyclerView, as final fields. Callers get an
 * instance only through inflate or bind. bind checks each ID in turn and either builds the binding
 * with all views present or throws a NullPointerException naming the first missing one.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class ActivityEditGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCreateGroup;

  @NonNull
  public final RelativeLayout rlCreateGroup;

  @NonNull
  public final RelativeLayout rlEditGroupTitle;

  @NonNull
  public final RecyclerView rvEditGroup;

  /**
   * Private; every argument arrives already checked by bind.
   */
  private ActivityEditGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCreateGroup,
      @NonNull RelativeLayout rlCreateGroup, @NonNull RelativeLayout rlEditGroupTitle,
      @NonNull RecyclerView rvEditGroup) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCreateGroup = ivCreateGroup;
    this.rlCreateGroup = rlCreateGroup;
    this.rlEditGroupTitle = rlEditGroupTitle;
    this.rvEditGroup = rvEditGroup;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so parent must not
   * be null in that case.
   */
  @NonNull
  public static ActivityEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. Passing false keeps
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_edit_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGroupBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up; a break leaves it pointing at the missing one.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_create_group;
      AppCompatImageView ivCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateGroup == null) {
        break missingId;
      }

      id = R.id.rl_create_group;
      RelativeLayout rlCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateGroup == null) {
        break missingId;
      }

      id = R.id.rl_edit_group_title;
      RelativeLayout rlEditGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlEditGroupTitle == null) {
        break missingId;
      }

      id = R.id.rv_edit_group;
      RecyclerView rvEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvEditGroup == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new ActivityEditGroupBinding((LinearLayoutCompat) rootView, ivBack, ivCreateGroup,
          rlCreateGroup, rlEditGroupTitle, rvEditGroup);
    }
    // Reached only via break. For example, if iv_create_group is absent, id still holds
    // R.id.iv_create_group, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
