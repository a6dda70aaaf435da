/*
 * Inflates or wraps the layout_spoken_answer layout and exposes its root and answer text view. The
 * root is a RelativeLayout published twice, as getRoot() and as rlTopicAnswer, both the same
 * object. Every path through inflate ends in bind, which checks the only child lookup and throws
 * with the resource name if it is missing.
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

public final class LayoutSpokenAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopicAnswer;

  @NonNull
  public final AppCompatTextView tvTopicAnswer;

  private LayoutSpokenAnswerBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutSpokenAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpokenAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs after inflation; the inflater itself never
    // attaches, so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.layout_spoken_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpokenAnswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // Child lookup does not match the root's own id, so the answer container is taken from the
      // root by cast.
      RelativeLayout rlTopicAnswer = (RelativeLayout) rootView;

      id = R.id.tv_topic_answer;
      AppCompatTextView tvTopicAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAnswer == null) {
        break missingId;
      }

      return new LayoutSpokenAnswerBinding((RelativeLayout) rootView, rlTopicAnswer, tvTopicAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
