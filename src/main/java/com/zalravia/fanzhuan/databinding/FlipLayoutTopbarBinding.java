/*
 * Holds typed references to the views of the flip_layout_topbar layout.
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
 * Every field is final and set once by the private constructor. Callers get a binding only through
 * bind or inflate, and it never changes which views it points at.
 */
public final class FlipLayoutTopbarBinding implements ViewBinding {
  /**
   * getRoot returns this. bind fills it by casting its argument to LinearLayout, which happens
   * only after all eight children have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopbarBack;

  @NonNull
  public final AppCompatTextView tvTopbarTitle;

  @NonNull
  public final AppCompatImageView ivTopbarRight;

  @NonNull
  public final AppCompatImageView ivTopbarRight1;

  @NonNull
  public final AppCompatTextView tvTopbarRight;

  @NonNull
  public final AppCompatTextView tvTopbarMessage;

  @NonNull
  public final AppCompatTextView tvTopbarDot;

  @NonNull
  public final AppCompatTextView tvCustomSkip;

  private FlipLayoutTopbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTopbarBack, @NonNull AppCompatTextView tvTopbarTitle,
      @NonNull AppCompatImageView ivTopbarRight, @NonNull AppCompatImageView ivTopbarRight1,
      @NonNull AppCompatTextView tvTopbarRight, @NonNull AppCompatTextView tvTopbarMessage,
      @NonNull AppCompatTextView tvTopbarDot, @NonNull AppCompatTextView tvCustomSkip) {
    this.rootView = rootView;
    this.ivTopbarBack = ivTopbarBack;
    this.tvTopbarTitle = tvTopbarTitle;
    this.ivTopbarRight = ivTopbarRight;
    this.ivTopbarRight1 = ivTopbarRight1;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarMessage = tvTopbarMessage;
    this.tvTopbarDot = tvTopbarDot;
    this.tvCustomSkip = tvCustomSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipLayoutTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipLayoutTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and it is attached by hand below.
    View root = inflater.inflate(R.layout.flip_layout_topbar, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipLayoutTopbarBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup failed. For example, if back and title are found but iv_topbar_right is not, id is
    // R.id.iv_topbar_right and the message names it.
    int id;
    missingId: {
      id = R.id.iv_topbar_back;
      // findChildViewById searches below rootView, not rootView itself. The lookups run in a fixed
      // order and stop at the first miss, so later ids are never checked.
      AppCompatImageView ivTopbarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarBack == null) {
        break missingId;
      }

      id = R.id.tv_topbar_title;
      AppCompatTextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right;
      AppCompatImageView ivTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight == null) {
        break missingId;
      }

      id = R.id.iv_topbar_right1;
      AppCompatImageView ivTopbarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbarRight1 == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      AppCompatTextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.tv_topbar_message;
      AppCompatTextView tvTopbarMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarMessage == null) {
        break missingId;
      }

      id = R.id.tv_topbar_dot;
      AppCompatTextView tvTopbarDot = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarDot == null) {
        break missingId;
      }

      id = R.id.tv_custom_skip;
      AppCompatTextView tvCustomSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomSkip == null) {
        break missingId;
      }

      // This is reached only when all eight lookups found a view.
      return new FlipLayoutTopbarBinding((LinearLayout) rootView, ivTopbarBack, tvTopbarTitle,
          ivTopbarRight, ivTopbarRight1, tvTopbarRight, tvTopbarMessage, tvTopbarDot, tvCustomSkip);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
