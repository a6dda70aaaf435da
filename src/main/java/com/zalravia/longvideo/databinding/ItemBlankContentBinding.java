/*
 * Binds item_blank_content, a RelativeLayout root with one AppCompatTextView. The root doubles as
 * rlContent, so only the text view is found by lookup, and the failure path can only report
 * tv_content.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class ItemBlankContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tvContent;

  private ItemBlankContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlankContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlankContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned for bind; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_blank_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlankContentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The root is cast, not searched for, since findChildViewById only inspects descendants. A
      // root that is not a RelativeLayout throws ClassCastException before tv_content is looked
      // up.
      RelativeLayout rlContent = (RelativeLayout) rootView;
      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemBlankContentBinding((RelativeLayout) rootView, rlContent, tvContent);
    }
    // Turns R.id.tv_content into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
