/*
 * Holds typed references to the views of the rcv_item_course layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Nine child views are required, six of them AppCompatTextView; unlike the note layouts, the inner
 * LinearLayout field is found by id rather than aliased to the root.
 */
public final class RcvItemCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes a non-LinearLayout root fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id iv_course_head_teacher, the first lookup in bind.
   */
  @NonNull
  public final AppCompatImageView ivCourseHeadTeacher;

  /**
   * Found by id ll_item_course beneath the root, not handed the root as the note bindings do.
   */
  @NonNull
  public final LinearLayout llItemCourse;

  @NonNull
  public final AppCompatTextView tvCourseCount;

  @NonNull
  public final AppCompatTextView tvCourseHeadTeacher;

  @NonNull
  public final AppCompatTextView tvCourseHeadTeacherTag;

  @NonNull
  public final AppCompatTextView tvCourseMainLecturer;

  @NonNull
  public final AppCompatTextView tvCourseName;

  @NonNull
  public final AppCompatTextView tvCourseTag;

  /**
   * Found by id iv_course_main_lecturer; declared and looked up last, after the six text views.
   */
  @NonNull
  public final AppCompatImageView ivCourseMainLecturer;

  /**
   * Ten positional parameters with six AppCompatTextView in a row; a swap among them compiles, so
   * the call in bind must keep this exact order.
   */
  private RcvItemCourseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCourseHeadTeacher, @NonNull LinearLayout llItemCourse,
      @NonNull AppCompatTextView tvCourseCount, @NonNull AppCompatTextView tvCourseHeadTeacher,
      @NonNull AppCompatTextView tvCourseHeadTeacherTag,
      @NonNull AppCompatTextView tvCourseMainLecturer, @NonNull AppCompatTextView tvCourseName,
      @NonNull AppCompatTextView tvCourseTag, @NonNull AppCompatImageView ivCourseMainLecturer) {
    this.rootView = rootView;
    this.ivCourseHeadTeacher = ivCourseHeadTeacher;
    this.llItemCourse = llItemCourse;
    this.tvCourseCount = tvCourseCount;
    this.tvCourseHeadTeacher = tvCourseHeadTeacher;
    this.tvCourseHeadTeacherTag = tvCourseHeadTeacherTag;
    this.tvCourseMainLecturer = tvCourseMainLecturer;
    this.tvCourseName = tvCourseName;
    this.tvCourseTag = tvCourseTag;
    this.ivCourseMainLecturer = ivCourseMainLecturer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so nothing is attached and XML layout parameters on the root are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; addView below attaches on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rcv_item_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemCourseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order and stop at the first null; e.g. with tv_course_head_teacher_tag
    // missing, the first four succeed, the remaining four are skipped and that id is reported.
    missingId: {
      id = R.id.iv_course_head_teacher;
      AppCompatImageView ivCourseHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseHeadTeacher == null) {
        break missingId;
      }

      id = R.id.ll_item_course;
      LinearLayout llItemCourse = ViewBindings.findChildViewById(rootView, id);
      if (llItemCourse == null) {
        break missingId;
      }

      id = R.id.tv_course_count;
      AppCompatTextView tvCourseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCount == null) {
        break missingId;
      }

      id = R.id.tv_course_head_teacher;
      AppCompatTextView tvCourseHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHeadTeacher == null) {
        break missingId;
      }

      id = R.id.tv_course_head_teacher_tag;
      AppCompatTextView tvCourseHeadTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseHeadTeacherTag == null) {
        break missingId;
      }

      id = R.id.tv_course_main_lecturer;
      // A view with this id of another class fails with ClassCastException at this assignment,
      // since the generic lookup casts to the declared type.
      AppCompatTextView tvCourseMainLecturer = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMainLecturer == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      AppCompatTextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_course_tag;
      AppCompatTextView tvCourseTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseTag == null) {
        break missingId;
      }

      id = R.id.iv_course_main_lecturer;
      AppCompatImageView ivCourseMainLecturer = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseMainLecturer == null) {
        break missingId;
      }

      // Arguments line up one-to-one with the constructor parameters; the six text views are the
      // ones easiest to misplace.
      return new RcvItemCourseBinding((LinearLayout) rootView, ivCourseHeadTeacher, llItemCourse,
          tvCourseCount, tvCourseHeadTeacher, tvCourseHeadTeacherTag, tvCourseMainLecturer,
          tvCourseName, tvCourseTag, ivCourseMainLecturer);
    }
    // Resolves the failed id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
