/*
 * Holds typed references to the views of the flip_activity_web_view layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.common.qmui_expande.FlipQMUIEmptyViewCustom;
import com.zalravia.common.widget.LollipopFixedJSWebView;
import com.zalravia.fanzhuan.R;

/**
 * Wraps one inflated flip_activity_web_view tree, exposing six child views and a nested topbar
 * binding as final fields. inflate builds the tree and passes its root to bind. bind looks up each
 * id in a fixed order, casting to the declared classes, which include two view classes from the
 * common module. Construction happens only when every lookup has succeeded.
 */
public final class FlipActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Typed as FlipQMUIEmptyViewCustom, so the view under page_error must be of that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlipQMUIEmptyViewCustom pageError;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Holds the nested binding built from the view under the topbar id, alongside the separate
   * toolbar RelativeLayout.
   */
  @NonNull
  public final FlipLayoutTopbarBinding topbar;

  /**
   * Typed as LollipopFixedJSWebView; a plain WebView under web_content would fail the cast in
   * bind.
   */
  @NonNull
  public final LollipopFixedJSWebView webContent;

  private FlipActivityWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoContainer, @NonNull LinearLayout llContent,
      @NonNull FlipQMUIEmptyViewCustom pageError, @NonNull ProgressBar pbProgress,
      @NonNull RelativeLayout toolbar, @NonNull FlipLayoutTopbarBinding topbar,
      @NonNull LollipopFixedJSWebView webContent) {
    this.rootView = rootView;
    this.flVideoContainer = flVideoContainer;
    this.llContent = llContent;
    this.pageError = pageError;
    this.pbProgress = pbProgress;
    this.toolbar = toolbar;
    this.topbar = topbar;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; the addView below attaches
    // the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.flip_activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipActivityWebViewBinding bind(@NonNull View rootView) {
    // Holds the id being checked; after a break it is the one that was not found.
    int id;
    missingId: {
      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.page_error;
      FlipQMUIEmptyViewCustom pageError = ViewBindings.findChildViewById(rootView, id);
      if (pageError == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      // Fetched as a plain View, because its children are resolved by the nested binding created
      // next.
      View topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }
      // Runs before web_content is checked, so an exception from the nested bind comes before a
      // missing web_content is reported.
      FlipLayoutTopbarBinding binding_topbar = FlipLayoutTopbarBinding.bind(topbar);

      id = R.id.web_content;
      LollipopFixedJSWebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here.
      return new FlipActivityWebViewBinding((LinearLayout) rootView, flVideoContainer, llContent,
          pageError, pbProgress, toolbar, binding_topbar, webContent);
    }
    // Example: without a pb_progress view, id is R.id.pb_progress at the break, and the message
    // names it in package:id/pb_progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
