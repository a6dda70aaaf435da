/*
 * Holds typed references to the views of the rcv_item_daily_long_video layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.longvideo.databinding;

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
import com.zalravia.longvideo.R;

/**
 * Binds rcv_item_daily_long_video with the same six ids, view types and field names as the
 * collection row binding. The two classes expose identical fields but share no type beyond
 * ViewBinding, so one cannot stand in for the other in a typed variable.
 */
public final class RcvItemDailyLongVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image child with id iv_collection_cover; ids are resolved inside this inflated tree, so this
   * is this row's view even though another layout uses the same id.
   */
  @NonNull
  public final AppCompatImageView ivCollectionCover;

  /**
   * Inner LinearLayout with id ll_item_collection, kept apart from the private root.
   */
  @NonNull
  public final LinearLayout llItemCollection;

  @NonNull
  public final AppCompatTextView tvCollectionDuration;

  @NonNull
  public final AppCompatTextView tvCollectionHard;

  @NonNull
  public final AppCompatTextView tvCollectionName;

  @NonNull
  public final AppCompatTextView tvCollectionStudyState;

  private RcvItemDailyLongVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivCollectionCover, @NonNull LinearLayout llItemCollection,
      @NonNull AppCompatTextView tvCollectionDuration, @NonNull AppCompatTextView tvCollectionHard,
      @NonNull AppCompatTextView tvCollectionName,
      @NonNull AppCompatTextView tvCollectionStudyState) {
    this.rootView = rootView;
    this.ivCollectionCover = ivCollectionCover;
    this.llItemCollection = llItemCollection;
    this.tvCollectionDuration = tvCollectionDuration;
    this.tvCollectionHard = tvCollectionHard;
    this.tvCollectionName = tvCollectionName;
    this.tvCollectionStudyState = tvCollectionStudyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemDailyLongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams, so its layout_width and layout_height are
    // not applied until some parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemDailyLongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards gives one path for both attach modes;
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.rcv_item_daily_long_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemDailyLongVideoBinding bind(@NonNull View rootView) {
    int id;
    // break missingId jumps to the error lines with id left at the failed lookup; for example, a
    // missing tv_collection_hard stops after four lookups with id set to it.
    missingId: {
      id = R.id.iv_collection_cover;
      AppCompatImageView ivCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCover == null) {
        break missingId;
      }

      id = R.id.ll_item_collection;
      LinearLayout llItemCollection = ViewBindings.findChildViewById(rootView, id);
      if (llItemCollection == null) {
        break missingId;
      }

      id = R.id.tv_collection_duration;
      AppCompatTextView tvCollectionDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionDuration == null) {
        break missingId;
      }

      id = R.id.tv_collection_hard;
      AppCompatTextView tvCollectionHard = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionHard == null) {
        break missingId;
      }

      id = R.id.tv_collection_name;
      AppCompatTextView tvCollectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionName == null) {
        break missingId;
      }

      id = R.id.tv_collection_study_state;
      AppCompatTextView tvCollectionStudyState = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionStudyState == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to LinearLayout without a
      // check.
      return new RcvItemDailyLongVideoBinding((LinearLayout) rootView, ivCollectionCover,
          llItemCollection, tvCollectionDuration, tvCollectionHard, tvCollectionName,
          tvCollectionStudyState);
    }
    // The message names the missing view by the full resource name that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
