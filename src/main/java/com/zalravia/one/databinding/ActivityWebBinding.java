/*
 * Binds the activity_web layout: a web view, an empty-state view, a top bar view, a nested title
 * bar and a bottom confirm row with its text. The inflate overloads build the view tree and hand
 * it to bind, which finds each child by id in a fixed order and throws on the first one missing.
 * bind also wraps the title bar view in its own LayoutTitleBarBinding, so its children are reached
 * through titleBar.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.LollipopFixedJSWebView;
import com.zalravia.one.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyWeb;

  /**
   * Binding for the included title bar layout rather than a raw view; bind builds it from the view
   * found at R.id.title_bar.
   */
  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final View vTopBar;

  @NonNull
  public final LollipopFixedJSWebView webView;

  @NonNull
  public final LinearLayout webViewBottomConfirm;

  @NonNull
  public final TextView webViewBottomConfirmText;

  private ActivityWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull QMUIEmptyViewCustom emptyWeb, @NonNull LayoutTitleBarBinding titleBar,
      @NonNull View vTopBar, @NonNull LollipopFixedJSWebView webView,
      @NonNull LinearLayout webViewBottomConfirm, @NonNull TextView webViewBottomConfirmText) {
    this.rootView = rootView;
    this.emptyWeb = emptyWeb;
    this.titleBar = titleBar;
    this.vTopBar = vTopBar;
    this.webView = webView;
    this.webViewBottomConfirm = webViewBottomConfirm;
    this.webViewBottomConfirmText = webViewBottomConfirmText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, not parent. Attachment, if
    // asked for, happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.empty_web;
      QMUIEmptyViewCustom emptyWeb = ViewBindings.findChildViewById(rootView, id);
      if (emptyWeb == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built right after the null check and before the remaining lookups, so the nested binding
      // only ever receives a view that was found.
      LayoutTitleBarBinding binding_titleBar = LayoutTitleBarBinding.bind(titleBar);

      id = R.id.v_top_bar;
      View vTopBar = ViewBindings.findChildViewById(rootView, id);
      if (vTopBar == null) {
        break missingId;
      }

      id = R.id.webView;
      LollipopFixedJSWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_bottom_confirm;
      LinearLayout webViewBottomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (webViewBottomConfirm == null) {
        break missingId;
      }

      id = R.id.web_view_bottom_confirm_text;
      TextView webViewBottomConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (webViewBottomConfirmText == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a layout with another root type ends in
      // ClassCastException here, after all lookups have passed.
      return new ActivityWebBinding((LinearLayoutCompat) rootView, emptyWeb, binding_titleBar,
          vTopBar, webView, webViewBottomConfirm, webViewBottomConfirmText);
    }
    // id holds whichever lookup broke out, e.g. R.id.webView when only the web view is absent, so
    // the message names that view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
