/*
 * Inflates or wraps the layout_spoken_normal layout, a RelativeLayout root exposed both as
 * getRoot() and rlContent, plus one text view. The inflate overloads only build the tree and
 * optionally attach it, then defer to bind, which checks tv_content and throws with the resource
 * name when it is absent, so a returned binding always holds non-null views.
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

public final class LayoutSpokenNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tvContent;

  private LayoutSpokenNormalBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutSpokenNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpokenNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root keeps layout params from parent but stays detached until
    // the caller adds it; true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_spoken_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpokenNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Taken by cast because child lookup never examines the root itself.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutSpokenNormalBinding((RelativeLayout) rootView, rlContent, tvContent);
    }
    // Runs only after a break; with tv_content absent the message ends in the package-qualified
    // name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
