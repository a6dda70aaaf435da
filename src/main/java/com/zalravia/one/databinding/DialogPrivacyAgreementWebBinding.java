/*
 * Holds typed references to the views of the dialog_privacy_agreement_web layout: a
 * LinearLayoutCompat root with a back image, a title text and a WebView. Callers get an instance
 * from one of the inflate overloads, which inflate the layout and pass the new tree to bind, or
 * they call bind directly on a tree that is already inflated. bind looks up every required child
 * by id and either returns a fully populated instance or throws, so a constructed binding never
 * holds a missing view.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

/**
 * 隐私协议页面
 */
public final class DialogPrivacyAgreementWebBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers receive it under its concrete
   * LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivPrivacyAgreementBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final WebView wbContent;

  private DialogPrivacyAgreementWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivPrivacyAgreementBack, @NonNull AppCompatTextView tvTitle,
      @NonNull WebView wbContent) {
    this.rootView = rootView;
    this.ivPrivacyAgreementBack = ivPrivacyAgreementBack;
    this.tvTitle = tvTitle;
    this.wbContent = wbContent;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreementWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreementWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. Attaching is left to the check below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_privacy_agreement_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreementWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_privacy_agreement_back;
      AppCompatImageView ivPrivacyAgreementBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyAgreementBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wb_content;
      WebView wbContent = ViewBindings.findChildViewById(rootView, id);
      if (wbContent == null) {
        break missingId;
      }

      return new DialogPrivacyAgreementWebBinding((LinearLayoutCompat) rootView,
          ivPrivacyAgreementBack, tvTitle, wbContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
