/*
 * Wraps the activity_identity_level layout, whose only required child is a NoScrollViewPager. bind
 * returns a holder when that view is found under the given root, and otherwise throws with the
 * view's resource name.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.NoScrollViewPager;
import com.zalravia.one.R;

public final class ActivityIdentityLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollViewPager mNoScrollViewPage;

  private ActivityIdentityLevelBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollViewPager mNoScrollViewPage) {
    this.rootView = rootView;
    this.mNoScrollViewPage = mNoScrollViewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_identity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityLevelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // With a single required view, this is the only id that can ever reach the exception below.
      id = R.id.mNoScrollViewPage;
      NoScrollViewPager mNoScrollViewPage = ViewBindings.findChildViewById(rootView, id);
      if (mNoScrollViewPage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityIdentityLevelBinding((LinearLayout) rootView, mNoScrollViewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
