/*
 * Holds typed references to the views of the dialog_picture_select layout: a LinearLayout root
 * with three RelativeLayout rows (rlCameraCapture, rlCancel, rlGallerySelect) and two TextViews
 * (tvCapture, tvGallery). Callers get an instance from either inflate overload, or from bind on a
 * tree that is already inflated. bind verifies each child before any field is set, so a returned
 * holder never has a null field.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class DialogPictureSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCameraCapture;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlGallerySelect;

  @NonNull
  public final TextView tvCapture;

  @NonNull
  public final TextView tvGallery;

  /**
   * Assigns each reference once; nothing here checks for null, so it relies on bind having done
   * so.
   */
  private DialogPictureSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCameraCapture, @NonNull RelativeLayout rlCancel,
      @NonNull RelativeLayout rlGallerySelect, @NonNull TextView tvCapture,
      @NonNull TextView tvGallery) {
    this.rootView = rootView;
    this.rlCameraCapture = rlCameraCapture;
    this.rlCancel = rlCancel;
    this.rlGallerySelect = rlGallerySelect;
    this.tvCapture = tvCapture;
    this.tvGallery = tvGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPictureSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picture_select, parent, false);
    if (attachToParent) {
      // Runs only on request, and throws NullPointerException when parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPictureSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    // The lookups run in field order; the first null jumps past the return to build the exception.
    missingId: {
      id = R.id.rl_camera_capture;
      RelativeLayout rlCameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraCapture == null) {
        break missingId;
      }

      id = R.id.rl_cancel;
      RelativeLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlCancel == null) {
        break missingId;
      }

      id = R.id.rl_gallery_select;
      RelativeLayout rlGallerySelect = ViewBindings.findChildViewById(rootView, id);
      if (rlGallerySelect == null) {
        break missingId;
      }

      // tvCapture is checked after the three rows, so a layout missing both rl_cancel and
      // tv_capture reports rl_cancel.
      id = R.id.tv_capture;
      TextView tvCapture = ViewBindings.findChildViewById(rootView, id);
      if (tvCapture == null) {
        break missingId;
      }

      id = R.id.tv_gallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      return new DialogPictureSelectBinding((LinearLayout) rootView, rlCameraCapture, rlCancel,
          rlGallerySelect, tvCapture, tvGallery);
    }
    // Turns the numeric id into its resource name, for example one ending in id/tv_gallery when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
