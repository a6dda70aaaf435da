/*
 * Binds the dialog_agreement_policy_tips layout: a tips text and agree and disagree buttons under
 * a LinearLayoutCompat root. Both inflate overloads build the tree and call bind, which finds the
 * three children in a fixed order and constructs the binding only when all exist. The first
 * missing child ends in an exception naming its resource. Callers then reach the buttons and text
 * through the public fields, and the root through getRoot.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogAgreementPolicyTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnAgree;

  @NonNull
  public final AppCompatButton btnDisagree;

  @NonNull
  public final AppCompatTextView tvAgreementPolicyTips;

  private DialogAgreementPolicyTipsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnAgree, @NonNull AppCompatButton btnDisagree,
      @NonNull AppCompatTextView tvAgreementPolicyTips) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvAgreementPolicyTips = tvAgreementPolicyTips;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgreementPolicyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgreementPolicyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root. parent, if given, only shapes the
    // root's layout params until addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_agreement_policy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgreementPolicyTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor call and lands on the error path, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.btn_agree;
      AppCompatButton btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      AppCompatButton btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_agreement_policy_tips;
      AppCompatTextView tvAgreementPolicyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementPolicyTips == null) {
        break missingId;
      }

      // Reached only after three non-null lookups; the LinearLayoutCompat cast throws
      // ClassCastException for any other root type.
      return new DialogAgreementPolicyTipsBinding((LinearLayoutCompat) rootView, btnAgree,
          btnDisagree, tvAgreementPolicyTips);
    }
    // Example: with btn_disagree absent, btn_agree passes and id is R.id.btn_disagree. The tips
    // text is never searched, and the message ends with that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
