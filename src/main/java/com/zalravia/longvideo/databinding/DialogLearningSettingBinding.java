/*
 * Binds the dialog_learning_setting layout to final fields: a collect icon and label, feedback and
 * share rows, and a more-options label, all inside a LinearLayoutCompat root. inflate builds the
 * tree and hands it to bind. bind looks up the children in field order and throws with the
 * resource name of the first one missing. The settings row is the root view itself, so
 * llLearningSetting and getRoot() return the same object.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogLearningSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLearningCollect;

  @NonNull
  public final LinearLayoutCompat llLearningFeedback;

  /**
   * Same object as rootView; bind assigns it from the root instead of by id.
   */
  @NonNull
  public final LinearLayoutCompat llLearningSetting;

  @NonNull
  public final LinearLayoutCompat llLearningShare;

  @NonNull
  public final AppCompatTextView tvLearningCollect;

  @NonNull
  public final AppCompatTextView tvMoreOption;

  private DialogLearningSettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLearningCollect,
      @NonNull LinearLayoutCompat llLearningFeedback,
      @NonNull LinearLayoutCompat llLearningSetting,
      @NonNull LinearLayoutCompat llLearningShare,
      @NonNull AppCompatTextView tvLearningCollect,
      @NonNull AppCompatTextView tvMoreOption) {
    this.rootView = rootView;
    this.ivLearningCollect = ivLearningCollect;
    this.llLearningFeedback = llLearningFeedback;
    this.llLearningSetting = llLearningSetting;
    this.llLearningShare = llLearningShare;
    this.tvLearningCollect = tvLearningCollect;
    this.tvMoreOption = tvMoreOption;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root only its layout params; the addView below does the attaching and
    // throws NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.dialog_learning_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out, id names that view in
    // the exception.
    missingId: {
      id = R.id.iv_learning_collect;
      AppCompatImageView ivLearningCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningCollect == null) {
        break missingId;
      }

      id = R.id.ll_learning_feedback;
      LinearLayoutCompat llLearningFeedback = ViewBindings.findChildViewById(rootView, id);
      if (llLearningFeedback == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so a view that is the root itself would
      // never be found; the root is cast and reused instead. id is left unchanged because this
      // step can fail only by ClassCastException.
      LinearLayoutCompat llLearningSetting = (LinearLayoutCompat) rootView;

      id = R.id.ll_learning_share;
      LinearLayoutCompat llLearningShare = ViewBindings.findChildViewById(rootView, id);
      if (llLearningShare == null) {
        break missingId;
      }

      id = R.id.tv_learning_collect;
      AppCompatTextView tvLearningCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningCollect == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      AppCompatTextView tvMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOption == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields refer to one view.
      return new DialogLearningSettingBinding((LinearLayoutCompat) rootView, ivLearningCollect,
          llLearningFeedback, llLearningSetting, llLearningShare, tvLearningCollect, tvMoreOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
