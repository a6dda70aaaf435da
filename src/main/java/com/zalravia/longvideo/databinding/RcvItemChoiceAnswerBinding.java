/*
 * Holds typed references to the views of the rcv_item_choice_answer layout.
 * inflate builds the view tree from the layout and passes its root to bind; bind looks up each
 * child by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zalravia.longvideo.R;

/**
 * getRoot returns the inflated row as a LinearLayout, and the three id-matched children are
 * exposed as final fields, so callers never call findViewById on this row.
 */
public final class RcvItemChoiceAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image child with id iv_choice_answer_tag; like the other fields, it is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final AppCompatImageView ivChoiceAnswerTag;

  @NonNull
  public final RelativeLayout rlItemChoiceAnswer;

  @NonNull
  public final AppCompatTextView tvChoiceAnswer;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has checked
   * against null.
   */
  private RcvItemChoiceAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChoiceAnswerTag, @NonNull RelativeLayout rlItemChoiceAnswer,
      @NonNull AppCompatTextView tvChoiceAnswer) {
    this.rootView = rootView;
    this.ivChoiceAnswerTag = ivChoiceAnswerTag;
    this.rlItemChoiceAnswer = rlItemChoiceAnswer;
    this.tvChoiceAnswer = tvChoiceAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the layout root's own layout_ attributes have no parent to build
    // LayoutParams from and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemChoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching even when attachToParent is true, and parent still
    // supplies the LayoutParams; a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.rcv_item_choice_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemChoiceAnswerBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out of this block with id still holding that view's id,
    // which the lines after the block report.
    missingId: {
      id = R.id.iv_choice_answer_tag;
      AppCompatImageView ivChoiceAnswerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivChoiceAnswerTag == null) {
        break missingId;
      }

      id = R.id.rl_item_choice_answer;
      RelativeLayout rlItemChoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rlItemChoiceAnswer == null) {
        break missingId;
      }

      id = R.id.tv_choice_answer;
      AppCompatTextView tvChoiceAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvChoiceAnswer == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout throws
      // ClassCastException here.
      return new RcvItemChoiceAnswerBinding((LinearLayout) rootView, ivChoiceAnswerTag,
          rlItemChoiceAnswer, tvChoiceAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
