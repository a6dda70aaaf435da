/*
 * Binds the activity_recently layout: inflate builds the tree from R.layout.activity_recently, and
 * bind looks up six child views by id. bind then hands them, with the root cast to RelativeLayout,
 * to the private constructor. The public final fields are therefore all non-null and all point
 * into the tree that getRoot returns; if any view is missing, bind throws instead of making an
 * instance.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.one.R;

public final class ActivityRecentlyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyRecently;

  @NonNull
  public final AppCompatImageView emptyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RelativeLayout rlRecentlyTitle;

  @NonNull
  public final RecyclerView rvRecently;

  @NonNull
  public final SmartRefreshLayout splRecently;

  /**
   * Only bind calls this, after all six lookups succeeded, so no argument is null.
   */
  private ActivityRecentlyBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyRecently, @NonNull AppCompatImageView emptyView,
      @NonNull AppCompatImageView ivBack, @NonNull RelativeLayout rlRecentlyTitle,
      @NonNull RecyclerView rvRecently, @NonNull SmartRefreshLayout splRecently) {
    this.rootView = rootView;
    this.emptyRecently = emptyRecently;
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.rlRecentlyTitle = rlRecentlyTitle;
    this.rvRecently = rvRecently;
    this.splRecently = splRecently;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // adding the root; addView below does the attach only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentlyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the earliest missing
    // view; for example, with iv_back absent, emptyRecently and emptyView are found, id ends as
    // R.id.iv_back, and the later views are not searched.
    missingId: {
      id = R.id.empty_recently;
      QMUIEmptyViewCustom emptyRecently = ViewBindings.findChildViewById(rootView, id);
      if (emptyRecently == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_recently_title;
      RelativeLayout rlRecentlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlRecentlyTitle == null) {
        break missingId;
      }

      id = R.id.rv_recently;
      RecyclerView rvRecently = ViewBindings.findChildViewById(rootView, id);
      if (rvRecently == null) {
        break missingId;
      }

      id = R.id.spl_recently;
      SmartRefreshLayout splRecently = ViewBindings.findChildViewById(rootView, id);
      if (splRecently == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityRecentlyBinding((RelativeLayout) rootView, emptyRecently, emptyView,
          ivBack, rlRecentlyTitle, rvRecently, splRecently);
    }
    // Turns the id into its resource name for the message, such as one ending in id/iv_back for
    // the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
