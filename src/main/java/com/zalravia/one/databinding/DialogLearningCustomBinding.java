/*
 * Binds the dialog_learning_custom layout: cancel, close and confirm images plus four
 * TagFlowLayout views. inflate builds the tree and hands its root to bind, which resolves the
 * seven children by id in the declared order. bind constructs the binding only when all seven are
 * found; otherwise it throws a NullPointerException naming the first missing id. TagFlowLayout
 * comes from the com.zalravia.common widget package, so these fields expose that widget directly.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.flowlayout.TagFlowLayout;
import com.zalravia.one.R;

public final class DialogLearningCustomBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the given view to LinearLayoutCompat, so a different root type
   * fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCustomCancel;

  @NonNull
  public final AppCompatImageView ivCustomClose;

  @NonNull
  public final AppCompatImageView ivCustomConfirm;

  /**
   * The four tag layouts are separate fields with separate ids. bind checks them after the three
   * images, so a missing image is reported before any missing tag layout.
   */
  @NonNull
  public final TagFlowLayout tagCustomHard;

  @NonNull
  public final TagFlowLayout tagCustomIdentity;

  @NonNull
  public final TagFlowLayout tagCustomLanguage;

  @NonNull
  public final TagFlowLayout tagCustomOption;

  private DialogLearningCustomBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCustomCancel, @NonNull AppCompatImageView ivCustomClose,
      @NonNull AppCompatImageView ivCustomConfirm, @NonNull TagFlowLayout tagCustomHard,
      @NonNull TagFlowLayout tagCustomIdentity, @NonNull TagFlowLayout tagCustomLanguage,
      @NonNull TagFlowLayout tagCustomOption) {
    this.rootView = rootView;
    this.ivCustomCancel = ivCustomCancel;
    this.ivCustomClose = ivCustomClose;
    this.ivCustomConfirm = ivCustomConfirm;
    this.tagCustomHard = tagCustomHard;
    this.tagCustomIdentity = tagCustomIdentity;
    this.tagCustomLanguage = tagCustomLanguage;
    this.tagCustomOption = tagCustomOption;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLearningCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLearningCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent.
    // When attaching is requested, addView does it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_learning_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLearningCustomBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Seven lookups run in sequence, and each failure breaks here with id still holding that
    // view's id. For example, if only tag_custom_option is absent, the first six succeed and the
    // message names tag_custom_option.
    missingId: {
      id = R.id.iv_custom_cancel;
      AppCompatImageView ivCustomCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomCancel == null) {
        break missingId;
      }

      id = R.id.iv_custom_close;
      AppCompatImageView ivCustomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomClose == null) {
        break missingId;
      }

      id = R.id.iv_custom_confirm;
      AppCompatImageView ivCustomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomConfirm == null) {
        break missingId;
      }

      id = R.id.tag_custom_hard;
      TagFlowLayout tagCustomHard = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomHard == null) {
        break missingId;
      }

      id = R.id.tag_custom_identity;
      TagFlowLayout tagCustomIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomIdentity == null) {
        break missingId;
      }

      id = R.id.tag_custom_language;
      TagFlowLayout tagCustomLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomLanguage == null) {
        break missingId;
      }

      id = R.id.tag_custom_option;
      TagFlowLayout tagCustomOption = ViewBindings.findChildViewById(rootView, id);
      if (tagCustomOption == null) {
        break missingId;
      }

      return new DialogLearningCustomBinding((LinearLayoutCompat) rootView, ivCustomCancel,
          ivCustomClose, ivCustomConfirm, tagCustomHard, tagCustomIdentity, tagCustomLanguage,
          tagCustomOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
