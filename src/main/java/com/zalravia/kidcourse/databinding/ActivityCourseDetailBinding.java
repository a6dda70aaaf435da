/*
 * Holds typed references to the views of the activity_course_detail layout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.kidcourse.R;

/**
 * Holds eleven public child views besides the private root, each final and set once. Callers can
 * read them, but only bind can build the object.
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyCourseDetail;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCourseDetailHeadTeacher;

  @NonNull
  public final AppCompatImageView ivCourseDetailMainLecturer;

  @NonNull
  public final RelativeLayout rlCourseDetailHeadTeacher;

  @NonNull
  public final RecyclerView rvCourseDetail;

  @NonNull
  public final AppCompatTextView tvCourseDate;

  @NonNull
  public final AppCompatTextView tvCourseDetailHeadTeacher;

  @NonNull
  public final AppCompatTextView tvCourseDetailHeadTeacherTag;

  @NonNull
  public final AppCompatTextView tvCourseDetailTitle;

  @NonNull
  public final AppCompatTextView tvCourseMainLecturer;

  /**
   * The parameter order must match the argument order in bind's return. Several parameters share a
   * type, so swapping two AppCompatTextView or AppCompatImageView arguments would still compile
   * and wire the wrong views.
   */
  private ActivityCourseDetailBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyCourseDetail, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCourseDetailHeadTeacher,
      @NonNull AppCompatImageView ivCourseDetailMainLecturer,
      @NonNull RelativeLayout rlCourseDetailHeadTeacher, @NonNull RecyclerView rvCourseDetail,
      @NonNull AppCompatTextView tvCourseDate, @NonNull AppCompatTextView tvCourseDetailHeadTeacher,
      @NonNull AppCompatTextView tvCourseDetailHeadTeacherTag,
      @NonNull AppCompatTextView tvCourseDetailTitle,
      @NonNull AppCompatTextView tvCourseMainLecturer) {
    this.rootView = rootView;
    this.emptyCourseDetail = emptyCourseDetail;
    this.ivBack = ivBack;
    this.ivCourseDetailHeadTeacher = ivCourseDetailHeadTeacher;
    this.ivCourseDetailMainLecturer = ivCourseDetailMainLecturer;
    this.rlCourseDetailHeadTeacher = rlCourseDetailHeadTeacher;
    this.rvCourseDetail = rvCourseDetail;
    this.tvCourseDate = tvCourseDate;
    this.tvCourseDetailHeadTeacher = tvCourseDetailHeadTeacher;
    this.tvCourseDetailHeadTeacherTag = tvCourseDetailHeadTeacherTag;
    this.tvCourseDetailTitle = tvCourseDetailTitle;
    this.tvCourseMainLecturer = tvCourseMainLecturer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so nothing is attached and the root's layout_
    // attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. A given parent only lends LayoutParams to the root, and
    // addView then attaches it, so the view passed to bind is the layout's own top view. A null
    // parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the code below still sees
    // the id of the lookup that failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. If both iv_back and tv_course_date
      // were missing, only iv_back would be reported and the later lookups would not run.
      id = R.id.empty_course_detail;
      QMUIEmptyViewCustom emptyCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyCourseDetail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of reaching the null check.
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_course_detail_head_teacher;
      AppCompatImageView ivCourseDetailHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseDetailHeadTeacher == null) {
        break missingId;
      }

      id = R.id.iv_course_detail_main_lecturer;
      AppCompatImageView ivCourseDetailMainLecturer = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseDetailMainLecturer == null) {
        break missingId;
      }

      id = R.id.rl_course_detail_head_teacher;
      RelativeLayout rlCourseDetailHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseDetailHeadTeacher == null) {
        break missingId;
      }

      id = R.id.rv_course_detail;
      RecyclerView rvCourseDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseDetail == null) {
        break missingId;
      }

      id = R.id.tv_course_date;
      AppCompatTextView tvCourseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDate == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_head_teacher;
      AppCompatTextView tvCourseDetailHeadTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailHeadTeacher == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_head_teacher_tag;
      AppCompatTextView tvCourseDetailHeadTeacherTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailHeadTeacherTag == null) {
        break missingId;
      }

      id = R.id.tv_course_detail_title;
      AppCompatTextView tvCourseDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_course_main_lecturer;
      AppCompatTextView tvCourseMainLecturer = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseMainLecturer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Another root type throws
      // ClassCastException here even though all eleven children were found.
      return new ActivityCourseDetailBinding((LinearLayout) rootView, emptyCourseDetail, ivBack,
          ivCourseDetailHeadTeacher, ivCourseDetailMainLecturer, rlCourseDetailHeadTeacher,
          rvCourseDetail, tvCourseDate, tvCourseDetailHeadTeacher, tvCourseDetailHeadTeacherTag,
          tvCourseDetailTitle, tvCourseMainLecturer);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. The message then
    // ends in id/tv_course_date rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
