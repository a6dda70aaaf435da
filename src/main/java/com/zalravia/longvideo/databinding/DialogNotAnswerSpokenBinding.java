/*
 * Binds the dialog_not_answer_spoken layout, a ShadowLayout holding a close area, an answer-result
 * label and a continue label, to final fields. inflate creates the tree, and bind resolves each
 * child by id, throwing with the resource name of the first one missing. The shadowContent field
 * is the root itself, so it and getRoot() return the same view.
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

import com.lihang.ShadowLayout;
import com.zalravia.longvideo.R;

public final class DialogNotAnswerSpokenBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final ShadowLayout shadowContent;

  @NonNull
  public final AppCompatTextView tvAnswerResult;

  @NonNull
  public final AppCompatTextView tvContinue;

  private DialogNotAnswerSpokenBinding(@NonNull ShadowLayout rootView,
      @NonNull RelativeLayout rlClose, @NonNull ShadowLayout shadowContent,
      @NonNull AppCompatTextView tvAnswerResult, @NonNull AppCompatTextView tvContinue) {
    this.rootView = rootView;
    this.rlClose = rlClose;
    this.shadowContent = shadowContent;
    this.tvAnswerResult = tvAnswerResult;
    this.tvContinue = tvContinue;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotAnswerSpokenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotAnswerSpokenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params on the root; attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_not_answer_spoken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotAnswerSpokenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rl_close;
      RelativeLayout rlClose = ViewBindings.findChildViewById(rootView, id);
      if (rlClose == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, because findChildViewById looks only among
      // descendants. No id is set, since this step can fail only with ClassCastException.
      ShadowLayout shadowContent = (ShadowLayout) rootView;

      id = R.id.tv_answer_result;
      AppCompatTextView tvAnswerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerResult == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      // rootView and shadowContent are passed the same object.
      return new DialogNotAnswerSpokenBinding((ShadowLayout) rootView, rlClose, shadowContent,
          tvAnswerResult, tvContinue);
    }
    // id still holds the last id tried; if the first lookups succeeded and tv_continue failed,
    // tv_continue is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
