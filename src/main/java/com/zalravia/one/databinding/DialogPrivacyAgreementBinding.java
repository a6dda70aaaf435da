/*
 * Holds typed references to the views of the dialog_privacy_agreement layout under a CardView
 * root. These are an ImageView, a RelativeLayout, a LinearLayout, two AppCompatTextViews and a
 * TextView. inflate creates the tree from that layout and passes it to bind. bind resolves the six
 * children by ID in field order and returns the holder only when all exist and the root is a
 * CardView.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvDisagree;

  @NonNull
  public final TextView tvPrivacyContent;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private DialogPrivacyAgreementBinding(@NonNull CardView rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llAgree, @NonNull RelativeLayout rlTop,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvDisagree,
      @NonNull TextView tvPrivacyContent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llAgree = llAgree;
    this.rlTop = rlTop;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvPrivacyContent = tvPrivacyContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returned as CardView, the type bind cast the root to.
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // If the view at this ID is not an AppCompatTextView, this assignment fails with
      // ClassCastException rather than producing the missing-view message.
      id = R.id.tv_agree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      AppCompatTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      // All six lookups succeeded; only now is the root cast, so a missing child is reported ahead
      // of a wrong root type.
      return new DialogPrivacyAgreementBinding((CardView) rootView, ivClose, llAgree, rlTop,
          tvAgree, tvDisagree, tvPrivacyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with only iv_close absent, the first lookup breaks out and the message names
    // iv_close; no other lookup runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
