/*
 * Binds the R.layout.layout_tag_language tree to one image view and one text view below a
 * RelativeLayout root. inflate builds the tree from that layout and hands its root to bind. bind
 * checks the image first and the text second and stops at the first one that is absent.
 */
package com.zalravia.one.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.one.R;

public final class LayoutTagLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivTagLanguage;

  @NonNull
  public final AppCompatTextView tvTagLanguage;

  private LayoutTagLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivTagLanguage, @NonNull AppCompatTextView tvTagLanguage) {
    this.rootView = rootView;
    this.ivTagLanguage = ivTagLanguage;
    this.tvTagLanguage = tvTagLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTagLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTagLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root that bind casts, and parent,
    // when non-null, only supplies layout params. Attaching happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_tag_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTagLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_tag_language;
      AppCompatImageView ivTagLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivTagLanguage == null) {
        break missingId;
      }

      id = R.id.tv_tag_language;
      AppCompatTextView tvTagLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvTagLanguage == null) {
        break missingId;
      }

      // The root is cast here, after both lookups, so a missing child is reported before a root of
      // the wrong class would throw a ClassCastException.
      return new LayoutTagLanguageBinding((RelativeLayout) rootView, ivTagLanguage,
          tvTagLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
