/*
 * Holds typed references to the views of the flip_activity_custom_made_for_loading layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Binds two text views and the LinearLayout root; the fields are final and set once by the private
 * constructor, which only bind calls.
 */
public final class FlipActivityCustomMadeForLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only after both lookups in bind have succeeded, so neither field is null.
   */
  private FlipActivityCustomMadeForLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvLoading, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityCustomMadeForLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityCustomMadeForLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; parent, if given, only provides its
    // layout params.
    View root = inflater.inflate(R.layout.flip_activity_custom_made_for_loading, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityCustomMadeForLoadingBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the error path after a break can name it.
    int id;
    missingId: {
      // tv_loading is checked before tv_title; if both are absent, the message names tv_loading.
      id = R.id.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FlipActivityCustomMadeForLoadingBinding((LinearLayout) rootView, tvLoading,
          tvTitle);
    }
    // getResourceName returns the id in package:type/entry form, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
