/*
 * Holds typed references to the views of the flip_act_offline_download layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zalravia.fanzhuan.R;

/**
 * Binding for an offline download list: an empty-state view, a swipe-capable list and an included
 * top bar under a LinearLayout root.
 */
public final class FlipActOfflineDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a plain View, so any widget class under m_empty_view satisfies bind; callers only get
   * the View API, for example visibility.
   */
  @NonNull
  public final View mEmptyView;

  /**
   * The list type comes from the com.yanzhenjie.recyclerview library, so the view under this id
   * must be a SwipeRecyclerView.
   */
  @NonNull
  public final SwipeRecyclerView mSwipeRecyclerView;

  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  private FlipActOfflineDownloadBinding(@NonNull LinearLayout rootView, @NonNull View mEmptyView,
      @NonNull SwipeRecyclerView mSwipeRecyclerView, @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.mEmptyView = mEmptyView;
    this.mSwipeRecyclerView = mSwipeRecyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching the root; the addView below does it instead, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.flip_act_offline_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActOfflineDownloadBinding bind(@NonNull View rootView) {
    int id;
    // Checks run empty view, list, top bar; a break leaves id on the failing one, so later ids are
    // never checked.
    missingId: {
      id = R.id.m_empty_view;
      View mEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyView == null) {
        break missingId;
      }

      id = R.id.m_swipe_recycler_view;
      SwipeRecyclerView mSwipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Wraps the included bar in its own binding before the final object is built.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // The cast requires a LinearLayout root.
      return new FlipActOfflineDownloadBinding((LinearLayout) rootView, mEmptyView,
          mSwipeRecyclerView, binding_topbar);
    }
    // Names the missing id by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
