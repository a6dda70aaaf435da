/*
 * Binds the intensive_listening_tv_answer layout, whose RelativeLayout root contains an answer
 * text view. bind takes the root itself as rlTopicAnswer and looks up only the text view, so
 * getRoot and rlTopicAnswer expose the same RelativeLayout.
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

public final class IntensiveListeningTvAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopicAnswer;

  @NonNull
  public final AppCompatTextView tvTopicAnswer;

  private IntensiveListeningTvAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTopicAnswer, @NonNull AppCompatTextView tvTopicAnswer) {
    this.rootView = rootView;
    this.rlTopicAnswer = rlTopicAnswer;
    this.tvTopicAnswer = tvTopicAnswer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntensiveListeningTvAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntensiveListeningTvAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflater returns this layout's root; addView then attaches
    // it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.intensive_listening_tv_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntensiveListeningTvAnswerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The root is cast, not searched for, because findChildViewById only looks among the root's
      // descendants and would never match the root's own id. A root that is not a RelativeLayout
      // throws ClassCastException here, before any lookup.
      RelativeLayout rlTopicAnswer = (RelativeLayout) rootView;
      id = R.id.tv_topic_answer;
      AppCompatTextView tvTopicAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAnswer == null) {
        break missingId;
      }

      return new IntensiveListeningTvAnswerBinding((RelativeLayout) rootView, rlTopicAnswer,
          tvTopicAnswer);
    }
    // With only one lookup in the block, id here can only be R.id.tv_topic_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
