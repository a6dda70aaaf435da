/*
 * Holds typed references to the views of the rcv_item_course_before_class layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.kidcourse.R;

/**
 * Binds three views whose ids, iv_course_more, rl_course_add_main_lecture and rl_course_more, are
 * also bound by RcvItemCourseChapterBinding, which adds seven more.
 */
public final class RcvItemCourseBeforeClassBinding implements ViewBinding {
  /**
   * The root as passed to bind; unlike the course note bindings, no field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id iv_course_more; this lookup happens before the two RelativeLayout lookups.
   */
  @NonNull
  public final AppCompatImageView ivCourseMore;

  @NonNull
  public final RelativeLayout rlCourseAddMainLecture;

  @NonNull
  public final RelativeLayout rlCourseMore;

  /**
   * The two RelativeLayout parameters are adjacent, so their order in the call from bind must stay
   * rlCourseAddMainLecture then rlCourseMore.
   */
  private RcvItemCourseBeforeClassBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCourseMore, @NonNull RelativeLayout rlCourseAddMainLecture,
      @NonNull RelativeLayout rlCourseMore) {
    this.rootView = rootView;
    this.ivCourseMore = ivCourseMore;
    this.rlCourseAddMainLecture = rlCourseAddMainLecture;
    this.rlCourseMore = rlCourseMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemCourseBeforeClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemCourseBeforeClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets its layout parameters apply; attachToParent
    // true then needs parent to be non-null.
    View root = inflater.inflate(R.layout.rcv_item_course_before_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemCourseBeforeClassBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups; e.g. a layout lacking rl_course_more passes the first two and breaks on the
    // third, so that id is reported.
    missingId: {
      id = R.id.iv_course_more;
      AppCompatImageView ivCourseMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseMore == null) {
        break missingId;
      }

      id = R.id.rl_course_add_main_lecture;
      RelativeLayout rlCourseAddMainLecture = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseAddMainLecture == null) {
        break missingId;
      }

      id = R.id.rl_course_more;
      RelativeLayout rlCourseMore = ViewBindings.findChildViewById(rootView, id);
      if (rlCourseMore == null) {
        break missingId;
      }

      // Every field is set from a non-null lookup at this point.
      return new RcvItemCourseBeforeClassBinding((LinearLayout) rootView, ivCourseMore,
          rlCourseAddMainLecture, rlCourseMore);
    }
    // The numeric id is turned back into its name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
