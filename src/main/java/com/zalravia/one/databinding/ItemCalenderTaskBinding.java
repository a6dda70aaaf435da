/*
 * Binds the calendar task item layout, rooted in a LinearLayoutCompat, to typed references for a
 * state icon, a task label and two CustomGradientTextView fields for condition and reward. Both
 * inflate overloads funnel into bind, which resolves the four children in a fixed order and throws
 * on the first missing id. As a result a returned binding never holds a null view, and getRoot
 * hands back the same root that bind received.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;
import com.zalravia.one.widget.gradient.CustomGradientTextView;

public final class ItemCalenderTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivTaskState;

  @NonNull
  public final AppCompatTextView tvTask;

  @NonNull
  public final CustomGradientTextView tvTaskCondition;

  @NonNull
  public final CustomGradientTextView tvTaskReward;

  /**
   * Private, so the only way to get an instance is through bind, which passes views it has already
   * checked for null.
   */
  private ItemCalenderTaskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivTaskState, @NonNull AppCompatTextView tvTask,
      @NonNull CustomGradientTextView tvTaskCondition,
      @NonNull CustomGradientTextView tvTaskReward) {
    this.rootView = rootView;
    this.ivTaskState = ivTaskState;
    this.tvTask = tvTask;
    this.tvTaskCondition = tvTaskCondition;
    this.tvTaskReward = tvTaskReward;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalenderTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalenderTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot false lets the root take layout params suited to
    // that parent and keeps the returned view the item root; attaching is done below, and only
    // when asked.
    View root = inflater.inflate(R.layout.item_calender_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalenderTaskBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit, and id is set before each
    // lookup so the error path knows which view was absent.
    missingId: {
      id = R.id.iv_task_state;
      AppCompatImageView ivTaskState = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskState == null) {
        break missingId;
      }

      id = R.id.tv_task;
      AppCompatTextView tvTask = ViewBindings.findChildViewById(rootView, id);
      if (tvTask == null) {
        break missingId;
      }

      id = R.id.tv_task_condition;
      CustomGradientTextView tvTaskCondition = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCondition == null) {
        break missingId;
      }

      id = R.id.tv_task_reward;
      CustomGradientTextView tvTaskReward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskReward == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new ItemCalenderTaskBinding((LinearLayoutCompat) rootView, ivTaskState, tvTask,
          tvTaskCondition, tvTaskReward);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
