/*
 * Binds the dialog_land_word_details layout, a RadiusCardView whose only required child is a
 * LollipopFixedJSWebView, to final fields. inflate creates the view tree, and bind checks for the
 * web view, throwing with its resource name when it is absent.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.common.widget.LollipopFixedJSWebView;
import com.zalravia.common.widget.RadiusCardView;
import com.zalravia.longvideo.R;

public final class DialogLandWordDetailsBinding implements ViewBinding {
  @NonNull
  private final RadiusCardView rootView;

  @NonNull
  public final LollipopFixedJSWebView webWordDetails;

  /**
   * Private; bind calls it only after the web view lookup has succeeded, so webWordDetails is
   * never null.
   */
  private DialogLandWordDetailsBinding(@NonNull RadiusCardView rootView,
      @NonNull LollipopFixedJSWebView webWordDetails) {
    this.rootView = rootView;
    this.webWordDetails = webWordDetails;
  }

  @Override
  @NonNull
  public RadiusCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLandWordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLandWordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params; attaching happens below, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_land_word_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLandWordDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.web_word_details;
      LollipopFixedJSWebView webWordDetails = ViewBindings.findChildViewById(rootView, id);
      if (webWordDetails == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of another type throws ClassCastException.
      return new DialogLandWordDetailsBinding((RadiusCardView) rootView, webWordDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
