/*
 * Holds typed references to the views of the rcv_item_course_unit layout.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * The only path to an instance is bind, which calls the private constructor once all seven views
 * are found, so each public field is non-null.
 */
public final class RcvItemCourseUnitBinding implements ViewBinding {
  /**
   * getRoot returns this root unchanged; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llItemCourseUnit;

  @NonNull
  public final AppCompatTextView tvUnitLockState;

  @NonNull
  public final AppCompatTextView tvUnitName;

  @NonNull
  public final AppCompatTextView tvUnitNoteState;

  @NonNull
  public final AppCompatTextView tvUnitSort;

  @NonNull
  public final AppCompatTextView tvUnitType;

  @NonNull
  public final AppCompatTextView tvUnitWatchState;

  /**
   * The constructor is private, so only bind can call it, and bind passes only views it has
   * already checked.
   */
  private RcvItemCourseUnitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llItemCourseUnit, @NonNull AppCompatTextView tvUnitLockState,
      @NonNull AppCompatTextView tvUnitName, @NonNull AppCompatTextView tvUnitNoteState,
      @NonNull AppCompatTextView tvUnitSort, @NonNull AppCompatTextView tvUnitType,
      @NonNull AppCompatTextView tvUnitWatchState) {
    this.rootView = rootView;
    this.llItemCourseUnit = llItemCourseUnit;
    this.tvUnitLockState = tvUnitLockState;
    this.tvUnitName = tvUnitName;
    this.tvUnitNoteState = tvUnitNoteState;
    this.tvUnitSort = tvUnitSort;
    this.tvUnitType = tvUnitType;
    this.tvUnitWatchState = tvUnitWatchState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemCourseUnitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout params of the layout's root element until a
    // caller attaches the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemCourseUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create parent-specific layout params without
    // attaching; the attach is done below. attachToParent true with a null parent makes addView
    // throw a NullPointerException.
    View root = inflater.inflate(R.layout.rcv_item_course_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemCourseUnitBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return to the throw, and id keeps the id just tried. The
    // order below fixes which view is named: if tv_unit_sort and tv_unit_watch_state are both
    // missing, ll_item_course_unit through tv_unit_note_state succeed, tv_unit_sort fails, and
    // only tv_unit_sort appears in the message.
    missingId: {
      id = R.id.ll_item_course_unit;
      LinearLayout llItemCourseUnit = ViewBindings.findChildViewById(rootView, id);
      if (llItemCourseUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_lock_state;
      AppCompatTextView tvUnitLockState = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLockState == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      AppCompatTextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      id = R.id.tv_unit_note_state;
      AppCompatTextView tvUnitNoteState = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitNoteState == null) {
        break missingId;
      }

      id = R.id.tv_unit_sort;
      AppCompatTextView tvUnitSort = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitSort == null) {
        break missingId;
      }

      id = R.id.tv_unit_type;
      AppCompatTextView tvUnitType = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitType == null) {
        break missingId;
      }

      id = R.id.tv_unit_watch_state;
      AppCompatTextView tvUnitWatchState = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitWatchState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type ends in a ClassCastException instead
      // of the missing-view message.
      return new RcvItemCourseUnitBinding((LinearLayout) rootView, llItemCourseUnit,
          tvUnitLockState, tvUnitName, tvUnitNoteState, tvUnitSort, tvUnitType, tvUnitWatchState);
    }
    // getResourceName turns the int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
