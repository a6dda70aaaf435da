/*
 * Holds typed references to the views of the flip_activity_main layout.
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
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalravia.fanzhuan.R;

/**
 * Binds a bottom navigation bar and a view pager under a LinearLayout root; bind is the only path
 * that builds an instance.
 */
public final class FlipActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Material bottom navigation view found by the navigation id; bind throws if the layout lacks
   * it.
   */
  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Pager from the androidx viewpager library, found by vp_main_pager and required like
   * navigation.
   */
  @NonNull
  public final ViewPager vpMainPager;

  /**
   * Private, and called by bind only once both children are non-null.
   */
  private FlipActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull BottomNavigationView navigation, @NonNull ViewPager vpMainPager) {
    this.rootView = rootView;
    this.navigation = navigation;
    this.vpMainPager = vpMainPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root view itself instead of parent.
    View root = inflater.inflate(R.layout.flip_activity_main, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityMainBinding bind(@NonNull View rootView) {
    // Keeps the id under lookup so the error message can report it after a break.
    int id;
    missingId: {
      // navigation is checked first; if both children are absent, the message names navigation,
      // not vp_main_pager.
      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.vp_main_pager;
      ViewPager vpMainPager = ViewBindings.findChildViewById(rootView, id);
      if (vpMainPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new FlipActivityMainBinding((LinearLayout) rootView, navigation, vpMainPager);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
