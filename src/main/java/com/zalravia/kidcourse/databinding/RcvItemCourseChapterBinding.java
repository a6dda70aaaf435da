/*
 * Holds typed references to the views of the rcv_item_course_chapter layout.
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
import com.github.ybq.android.spinkit.SpinKitView;
import com.zalravia.kidcourse.R;

/**
 * Binds ten required views, covering the three ids of RcvItemCourseBeforeClassBinding plus a
 * nested RecyclerView, a SpinKitView and loading-state views; bind looks them up in alphabetical
 * order of id.
 */
public final class RcvItemCourseChapterBinding implements ViewBinding {
  /**
   * The root passed to bind; no field aliases it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id iv_course_more, the same id RcvItemCourseBeforeClassBinding binds.
   */
  @NonNull
  public final AppCompatImageView ivCourseMore;

  @NonNull
  public final LinearLayout llUnitLoadingError;

  /**
   * A SpinKitView found by id loading_unit; a view of another class with that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final SpinKitView loadingUnit;

  @NonNull
  public final RelativeLayout rlCourseAddMainLecture;

  @NonNull
  public final RelativeLayout rlCourseMore;

  /**
   * Found by id rl_unit_loading_state; this binding only holds it, and nothing here changes its
   * visibility.
   */
  @NonNull
  public final RelativeLayout rlUnitLoadingState;

  /**
   * A RecyclerView nested inside this item, found by id rv_course_unit; it is bound like any other
   * child and gets no adapter here.
   */
  @NonNull
  public final RecyclerView rvCourseUnit;

  @NonNull
  public final AppCompatTextView tvChapterName;

  @NonNull
  public final AppCompatTextView tvUnitLoadingError;

  /**
   * Found by id tv_unit_loading_retry, the last lookup, so it is reported only when all nine
   * others exist.
   */
  @NonNull
  public final AppCompatTextView tvUnitLoadingRetry;

  /**
   * Eleven parameters with runs of three RelativeLayout and three AppCompatTextView, so arguments
   * within a run can be swapped without a compile error; the call in bind must keep this order.
   */
  private RcvItemCourseChapterBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCourseMore, @NonNull LinearLayout llUnitLoadingError,
      @NonNull SpinKitView loadingUnit, @NonNull RelativeLayout rlCourseAddMainLecture,
      @NonNull RelativeLayout rlCourseMore, @NonNull RelativeLayout rlUnitLoadingState,
      @NonNull RecyclerView rvCourseUnit, @NonNull AppCompatTextView tvChapterName,
      @NonNull AppCompatTextView tvUnitLoadingError,
      @NonNull AppCompatTextView tvUnitLoadingRetry) {
    this.rootView = rootView;
    this.ivCourseMore = ivCourseMore;
    this.llUnitLoadingError = llUnitLoadingError;
    this.loadingUnit = loadingUnit;
    this.rlCourseAddMainLecture = rlCourseAddMainLecture;
    this.rlCourseMore = rlCourseMore;
    this.rlUnitLoadingState = rlUnitLoadingState;
    this.rvCourseUnit = rvCourseUnit;
    this.tvChapterName = tvChapterName;
    this.tvUnitLoadingError = tvUnitLoadingError;
    this.tvUnitLoadingRetry = tvUnitLoadingRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemCourseChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters; attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rcv_item_course_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemCourseChapterBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups stop at the first null; e.g. if loading_unit is absent, iv_course_more and
    // ll_unit_loading_error are found, the seven after it are skipped, and the message names
    // loading_unit.
    missingId: {
      id = R.id.iv_course_more;
      AppCompatImageView ivCourseMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseMore == null) {
        break missingId;
      }

      id = R.id.ll_unit_loading_error;
      LinearLayout llUnitLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (llUnitLoadingError == null) {
        break missingId;
      }

      id = R.id.loading_unit;
      SpinKitView loadingUnit = ViewBindings.findChildViewById(rootView, id);
      if (loadingUnit == null) {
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

      id = R.id.rl_unit_loading_state;
      RelativeLayout rlUnitLoadingState = ViewBindings.findChildViewById(rootView, id);
      if (rlUnitLoadingState == null) {
        break missingId;
      }

      id = R.id.rv_course_unit;
      RecyclerView rvCourseUnit = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseUnit == null) {
        break missingId;
      }

      id = R.id.tv_chapter_name;
      AppCompatTextView tvChapterName = ViewBindings.findChildViewById(rootView, id);
      if (tvChapterName == null) {
        break missingId;
      }

      id = R.id.tv_unit_loading_error;
      AppCompatTextView tvUnitLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLoadingError == null) {
        break missingId;
      }

      id = R.id.tv_unit_loading_retry;
      AppCompatTextView tvUnitLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLoadingRetry == null) {
        break missingId;
      }

      // All ten children are non-null here; the root is cast to LinearLayout once, since no field
      // aliases it.
      return new RcvItemCourseChapterBinding((LinearLayout) rootView, ivCourseMore,
          llUnitLoadingError, loadingUnit, rlCourseAddMainLecture, rlCourseMore, rlUnitLoadingState,
          rvCourseUnit, tvChapterName, tvUnitLoadingError, tvUnitLoadingRetry);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
