/*
 * Inflates or wraps the layout_spoken_fill_blank layout: a ConstraintLayout root that also serves
 * as rlContent, a text view and a separate underline view. bind resolves the two children in
 * order, text first, and the first one missing stops binding with an exception that names it, so a
 * layout missing both reports only tv_content.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class LayoutSpokenFillBlankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final AppCompatTextView tvContent;

  /**
   * Typed as plain View, so callers can change visibility, size or background but need a cast for
   * anything more specific.
   */
  @NonNull
  public final View underline;

  private LayoutSpokenFillBlankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rlContent, @NonNull AppCompatTextView tvContent,
      @NonNull View underline) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpokenFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpokenFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when it is not attached; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_spoken_fill_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpokenFillBlankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The root cast doubles as rlContent, since child lookup skips the root; a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Construction happens only after both children were found, so every field of the returned
      // binding is non-null.
      return new LayoutSpokenFillBlankBinding((ConstraintLayout) rootView, rlContent, tvContent,
          underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
