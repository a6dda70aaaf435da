/*
 * Binds a course tab layout: a RelativeLayout root holding one text label. bind finds the label by
 * id, and inflate reaches bind by inflating the layout first.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class TabCourseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvTabCourse;

  private TabCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvTabCourse) {
    this.rootView = rootView;
    this.tvTabCourse = tvTabCourse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the return value is the tab's own root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.tab_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabCourseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // This is the only required child. If the layout lacks it, bind throws a
      // NullPointerException whose message ends in id/tv_tab_course.
      id = R.id.tv_tab_course;
      AppCompatTextView tvTabCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvTabCourse == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException here, after the
      // label has been found.
      return new TabCourseBinding((RelativeLayout) rootView, tvTabCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
