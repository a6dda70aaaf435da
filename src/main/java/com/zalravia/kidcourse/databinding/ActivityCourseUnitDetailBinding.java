/*
 * Holds typed references to the views of the activity_course_unit_detail layout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.kidcourse.R;

/**
 * Ten public child views besides the private root. Each field's type is what bind casts its lookup
 * to, so btnNoteState is read as a text view and vLine as a plain View.
 */
public final class ActivityCourseUnitDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClassroom;

  @NonNull
  public final AppCompatTextView btnNoteState;

  @NonNull
  public final QMUIEmptyViewCustom emptyUnitDetail;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llUnitDetailNote;

  @NonNull
  public final RelativeLayout rlUploadNote;

  @NonNull
  public final AppCompatTextView tvNoteCount;

  @NonNull
  public final AppCompatTextView tvUnitName;

  @NonNull
  public final AppCompatTextView tvUnitTeacherName;

  /**
   * Declared as a plain View, so any view class under v_line passes; only its presence is checked.
   */
  @NonNull
  public final View vLine;

  /**
   * Arguments must arrive in this order from bind's return. Four of them are AppCompatTextView, so
   * a swapped pair would compile and silently wire the wrong views.
   */
  private ActivityCourseUnitDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnClassroom, @NonNull AppCompatTextView btnNoteState,
      @NonNull QMUIEmptyViewCustom emptyUnitDetail, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llUnitDetailNote, @NonNull RelativeLayout rlUploadNote,
      @NonNull AppCompatTextView tvNoteCount, @NonNull AppCompatTextView tvUnitName,
      @NonNull AppCompatTextView tvUnitTeacherName, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnClassroom = btnClassroom;
    this.btnNoteState = btnNoteState;
    this.emptyUnitDetail = emptyUnitDetail;
    this.ivBack = ivBack;
    this.llUnitDetailNote = llUnitDetailNote;
    this.rlUploadNote = rlUploadNote;
    this.tvNoteCount = tvNoteCount;
    this.tvUnitName = tvUnitName;
    this.tvUnitTeacherName = tvUnitTeacherName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes from the XML get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseUnitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent only lends LayoutParams, and the manual addView keeps
    // the returned root the layout's own top view. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_course_unit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseUnitDetailBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id set to that view's id. Only when all ten are found
    // does the return inside the block run.
    missingId: {
      id = R.id.btn_classroom;
      AppCompatButton btnClassroom = ViewBindings.findChildViewById(rootView, id);
      if (btnClassroom == null) {
        break missingId;
      }

      id = R.id.btn_note_state;
      // The cast to AppCompatTextView happens at this assignment. A button or other class under
      // btn_note_state throws ClassCastException before the null check.
      AppCompatTextView btnNoteState = ViewBindings.findChildViewById(rootView, id);
      if (btnNoteState == null) {
        break missingId;
      }

      id = R.id.empty_unit_detail;
      QMUIEmptyViewCustom emptyUnitDetail = ViewBindings.findChildViewById(rootView, id);
      if (emptyUnitDetail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_unit_detail_note;
      LinearLayout llUnitDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (llUnitDetailNote == null) {
        break missingId;
      }

      id = R.id.rl_upload_note;
      RelativeLayout rlUploadNote = ViewBindings.findChildViewById(rootView, id);
      if (rlUploadNote == null) {
        break missingId;
      }

      id = R.id.tv_note_count;
      AppCompatTextView tvNoteCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCount == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      AppCompatTextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.tv_unit_teacher_name;
      AppCompatTextView tvUnitTeacherName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTeacherName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. Any other root type throws ClassCastException here after
      // every child was found.
      return new ActivityCourseUnitDetailBinding((LinearLayout) rootView, btnClassroom,
          btnNoteState, emptyUnitDetail, ivBack, llUnitDetailNote, rlUploadNote, tvNoteCount,
          tvUnitName, tvUnitTeacherName, vLine);
    }
    // The failing id is turned into its package:type/entry name, so the message ends in, for
    // example, id/tv_note_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
