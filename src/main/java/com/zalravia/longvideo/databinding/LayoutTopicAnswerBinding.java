/*
 * Inflates or wraps the layout_topic_answer layout, whose RelativeLayout root is exposed both
 * through getRoot() and as rlTopicAnswer, alongside the answer text view. All construction funnels
 * through bind: the inflate overloads create the tree, optionally attach it, then bind validates
 * the single child lookup and either returns a binding with non-null fields or throws naming the
 * missing id.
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

public final class LayoutTopicAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlTopicAnswer;

  @NonNull
  public final AppCompatTextView tvTopicAnswer;

  private LayoutTopicAnswerBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutTopicAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params;
    // addView then attaches only when asked, and fails on a null parent.
    View root = inflater.inflate(R.layout.layout_topic_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicAnswerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The root's own id cannot be found by child lookup, so rlTopicAnswer is the root cast; any
      // other root type throws ClassCastException.
      RelativeLayout rlTopicAnswer = (RelativeLayout) rootView;

      id = R.id.tv_topic_answer;
      AppCompatTextView tvTopicAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicAnswer == null) {
        break missingId;
      }

      return new LayoutTopicAnswerBinding((RelativeLayout) rootView, rlTopicAnswer, tvTopicAnswer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
