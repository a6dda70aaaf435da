/*
 * Holds typed references to the views of the bottom_sheet_course_note layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Its four fields are themselves bindings, one per included sub-layout, so callers reach nested
 * views in two steps, such as layoutUpload.ivChapterAdd.
 */
public final class BottomSheetCourseNoteBinding implements ViewBinding {
  /**
   * The view bind received, cast to LinearLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id layout_correct, which also becomes that binding's root and its
   * llChapterCorrect.
   */
  @NonNull
  public final LayoutCourseNoteCorrectBinding layoutCorrect;

  @NonNull
  public final LayoutCourseNoteUploadBinding layoutUpload;

  @NonNull
  public final LayoutCourseNoteUploadResultBinding layoutUploadResult;

  @NonNull
  public final LayoutCourseNoteUploadSuccessBinding layoutUploadSuccess;

  /**
   * Private, so an instance exists only after bind has found all four include views and bound each
   * of them.
   */
  private BottomSheetCourseNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutCourseNoteCorrectBinding layoutCorrect,
      @NonNull LayoutCourseNoteUploadBinding layoutUpload,
      @NonNull LayoutCourseNoteUploadResultBinding layoutUploadResult,
      @NonNull LayoutCourseNoteUploadSuccessBinding layoutUploadSuccess) {
    this.rootView = rootView;
    this.layoutCorrect = layoutCorrect;
    this.layoutUpload = layoutUpload;
    this.layoutUploadResult = layoutUploadResult;
    this.layoutUploadSuccess = layoutUploadSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCourseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCourseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout parameters without
    // adding it; the addView below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_course_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCourseNoteBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it, with id still set to
    // the id that failed.
    missingId: {
      id = R.id.layout_correct;
      View layoutCorrect = ViewBindings.findChildViewById(rootView, id);
      if (layoutCorrect == null) {
        break missingId;
      }
      // The child bind searches from the included view it is given, so ids repeated across
      // sub-layouts, such as btn_sure in three of them, stay apart; a view missing inside the
      // include throws from the child bind, naming the child's id.
      LayoutCourseNoteCorrectBinding binding_layoutCorrect = LayoutCourseNoteCorrectBinding.bind(layoutCorrect);

      id = R.id.layout_upload;
      View layoutUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpload == null) {
        break missingId;
      }
      LayoutCourseNoteUploadBinding binding_layoutUpload = LayoutCourseNoteUploadBinding.bind(layoutUpload);

      id = R.id.layout_upload_result;
      View layoutUploadResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadResult == null) {
        break missingId;
      }
      LayoutCourseNoteUploadResultBinding binding_layoutUploadResult = LayoutCourseNoteUploadResultBinding.bind(layoutUploadResult);

      id = R.id.layout_upload_success;
      View layoutUploadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutUploadSuccess == null) {
        break missingId;
      }
      LayoutCourseNoteUploadSuccessBinding binding_layoutUploadSuccess = LayoutCourseNoteUploadSuccessBinding.bind(layoutUploadSuccess);

      // A root that is not a LinearLayout fails here with ClassCastException, after all four
      // lookups have passed.
      return new BottomSheetCourseNoteBinding((LinearLayout) rootView, binding_layoutCorrect,
          binding_layoutUpload, binding_layoutUploadResult, binding_layoutUploadSuccess);
    }
    // getResourceName returns the package:type/entry form, so a missing layout_upload yields a
    // message ending in id/layout_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
