/*
 * Binds the views of the dialog_feedback layout, whose root is a NestedScrollView, to typed final
 * fields so callers skip repeated id lookups. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind finds each of the twelve
 * required children by id and passes them, with the root, to the private constructor. Every field
 * is set once, so a binding holds fixed references into one inflated view tree.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.tabs.TabLayout;
import com.zalravia.longvideo.R;

public final class DialogFeedbackBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it as the ViewBinding root.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etFeedbackAddress;

  @NonNull
  public final AppCompatEditText etReason;

  @NonNull
  public final AppCompatImageView ivFeedbackCancel;

  @NonNull
  public final AppCompatImageView ivFeedbackSure;

  @NonNull
  public final AppCompatImageView ivQqQrcode;

  @NonNull
  public final LinearLayoutCompat llContactUs;

  @NonNull
  public final SpinKitView loading;

  @NonNull
  public final RelativeLayout rlReason;

  @NonNull
  public final RecyclerView rvFeedbackReason;

  @NonNull
  public final TabLayout tabFeedback;

  @NonNull
  public final AppCompatTextView tvFeedbackReasonWarn;

  @NonNull
  public final AppCompatTextView tvQqGroup;

  /**
   * Private, so bind is the only way to create a binding; bind calls it only after every lookup
   * has succeeded, so no field of a built binding is null.
   */
  private DialogFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText etFeedbackAddress, @NonNull AppCompatEditText etReason,
      @NonNull AppCompatImageView ivFeedbackCancel, @NonNull AppCompatImageView ivFeedbackSure,
      @NonNull AppCompatImageView ivQqQrcode, @NonNull LinearLayoutCompat llContactUs,
      @NonNull SpinKitView loading, @NonNull RelativeLayout rlReason,
      @NonNull RecyclerView rvFeedbackReason, @NonNull TabLayout tabFeedback,
      @NonNull AppCompatTextView tvFeedbackReasonWarn, @NonNull AppCompatTextView tvQqGroup) {
    this.rootView = rootView;
    this.etFeedbackAddress = etFeedbackAddress;
    this.etReason = etReason;
    this.ivFeedbackCancel = ivFeedbackCancel;
    this.ivFeedbackSure = ivFeedbackSure;
    this.ivQqQrcode = ivQqQrcode;
    this.llContactUs = llContactUs;
    this.loading = loading;
    this.rlReason = rlReason;
    this.rvFeedbackReason = rvFeedbackReason;
    this.tabFeedback = tabFeedback;
    this.tvFeedbackReasonWarn = tvFeedbackReasonWarn;
    this.tvQqGroup = tvQqGroup;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false even when attaching: the parent only supplies layout params for the
    // root, and the explicit addView below does the attaching, so it happens at most once.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so at a break id still names the view that
    // failed. The lookups run in field order, so if both et_reason and tv_qq_group are absent,
    // only et_reason is reported.
    missingId: {
      id = R.id.et_feedback_address;
      // findChildViewById searches beneath the root and returns null when no such view is found,
      // which triggers the break.
      AppCompatEditText etFeedbackAddress = ViewBindings.findChildViewById(rootView, id);
      if (etFeedbackAddress == null) {
        break missingId;
      }

      id = R.id.et_reason;
      AppCompatEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.iv_feedback_cancel;
      AppCompatImageView ivFeedbackCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackCancel == null) {
        break missingId;
      }

      id = R.id.iv_feedback_sure;
      AppCompatImageView ivFeedbackSure = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedbackSure == null) {
        break missingId;
      }

      id = R.id.iv_qq_qrcode;
      AppCompatImageView ivQqQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQqQrcode == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayoutCompat llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.loading;
      SpinKitView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_reason;
      RelativeLayout rlReason = ViewBindings.findChildViewById(rootView, id);
      if (rlReason == null) {
        break missingId;
      }

      id = R.id.rv_feedback_reason;
      RecyclerView rvFeedbackReason = ViewBindings.findChildViewById(rootView, id);
      if (rvFeedbackReason == null) {
        break missingId;
      }

      id = R.id.tab_feedback;
      TabLayout tabFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tabFeedback == null) {
        break missingId;
      }

      id = R.id.tv_feedback_reason_warn;
      AppCompatTextView tvFeedbackReasonWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackReasonWarn == null) {
        break missingId;
      }

      id = R.id.tv_qq_group;
      AppCompatTextView tvQqGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQqGroup == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view; the cast throws ClassCastException if
      // the root passed in is not a NestedScrollView.
      return new DialogFeedbackBinding((NestedScrollView) rootView, etFeedbackAddress, etReason,
          ivFeedbackCancel, ivFeedbackSure, ivQqQrcode, llContactUs, loading, rlReason,
          rvFeedbackReason, tabFeedback, tvFeedbackReasonWarn, tvQqGroup);
    }
    // Converts the numeric id to its full resource name so the message names the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
