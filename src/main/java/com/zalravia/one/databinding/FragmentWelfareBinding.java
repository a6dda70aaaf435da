/*
 * Binds the views of the fragment_welfare layout, which holds an empty-state image, a task list
 * and a SmartRefreshLayout, to typed fields. The inflate overloads inflate the layout and hand the
 * root to bind. bind finds each child by id and returns an instance only when all three exist, so
 * the public fields are never null.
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

public final class FragmentWelfareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyView;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SmartRefreshLayout splTask;

  private FragmentWelfareBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so that bind always receives the layout's own root
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order empty_view, rv_task, spl_task. A null result leaves id on the
    // failing lookup, and that id is turned into its resource name for the error. If only spl_task
    // is missing, the message names spl_task.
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

      // Casts the root to RelativeLayout. Passing a root of another type to bind throws
      // ClassCastException here, after all three lookups have succeeded.
      return new FragmentWelfareBinding((RelativeLayout) rootView, emptyView, rvTask, splTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
