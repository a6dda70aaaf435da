/*
 * Holds typed references to the views of the activity_s_d_k_info layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binding for a layout whose root must be a LinearLayout holding a list and an included top bar.
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class ActivitySDKInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  private ActivitySDKInfoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvList,
      @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySDKInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySDKInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by the explicit addView below instead, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_s_d_k_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySDKInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when the block is left by break it still holds the id that
    // was not found, and the code after the block names that id in the exception.
    missingId: {
      id = R.id.rcv_list;
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // The included top bar is wrapped in its own FlipLayoutTopbarBinding, so callers reach its
      // children through topbar rather than a bare View.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ActivitySDKInfoBinding((LinearLayout) rootView, rcvList, binding_topbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
