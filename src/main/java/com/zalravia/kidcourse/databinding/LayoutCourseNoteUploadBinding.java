/*
 * Holds typed references to the views of the layout_course_note_upload layout.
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
 * Used alone or as the layout_upload include of BottomSheetCourseNoteBinding; its outer
 * LinearLayout field is the root itself.
 */
public final class LayoutCourseNoteUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same reference as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout llChapterUpload;

  /**
   * Found by id iv_note_example; the correct-note binding uses the same id, and within the bottom
   * sheet each search stays inside its own include.
   */
  @NonNull
  public final AppCompatImageView ivNoteExample;

  @NonNull
  public final AppCompatTextView tvLookNote;

  @NonNull
  public final AppCompatImageView ivChapterCamera;

  @NonNull
  public final AppCompatImageView ivChapterAdd;

  /**
   * Six parameters, the first two receiving the same root view from bind.
   */
  private LayoutCourseNoteUploadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llChapterUpload, @NonNull AppCompatImageView ivNoteExample,
      @NonNull AppCompatTextView tvLookNote, @NonNull AppCompatImageView ivChapterCamera,
      @NonNull AppCompatImageView ivChapterAdd) {
    this.rootView = rootView;
    this.llChapterUpload = llChapterUpload;
    this.ivNoteExample = ivNoteExample;
    this.tvLookNote = tvLookNote;
    this.ivChapterCamera = ivChapterCamera;
    this.ivChapterAdd = ivChapterAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCourseNoteUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCourseNoteUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the addView below decides, only when attachToParent is true and then
    // on a non-null parent.
    View root = inflater.inflate(R.layout.layout_course_note_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCourseNoteUploadBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in field order; the first null one leaves the block with id set to it, so
    // e.g. a missing tv_look_note skips the camera and add lookups.
    missingId: {
      id = R.id.iv_note_example;
      AppCompatImageView ivNoteExample = ViewBindings.findChildViewById(rootView, id);
      if (ivNoteExample == null) {
        break missingId;
      }

      id = R.id.tv_look_note;
      // A view with this id that is not an AppCompatTextView throws ClassCastException here,
      // because the generic return is cast on assignment.
      AppCompatTextView tvLookNote = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNote == null) {
        break missingId;
      }

      id = R.id.iv_chapter_camera;
      AppCompatImageView ivChapterCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterCamera == null) {
        break missingId;
      }

      id = R.id.iv_chapter_add;
      AppCompatImageView ivChapterAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivChapterAdd == null) {
        break missingId;
      }

      // Reached only after all four children are found; the root is cast to LinearLayout twice,
      // for rootView and llChapterUpload.
      return new LayoutCourseNoteUploadBinding((LinearLayout) rootView, (LinearLayout) rootView,
          ivNoteExample, tvLookNote, ivChapterCamera, ivChapterAdd);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
