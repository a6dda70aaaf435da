/*
 * Binds the dialog_practice layout, a LinearLayoutCompat with two image views, to final fields. An
 * inflate overload builds the tree and passes it to bind. bind finds both images by id and, if
 * either is missing, throws NullPointerException naming it.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class DialogPracticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivIntensiveListening;

  @NonNull
  public final AppCompatImageView ivReadFlow;

  /**
   * Private, so only bind can create a binding, and only after both lookups succeed; neither image
   * field is ever null.
   */
  private DialogPracticeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivIntensiveListening,
      @NonNull AppCompatImageView ivReadFlow) {
    this.rootView = rootView;
    this.ivIntensiveListening = ivIntensiveListening;
    this.ivReadFlow = ivReadFlow;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attaching happens below, and attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_practice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPracticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // iv_intensive_listening is checked first, so when both images are absent that is the id
    // reported.
    missingId: {
      id = R.id.iv_intensive_listening;
      AppCompatImageView ivIntensiveListening = ViewBindings.findChildViewById(rootView, id);
      if (ivIntensiveListening == null) {
        break missingId;
      }

      id = R.id.iv_read_flow;
      AppCompatImageView ivReadFlow = ViewBindings.findChildViewById(rootView, id);
      if (ivReadFlow == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat makes this cast throw ClassCastException.
      return new DialogPracticeBinding((LinearLayoutCompat) rootView, ivIntensiveListening,
          ivReadFlow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
