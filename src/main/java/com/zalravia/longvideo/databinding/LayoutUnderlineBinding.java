/*
 * Inflates or wraps the layout_underline layout, whose root is a single plain View with no bound
 * children, so the binding only carries that root. inflate builds the view, optionally adds it to
 * parent and returns the wrapper from bind.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalravia.longvideo.R;

public final class LayoutUnderlineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutUnderlineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnderlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnderlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_underline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnderlineBinding bind(@NonNull View rootView) {
    // With no children to check, the only failure left is a null view; this throws before a
    // binding with a null root can exist.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutUnderlineBinding(rootView);
  }
}
