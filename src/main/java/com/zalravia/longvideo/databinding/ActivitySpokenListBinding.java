/*
 * Caches typed references to the views of the activity_spoken_list layout, whose root is a
 * LinearLayoutCompat holding a QMUIEmptyViewCustom, an image view, a second LinearLayoutCompat, a
 * SmartRefreshLayout and a RecyclerView. inflate creates the hierarchy and hands its root to bind,
 * and bind can also be used on a root inflated by other means. bind finds each child by ID in a
 * fixed order and either builds the binding or throws, so every public field is non-null.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.longvideo.R;

public final class ActivitySpokenListBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat to match the cast in bind, and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptySpokenList;

  @NonNull
  public final AppCompatImageView ivSpokenBack;

  @NonNull
  public final LinearLayoutCompat llSpokenListTitle;

  @NonNull
  public final SmartRefreshLayout refreshSpoken;

  @NonNull
  public final RecyclerView rvSpoken;

  private ActivitySpokenListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIEmptyViewCustom emptySpokenList,
      @NonNull AppCompatImageView ivSpokenBack,
      @NonNull LinearLayoutCompat llSpokenListTitle,
      @NonNull SmartRefreshLayout refreshSpoken,
      @NonNull RecyclerView rvSpoken) {
    this.rootView = rootView;
    this.emptySpokenList = emptySpokenList;
    this.ivSpokenBack = ivSpokenBack;
    this.llSpokenListTitle = llSpokenListTitle;
    this.refreshSpoken = refreshSpoken;
    this.rvSpoken = rvSpoken;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpokenListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpokenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the returned view is the layout root; the parent, if
    // any, only supplies LayoutParams unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_spoken_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpokenListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first null; if both refresh_spoken and
    // rv_spoken are absent, id ends as R.id.refresh_spoken and only that name is reported.
    missingId: {
      id = R.id.empty_spoken_list;
      QMUIEmptyViewCustom emptySpokenList = ViewBindings.findChildViewById(rootView, id);
      if (emptySpokenList == null) {
        break missingId;
      }

      id = R.id.iv_spoken_back;
      AppCompatImageView ivSpokenBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSpokenBack == null) {
        break missingId;
      }

      id = R.id.ll_spoken_list_title;
      LinearLayoutCompat llSpokenListTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSpokenListTitle == null) {
        break missingId;
      }

      id = R.id.refresh_spoken;
      SmartRefreshLayout refreshSpoken = ViewBindings.findChildViewById(rootView, id);
      if (refreshSpoken == null) {
        break missingId;
      }

      id = R.id.rv_spoken;
      RecyclerView rvSpoken = ViewBindings.findChildViewById(rootView, id);
      if (rvSpoken == null) {
        break missingId;
      }

      // Reached only when all five children exist; a root that is not a LinearLayoutCompat still
      // fails here with ClassCastException.
      return new ActivitySpokenListBinding((LinearLayoutCompat) rootView, emptySpokenList,
          ivSpokenBack, llSpokenListTitle, refreshSpoken, rvSpoken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
