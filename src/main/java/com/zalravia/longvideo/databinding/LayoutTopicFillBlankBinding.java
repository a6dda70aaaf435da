/*
 * Inflates or wraps the layout_topic_fill_blank layout: a RelativeLayout root, reused as
 * rlContent, with one content text view. inflate builds and optionally attaches the tree and then
 * calls bind, which validates tv_content once; after that callers use the fields directly, and a
 * missing text view ends binding with an exception carrying its resource name.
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

public final class LayoutTopicFillBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tvContent;

  private LayoutTopicFillBlankBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTopicFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicFillBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent reaches addView on null; false leaves attaching to
    // the caller while still taking layout params from parent.
    View root = inflater.inflate(R.layout.layout_topic_fill_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicFillBlankBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // rlContent and rootView are one object, cast because child lookup only searches below the
      // root.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The same root reference is passed twice, as rootView and as rlContent.
      return new LayoutTopicFillBlankBinding((RelativeLayout) rootView, rlContent, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
