/*
 * Holds typed references to the views of the rcv_item_course_note layout.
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
 * Instances exist only through bind, which calls the private constructor after every lookup
 * succeeds, so no public view field can hold null.
 */
public final class RcvItemCourseNoteBinding implements ViewBinding {
  /**
   * getRoot returns this same root, the view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemCourseNote;

  @NonNull
  public final AppCompatTextView tvNoteCoin;

  @NonNull
  public final AppCompatTextView tvNoteFlag;

  @NonNull
  public final AppCompatTextView tvUnitTitle;

  @NonNull
  public final AppCompatImageView ivNote;

  private RcvItemCourseNoteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemCourseNote, @NonNull AppCompatTextView tvNoteCoin,
      @NonNull AppCompatTextView tvNoteFlag, @NonNull AppCompatTextView tvUnitTitle,
      @NonNull AppCompatImageView ivNote) {
    this.rootView = rootView;
    this.llItemCourseNote = llItemCourseNote;
    this.tvNoteCoin = tvNoteCoin;
    this.tvNoteFlag = tvNoteFlag;
    this.tvUnitTitle = tvUnitTitle;
    this.ivNote = ivNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemCourseNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the root's
    // own layout_width and layout_height are not applied until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemCourseNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; the attach
    // happens in the next step. If attachToParent is true, parent must not be null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.rcv_item_course_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemCourseNoteBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out to the single throw below, and id still holds the id just
    // tried. If tv_note_coin and iv_note are both missing, the lookups stop at tv_note_coin, so
    // only that view is reported.
    missingId: {
      id = R.id.ll_item_course_note;
      LinearLayout llItemCourseNote = ViewBindings.findChildViewById(rootView, id);
      if (llItemCourseNote == null) {
        break missingId;
      }

      id = R.id.tv_note_coin;
      AppCompatTextView tvNoteCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteCoin == null) {
        break missingId;
      }

      id = R.id.tv_note_flag;
      AppCompatTextView tvNoteFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteFlag == null) {
        break missingId;
      }

      id = R.id.tv_unit_title;
      AppCompatTextView tvUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle == null) {
        break missingId;
      }

      id = R.id.iv_note;
      AppCompatImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root handed to bind is not a LinearLayout.
      return new RcvItemCourseNoteBinding((LinearLayout) rootView, llItemCourseNote, tvNoteCoin,
          tvNoteFlag, tvUnitTitle, ivNote);
    }
    // getResourceName gives the full package:id/name form of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
