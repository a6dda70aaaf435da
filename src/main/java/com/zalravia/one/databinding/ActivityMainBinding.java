/*
 * Wraps the activity_main layout, exposing a BottomNavigationView, a ViewPager2 and a plain
 * top-bar View under a LinearLayoutCompat root. The inflate overloads feed bind, which finds the
 * three views in order and throws, naming the first one it cannot find.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalravia.one.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView navigationMainBottom;

  /**
   * Typed as View, so any widget carrying the v_top_bar id satisfies the lookup.
   */
  @NonNull
  public final View vTopBar;

  @NonNull
  public final ViewPager2 vpMain;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView navigationMainBottom, @NonNull View vTopBar,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.navigationMainBottom = navigationMainBottom;
    this.vTopBar = vTopBar;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching is done separately so that
    // root stays the inflated layout.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If navigation_main_bottom is absent, the error names it even when the other two are also
      // missing, because checking stops at the first gap.
      id = R.id.navigation_main_bottom;
      BottomNavigationView navigationMainBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainBottom == null) {
        break missingId;
      }

      id = R.id.v_top_bar;
      // A plain View target means this lookup fails only when the id is absent, never because of
      // the view's class.
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; the cast runs only after all three views were
      // found.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, navigationMainBottom, vTopBar,
          vpMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
