/*
 * Holds typed references to the views of the activity_flip_live_list layout.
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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.fanzhuan.R;
import com.zalravia.fanzhuan.widget.FlipTabLayout;

/**
 * A typed handle on the live list screen: the root LinearLayout, the FlipTabLayout strip and the
 * ViewPager. Only bind creates instances, because the constructor is private.
 */
public final class ActivityFlipLiveListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlipTabLayout tabLiveLayout;

  @NonNull
  public final ViewPager vpContent;

  private ActivityFlipLiveListBinding(@NonNull LinearLayout rootView,
      @NonNull FlipTabLayout tabLiveLayout, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.tabLiveLayout = tabLiveLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlipLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root stands alone and the caller
    // places getRoot() where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlipLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is asked for, so the parent only supplies
    // layout params here. The next line adds the root, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flip_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlipLiveListBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this labelled block through break while id still holds the id that
    // failed. The lines after the block turn that id into a name. For example, if tab_live_layout
    // is found but vp_content is not, id is R.id.vp_content when the block is left.
    missingId: {
      id = R.id.tab_live_layout;
      FlipTabLayout tabLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLiveLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // LinearLayout.
      return new ActivityFlipLiveListBinding((LinearLayout) rootView, tabLiveLayout, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
