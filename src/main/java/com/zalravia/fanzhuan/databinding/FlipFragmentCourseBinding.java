/*
 * Holds typed references to the views of the flip_fragment_course layout.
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
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.zalravia.fanzhuan.R;
import com.zalravia.fanzhuan.widget.FlipTabLayout;

/**
 * Instances come only from bind through the private constructor, so once a binding exists each of
 * its four child fields points at a view that was actually found under the root.
 */
public final class FlipFragmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final QMUIConstraintLayout qclBottom;

  @NonNull
  public final FlipTabLayout tabLayout;

  @NonNull
  public final ViewPager2 vpContent;

  private FlipFragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull QMUIConstraintLayout qclBottom,
      @NonNull FlipTabLayout tabLayout, @NonNull ViewPager2 vpContent) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.qclBottom = qclBottom;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without layout params
   * taken from any parent.
   */
  @NonNull
  public static FlipFragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipFragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build the root's layout params; attaching
    // happens separately through addView, so attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.flip_fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipFragmentCourseBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the block the throw below
    // names the view that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If qcl_bottom and vp_content
      // were both absent, only qcl_bottom would be reported.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.qcl_bottom;
      QMUIConstraintLayout qclBottom = ViewBindings.findChildViewById(rootView, id);
      if (qclBottom == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The result type is inferred from the variable, so a view with this id that is not a
      // FlipTabLayout raises ClassCastException here, not the missing-id error.
      FlipTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      // The layout's root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new FlipFragmentCourseBinding((LinearLayout) rootView, appbarLayout, qclBottom,
          tabLayout, vpContent);
    }
    // getResourceName gives the full name, such as com.zalravia.fanzhuan:id/vp_content, and the
    // message below appends it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
