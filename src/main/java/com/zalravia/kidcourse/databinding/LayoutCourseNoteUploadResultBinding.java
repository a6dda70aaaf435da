/*
 * Holds typed references to the views of the layout_course_note_upload_result layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Three looked-up views plus the root, which doubles as llChapterUploadResult; the bottom sheet
 * binds it from the include with id layout_upload_result.
 */
public final class LayoutCourseNoteUploadResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not searched for: it is the root reference passed a second time by bind.
   */
  @NonNull
  public final LinearLayout llChapterUploadResult;

  @NonNull
  public final AppCompatImageView ivChapterUploadNote;

  /**
   * Found by id btn_repeat_upload, an id the upload success layout binds as well.
   */
  @NonNull
  public final AppCompatButton btnRepeatUpload;

  /**
   * Found by id btn_sure; with three layouts sharing this id, the match depends on which root the
   * search starts from.
   */
  @NonNull
  public final AppCompatButton btnSure;

  private LayoutCourseNoteUploadResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChapterUploadResult, @NonNull AppCompatImageView ivChapterUploadNote,
      @NonNull AppCompatButton btnRepeatUpload, @NonNull AppCompatButton btnSure) {
    this.rootView = rootView;
    this.llChapterUploadResult = llChapterUploadResult;
    this.ivChapterUploadNote = ivChapterUploadNote;
    this.btnRepeatUpload = btnRepeatUpload;
    this.btnSure = btnSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseNoteUploadResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseNoteUploadResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is only dereferenced when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_course_note_upload_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseNoteUploadResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks run iv_chapter_upload_note, btn_repeat_upload, btn_sure; e.g. if only btn_sure is
    // absent, the first two are found and the message names btn_sure.
    missingId: {
      id = R.id.iv_chapter_upload_note;
      AppCompatImageView ivChapterUploadNote = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterUploadNote == null) {
        break missingId;
      }

      id = R.id.btn_repeat_upload;
      AppCompatButton btnRepeatUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatUpload == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      // The two buttons have the same type, so their order in this call must match the
      // constructor's btnRepeatUpload, btnSure order.
      return new LayoutCourseNoteUploadResultBinding((LinearLayout) rootView,
          (LinearLayout) rootView, ivChapterUploadNote, btnRepeatUpload, btnSure);
    }
    // id still holds the value from the step that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
