/*
 * Wraps the tag_video_setting layout, whose root is itself an AppCompatTextView. bind does no
 * child lookups; it casts the root and stores it as both rootView and tvVideoSettingTag. So the
 * only failures are a null argument or a root of another type.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zalravia.longvideo.R;

public final class TagVideoSettingBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * Always the same object as rootView.
   */
  @NonNull
  public final AppCompatTextView tvVideoSettingTag;

  private TagVideoSettingBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvVideoSettingTag) {
    this.rootView = rootView;
    this.tvVideoSettingTag = tvVideoSettingTag;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params during inflation and is dereferenced only when attachToParent
   * is true.
   */
  @NonNull
  public static TagVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagVideoSettingBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so the null check is the only
    // NullPointerException bind throws. Its message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here.
    AppCompatTextView tvVideoSettingTag = (AppCompatTextView) rootView;

    return new TagVideoSettingBinding((AppCompatTextView) rootView, tvVideoSettingTag);
  }
}
