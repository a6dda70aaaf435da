/*
 * Binds a list item layout rooted in a ConstraintLayout that shows a rounded cover image and text
 * for a collection's name, duration, difficulty and study state. inflate loads the item layout,
 * optionally adds it to the parent, and calls bind, which fetches each child by id and builds a
 * holder of final references. llItemCollection is the root view itself, while the other five
 * fields come from lookups that throw if any id is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.one.R;

public final class RcvItemHomeLongVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIRadiusImageView ivCollectionCover;

  @NonNull
  public final ConstraintLayout llItemCollection;

  @NonNull
  public final AppCompatTextView tvCollectionDuration;

  @NonNull
  public final AppCompatTextView tvCollectionHard;

  @NonNull
  public final AppCompatTextView tvCollectionName;

  @NonNull
  public final AppCompatTextView tvCollectionStudyState;

  private RcvItemHomeLongVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIRadiusImageView ivCollectionCover, @NonNull ConstraintLayout llItemCollection,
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemHomeLongVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemHomeLongVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the root's layout attributes resolve
    // against it, while actually adding the view is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.rcv_item_home_long_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemHomeLongVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_collection_cover;
      // The cover is typed as QMUIRadiusImageView, so the view found at this id must be of that
      // class or the assignment throws ClassCastException.
      QMUIRadiusImageView ivCollectionCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionCover == null) {
        break missingId;
      }

      // This field is cast, not looked up: it is simply the root, so the same ConstraintLayout
      // object serves as both getRoot and llItemCollection.
      ConstraintLayout llItemCollection = (ConstraintLayout) rootView;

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

      // This is the last lookup. Only when it also succeeds does the method reach the constructor,
      // so a returned binding always has every field non-null.
      id = R.id.tv_collection_study_state;
      AppCompatTextView tvCollectionStudyState = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionStudyState == null) {
        break missingId;
      }

      return new RcvItemHomeLongVideoBinding((ConstraintLayout) rootView, ivCollectionCover,
          llItemCollection, tvCollectionDuration, tvCollectionHard, tvCollectionName,
          tvCollectionStudyState);
    }
    // The id left by the failed step names the missing view. For example, a layout lacking
    // tv_collection_hard yields a message ending in id/tv_collection_hard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
