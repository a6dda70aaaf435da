/*
 * Binds the fragment_reward layout, rooted at a RelativeLayout, to typed references for an image
 * view, a RecyclerView and a SmartRefreshLayout, using the same ids as the newbie binding but a
 * different layout. Both inflate methods funnel into bind, which checks the ids in order and
 * either returns the binding or throws for the first missing one.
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
import com.zalravia.one.R;

public final class FragmentRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyView;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SmartRefreshLayout splTask;

  private FragmentRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyView, @NonNull RecyclerView rvTask,
      @NonNull SmartRefreshLayout splTask) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.rvTask = rvTask;
    this.splTask = splTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds LayoutParams from parent but does not attach, so root is the layout's
    // own root.
    View root = inflater.inflate(R.layout.fragment_reward, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must come from fragment_reward and be a RelativeLayout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentRewardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the exception with id set to the missing view.
    missingId: {
      id = R.id.empty_view;
      AppCompatImageView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_task;
      RecyclerView rvTask = ViewBindings.findChildViewById(rootView, id);
      if (rvTask == null) {
        break missingId;
      }

      id = R.id.spl_task;
      SmartRefreshLayout splTask = ViewBindings.findChildViewById(rootView, id);
      if (splTask == null) {
        break missingId;
      }

      // Reached only if empty_view, rv_task and spl_task all resolved.
      return new FragmentRewardBinding((RelativeLayout) rootView, emptyView, rvTask, splTask);
    }
    // For example, a layout without spl_task leaves id at R.id.spl_task, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
