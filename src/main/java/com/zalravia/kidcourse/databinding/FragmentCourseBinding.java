/*
 * Holds typed references to the views of the fragment_course layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.kidcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.kidcourse.R;

/**
 * The course list and its empty-state view must both exist in the layout for bind to succeed.
 */
public final class FragmentCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyCourse;

  @NonNull
  public final RecyclerView rvCourse;

  private FragmentCourseBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyCourse, @NonNull RecyclerView rvCourse) {
    this.rootView = rootView;
    this.emptyCourse = emptyCourse;
    this.rvCourse = rvCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater applies no layout parameters
    // from the XML root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseBinding bind(@NonNull View rootView) {
    int id;
    // empty_course is looked up before rv_course, so if both are missing the message names
    // empty_course.
    missingId: {
      id = R.id.empty_course;
      // findChildViewById is generic, so a view with this id that is not a QMUIEmptyViewCustom
      // fails with ClassCastException here rather than returning null.
      QMUIEmptyViewCustom emptyCourse = ViewBindings.findChildViewById(rootView, id);
      if (emptyCourse == null) {
        break missingId;
      }

      id = R.id.rv_course;
      RecyclerView rvCourse = ViewBindings.findChildViewById(rootView, id);
      if (rvCourse == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null views.
      return new FragmentCourseBinding((LinearLayout) rootView, emptyCourse, rvCourse);
    }
    // id holds whichever id was assigned last before the break, which is the one that came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
