/*
 * Holds typed references to the views of the flip_activity_program_read_after layout.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

public final class FlipActivityProgramReadAfterBinding implements ViewBinding {
  /**
   * The private root is exposed through getRoot. bind fills it by casting the passed view to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final SwipeRefreshLayout splRefresh;

  /**
   * A nested binding for the view with id topbar. It is created by FlipLayoutTopbarBinding.bind
   * rather than assigned directly.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  /**
   * Private, so only bind constructs this, and only after all three lookups have returned non-null
   * views.
   */
  private FlipActivityProgramReadAfterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcvList, @NonNull SwipeRefreshLayout splRefresh,
      @NonNull FlipLayoutTopbarBinding topbar) {
    this.rootView = rootView;
    this.rcvList = rcvList;
    this.splRefresh = splRefresh;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityProgramReadAfterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityProgramReadAfterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams, and the inflater never attaches. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flip_activity_program_read_after, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityProgramReadAfterBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in the order rcv_list, spl_refresh, topbar, and the first null breaks out.
    // With rcv_list and topbar both missing, the id left in id, and so the one reported, is
    // rcv_list.
    missingId: {
      id = R.id.rcv_list;
      // If the view with this id is not a RecyclerView, the assignment throws ClassCastException
      // instead of breaking.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.spl_refresh;
      SwipeRefreshLayout splRefresh = ViewBindings.findChildViewById(rootView, id);
      if (splRefresh == null) {
        break missingId;
      }

      id = R.id.topbar;
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Failures inside the nested bind propagate unchanged rather than producing the missing-id
      // message below.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      // The root is cast to LinearLayout only after every lookup has passed, so a different root
      // type fails here.
      return new FlipActivityProgramReadAfterBinding((LinearLayout) rootView, rcvList, splRefresh,
          binding_topbar);
    }
    // This is reached only by a break, so id names the view that was not found. getResourceName
    // renders it as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
