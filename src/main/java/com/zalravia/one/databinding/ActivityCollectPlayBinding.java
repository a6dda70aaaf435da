/*
 * Wraps the root RelativeLayout inflated from R.layout.activity_collect_play. No child views are
 * bound, so the binding carries only the root.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalravia.one.R;

public final class ActivityCollectPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ActivityCollectPlayBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_collect_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectPlayBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path. A null root is the only case rejected,
    // with the message "rootView"; a non-RelativeLayout root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityCollectPlayBinding((RelativeLayout) rootView);
  }
}
