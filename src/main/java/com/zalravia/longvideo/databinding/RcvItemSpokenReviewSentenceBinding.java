/*
 * Wraps a list row whose root is a CardView and exposes its three text views as final fields. Both
 * inflate overloads build the row from rcv_item_spoken_review_sentence and then call bind. bind
 * can also wrap a view inflated elsewhere: it looks up every required child by id and fails fast
 * with a NullPointerException naming the first one it cannot find. The object holds only these
 * view references, so one instance can serve a row for as long as the row is kept.
 */
package com.zalravia.longvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalravia.longvideo.R;

public final class RcvItemSpokenReviewSentenceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: the root itself is cast to CardView rather than looked up by id, so
   * both fields always point at one view.
   */
  @NonNull
  public final CardView llItemCollection;

  @NonNull
  public final AppCompatTextView tvSentenceChinese;

  @NonNull
  public final AppCompatTextView tvSentenceEnglish;

  @NonNull
  public final AppCompatTextView tvSentenceNo;

  private RcvItemSpokenReviewSentenceBinding(@NonNull CardView rootView,
      @NonNull CardView llItemCollection, @NonNull AppCompatTextView tvSentenceChinese,
      @NonNull AppCompatTextView tvSentenceEnglish, @NonNull AppCompatTextView tvSentenceNo) {
    this.rootView = rootView;
    this.llItemCollection = llItemCollection;
    this.tvSentenceChinese = tvSentenceChinese;
    this.tvSentenceEnglish = tvSentenceEnglish;
    this.tvSentenceNo = tvSentenceNo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RcvItemSpokenReviewSentenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcvItemSpokenReviewSentenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag is always false; attaching is done by hand below so the root,
    // not the parent, is handed to bind. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rcv_item_spoken_review_sentence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcvItemSpokenReviewSentenceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view message.
      CardView llItemCollection = (CardView) rootView;

      id = R.id.tv_sentence_chinese;
      AppCompatTextView tvSentenceChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceChinese == null) {
        break missingId;
      }

      id = R.id.tv_sentence_english;
      AppCompatTextView tvSentenceEnglish = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceEnglish == null) {
        break missingId;
      }

      id = R.id.tv_sentence_no;
      AppCompatTextView tvSentenceNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSentenceNo == null) {
        break missingId;
      }

      return new RcvItemSpokenReviewSentenceBinding((CardView) rootView, llItemCollection,
          tvSentenceChinese, tvSentenceEnglish, tvSentenceNo);
    }
    // id still holds the lookup that returned null. For example, if tv_sentence_english is absent,
    // the message names that id and tv_sentence_no is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
