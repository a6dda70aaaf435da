/*
 * Holds typed references to the views of the flip_act_message_center layout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;
import com.zalravia.fanzhuan.widget.LoadMoreRecyclerView;

/**
 * Binding for a message list screen: a pull-to-refresh container, a paging list and an included
 * top bar under a LinearLayout root.
 */
public final class FlipActMessageCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mSwipeLayout;

  /**
   * Declared as LoadMoreRecyclerView, so the view with the recycler_view id in this layout must be
   * that subclass, not a plain RecyclerView.
   */
  @NonNull
  public final LoadMoreRecyclerView recyclerView;

  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  private FlipActMessageCenterBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout mSwipeLayout, @NonNull LoadMoreRecyclerView recyclerView,
      @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.mSwipeLayout = mSwipeLayout;
    this.recyclerView = recyclerView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; typical for a screen that sets the returned root as its whole
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent for LayoutParams but never attaches, so the root is added to
    // parent here only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.flip_act_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActMessageCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go swipe layout, list, top bar. The first one missing is the one named in the
    // exception.
    missingId: {
      id = R.id.m_swipe_layout;
      SwipeRefreshLayout mSwipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      LoadMoreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The included bar's root view is turned into its own binding, giving typed access to the
      // bar's children.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // The cast requires a LinearLayout root; every child was already found non-null at this
      // point.
      return new FlipActMessageCenterBinding((LinearLayout) rootView, mSwipeLayout, recyclerView,
          binding_topbar);
    }
    // Converts the last assigned id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
