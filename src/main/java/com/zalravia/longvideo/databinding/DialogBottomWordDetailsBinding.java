/*
 * Wraps the dialog_bottom_word_details layout in a holder exposing its empty view and its
 * LollipopFixedJSWebView. The inflate overloads build the tree and pass it to bind, which must
 * find both children or throws naming the first id it could not find.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.zalravia.common.qmui_expande.QMUIEmptyViewCustom;
import com.zalravia.common.widget.LollipopFixedJSWebView;
import com.zalravia.longvideo.R;

public final class DialogBottomWordDetailsBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final QMUIEmptyViewCustom emptyWordDetails;

  /**
   * Typed as LollipopFixedJSWebView, so the layout must declare that class for this id or the
   * assignment in bind fails.
   */
  @NonNull
  public final LollipopFixedJSWebView webWordDetails;

  private DialogBottomWordDetailsBinding(@NonNull ShadowLayout rootView,
      @NonNull QMUIEmptyViewCustom emptyWordDetails,
      @NonNull LollipopFixedJSWebView webWordDetails) {
    this.rootView = rootView;
    this.emptyWordDetails = emptyWordDetails;
    this.webWordDetails = webWordDetails;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomWordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens separately, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_word_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomWordDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The empty view is checked before the web view, so when both are missing the message names
    // empty_word_details.
    missingId: {
      id = R.id.empty_word_details;
      QMUIEmptyViewCustom emptyWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (emptyWordDetails == null) {
        break missingId;
      }

      id = R.id.web_word_details;
      LollipopFixedJSWebView webWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (webWordDetails == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ShadowLayout.
      return new DialogBottomWordDetailsBinding((ShadowLayout) rootView, emptyWordDetails,
          webWordDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
