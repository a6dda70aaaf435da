/*
 * Holds typed references to the views of the flip_layout_lesson_topbar layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.fanzhuan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.fanzhuan.R;

/**
 * Instances are made only by bind, so all three child references are non-null. The fields are
 * declared in screen order rather than by id.
 */
public final class FlipLayoutLessonTopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBtnBack;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView ivBtnRight;

  private FlipLayoutLessonTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBtnBack, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView ivBtnRight) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.tvTitle = tvTitle;
    this.ivBtnRight = ivBtnRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipLayoutLessonTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a root that is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipLayoutLessonTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.flip_layout_lesson_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipLayoutLessonTopbarBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so the throw after the block reports the failed one.
    int id;
    missingId: {
      // The order here is back, title, right, not alphabetical by id. With tv_title and
      // iv_btn_right both missing, tv_title is the one reported.
      id = R.id.iv_btn_back;
      AppCompatImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_btn_right;
      AppCompatImageView ivBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FlipLayoutLessonTopbarBinding((LinearLayout) rootView, ivBtnBack, tvTitle,
          ivBtnRight);
    }
    // getResourceName gives the full name, e.g. com.zalravia.fanzhuan:id/iv_btn_right, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
