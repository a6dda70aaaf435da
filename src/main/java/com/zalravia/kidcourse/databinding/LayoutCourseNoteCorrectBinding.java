/*
 * Holds typed references to the views of the layout_course_note_correct layout.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Bound both on its own and through BottomSheetCourseNoteBinding, which passes the include view
 * with id layout_correct as its root.
 */
public final class LayoutCourseNoteCorrectBinding implements ViewBinding {
  /**
   * Held as the root and, by the same reference, as llChapterCorrect.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never looked up: bind passes the root for this parameter too, so it cannot differ from
   * getRoot().
   */
  @NonNull
  public final LinearLayout llChapterCorrect;

  /**
   * Found by id iv_note_example, an id LayoutCourseNoteUploadBinding also binds; each binding
   * searches only from its own root.
   */
  @NonNull
  public final AppCompatImageView ivNoteExample;

  @NonNull
  public final AppCompatImageView ivNoteCorrect;

  @NonNull
  public final AppCompatImageView ivTeacherAvatar;

  @NonNull
  public final AppCompatTextView tvCorrectRemark;

  @NonNull
  public final AppCompatTextView tvCorrectCoin;

  /**
   * Found by id btn_sure, which the upload result and upload success bindings also bind under
   * their own roots.
   */
  @NonNull
  public final AppCompatButton btnSure;

  /**
   * Three AppCompatImageView parameters sit in a row, so a swapped argument in bind still
   * compiles; the order must match the field meanings.
   */
  private LayoutCourseNoteCorrectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChapterCorrect, @NonNull AppCompatImageView ivNoteExample,
      @NonNull AppCompatImageView ivNoteCorrect, @NonNull AppCompatImageView ivTeacherAvatar,
      @NonNull AppCompatTextView tvCorrectRemark, @NonNull AppCompatTextView tvCorrectCoin,
      @NonNull AppCompatButton btnSure) {
    this.rootView = rootView;
    this.llChapterCorrect = llChapterCorrect;
    this.ivNoteExample = ivNoteExample;
    this.ivNoteCorrect = ivNoteCorrect;
    this.ivTeacherAvatar = ivTeacherAvatar;
    this.tvCorrectRemark = tvCorrectRemark;
    this.tvCorrectCoin = tvCorrectCoin;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseNoteCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from the XML root and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseNoteCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching waits for the addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_course_note_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseNoteCorrectBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in declaration order and stop at the first null; e.g. with iv_note_example
    // found but iv_note_correct absent, id equals R.id.iv_note_correct when the throw runs, and
    // the later four are never tried.
    missingId: {
      id = R.id.iv_note_example;
      AppCompatImageView ivNoteExample = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteExample == null) {
        break missingId;
      }

      id = R.id.iv_note_correct;
      AppCompatImageView ivNoteCorrect = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteCorrect == null) {
        break missingId;
      }

      id = R.id.iv_teacher_avatar;
      AppCompatImageView ivTeacherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTeacherAvatar == null) {
        break missingId;
      }

      id = R.id.tv_correct_remark;
      AppCompatTextView tvCorrectRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectRemark == null) {
        break missingId;
      }

      id = R.id.tv_correct_coin;
      AppCompatTextView tvCorrectCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCorrectCoin == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The root appears twice, as rootView and as llChapterCorrect.
      return new LayoutCourseNoteCorrectBinding((LinearLayout) rootView, (LinearLayout) rootView,
          ivNoteExample, ivNoteCorrect, ivTeacherAvatar, tvCorrectRemark, tvCorrectCoin, btnSure);
    }
    // The message names the resource in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
