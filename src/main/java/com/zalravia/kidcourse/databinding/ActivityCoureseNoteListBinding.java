/*
 * Holds typed references to the views of the activity_courese_note_list layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.kidcourse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.kidcourse.R;

/**
 * Every field is final and set once by the private constructor. Any instance has therefore come
 * through bind, which checks each child for null first. getRoot returns the same view that bind
 * received.
 */
public final class ActivityCoureseNoteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyCourseNote;

  @NonNull
  public final SmartRefreshLayout refreshCourseNote;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView rvCourseNote;

  private ActivityCoureseNoteListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyCourseNote, @NonNull SmartRefreshLayout refreshCourseNote,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView rvCourseNote) {
    this.rootView = rootView;
    this.emptyCourseNote = emptyCourseNote;
    this.refreshCourseNote = refreshCourseNote;
    this.rlBack = rlBack;
    this.rvCourseNote = rvCourseNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoureseNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's layout_ attributes from the XML are not turned
    // into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoureseNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies LayoutParams, and the root is
    // added by hand below, so bind always receives the layout's own top view. attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_courese_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoureseNoteListBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path. At that point id still holds the
    // resource id tried last, so the message names that view. The return inside the block runs
    // only when all four children are found.
    missingId: {
      id = R.id.empty_course_note;
      QMUIEmptyViewCustom emptyCourseNote = ViewBindings.findChildViewById(rootView, id);
      if (emptyCourseNote == null) {
        break missingId;
      }

      id = R.id.refresh_course_note;
      SmartRefreshLayout refreshCourseNote = ViewBindings.findChildViewById(rootView, id);
      if (refreshCourseNote == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.rv_course_note;
      RecyclerView rvCourseNote = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseNote == null) {
        break missingId;
      }

      // bind assumes its root is a LinearLayout. Any other root type throws ClassCastException
      // here, even after every child was found.
      return new ActivityCoureseNoteListBinding((LinearLayout) rootView, emptyCourseNote,
          refreshCourseNote, rlBack, rvCourseNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
