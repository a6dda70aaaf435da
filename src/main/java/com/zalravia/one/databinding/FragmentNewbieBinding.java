/*
 * Binds the fragment_newbie layout, whose root is a RelativeLayout, to typed references for an
 * image view, a RecyclerView and a SmartRefreshLayout. Both inflate methods end in bind, which
 * resolves the three ids in order and either builds the binding or throws with the first missing
 * id's name.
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

public final class FragmentNewbieBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyView;

  @NonNull
  public final RecyclerView rvTask;

  @NonNull
  public final SmartRefreshLayout splTask;

  private FragmentNewbieBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentNewbieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewbieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-fitted LayoutParams and
    // is returned itself. It is attached afterwards only on request, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_newbie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout inflated from fragment_newbie, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentNewbieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the exception below, with id naming that view.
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

      // Runs only after all three views resolved, so the private constructor never receives null.
      return new FragmentNewbieBinding((RelativeLayout) rootView, emptyView, rvTask, splTask);
    }
    // For example, if empty_view resolves but rv_task does not, id is R.id.rv_task and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
