/*
 * Gives typed access to the views of the tab_task layout. The inflate overloads build the view
 * tree and hand its root to bind. bind casts the root to RelativeLayout, looks up the
 * CustomGradientTextView with id tv_tab_task, and stores both in a new instance. getRoot and
 * rlTabTask refer to the same view object.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.gradient.CustomGradientTextView;

public final class TabTaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTabTask;

  @NonNull
  public final CustomGradientTextView tvTabTask;

  private TabTaskBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTabTask,
      @NonNull CustomGradientTextView tvTabTask) {
    this.rootView = rootView;
    this.rlTabTask = rlTabTask;
    this.tvTabTask = tvTabTask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the root LayoutParams suited to that container, while
    // attaching is left to the next step, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout rlTabTask = (RelativeLayout) rootView;

    int id;
    // A missing child breaks out of this labeled block to the throw below, which puts the resource
    // name of the id in the message instead of returning a binding.
    missingId: {
      id = R.id.tv_tab_task;
      CustomGradientTextView tvTabTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTask == null) {
        break missingId;
      }

      return new TabTaskBinding((RelativeLayout) rootView, rlTabTask, tvTabTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
