/*
 * Wraps the fragment_spoken_sentence layout under a RelativeLayout root and exposes a
 * FlexboxLayout of options, two nested RelativeLayout containers, a RecyclerView of content and
 * three text views. inflate builds the tree and passes the root to bind, and bind can also be used
 * on an existing tree. bind looks up each id once, in a fixed order, and returns a binding only
 * when all seven are present. Otherwise it throws a NullPointerException whose message carries the
 * resource name of the first missing one.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.zalravia.longvideo.R;

public final class FragmentSpokenSentenceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * FlexboxLayout comes from the flexbox library rather than the platform, so the layout must
   * declare that exact class for the typed lookup to succeed.
   */
  @NonNull
  public final FlexboxLayout flOptions;

  /**
   * rlContent and rlTopicContent are both plain RelativeLayouts, told apart only by their ids
   * rl_content and rl_topic_content.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTopicContent;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvSentenceQuestion;

  @NonNull
  public final AppCompatTextView tvSentenceTitle;

  private FragmentSpokenSentenceBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flOptions, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTopicContent, @NonNull RecyclerView rvContent,
      @NonNull AppCompatTextView tvContinue, @NonNull AppCompatTextView tvSentenceQuestion,
      @NonNull AppCompatTextView tvSentenceTitle) {
    this.rootView = rootView;
    this.flOptions = flOptions;
    this.rlContent = rlContent;
    this.rlTopicContent = rlTopicContent;
    this.rvContent = rvContent;
    this.tvContinue = tvContinue;
    this.tvSentenceQuestion = tvSentenceQuestion;
    this.tvSentenceTitle = tvSentenceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpokenSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpokenSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached by hand so the returned view is
    // the layout's RelativeLayout root, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_spoken_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpokenSentenceBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that was not found.
    int id;
    missingId: {
      id = R.id.fl_options;
      FlexboxLayout flOptions = ViewBindings.findChildViewById(rootView, id);
      if (flOptions == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_topic_content;
      RelativeLayout rlTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicContent == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AppCompatTextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_sentence_question;
      AppCompatTextView tvSentenceQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceQuestion == null) {
        break missingId;
      }

      id = R.id.tv_sentence_title;
      AppCompatTextView tvSentenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceTitle == null) {
        break missingId;
      }

      return new FragmentSpokenSentenceBinding((RelativeLayout) rootView, flOptions, rlContent,
          rlTopicContent, rvContent, tvContinue, tvSentenceQuestion, tvSentenceTitle);
    }
    // Example: a tree that has everything but tv_sentence_question reaches here with id set to
    // that constant, after rlContent, rvContent and tvContinue were found and then discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
