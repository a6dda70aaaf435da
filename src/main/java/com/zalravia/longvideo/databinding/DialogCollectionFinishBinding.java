/*
 * Binds the dialog_collection_finish layout to a holder exposing an avatar image, a rank-change
 * image and six text views for completion, rank, rank change, share, duration and rate. The
 * inflate overloads create the RelativeLayout tree and call bind, which resolves each child by id
 * in declaration order. A missing child stops the lookups and raises a NullPointerException naming
 * that id. Once built, every field is final and non-null, so the holder can be kept for as long as
 * its views live.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zalravia.longvideo.R;

public final class DialogCollectionFinishBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, the type this layout's root must have.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as the QMUI library's QMUIRadiusImageView, so the layout element for iv_avatar must
   * be that class for bind to assign it.
   */
  @NonNull
  public final QMUIRadiusImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivRankChange;

  @NonNull
  public final AppCompatTextView tvCompleteStudy;

  @NonNull
  public final AppCompatTextView tvRank;

  @NonNull
  public final AppCompatTextView tvRankChange;

  @NonNull
  public final AppCompatTextView tvShareStudy;

  @NonNull
  public final AppCompatTextView tvStudyDuration;

  @NonNull
  public final AppCompatTextView tvStudyRate;

  private DialogCollectionFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull QMUIRadiusImageView ivAvatar, @NonNull AppCompatImageView ivRankChange,
      @NonNull AppCompatTextView tvCompleteStudy, @NonNull AppCompatTextView tvRank,
      @NonNull AppCompatTextView tvRankChange, @NonNull AppCompatTextView tvShareStudy,
      @NonNull AppCompatTextView tvStudyDuration, @NonNull AppCompatTextView tvStudyRate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRankChange = ivRankChange;
    this.tvCompleteStudy = tvCompleteStudy;
    this.tvRank = tvRank;
    this.tvRankChange = tvRankChange;
    this.tvShareStudy = tvShareStudy;
    this.tvStudyDuration = tvStudyDuration;
    this.tvStudyRate = tvStudyRate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectionFinishBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is not attached and gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand keeps parent's layout parameters while leaving the
    // attach choice to the caller; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.dialog_collection_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionFinishBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so the break leaves behind exactly the id that
    // failed; with tv_rank missing, the first three lookups succeed and the exception names
    // id/tv_rank.
    missingId: {
      id = R.id.iv_avatar;
      QMUIRadiusImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_change;
      AppCompatImageView ivRankChange = ViewBindings.findChildViewById(rootView, id);
      if (ivRankChange == null) {
        break missingId;
      }

      id = R.id.tv_complete_study;
      AppCompatTextView tvCompleteStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteStudy == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      AppCompatTextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_change;
      AppCompatTextView tvRankChange = ViewBindings.findChildViewById(rootView, id);
      if (tvRankChange == null) {
        break missingId;
      }

      id = R.id.tv_share_study;
      AppCompatTextView tvShareStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvShareStudy == null) {
        break missingId;
      }

      id = R.id.tv_study_duration;
      AppCompatTextView tvStudyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDuration == null) {
        break missingId;
      }

      id = R.id.tv_study_rate;
      AppCompatTextView tvStudyRate = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyRate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root of another type throws
      // ClassCastException at the cast.
      return new DialogCollectionFinishBinding((RelativeLayout) rootView, ivAvatar, ivRankChange,
          tvCompleteStudy, tvRank, tvRankChange, tvShareStudy, tvStudyDuration, tvStudyRate);
    }
    // The id is resolved to its resource name so the message reads as the layout name rather than
    // a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
